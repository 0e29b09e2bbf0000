/*
 * Adapter for a seller's order list that draws one row per OrderBean: cover image, title, total
 * price, creation time, a state label, a category/brand/type path and the order number. Rows are
 * reused, and a ViewHolder stored as each row view's tag keeps the child views so they are looked
 * up only once per inflated row. updatelist replaces the backing list and append adds to it; both
 * call notifyDataSetChanged so the list view asks getView again. For states 1 to 6, tapping a row
 * opens DetailsSellOrderActivity with that order's order, buyer and goods ids as extras.
 */
package com.ralreto.jh.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsSellOrderActivity;
import com.ralreto.jh.bean.OrderBean;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class SellOrderAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts as an empty list so getCount returns 0 before any data arrives; updatelist may later
	 * point it at the caller's own list object.
	 */
	private ArrayList<OrderBean> list;

	public SellOrderAdapter(Context context) {
		this.context = context;
		// No initializer is set on the field, so this check always passes and the adapter always
		// starts with a fresh empty list.
		if (list == null) {
			list = new ArrayList<OrderBean>();
		}
	}

	// 重置
	public void updatelist(ArrayList<OrderBean> list) {
		// Keeps the caller's list rather than a copy, so a later append adds into that same list;
		// passing null would make getCount throw NullPointerException.
		this.list = list;
		notifyDataSetChanged();
	}

	// 添加新数据
	public void append(ArrayList<OrderBean> list) {
		// Adds to whatever list is current, including one handed over by updatelist.
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public OrderBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0; rows are told apart only by position.
		return 0;
	}

	@SuppressLint({ "InflateParams", "ResourceAsColor" })
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_sellorder, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// The holder may belong to a recycled row, so every field shown below is set again for
		// this position.
		OrderBean orderBean = list.get(position);
		ImageLoaderUtil.getInstance().displayImageWithCache(orderBean.getUrl(), holder.image_order);//图片

		holder.order_title.setText(orderBean.getTitle());//标题

		// Copied into final locals so the anonymous click listeners can capture them; a click
		// sends the ids of the order bound at this moment, not whatever the row shows later.
		final String orderId=orderBean.getOrderId();
		final String buyerId=orderBean.getBuyerId();
		final String goodsId = orderBean.getGoodsId();
		holder.price_order.setText("¥"+orderBean.getTotalPrice());//总共价格

		// The creation time goes through Long.valueOf before DateUtil1 formats it as a date
		// string.
		holder.place_order.setText(DateUtil1.getDateToString(Long.valueOf(orderBean.getCreateTime())));//下单时间

		// Only state values 1 to 6 get a label, a color and a click listener. States 3 and 4 show
		// the same label text but in different colors (orangered and main_red).
		if(orderBean.getState()==1){
			holder.order_state.setTextColor(context.getResources().getColor(R.color.main_red));
			holder.order_state.setText("待付款");//订单状态
			// The listener is replaced on each bind, so a recycled row opens the order now shown
			// in it.
			holder.ll_sellorder.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,DetailsSellOrderActivity.class);
				intent.putExtra("orderId", orderId);
					intent.putExtra("buyerId", buyerId);
					intent.putExtra("goodsId", goodsId);
				context.startActivity(intent);
				}
			});
		}else if(orderBean.getState()==2){
			holder.order_state.setTextColor(context.getResources().getColor(R.color.main_red));
			holder.order_state.setText("待发货");//订单状态
			holder.ll_sellorder.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,DetailsSellOrderActivity.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("buyerId", buyerId);
					intent.putExtra("goodsId", goodsId);
					context.startActivity(intent);
				}
			});
		}else if(orderBean.getState()==3){
			holder.order_state.setTextColor(context.getResources().getColor(R.color.orangered));
			holder.order_state.setText("已发货");//订单状态
			holder.ll_sellorder.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,DetailsSellOrderActivity.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("buyerId", buyerId);
					intent.putExtra("goodsId", goodsId);
					context.startActivity(intent);
				}
			});
		}else if(orderBean.getState()==4){
			holder.order_state.setTextColor(context.getResources().getColor(R.color.main_red));
			holder.order_state.setText("已发货");//订单状态
			holder.ll_sellorder.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,DetailsSellOrderActivity.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("goodsId", goodsId);
					intent.putExtra("buyerId", buyerId);
					context.startActivity(intent);
				}
			});
		}else if(orderBean.getState()==5){
			// Both finished states, 5 and 6, are drawn in gray.
			holder.order_state.setTextColor(context.getResources().getColor(R.color.gray));
			holder.order_state.setText("已完成");//订单状态
			holder.ll_sellorder.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,DetailsSellOrderActivity.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("buyerId", buyerId);
					intent.putExtra("goodsId", goodsId);
					context.startActivity(intent);
				}
			});
		}else if(orderBean.getState()==6){
			holder.order_state.setTextColor(context.getResources().getColor(R.color.gray));
			holder.order_state.setText("订单取消");//订单状态
			holder.ll_sellorder.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,DetailsSellOrderActivity.class);
					intent.putExtra("orderId", orderId);
					intent.putExtra("buyerId", buyerId);
					intent.putExtra("goodsId", goodsId);
					context.startActivity(intent);
				}
			});
		}

		// Shows the most specific path available, e.g. "C/B/T" when a type name exists, "C/B" with
		// only a brand. If all three are empty, the description is cleared.
		if (!TextUtils.isEmpty(orderBean.getTypeName())) {
			holder.order_descript.setText(orderBean.getCategoryName()+"/"+orderBean.getBrandName()+"/"+orderBean.getTypeName());
		}
		else if (!TextUtils.isEmpty(orderBean.getBrandName())) {
			holder.order_descript.setText(orderBean.getCategoryName()+"/"+orderBean.getBrandName());
		}
		else if (!TextUtils.isEmpty(orderBean.getCategoryName())) {
			holder.order_descript.setText(orderBean.getCategoryName());
		}
		else {
			holder.order_descript.setText("");
		}
		holder.order_number.setText("订单编号  "+orderBean.getOrderId());

		return view;
	}
	/**
	 * Holds the row's child views, found once in the constructor when the row is first inflated.
	 */
	private class ViewHolder {
		private TextView order_title;
		private TextView order_number;
		private TextView price_order;
		private TextView place_order;
		private TextView order_state;
		private TextView order_descript;
		private ImageView image_order;
		private LinearLayout ll_sellorder;

		public ViewHolder(View rowView) {
			image_order = (ImageView) rowView.findViewById(R.id.image_order);
			order_number=(TextView)rowView.findViewById(R.id.order_number);
			order_state=(TextView)rowView.findViewById(R.id.order_state);
			order_title=(TextView)rowView.findViewById(R.id.order_title);
			order_descript=(TextView)rowView.findViewById(R.id.order_descript);
			price_order=(TextView)rowView.findViewById(R.id.price_order);
			place_order=(TextView)rowView.findViewById(R.id.place_order);
			ll_sellorder=(LinearLayout)rowView.findViewById(R.id.ll_sellorder);
		}
	}
}
