/*
 * Grid of chosen local pictures. addAll appends new picks and trims the tail to a limit, and
 * getView loads each picture from its sdcardPath as a file URI. In multiple-pick mode, clicking a
 * cell flips the item's isSeleted flag and shows or hides its check mark.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.CustomGallery;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布鉴定时已选图片的九宫格：每格显示一张本地图片（sdcardPath）。
 * 多选模式下点一格切换它的选中标记。
 */
public class GalleryAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;
    /**
     * 最多显示的张数（与可上传的张数一致）。
     */
    private static final int MAX = 9;
    /**
     * Owned by the adapter; items enter only through addAll.
     */
    private final ArrayList<CustomGallery> data = new ArrayList<>();
    private boolean isActionMultiplePick;

    /**
     * @param type 图片来源，1 为本地文件
     */
    public GalleryAdapter(Context context, ImageLoader imageLoader, int type) {
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
    }

    public void setMultiplePick(boolean isMultiplePick) {
        this.isActionMultiplePick = isMultiplePick;
    }

    /**
     * 追加新选的图片，只保留前 count 张，与调用方要上传的路径列表 paths 对齐。
     */
    public void addAll(ArrayList<CustomGallery> files, int count, List<String> paths) {
        // Example: with 7 items held, 4 new ones and count 9, the list grows to 11 and keep =
        // min(min(9, 9), 11) = 9, so the last 2 are dropped.
        data.addAll(files);
        // A count above MAX is capped at 9, and a count of 0 empties the list.
        int keep = Math.min(Math.min(count, MAX), data.size());
        while (data.size() > keep) {
            data.remove(data.size() - 1);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CustomGallery getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gallery, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_gallery);
        final ImageView check = (ImageView) convertView.findViewById(R.id.iv_gallery_check);
        final CustomGallery item = data.get(position);
        imageLoader.displayImage("file://" + item.sdcardPath, image);
        // Set on every bind so a recycled cell does not show another item's check mark.
        check.setVisibility(isActionMultiplePick && item.isSeleted ? View.VISIBLE : View.GONE);
        if (isActionMultiplePick) {
            // The listener captures this row's item and check view and is replaced each time the
            // row is bound in multiple-pick mode.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped on the item itself, so the choice survives scrolling and
                    // is read back when the row is bound again.
                    item.isSeleted = !item.isSeleted;
                    check.setVisibility(item.isSeleted ? View.VISIBLE : View.GONE);
                }
            });
        }
        return convertView;
    }
}
