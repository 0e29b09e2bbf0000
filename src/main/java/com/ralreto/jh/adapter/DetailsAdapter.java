/*
 * A ListView adapter for appraisal comments. Each row shows the user's name, a verdict label taken
 * from getIsTrue, a price range, category icons chosen by testing dictCode bit flags against
 * getHasAppraisers, a description, the update time and an avatar. Rows come from updatelist, which
 * replaces the list, or from append, which extends it.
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
import com.ralreto.jh.bean.Comments;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class DetailsAdapter extends BaseAdapter {
    private ArrayList<Comments> list;
    private Context context;

    /**
     * Holds one bit flag per icon slot, in order, so dictCode index i controls icon i in the
     * ViewHolder's views.
     */
    private List<Integer> dictCode;
    private List<String> view_icon;

    public DetailsAdapter(Context context, List<Integer> dictCode, ArrayList<String> view_icon) {
        if (list == null) {
            list = new ArrayList<Comments>();
        }
        this.context = context;
        this.dictCode = dictCode;
        this.view_icon = view_icon;
    }

    public void updatelist(ArrayList<Comments> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * This adds to the current list, which after updatelist is the caller's own list.
     */
    public void append(ArrayList<Comments> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Comments getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Comments comments = list.get(position);
        holder.nickname_comment.setText(comments.getUserName());
        // A value of 0 shows "genuine" (真品), 1 shows "counterfeit" (赝品), and any other value shows
        // "uncertain" (不确定), all in the same orange.
        if (comments.getIsTrue() == 0) {
            holder.istrue_comment.setTextColor(context.getResources().getColor(R.color.orange));
            holder.istrue_comment.setText("真品");
        } else if (comments.getIsTrue() == 1) {
            holder.istrue_comment.setTextColor(context.getResources().getColor(R.color.orange));
            holder.istrue_comment.setText("赝品");
        } else {
            holder.istrue_comment.setTextColor(context.getResources().getColor(R.color.orange));
            holder.istrue_comment.setText("不确定");
        }

        // The price view is made visible first because a recycled row may have hidden it. For
        // example, low 100 and high 500 give "100-500元", and low 0 with high 500 gives "最高 500元".
        holder.price_comment.setVisibility(View.VISIBLE);
        if (comments.getLowValue() == 0 && comments.getHighValue() == 0) {
            holder.price_comment.setVisibility(View.GONE);
        } else if (comments.getLowValue() == 0) {
            holder.price_comment.setText("最高 " + comments.getHighValue() + "元");
        } else if (comments.getHighValue() == 0) {
            holder.price_comment.setText("最低 " + comments.getLowValue() + "元");
        } else {
            holder.price_comment.setText(comments.getLowValue() + "-" + comments.getHighValue() + "元");
        }

        // Icon i is shown when dictCode[i] shares a bit with the parsed appraiser mask. For
        // example, dictCode [1,2,4,8] with mask "5" shows icons 0 and 2 and hides icons 1 and 3.
        // Icons past dictCode.size() keep their previous visibility.
        for (int i = 0; i < dictCode.size(); i++) {
            if ((dictCode.get(i) & Integer.parseInt(comments.getHasAppraisers())) == 0) {
                holder.views.get(i).setVisibility(View.GONE);
            } else {
                holder.views.get(i).setVisibility(View.VISIBLE);
            }
        }

        holder.descript_comment.setText(comments.getDescript());
        holder.time_comment.setText(DateUtil1.getDateToString(Long.valueOf(comments.getUpdateTime())));
        ImageLoaderUtil.getInstance().displayUserHeadPic(comments.getAvatar(), holder.head_comment);
        return convertView;
    }

    private class ViewHolder {
        RoundImageView head_comment;
        TextView nickname_comment;
        TextView istrue_comment;
        TextView price_comment;
        TextView descript_comment;
        TextView time_comment;
        /**
         * Nine icon slots exist. The order in which they are added to views sets which dictCode
         * entry each slot answers to.
         */
        ImageView view1, view2, view3, view4, view5, view6, view7, view8, view9;
        ArrayList<ImageView> views = new ArrayList<ImageView>();

        public ViewHolder(View convertView) {
            head_comment = (RoundImageView) convertView.findViewById(R.id.head_comment);
            nickname_comment = (TextView) convertView.findViewById(R.id.nickname_comment);
            istrue_comment = (TextView) convertView.findViewById(R.id.istrue_comment);
            price_comment = (TextView) convertView.findViewById(R.id.price_comment);
            descript_comment = (TextView) convertView.findViewById(R.id.descript_comment);
            time_comment = (TextView) convertView.findViewById(R.id.time_comment);
            view1 = (ImageView) convertView.findViewById(R.id.jewelry_item_assesment);
            view2 = (ImageView) convertView.findViewById(R.id.watch_item_assesment);
            view3 = (ImageView) convertView.findViewById(R.id.jade_item_assesment);
            view4 = (ImageView) convertView.findViewById(R.id.packager_item_assesment);
            view5 = (ImageView) convertView.findViewById(R.id.view5);
            view6 = (ImageView) convertView.findViewById(R.id.view6);
            view7 = (ImageView) convertView.findViewById(R.id.view7);
            view8 = (ImageView) convertView.findViewById(R.id.view8);
            view9 = (ImageView) convertView.findViewById(R.id.view9);
            views.add(view1);
            views.add(view2);
            views.add(view3);
            views.add(view4);
            views.add(view5);
            views.add(view6);
            views.add(view7);
            views.add(view8);
            views.add(view9);
        }
    }
}
