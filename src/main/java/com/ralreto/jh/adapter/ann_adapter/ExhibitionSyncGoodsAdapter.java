/*
 * Backs a list of goods rows that the user can tick, and keeps the ticked rows as a list of global
 * ids instead of flags on the rows. getView fills each row and sets its box from that id list. A
 * tap on a row adds or removes its id, recomputes isSelectAll and passes the flag to the listener.
 * selectAll, clearSelect and append also change the id list or the flag, and getSelectedGoodsIds
 * joins the ids into one string through StringUtils.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.ddqv3.SyncGoodsBean;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.StringUtils;
import com.ralreto.jh.utils.ann_util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionSyncGoodsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * A row is drawn as selected whenever its getPkGlobalId is in this list. The list is never
     * cleared by updateList, so ids chosen before a list swap still mark any row with the same id.
     */
    private List<String> mGoodsIds = new ArrayList<>();/* 存放Id */
    /**
     * True after selectAll, or when a tap brings the selected count up to the row count. Any
     * deselect, or an appended row that is not selected, sets it back to false.
     */
    public boolean isSelectAll;
    private OnItemClickListener mListener;
    /**
     * The constructor starts this as an empty list, so append and getView work before updateList
     * is ever called.
     */
    private List<SyncGoodsBean.DataBean.DataListBean> dataList;
    public ExhibitionSyncGoodsAdapter(Context context) {
        if(dataList==null){
            dataList=new ArrayList<>();
        }
        mContext = context;
    }

    /**
     * Takes the caller's list by reference and leaves mGoodsIds and isSelectAll as they are. A
     * later append therefore adds to the caller's list.
     */
    public void updateList(List<SyncGoodsBean.DataBean.DataListBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Only rows whose id is not yet selected can clear isSelectAll. After selectAll on 10 rows,
     * appending 5 unseen rows sets the flag to false on the first of them. The listener then hears
     * false once, because the test fails for every later row.
     */
    public void append(List<SyncGoodsBean.DataBean.DataListBean> list) {
        this.dataList.addAll(list);
        for (SyncGoodsBean.DataBean.DataListBean bean : list) {
            if (isSelectAll && !mGoodsIds.contains(bean.getPkGlobalId())) {
                isSelectAll = false;
                if (mListener != null) {
                    mListener.isSelectAll(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public SyncGoodsBean.DataBean.DataListBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exhibition_sync, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mProductDate.setText(DateUtils.getDateToStrings1(dataList.get(position).getCreateTime()));
        holder.mProductName.setText(dataList.get(position).getTitle());
        holder.mProductPrice.setText(String.valueOf(dataList.get(position).getPrice()));

        //判断是否选中
        if (mGoodsIds.contains(dataList.get(position).getPkGlobalId())) {
            holder.mProductSelected.setSelected(true);
        } else {
            holder.mProductSelected.setSelected(false);
        }
        //设置CoverImg
        GlideUtil.setImageUrl(UrlHelper.PicBreviaryUrl + dataList.get(position).getCoverImg(), holder.mProductIcon);
        //这里保存当前View
        ViewHolder finalHolder = holder;
        // A new listener is attached on every bind so that it captures this call's position,
        // replacing the one a recycled view carried.
        holder.mItemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pkGlobalId = dataList.get(position).getPkGlobalId();
                // The toggle reads the box view instead of mGoodsIds. The two agree because
                // getView has just set the box from the list.
                if (finalHolder.mProductSelected.isSelected()) {
                    finalHolder.mProductSelected.setSelected(false);
                    mGoodsIds.remove(pkGlobalId);
                    isSelectAll = false;
                } else {
                    finalHolder.mProductSelected.setSelected(true);
                    //不存在则新增
                    if (!mGoodsIds.contains(pkGlobalId)) {
                        mGoodsIds.add(pkGlobalId);
                    }
                    //此时判断是否全选
                    if (mGoodsIds.size() > 0 && mGoodsIds.size() == dataList.size()) {
                        isSelectAll = true;
                    }
                }
                // The listener hears the current flag after every tap, even when the flag did not
                // change.
                if (mListener != null) {
                    mListener.isSelectAll(isSelectAll);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views, looked up once per inflated view and kept as the view's tag.
     */
    private class ViewHolder {
        private final ImageView mProductIcon;
        private final TextView mProductName;
        private final TextView mProductPrice;
        private final TextView mProductDate;
        private final ImageView mProductSelected;
        private final View mItemContainer;

        public ViewHolder(View view) {
            mProductIcon = (ImageView) view.findViewById(R.id.product_icon);
            mProductName = (TextView) view.findViewById(R.id.product_name);
            mProductPrice = (TextView) view.findViewById(R.id.product_price);
            mProductDate = (TextView) view.findViewById(R.id.product_date);
            mProductSelected = (ImageView) view.findViewById(R.id.goods_select_box);
            mItemContainer = view.findViewById(R.id.product_content);
        }
    }

    /**
     * Callback for the all-selected state. It is called from row taps, and from append when a new
     * unselected row ends the all-selected state.
     */
    public interface OnItemClickListener {
        void isSelectAll(boolean isSelectAll);
    }


    /**
     * 清空
     */
    public void clearSelect() {
        // Unlike a row tap, this method does not call the listener, so the caller updates its own
        // all-selected display.
        isSelectAll = false;
        mGoodsIds.clear();
        notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Adds the id of every current row, skipping ids already present so that none is stored
        // twice. The refresh then redraws every box as selected.
        isSelectAll = true;
        //全选 补充未选中的
        for (SyncGoodsBean.DataBean.DataListBean bean : dataList) {
            if (!mGoodsIds.contains(bean.getPkGlobalId())) {
                mGoodsIds.add(bean.getPkGlobalId());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 获取已经选择的商品编号
     */
    public String getSelectedGoodsIds() {
        // The ids are joined in the order they were selected; the separator is whatever
        // StringUtils.listToString uses.
        return StringUtils.listToString(mGoodsIds);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
