/*
 * Shows up to nine image thumbnails of a goods item in a grid, reusing inflated rows through a
 * ViewHolder kept in each view's tag. The constructor works out how many images lie beyond the
 * ninth. getView uses that count to put a "+N" mask over the ninth cell. A tap on any image is
 * passed, with its position, to the listener set through setIOnCommenttemClickListener.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.ddqv2.HomePageGoodsBaen;
import com.ralreto.jh.interf.IOnCommenttemClickListener;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

public class PictureAdapter extends BaseAdapter {

    /**
     * Cap on the number of cells shown; getCount and the mask check in getView both depend on it.
     */
    private static final int MAX_SIZE = 9;

    public void setIOnCommenttemClickListener(IOnCommenttemClickListener mIOnCommenttemClickListener) {
        this.mIOnCommenttemClickListener = mIOnCommenttemClickListener;
    }

    private final Context mContext;
    private final List<HomePageGoodsBaen.DataBean.DataListBean.ImgsBean> strings;
    private final int mMoreCount;

    private IOnCommenttemClickListener mIOnCommenttemClickListener;


    public PictureAdapter(Context context, List<HomePageGoodsBaen.DataBean.DataListBean.ImgsBean> strings){
        mContext = context;
        this.strings=strings;
        // This value can be negative: 12 images give 3 and 5 images give -4, and only a positive
        // value shows the mask. It calls strings.size(), so the list passed in must be non-null.
        mMoreCount = strings.size() - MAX_SIZE;
    }

    @Override
    public int getCount() {
        if (strings!=null){
            int size = strings.size();
            if (size>MAX_SIZE){
                // Same value as MAX_SIZE, so 12 images still give 9 cells.
                return 9;
            }
            return size;
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return strings.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row stores its holder as the tag and a recycled row reads it back, so findViewById
        // runs once per inflated row.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_picture_gridview, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomePageGoodsBaen.DataBean.DataListBean.ImgsBean pictures = strings.get(position);
        ImageView image = holder.image;
        GlideUtil.setImageUrl(pictures.getThumbUrl(), image);
        // A new listener is set on every bind, so a recycled view reports the position it now
        // shows.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIOnCommenttemClickListener != null) {
                    mIOnCommenttemClickListener.onItemClick(view, position);
                }
            }
        });

        // Only the ninth cell (position 8) gets the mask, and only when images are left over; 12
        // images show "+3". The else branch hides a mask that a recycled view may still show.
        if((position+1)==MAX_SIZE && mMoreCount>0){
            holder.mask.setVisibility(View.VISIBLE);
            holder.mask.setText(String.format("+%s", mMoreCount));
        }else{
            holder.mask.setVisibility(View.GONE);
        }
        return convertView;
    }


    private class ViewHolder {
        public final ImageView image;
        public final TextView mask;

        public ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.ImageView);
            mask = (TextView) view.findViewById(R.id.masker);
        }
    }

}
