/*
 * ListView adapter over the data.dataList of a BrandListSortBean, with each row showing a brand
 * image and name. Rows are recycled through a ViewHolder stored in the view's tag, and the bean is
 * read on every call, not copied.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.BrandListSortBean;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

public class BrandListSortAdapter extends BaseAdapter {

    private Context mContext;
    private BrandListSortBean mDataList;

    public BrandListSortAdapter(Context context, BrandListSortBean dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null data or dataList counts as an empty list; mDataList itself must not be null.
        if (mDataList.data != null) {
            return null != mDataList.data.dataList ? mDataList.data.dataList.size() : 0;
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Neither null check is repeated here because the list only asks for positions below
        // getCount, which is 0 whenever either is null.
        return mDataList.data.dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A view is inflated only when none is recycled, and the holder kept in its tag spares
        // recycled rows the view lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_brand_sort, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BrandListSortBean.DataBean.DataListBean dataBean = mDataList.data.dataList.get(position);
        GlideUtil.setImageUrl(dataBean.imgUrl, holder.mIvBrand);
        holder.mTvBrandName.setText(dataBean.name);

        return convertView;
    }


     /**
      * The fields are package-private so the generated binding class can assign them directly.
      */
     static class ViewHolder {
        @BindView(R.id.iv_brand)
        ImageView mIvBrand;
        @BindView(R.id.tv_brand_name)
        TextView mTvBrandName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
