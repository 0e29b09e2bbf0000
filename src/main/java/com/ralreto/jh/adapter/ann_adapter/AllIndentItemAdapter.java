/*
 * Shows order rows from a list that starts empty. updatelist replaces the list and append extends
 * it, and both then call notifyDataSetChanged. getView recycles rows through a private holder,
 * loads the cover through GlideUtil, builds the code, time and price texts, and turns the status
 * code into a name with statusName. The click listener is optional and receives the whole list
 * together with the row position.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.ddqv2.GoodsBuyPageList;
import com.ralreto.jh.interf.IAllIndentOnItemClickListener;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.ann_util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 担保交易订单列表（我买到的 / 我卖出的各状态页共用）：封面、标题、订单编号、下单时间、金额与状态。
 * 点整行（on_itme）回调 IAllIndentOnItemClickListener。
 */
public class AllIndentItemAdapter extends BaseAdapter {

    /** 与 GoodsBuyPageList 的 status 一一对应 */
    public static final String[] STATUS_NAMES = {"待付款", "卖家待发货", "平台待收货", "平台处理中", "平台待发货",
            "平台待退货", "买家待收货", "买家已收货", "卖家待收货", "卖家已收货", "已取消", "已退款"};

    private Context mContext;
    /**
     * After updatelist this is the caller's own list object, so a later append adds items to the
     * caller's list.
     */
    private List<GoodsBuyPageList.DataBean.DataListBean> mDataList;
    private IAllIndentOnItemClickListener mListener;

    public AllIndentItemAdapter(Context context) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
    }

    public void setIAllIndentOnItemClickListener(IAllIndentOnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 下拉刷新：替换全部条目
     */
    public void updatelist(List<GoodsBuyPageList.DataBean.DataListBean> list) {
        // A null list here makes getCount return 0, but a later append would throw.
        this.mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * 上拉加载：追加到末尾
     */
    public void append(List<GoodsBuyPageList.DataBean.DataListBean> list) {
        // Adds in place to whatever list is held; a null argument throws from addAll.
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 状态码对应的文字；超出范围时为空串
     */
    public static String statusName(int status) {
        // For example, status 0 gives the first name and 11 gives the last; 12 and -1 fall outside
        // the array.
        return status >= 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : "";
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_all_indent, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GoodsBuyPageList.DataBean.DataListBean bean = mDataList.get(position);
        GlideUtil.setImageUrl(bean.getCoverUrl(), holder.cover);
        holder.title.setText(bean.getTitle());
        holder.orderCode.setText("订单编号  " + bean.getOrderCode());
        holder.time.setText(DateUtils.getDateToString(bean.getCreateTime()));
        // The price is joined as returned, with no rounding or number formatting beyond the
        // prefix.
        holder.price.setText("¥" + bean.getTotalPrice());
        holder.status.setText(statusName(bean.getStatus()));
        // A fresh listener is set on every bind, so the captured position follows the item the
        // recycled row now shows.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the live list, and the listener picks the order at position from it.
                    mListener.onItemClick(v, position, mDataList);
                }
            }
        });
        return view;
    }

    /**
     * Looks up the row's child views once for each inflated row; every id must exist in
     * item_all_indent, or the later setters hit null.
     */
    private static class ViewHolder {
        LinearLayout item;
        ImageView cover;
        TextView title, orderCode, time, price, status;

        ViewHolder(View view) {
            item = (LinearLayout) view.findViewById(R.id.on_itme);
            cover = (ImageView) view.findViewById(R.id.indent_cover);
            title = (TextView) view.findViewById(R.id.indent_title);
            orderCode = (TextView) view.findViewById(R.id.indent_code);
            time = (TextView) view.findViewById(R.id.indent_time);
            price = (TextView) view.findViewById(R.id.indent_price);
            status = (TextView) view.findViewById(R.id.indent_status);
        }
    }
}
