/*
 * ListView adapter for price-check categories, with each row showing a category name and an image
 * shown through ImageLoaderUtil's cached display. It starts with an empty list. updateList swaps
 * in the caller's list, while appendList adds to whichever list is current. Both refresh the view.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.Category;
import com.ralreto.jh.utils.ImageLoaderUtil;

import java.util.ArrayList;

public class CheckPriceAdapter extends BaseAdapter {

    private ArrayList<Category> categorylist;
    private Context context;


    public CheckPriceAdapter(Context context) {
        // The field is always null at this point, so an empty list is always created and getCount
        // works before any update.
        if (categorylist==null){
            categorylist=new ArrayList<>();
        }
        this.context=context;
    }

    /**
     * The caller's list is kept by reference, so later appendList calls add into it; it must not
     * be null.
     */
    public void updateList(ArrayList<Category> categorylist) {
        this.categorylist = categorylist;
        notifyDataSetChanged();
    }
    public void appendList(ArrayList<Category> categorylist){
        // Items are appended to the current list in their given order, with no check for
        // duplicates.
        this.categorylist.addAll(categorylist);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categorylist.size();
    }

    @Override
    public Category getItem(int position) {
        return categorylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup group) {
        ViewHolder holder;
        if (convertView==null){
            // With a null parent, the root layout parameters of item_price are not applied.
            convertView=LayoutInflater.from(context).inflate(R.layout.item_price,null);
            holder=new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        Category category=categorylist.get(position);
        holder.category_price.setText(category.getName());
        ImageLoaderUtil.getInstance().displayImageWithCache(category.getOriUrl(),holder.logo_price);
        return convertView;
    }

    /**
     * Cached in the row's tag so a recycled view skips both findViewById calls.
     */
    private class ViewHolder {
        ImageView logo_price;//分类图片
        TextView category_price;//分类名字
        public ViewHolder(View view){
            logo_price=(ImageView) view.findViewById(R.id.logo_price);
            category_price=(TextView)view.findViewById(R.id.category_price);
        }
    }
}
