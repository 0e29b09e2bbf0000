/*
 * Feeds a ListView of WatchInfo items in one of two fixed modes chosen at construction. Mode "1"
 * uses item_watchinfo and shows the public and second-hand prices. Mode "0" uses
 * item_watchinfo_edit and hides both prices. updatelist replaces the list, append extends it, and
 * rows are recycled through a tagged ViewHolder.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.WatchInfo;
import com.ralreto.jh.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class WatchInfoAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<WatchInfo> list;
    /**
     * The mode is fixed for the adapter's life, so every recycled view already has the layout that
     * matches it.
     */
    private String TYPE;

    public WatchInfoAdapter(Activity activity, String TYPE) {
        this.activity = activity;
        // The field is always null here, so the list starts empty and getCount is 0 until data is
        // supplied.
        if (list == null) {
            list = new ArrayList<>();
        }

        this.TYPE = TYPE;
    }

    /**
     * 更新listview列表集合
     *
     * @param list
     */
    public void updatelist(ArrayList<WatchInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 追加listview列表集合
     *
     * @param list
     */
    public void append(ArrayList<WatchInfo> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public WatchInfo getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            // Only "1" and "0" inflate a layout, so the adapter expects TYPE to be one of them.
            if (TYPE.equals("1")) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_watchinfo, null);
            } else if (TYPE.equals("0")) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_watchinfo_edit, null);
            }
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final WatchInfo data = list.get(i);
        ImageLoaderUtil.getInstance().displayImageWithCache(data.getImgUrl(), holder.image_watchinfo);
        if (TYPE.equals("0")) {
            // The price views are hidden in mode "0". Both ViewHolder lookups still run, so the
            // edit layout must also define their ids.
            holder.public_price.setVisibility(View.GONE);
            holder.secondhand_price.setVisibility(View.GONE);
            holder.title_watchinfo.setText(data.getTypeName());
        } else if (TYPE.equals("1")) {

            holder.title_watchinfo.setText(data.getTypeName());
            // A price of zero displays as 暂无; otherwise it is prefixed with ¥, so 3500 shows as
            // ¥3500.
            if (data.getPubPrice() == 0l) {
                holder.public_price.setText("暂无");
            } else {
                holder.public_price.setText("¥" + data.getPubPrice());
            }

            if (data.getSecondPrice() == 0l) {
                holder.secondhand_price.setText("暂无");
            } else {
                holder.secondhand_price.setText("¥" + data.getSecondPrice());
            }
        }
        return view;
    }


    class ViewHolder {
        TextView public_price, secondhand_price,title_watchinfo;
        ImageView image_watchinfo;

        ViewHolder(View view) {
            // All four ids are looked up in either layout, and the same holder class serves both
            // modes.
            image_watchinfo = (ImageView) view.findViewById(R.id.image_watchinfo);
            title_watchinfo = (TextView) view.findViewById(R.id.title_watchinfo);
            secondhand_price = (TextView) view.findViewById(R.id.secondhand_price);
            public_price = (TextView) view.findViewById(R.id.public_price);
        }
    }
}
