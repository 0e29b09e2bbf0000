/*
 * Supplies Notice items to an Android list view, inflating item_notice rows and reusing each
 * through a ViewHolder kept in the row's tag. updatelist swaps in a new backing list and append
 * adds to the current one; both call notifyDataSetChanged so the view asks again for getCount and
 * getView. Each row colors its title by the read flag, maps the message type to a fixed title
 * label and formats the time with DateUtil1.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.Notice;
import com.ralreto.jh.utils.DateUtil1;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter{
	private ArrayList<Notice> list;
	private Context context;

	public NoticeAdapter(Context context){
		// The field is always null when the constructor runs, so the adapter starts with an empty
		// list and getCount returns 0 until data arrives.
		if(list == null){
			list = new ArrayList<Notice>();
		}
		this.context = context;
	}

	/**
	 * Unless the same list is passed again, the old list is emptied before the reference is
	 * replaced, so a list a caller passed in an earlier call is cleared too. The new list is held,
	 * not copied.
	 */
	public void updatelist(ArrayList<Notice> list){
		if(this.list != list){
			this.list.clear();
		}
		this.list = list;
		this.notifyDataSetChanged();
	}

	/**
	 * Adds to whichever list is held now, which after updatelist is the caller's own list.
	 */
	public void append(ArrayList<Notice> list) {
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Notice getItem(int i) {
		return list.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		ViewHolder holder = null;
		// Rows are inflated only when the list view offers no recycled view, so every value below
		// is set again on each call.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_notice,null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		Notice notice = list.get(i);

		// 消息显示颜色
		if(notice.getIsRead() == 0){
			// An isRead of 0 gets the darker color; any other value gets the gray one.
			holder.title_notice.setTextColor(context.getResources().getColor(R.color.black_gray));
		}else {
			holder.title_notice.setTextColor(context.getResources().getColor(R.color.text_gray));
		}


		//设置消息标题
		int messageType = notice.getMessageType();
		String s = new String();
		// A type outside 0 to 5 matches no case, so the title is set to an empty string.
		switch (messageType){
			case 0:
				s = "订单提醒";
				break;
			case 1:
				s = "评估鉴定";
				break;
			case 2:
				s = "典当学院";
				break;
			case 3:
				s = "系统消息";
				break;
			case 4:
				s = "找货消息";
				break;
			case 5:
				s = "卖货消息";
				break;
		}
		holder.title_notice.setText(s);

		// 消息内容
		holder.content_notice.setText(notice.getContent());

		//发布时间
		String dateToString = DateUtil1.getDateToString(Long.valueOf(notice.getTime()));
		holder.time_notice.setText(dateToString);
		return convertView;
	}

	private class ViewHolder{
		TextView title_notice,time_notice,content_notice;

		public ViewHolder(View convertView) {
			title_notice = (TextView) convertView.findViewById(R.id.title_notice);
			time_notice = (TextView) convertView.findViewById(R.id.time_notice);
			content_notice = (TextView) convertView.findViewById(R.id.content_notice);
		}
	}
}
