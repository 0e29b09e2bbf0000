/*
 * Backs a list of exhibited goods. Each row shows a cover image, title, price, formatted creation
 * date and a sold tag, plus three action views: mProductEdit, mProductOut and mProductDelete.
 * updateList replaces the data and append extends it, and both notify observers. getView reuses
 * rows through a ViewHolder kept in the view tag. All three action views call the same
 * IOnExhibitionItemClickListener with the clicked view, the position and the whole list, so the
 * listener tells the actions apart by the view it receives.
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
import com.ralreto.jh.bean.ddqv2.ExhibitionGoods;
import com.ralreto.jh.interf.IOnExhibitionItemClickListener;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.ann_util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ExhibitionAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty. updateList stores the caller's list reference, and append adds to whichever
     * list is current.
     */
    private List<ExhibitionGoods.DataBean.DataListBean> dataList;
    private IOnExhibitionItemClickListener mOnExhibitionItemClickListener;

    public void setIOnExhibitionItemClickListener(IOnExhibitionItemClickListener listener) {
        this.mOnExhibitionItemClickListener = listener;
    }

    /**
     * Creating the empty list here lets getCount and append work before the first update.
     */
    public ExhibitionAdapter(Context mContext) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        this.mContext = mContext;
    }

    public void updateList(List<ExhibitionGoods.DataBean.DataListBean> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public void append(List<ExhibitionGoods.DataBean.DataListBean> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return null == dataList ? 0 : dataList.size();
    }

    @Override
    public ExhibitionGoods.DataBean.DataListBean getItem(int i) {
        // Returns the typed bean so callers need no cast. An index outside 0 to size-1 throws, as
        // List.get does.
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Child views are looked up only for a newly inflated row. A recycled row brings its
        // holder in its tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_exhibition, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Every field is rewritten from dataList for this position, so nothing from a recycled
        // row's earlier item stays on screen.
        viewHolder.mProductDate.setText(DateUtils.getDateToStrings1(dataList.get(position).getCreateTime()));
        viewHolder.mProductName.setText(dataList.get(position).getTitle());
        viewHolder.mProductPrice.setText(String.valueOf(dataList.get(position).getPrice()));
        //是否有下架标记
        viewHolder.mOutSoldTag.setVisibility(dataList.get(position).isSold() ? View.VISIBLE : View.GONE);
        // The cover URL is UrlHelper.PicBreviaryUrl followed directly by the item's cover path,
        // with no separator added here.
        GlideUtil.setImageUrl(UrlHelper.PicBreviaryUrl + dataList.get(position).getCoverImg(), viewHolder.mProductIcon);
        //点击监听回调
        viewHolder.mProductEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size check skips the callback when the current list is empty. The position
                // passed is the one captured when this row was bound.
                if (mOnExhibitionItemClickListener != null && dataList.size() > 0) {
                    mOnExhibitionItemClickListener.onItemClick(view, position, dataList);
                }
            }
        });
        // Same callback and guard as the edit view; only the view argument lets the listener tell
        // this action apart.
        viewHolder.mProductOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnExhibitionItemClickListener != null && dataList.size() > 0) {
                    mOnExhibitionItemClickListener.onItemClick(view, position, dataList);
                }
            }
        });
        // Same callback and guard again, so all three actions share one listener method.
        viewHolder.mProductDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnExhibitionItemClickListener != null && dataList.size() > 0) {
                    mOnExhibitionItemClickListener.onItemClick(view, position, dataList);
                }
            }
        });
        return view;
    }

    /**
     * Holds the row's child views, found once by id in the constructor. mOutSoldTag is kept as a
     * plain View because only its visibility is changed.
     */
    private class ViewHolder {

        private final ImageView mProductIcon;
        private final TextView mProductName;
        private final TextView mProductPrice;
        private final TextView mProductDate;
        private final TextView mProductEdit;
        private final TextView mProductOut;
        private final TextView mProductDelete;
        private final View mOutSoldTag;

        public ViewHolder(View view) {
            mProductIcon = (ImageView) view.findViewById(R.id.product_icon);
            mProductName = (TextView) view.findViewById(R.id.product_name);
            mProductPrice = (TextView) view.findViewById(R.id.product_price);
            mProductDate = (TextView) view.findViewById(R.id.product_date);
            mProductEdit = (TextView) view.findViewById(R.id.product_edit);
            mProductOut = (TextView) view.findViewById(R.id.product_out);
            mProductDelete = (TextView) view.findViewById(R.id.product_delete);
            mOutSoldTag = view.findViewById(R.id.product_out_sold);
        }
    }
}
