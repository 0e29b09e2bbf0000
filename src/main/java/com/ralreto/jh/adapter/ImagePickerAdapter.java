/*
 * Grid of picked images on the publish screen. The images come first in order, then an add cell
 * while fewer than maxImgCount are picked, then a tips cell when tips are on and nothing is
 * picked. getItemCount and clickPosition both follow that layout, and every bind and click maps
 * its adapter position through clickPosition, so drawing and click reporting stay in step. Cells
 * are square FrameLayouts built in code around one ImageView.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.ralreto.jh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页的已选图片网格：先列出已选图片，未选满时末尾有一个“添加”格；
 * 一张都没选时再多一个“拍照技巧”格。
 * 点击图片回调其位置，点击“添加”回调 IMAGE_ITEM_ADD(-1)，点击“拍照技巧”回调 IMAGE_ITEM_SHOW(-2)。
 * 适配器直接使用调用方传入的列表，列表改动后调用 setImages 刷新。
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    /**
     * Negative so they can never be mistaken for an image index, which starts at 0.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int IMAGE_ITEM_SHOW = -2;

    private Context mContext;
    /**
     * Held by reference; changes the caller makes show only after setImages or another notify
     * call.
     */
    private List<ImageItem> mData;
    private int maxImgCount;
    /** 一张都没选时是否多一个“拍照技巧”格 */
    private final boolean photoTips;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this(context, data, maxImgCount, true);
    }

    protected ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount, boolean photoTips) {
        this.photoTips = photoTips;
        this.mContext = context;
        this.maxImgCount = maxImgCount;
        this.mData = data == null ? new ArrayList<ImageItem>() : data;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        this.mData = data == null ? new ArrayList<ImageItem>() : data;
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        return mData;
    }

    @Override
    public int getItemCount() {
        // Example with maxImgCount 9: no images gives 0 + 1 add + 1 tips = 2 cells, 3 images give
        // 4 cells, and 9 images give 9 cells with no add cell.
        int count = mData.size();
        if (mData.size() < maxImgCount) {
            count++;
        }
        if (photoTips && mData.isEmpty()) {
            count++;
        }
        return count;
    }

    /**
     * 条目代表的点击位置：图片为其序号，其余为 IMAGE_ITEM_ADD / IMAGE_ITEM_SHOW
     */
    private int clickPosition(int adapterPosition) {
        // Example with 3 images and room for more: positions 0 to 2 return 0 to 2, and position 3
        // returns IMAGE_ITEM_ADD. With nothing picked and tips on, position 0 is the add cell and
        // position 1 is the tips cell.
        if (adapterPosition < mData.size()) {
            return adapterPosition;
        }
        if (adapterPosition == mData.size() && mData.size() < maxImgCount) {
            return IMAGE_ITEM_ADD;
        }
        // Any position past the images and the add cell is the tips cell; getItemCount only
        // creates such a position when tips are on and the list is empty.
        return IMAGE_ITEM_SHOW;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the width spec as the height spec makes each cell as tall as it is wide.
        FrameLayout frame = new FrameLayout(mContext) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // 正方形格子
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        // 4 dp rounded to the nearest pixel; at density 2.75 that is 11 + 0.5 = 11.5, which
        // truncates to 11 px.
        int margin = (int) (4 * mContext.getResources().getDisplayMetrics().density + 0.5f);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, margin, margin, margin);
        frame.setLayoutParams(lp);
        ImageView imageView = new ImageView(mContext);
        imageView.setBackgroundColor(Color.parseColor("#F5F5F5"));
        frame.addView(imageView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The ImageView is passed alongside the frame so the holder does not have to search for
        // it.
        return new SelectedPicViewHolder(frame, imageView);
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;

        public SelectedPicViewHolder(View itemView, ImageView imageView) {
            super(itemView);
            this.iv_img = imageView;
            // One listener is set per holder when it is created; which row it stands for is read
            // at click time, not at bind time.
            itemView.setOnClickListener(this);
        }

        void bind(int position) {
            int clickPosition = clickPosition(position);
            if (clickPosition == IMAGE_ITEM_ADD) {
                // Clearing any pending Glide load first stops an earlier image request for this
                // recycled cell from replacing the icon when it finishes.
                Glide.clear(iv_img);
                iv_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv_img.setImageResource(R.drawable.add);
            } else if (clickPosition == IMAGE_ITEM_SHOW) {
                Glide.clear(iv_img);
                iv_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv_img.setImageResource(R.drawable.icon_help);
            } else {
                iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(mContext).load(mData.get(position).path)
                        .placeholder(R.drawable.default_image).error(R.drawable.default_image)
                        .into(iv_img);
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the current position even if the data changed since the
            // last bind; NO_POSITION, returned during a pending layout or after removal, is
            // ignored.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, clickPosition(position));
            }
        }
    }
}
