/*
 * Shows Identify records one row each: thumbnail, title, assessment count, category path, creation
 * date and a verdict mark. Rows reuse their views through a ViewHolder stored in the view's tag.
 * updatelist swaps in a new list and append adds to the current one, and both then call
 * notifyDataSetChanged so the list redraws.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.Identify;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class RecordAdapter extends BaseAdapter {
	private ArrayList<Identify> list;
	private Context context;

	/**
	 * The list field has no initializer, so a new adapter always starts with an empty list and
	 * getCount returns 0.
	 */
	public RecordAdapter(Context context) {
		if (list == null) {
			list = new ArrayList<Identify>();
		}

		this.context = context;
	}

	/**
	 * 动态刷新数据
	 * 
	 * @param list
	 */
	public void updatelist(ArrayList<Identify> list) {
		// Holds the passed list object itself, so a later append adds to that same list.
		this.list = list;
		notifyDataSetChanged();
	}

	public void append(ArrayList<Identify> list) {
		// Adds the new records after the current ones in place; passing null makes addAll throw.
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Identify getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// A recycled row already has its ViewHolder in the tag, so the view lookups happen only
		// when a row is first inflated.
		if (convertView == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_record,
					null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		Identify identify = list.get(position);

		ImageLoaderUtil.getInstance().displayImageWithCache(identify.getThumbUrl(),
				holder.image_record);

		holder.title_record.setText(identify.getTitle());
		// Shows the assessment count followed by 次评估; for example, 3 gives 3次评估.
		holder.price_record.setText(identify.getIdentifyTimes() + "次评估");
		// Shows the most specific path available: category/brand/type, then category/brand, then
		// category. If all three are null, the text is cleared.
		if (identify.getTypeName() != null) {
			// Checks the most specific field first, so a non-null type name always produces the
			// three-part path. Each field goes into the string as it stands.
			holder.content_record.setText(identify.getCategoryName() + "/"
					+ identify.getBrandName() + "/" + identify.getTypeName());
		} else if (identify.getBrandName() != null) {
			holder.content_record.setText(identify.getCategoryName() + "/"
					+ identify.getBrandName());
		} else if (identify.getCategoryName() != null) {
			holder.content_record.setText(identify.getCategoryName());
		} else {
			holder.content_record.setText("");
		}
		// getCreateTime goes through Long.valueOf before DateUtil1 formats it as a date string.
		holder.times_record.setText(DateUtil1.getDateToString(Long.valueOf(identify
				.getCreateTime())));

		// 0 shows zhen, 1 shows jia, -1 shows not_sure. Any other value clears the background.
		if (identify.getIsTrue() == 0) {
			holder.mark_record.setBackgroundResource(R.drawable.zhen);
		} else if (identify.getIsTrue() == 1) {
			holder.mark_record.setBackgroundResource(R.drawable.jia);
		} else if (identify.getIsTrue() == -1) {
			holder.mark_record.setBackgroundResource(R.drawable.not_sure);
		} else {
			holder.mark_record.setBackgroundResource(0);
		}
		return view;
	}

	/**
	 * Caches the six child views of item_record, found once when the row is inflated.
	 */
	private class ViewHolder {
		ImageView image_record;
		TextView title_record;
		TextView content_record;
		TextView price_record;
		TextView times_record;
		ImageView mark_record;
		public ViewHolder(View view) {
			image_record = (ImageView) view.findViewById(R.id.image_record);
			title_record = (TextView) view.findViewById(R.id.title_record);
			content_record = (TextView) view.findViewById(R.id.content_record);
			price_record = (TextView) view.findViewById(R.id.price_record);
			times_record = (TextView) view.findViewById(R.id.times_record);
			mark_record = (ImageView) view.findViewById(R.id.mark_record);

		}
	}

}
