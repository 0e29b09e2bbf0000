/*
 * ListView adapter for brands sorted into groups. Each row shows the brand name and image, and the
 * first row of each group also shows a header with the group name. getView reuses rows through a
 * ButterKnife ViewHolder kept in the view tag. getPositionForSection finds where a row's group
 * starts by scanning the list, so brands of one group must sit next to each other for one header
 * per group.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.BrandSortBean;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

public class NewBrandSortAdapter extends BaseAdapter {

    private Context mContext;
    private List<BrandSortBean.DataBean.BrandListBean> mBrandSortBean;

    public NewBrandSortAdapter(Context mContext, List<BrandSortBean.DataBean.BrandListBean>mBrandSortBean) {
        this.mContext = mContext;
        this.mBrandSortBean = mBrandSortBean;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mBrandSortBean == null ? 0 : mBrandSortBean.size();
    }

    @Override
    public Object getItem(int position) {
        return mBrandSortBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_new_sort, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // the group header is shown only on the first item of each group
        int selection = getPositionForSection(position);
        if (position == selection || position == 0) {
            holder.mLl.setVisibility(View.VISIBLE);
            holder.mBrandGroupName.setText(mBrandSortBean.get(position).groupName);
            // An empty or null group name hides the header again, even on the first row of a
            // group.
            if (TextUtils.isEmpty(mBrandSortBean.get(position).groupName)){
                holder.mLl.setVisibility(View.GONE);
            }
        } else if (position == 1) {
            holder.mLl.setVisibility(View.GONE);
        } else {
            holder.mLl.setVisibility(View.GONE);
        }

        holder.mTvBrandName.setText(mBrandSortBean.get(position).name);

        GlideUtil.setImageUrl(mBrandSortBean.get(position).imgUrl, holder.mIvBrand);

        return convertView;
    }

    /**
     * Takes a row position and returns the first index whose groupName equals that row's, or -1
     * when the row's groupName is null. It scans linearly on each call, so each getView costs up
     * to one pass over the list.
     */
    private int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mBrandSortBean.get(sectionIndex).groupName;
            String mySortStr = mBrandSortBean.get(i).groupName;
            if (sortStr != null && sortStr.equals(mySortStr)) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder {
        @BindView(R.id.brand_group_name)
        TextView mBrandGroupName;
        @BindView(R.id.ll)
        LinearLayout mLl;
        @BindView(R.id.iv_brand)
        ImageView mIvBrand;
        @BindView(R.id.tv_brand_name)
        TextView mTvBrandName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
