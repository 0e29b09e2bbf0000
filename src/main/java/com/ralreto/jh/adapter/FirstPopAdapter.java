/*
 * Category list in the filter popup. Each row is built in code as a plain TextView, with no layout
 * file.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 筛选弹窗里的分类列表：每行显示一个分类名。
 */
public class FirstPopAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;

    public FirstPopAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list reads as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // Checking instanceof instead of null means any recycled view that is not a TextView is
        // replaced by a new one.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            // Sizes are in dp and converted by screen density; on a density-3 screen a row is 132
            // px high with 45 px of padding on each side.
            float density = mContext.getResources().getDisplayMetrics().density;
            textView = new TextView(mContext);
            textView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
            // The text size is in sp, so it follows the user's font scale setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setTextColor(Color.parseColor("#282828"));
        }
        textView.setText(mList.get(position));
        return textView;
    }
}
