/*
 * Fills a grid where each cell shows an instruction text and a picture loaded from a local file
 * path. Texts come from list and paths from imageList, paired by position. The count follows the
 * text list, so imageList needs at least as many entries. updatelist swaps only the image paths
 * and redraws. Images load through the ImageLoader passed in, which shows a placeholder while
 * loading.
 */
package com.ralreto.jh.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.util.ArrayList;

public class AssessmentImageAdapter extends BaseAdapter {

    private ArrayList<String> list;
    /**
     * File-system paths, matched by index to the texts in list.
     */
    private ArrayList<String> imageList;
    private Context context;
    ImageLoader imageLoader;

    public AssessmentImageAdapter(Context context, ArrayList<String> list, ArrayList<String> imageList, ImageLoader imageLoader) {
        this.context = context;
        this.list = list;
        this.imageLoader = imageLoader;
        this.imageList = imageList;
    }

    /**
     * Only the image paths change; the texts and the cell count stay as they were.
     */
    public void updatelist(ArrayList<String> imageList) {
        this.imageList = imageList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_assesment_grid, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_instructions.setText(list.get(position));
        // A final copy so the anonymous listener below can capture the holder.
        final ViewHolder holder = viewHolder;
        // 加载图片
        imageLoader.displayImage("file://" + imageList.get(position), viewHolder.assessment_image, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // Showing default_pic as loading starts replaces a reused cell's previous bitmap
                // until the new image arrives.
                holder.assessment_image.setImageResource(R.drawable.default_pic);
                super.onLoadingStarted(imageUri, view);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        public TextView tv_instructions;
        public ImageView assessment_image;

        @SuppressLint("NewApi")
        public ViewHolder(View view) {
            assessment_image = (ImageView) view.findViewById(R.id.assessment_image);
            tv_instructions = (TextView) view.findViewById(R.id.tv_instructions);
        }
    }
}
