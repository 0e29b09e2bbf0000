/*
 * Turns GoodsBean items into list rows. Each row shows the first image, the title, the seller
 * name, a category path, the price, a sold-out mark, the view count and the creation time.
 * updatelist replaces the data and append adds a page, and each then calls notifyDataSetChanged.
 * TYPE is fixed at construction and decides whether rows show a price at all. Row views are cached
 * in a ViewHolder stored as each view's tag.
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
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.widget.RoundImageView;

import java.util.ArrayList;

public class GoodsAdapter extends BaseAdapter {
    /**
     * The value "1" hides the price on every row. It must not be null, because getView calls
     * equals on it.
     */
    private  String TYPE;
    private Context context;
    private ArrayList<GoodsBean> list;

    private static final String TAG = "GoodsAdapter";

    public GoodsAdapter(Context context,String TYPE) {
        // The field has no initializer, so this is always true and the adapter starts with zero
        // rows.
        if (list == null) {
            list = new ArrayList<>();
        }
        this.TYPE = TYPE;
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, and later appends go into that same object. The
     * argument must not be null, because getCount calls size on it.
     */
    public void updatelist(ArrayList<GoodsBean> list) {

        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Adds the next page after the existing items. ArrayList.addAll throws on a null argument.
     */
    public void append(ArrayList<GoodsBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public GoodsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflates and caches the views only when no recycled view is given. Otherwise the cached
        // holder is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        holder = (ViewHolder) convertView.getTag();

        GoodsBean goods = list.get(position);
        // With no images, an empty URL is passed. Otherwise only the first image in the list is
        // shown.
        if(goods.getImgs().size()==0){
            ImageLoaderUtil.getInstance().displayImageWithCache(
                    "",
                    holder.image_goods);
        } else {
            ImageLoaderUtil.getInstance().displayImageWithCache(
                    goods.getImgs().get(0),
                    holder.image_goods);
        }
        holder.title_goods.setText(goods.getTitle());
        holder.nickname_goods.setText(goods.getUserName());

        // Uses the most specific path available, checking typeName with brandName first, then
        // brandName, then categoryName. For example, "A/B/C", then "A/B", then "A", else empty.
        if (goods.getTypeName()!=null && goods.getBrandName()!=null){
            holder.content_goods.setText(goods.getCategoryName()+"/"+goods.getBrandName()+"/"+goods.getTypeName());
        }else if (goods.getBrandName()!=null){
            holder.content_goods.setText(goods.getCategoryName()+"/"+goods.getBrandName());

        }else if (goods.getCategoryName()!=null){
            holder.content_goods.setText(goods.getCategoryName());

        }else {
            holder.content_goods.setText("");
        }


        // The price is hidden when TYPE is "1" and set otherwise. TYPE is the same for every row,
        // so a recycled view never needs to be made visible again.
        if(TYPE.equals("1")) {
            holder.price_goods.setVisibility(View.GONE);
        } else {
            // A price of exactly 0 shows a fixed unpriced label in place of an amount.
            if(goods.getPrice()==0) {
                holder.price_goods.setText("未标价");
            } else {
                holder.price_goods.setText("同行价 ¥" + goods.getPrice());
            }
        }
        // Set in both branches, so a recycled row never keeps a sold-out mark that belongs to
        // another item.
        if(goods.isSold()) {
            holder.soldout_goods.setVisibility(View.VISIBLE);
        } else {
            holder.soldout_goods.setVisibility(View.GONE);
        }
        holder.accessories_goods.setText(goods.getReadTimes()+"次浏览");

        holder.nickname_goods.setText(goods.getUserName());
        // Long.valueOf gives the creation time as the long value that DateUtil1.getDateToString
        // formats.
        holder.times_goods.setText(DateUtil1.getDateToString(Long.valueOf(goods.getCreateTime())));
        return convertView;
    }

    private class ViewHolder {
        TextView accessories_goods;
        RoundImageView goods_head;
        TextView title_goods;
        TextView content_goods;
        TextView price_goods;
        TextView nickname_goods;
        TextView times_goods;
        ImageView image_goods;
        ImageView soldout_goods;

        public ViewHolder(View view) {
            this.accessories_goods = (TextView) view.findViewById(R.id.accessories_goods);
            this.goods_head = (RoundImageView) view.findViewById(R.id.goods_head);
            this.title_goods= (TextView) view.findViewById(R.id.title_goods);
            this.content_goods = (TextView) view.findViewById(R.id.content_goods);
            this.price_goods = (TextView) view.findViewById(R.id.price_goods);
            this.nickname_goods = (TextView) view.findViewById(R.id.nickname_goods);
            this.times_goods = (TextView) view.findViewById(R.id.times_goods);
            this.image_goods = (ImageView) view.findViewById(R.id.image_goods);
            this.soldout_goods = (ImageView) view.findViewById(R.id.soldout_goods);

        }
    }
}
