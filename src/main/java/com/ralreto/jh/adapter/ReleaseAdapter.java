/*
 * Binds a list of Identify records to rows of item_assessment_record for a list view. Callers
 * supply data through updatelist, which replaces the list, or append, which adds to it, and both
 * then call notifyDataSetChanged so the view asks getCount and getView again. getView inflates a
 * row only when no recycled row is given and keeps that row's child views in a ViewHolder stored
 * as the row's tag. Each call then rewrites the image, title, description, date, nickname and
 * count text.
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
import com.ralreto.jh.bean.Identify;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.widget.RoundImageView;

import java.util.ArrayList;

public class ReleaseAdapter extends BaseAdapter {

    private static final String TAG = ReleaseAdapter.class.getSimpleName();
    /**
     * Starts as a new empty list, so append and getCount work before any updatelist call.
     */
    private ArrayList<Identify> list;
    private Context context;

    public ReleaseAdapter(Context context) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.context = context;
    }

    public void updatelist(ArrayList<Identify> identifies) {
        // The caller's list object is kept itself, so later append calls add into that same list.
        this.list = identifies;
        notifyDataSetChanged();
    }

    public void append(ArrayList<Identify> identifies) {
        this.list.addAll(identifies);
        // 刷新数据
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (list != null) {
            // getCount returns 0 when the list is null.
            return list.size();
        }
        return 0;
    }

    @Override
    public Identify getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // views are looked up once; a recycled row skips those findViewById calls by reading the
        // holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_assessment_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Identify item = list.get(position);
        // The thumbnail is loaded through the shared ImageLoaderUtil instance into the row's image
        // view.
        ImageLoaderUtil.getInstance().displayImageWithCache(item.getThumbUrl(), holder.image_assessment);
        holder.title_assessment.setText(item.getTitle());
        holder.content_assessment.setText(item.getDescript());
        // The creation time is turned into a Long and formatted as a date string by DateUtil1.
        holder.times_assessment.setText(DateUtil1.getDateToString(Long.valueOf(item.getCreateTime())));
        holder.nickname_assessment.setText(item.getNickName());
        // For example, an identify count of 3 shows as "3次评估".
        holder.identifyTimes.setText(item.getIdentifyTimes()+"次评估");
        return convertView;
    }

    /**
     * Holds one row's child views so they are looked up once per inflated row.
     */
    private class ViewHolder {

        ImageView image_assessment;
        TextView title_assessment;
        TextView content_assessment;
        TextView times_assessment;
        TextView nickname_assessment;
        RoundImageView assessment_head;
        TextView identifyTimes;

        public ViewHolder(View convertView) {
            image_assessment = (ImageView) convertView.findViewById(R.id.image_assessment);
            title_assessment = (TextView) convertView.findViewById(R.id.title_assessment);
            content_assessment = (TextView) convertView.findViewById(R.id.content_assessment);
            times_assessment = (TextView) convertView.findViewById(R.id.times_assessment);
            nickname_assessment = (TextView) convertView.findViewById(R.id.nickname_assessment);
            assessment_head = (RoundImageView) convertView.findViewById(R.id.assessment_head);
            identifyTimes = (TextView) convertView.findViewById(R.id.identifytimes);
        }
    }
}
