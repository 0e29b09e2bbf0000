/*
 * Shows identification records in a ListView, one row each with thumbnail, description, nickname,
 * formatted creation time, poster head image, reward text and an identified badge. updatelist
 * replaces the backing list and append adds to it, and both notify so the list redraws. Rows are
 * reused through a ViewHolder kept in the view tag.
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

public class AssessmentRecordAdapter extends BaseAdapter{
	private String TAG="AssessmentRecordAdapter";
	private Context context;
	private ArrayList<Identify> list;

	public AssessmentRecordAdapter(Context context) {
		if(list==null){
			list = new ArrayList<>();
		}
		this.context = context;
	}

	/**
	 * Keeps the caller's list object, so later appends add into that same object.
	 */
	public void updatelist(ArrayList<Identify> list){
		this.list=list;
		notifyDataSetChanged();
	}

	/**
	 * Adds to the current list; a null argument would throw from addAll.
	 */
	public void append(ArrayList<Identify> list) {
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_assessment_new, null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		Identify identify = list.get(position);
		ImageLoaderUtil.getInstance().displayImageWithCache(identify.getThumbUrl(), viewHolder.image_assessment);
		viewHolder.title_assessment.setText(identify.getDescript());
		viewHolder.nickname_assessment.setText(identify.getNickName());
		// The creation time is passed as a Long to DateUtil1, which produces the displayed text.
		viewHolder.times_assessment.setText(DateUtil1.getDateToString(Long.valueOf(identify.getCreateTime())));
		ImageLoaderUtil.getInstance().displayUserHeadPic(identify.getHeadImage(), viewHolder.assessment_head);
		// A price of 0 shows the "no reward set" text; any other value is prefixed with ¥, e.g. 50
		// shows "¥50".
		if (identify.getPrice() == 0) {
			viewHolder.reward_price.setText("未标悬赏金");
		} else {
			viewHolder.reward_price.setText("¥" + identify.getPrice());
		}

		// Status 0 hides the badge and any other value shows it; both branches set visibility, so
		// reused rows are reset.
		if (identify.getIdentifyStatus()==0) {
			viewHolder.is_identified.setVisibility(View.GONE);
		} else {
			viewHolder.is_identified.setVisibility(View.VISIBLE);
		}
		return view;
	}


	private class ViewHolder {
		public ImageView image_assessment;
		public ImageView assessment_head;
		public TextView title_assessment;
		public TextView reward_price;
		public TextView nickname_assessment;
		public TextView times_assessment;
		public ImageView is_identified;

		public ViewHolder(View view) {
			image_assessment = (ImageView) view.findViewById(R.id.image_assessment);
			title_assessment = (TextView) view.findViewById(R.id.title_assessment);
			reward_price = (TextView) view.findViewById(R.id.reward_price);
			nickname_assessment = (TextView) view.findViewById(R.id.nickname_assessment);
			times_assessment = (TextView) view.findViewById(R.id.times_assessment);
			assessment_head = (ImageView) view.findViewById(R.id.assessment_head);
			is_identified = (ImageView) view.findViewById(R.id.is_identified);
		}
	}
}
