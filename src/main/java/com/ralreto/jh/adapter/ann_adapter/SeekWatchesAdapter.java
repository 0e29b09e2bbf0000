/*
 * Lists watch search results, one item_seek_watches row per entry, showing a thumbnail, title,
 * description, update date and the entry's nickname. updatelist swaps in a new list and append
 * adds to the current one. Both call notifyDataSetChanged so the view redraws. getView reuses rows
 * through a ViewHolder kept in the tag. A tap on a row passes its position and the whole list to
 * the OnSeekItemClickListener, if one is set.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.ddqv2.SearchByTypeBaen;
import com.ralreto.jh.interf.OnSeekItemClickListener;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.ann_util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SeekWatchesAdapter extends BaseAdapter {

    /**
     * The constructor fills this with an empty list, so getCount and append work before the first
     * updatelist.
     */
    List<SearchByTypeBaen.DataBean.DataListBean> mDataListBeen;
    private Context mContext;

    private OnSeekItemClickListener mOnSeekItemClickListener;

    public void setOnSeekItemClickListener(OnSeekItemClickListener onSeekItemClickListener) {
        this.mOnSeekItemClickListener = onSeekItemClickListener;
    }

    public SeekWatchesAdapter(Context context) {
        if (mDataListBeen == null) {
            mDataListBeen = new ArrayList<>();
        }
        this.mContext = context;
    }

    public void updatelist(List<SearchByTypeBaen.DataBean.DataListBean> homeProductListBeen) {
        // The adapter keeps the caller's list itself, not a copy, so a later append adds into that
        // same list and the caller sees the change. A null list makes getCount return 0.
        this.mDataListBeen = homeProductListBeen;
        notifyDataSetChanged();
    }

    public void append(List<SearchByTypeBaen.DataBean.DataListBean> DataListBeen) {
        // Adds to the current list; 20 loaded rows plus 10 appended gives a count of 30.
        this.mDataListBeen.addAll(DataListBeen);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataListBeen == null ? 0 : mDataListBeen.size();
    }

    @Override
    public SearchByTypeBaen.DataBean.DataListBean getItem(int i) {
        return mDataListBeen.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        //创建一个ViewHolder,就可以不用每次都findviewbyid了
        ViewHolder holder;
        // The tag must be set before the view is returned so that the else branch can cast it back
        // when the view is recycled.
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_seek_watches, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        SearchByTypeBaen.DataBean.DataListBean newlistbean = mDataListBeen.get(position);

        // When there is no avatar, the default drawable is set explicitly so a recycled row never
        // keeps the previous entry's image.
        if (newlistbean.getAvatar() != null) {
            GlideUtil.setImageUrl(newlistbean.getAvatar().getThumbUrl(), holder.mIv_1);
        } else {
            holder.mIv_1.setImageResource(R.drawable.default_image); //默认图片
        }


        // Prefixing with "" makes null fields show as "null". updateTime goes through DateUtils
        // before display.
        holder.mTv_1.setText("" + newlistbean.getTitle());
        holder.mTv_2.setText("" + newlistbean.getDescript());
        holder.mTv_3.setText("" + DateUtils.getDateToString(newlistbean.getUpdateTime()));


        // The listener is set again on every bind so the captured position matches the entry now
        // shown. It receives the live list, which later updatelist or append calls can change.
        holder.mItem_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSeekItemClickListener != null) {
                    mOnSeekItemClickListener.onItemClick(view, position,mDataListBeen);
                }
            }
        });

        // This fourth text field is what this row has beyond the handbag row. A null nickname
        // shows as "null".
        holder.mTv_4.setText("" + newlistbean.getNickName());

        return view;
    }

    /**
     * Caches the clickable container, the image and the four text views, which are looked up once
     * per inflated row.
     */
    private class ViewHolder {
        private final LinearLayout mItem_onclick;
        private final ImageView mIv_1;
        private final TextView mTv_1;
        private final TextView mTv_2;
        private final TextView mTv_3;
        private final TextView mTv_4;

        public ViewHolder(View view) {
            mItem_onclick = (LinearLayout) view.findViewById(R.id.item_onclick);
            mIv_1 = (ImageView) view.findViewById(R.id.iv_1);
            mTv_1 = (TextView) view.findViewById(R.id.tv_1);
            mTv_2 = (TextView) view.findViewById(R.id.tv_2);
            mTv_3 = (TextView) view.findViewById(R.id.tv_3);
            mTv_4 = (TextView) view.findViewById(R.id.tv_4);
        }
    }
}
