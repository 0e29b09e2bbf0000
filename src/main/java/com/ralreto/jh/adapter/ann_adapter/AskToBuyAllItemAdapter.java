/*
 * Shows request-to-buy posts in a BaseAdapter list. Each row shows the poster's nickname, creation
 * time, title, description, avatar and a status badge. updatelist replaces the data and append
 * extends it, and both notify observers. getView reuses rows through a ViewHolder stored in the
 * view's tag. Taps on the row layout go to an optional AstOnItemClickListener together with the
 * position and the whole list.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.ddqv2.AskToBuyAllBaen;
import com.ralreto.jh.interf.AstOnItemClickListener;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.ann_util.DateUtils;

import java.util.ArrayList;
import java.util.List;

                                    /**
 * 求购大厅
 */

public class AskToBuyAllItemAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts as an empty list. updatelist stores the caller's list object itself, so later append
     * calls add to that same list.
     */
    private List<AskToBuyAllBaen.DataBean.DataListBean> mDataList;

    private AstOnItemClickListener mAstOnItemClickListener;

    public void setAstOnItemClickListener(AstOnItemClickListener mAstOnItemClickListener) {
        this.mAstOnItemClickListener = mAstOnItemClickListener;
    }

    /**
     * Creating an empty list here lets getCount and append work before any data arrives.
     */
    public AskToBuyAllItemAdapter(Context mContext) {
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        this.mContext = mContext;
    }

    /**
     * Swaps in the list reference rather than copying it, so the adapter reads whatever the
     * caller's list holds from now on.
     */
    public void updatelist(List<AskToBuyAllBaen.DataBean.DataListBean> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    /**
     * Adds the new items after the current ones. For example, 10 existing rows plus 10 appended
     * gives a count of 20.
     */
    public void append(List<AskToBuyAllBaen.DataBean.DataListBean> list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as after updatelist(null), counts as zero rows.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered. The holder travels in the tag,
        // so a reused view skips the id lookups.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_asktobuyal, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        AskToBuyAllBaen.DataBean.DataListBean dataBean = mDataList.get(position);
        // A new listener is set on every bind, so a recycled row reports its current position and
        // not the one it was first built for.
        viewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAstOnItemClickListener != null) {
                    // The listener receives the whole list plus the position and reads the tapped
                    // item itself.
                    mAstOnItemClickListener.onItemClick(v, position, AskToBuyAllItemAdapter.this.mDataList);
                }
            }
        });
        //设置昵称
        viewHolder.mTopTv1.setText(dataBean.getNickName() + "");
        //设置时间
        viewHolder.mTopTv2.setText(DateUtils.getDateToString(dataBean.getCreateTime()));
        //设置标题
        viewHolder.mTopTv3.setText(dataBean.getTitle() + "");
        //设置内容
        viewHolder.mTopTv4.setText(dataBean.getDescript() + "");
        //设置头像
        if (dataBean.getAvatar() != null) {
            // When an avatar object exists, its thumbnail URL is loaded as a circle. The else
            // branch sets the default drawable, so a recycled row does not keep the previous
            // poster's picture.
            GlideUtil.setCircleImageUrlForHead(dataBean.getAvatar().getThumbUrl(), viewHolder.mTopIv1,1000);
        } else {
            viewHolder.mTopIv1.setImageResource(R.drawable.em_default_avatar);
        }
        // Only statuses 0, 1 and 2 set the badge. Any other value clears the image, so a
        // recycled row does not keep the badge it showed before.
        int goodsStatus = dataBean.getGoodsStatus();
        switch (goodsStatus) {
            case 0:
                viewHolder.mTopIv2.setImageResource(R.drawable.beg_shopping1);
                break;
            case 1:
                viewHolder.mTopIv2.setImageResource(R.drawable.beg_shopping2);
                break;
            case 2:
                viewHolder.mTopIv2.setImageResource(R.drawable.beg_shopping3);
                break;
            default:
                viewHolder.mTopIv2.setImageDrawable(null);
                break;
        }
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.top_iv1)
        ImageView mTopIv1;
        @BindView(R.id.top_iv2)
        ImageView mTopIv2;
        @BindView(R.id.top_tv1)
        TextView mTopTv1;
        @BindView(R.id.top_tv2)
        TextView mTopTv2;
        @BindView(R.id.top_tv3)
        TextView mTopTv3;
        @BindView(R.id.top_tv4)
        TextView mTopTv4;
        @BindView(R.id.LinearLayout)
        LinearLayout mLinearLayout;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
