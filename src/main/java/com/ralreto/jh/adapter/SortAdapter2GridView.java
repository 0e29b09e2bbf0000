/*
 * Adapter for SortModel entries grouped by their sort letters. Each row shows a title and an
 * English name, plus a letter header on the first row of each letter group. The SectionIndexer
 * methods identify a section by the character code of the first sort letter. The list must be
 * sorted so that entries with the same letter sit together.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.SortModel;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter2GridView extends BaseAdapter implements SectionIndexer {
    private List<SortModel> list = null;
    private Context mContext;

    public SortAdapter2GridView(Context mContext) {
        this.mContext = mContext;
        if (list == null) {
            list = new ArrayList<SortModel>();
        }
    }

    /**
     * Keeps the caller's list itself; passing null would make getCount throw.
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public SortModel getItem(int position) {
        return this.list.get(position);
    }

    /**
     * Unlike the other adapters here, the id is the row position.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder;
        final SortModel mContent = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort2, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.tvEnglishName=(TextView)view.findViewById(R.id.english_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // show the letter header only on the first item of its section
        int section = getSectionForPosition(position);
        if(position == getPositionForSection(section)){
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        }else{
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(this.list.get(position).getName());
        viewHolder.tvEnglishName.setText(this.list.get(position).getNameEn());

        return view;
    }
    final static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
       //英文名称的添加
        TextView tvEnglishName;

    }
    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter, e.g. "B" gives 66; an empty sort
        // string throws StringIndexOutOfBoundsException.
        return list.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first entry whose uppercased first letter equals the section;
        // returns -1 if there is none.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
