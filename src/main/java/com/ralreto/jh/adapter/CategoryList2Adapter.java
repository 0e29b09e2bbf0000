/*
 * Left-hand category list on the category page. setSelection only stores the index, so the
 * highlight moves on screen only after the caller refreshes the list. getView compares each
 * position with mSelection: the selected row gets a white background and main-colour text, and the
 * others get grey with black text.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.CategoryList;

import java.util.List;

/**
 * 分类页左侧的品类列表：每行一个品类名，setSelection 选中的一行白底红字，其余灰底黑字。
 */
public class CategoryList2Adapter extends BaseAdapter {

    private final Context mContext;
    private final List<CategoryList.DataBean.DataListBean> mList;
    /**
     * Defaults to 0, so the first row is highlighted before any call to setSelection.
     */
    private int mSelection;

    public CategoryList2Adapter(Context context, List<CategoryList.DataBean.DataListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setSelection(int position) {
        this.mSelection = position;
    }

    @Override
    public int getCount() {
        // A null list reads as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CategoryList.DataBean.DataListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so layout params from the root of the row layout are not
            // applied. Rows are recycled, but the TextView is looked up again on every bind.
            convertView = View.inflate(mContext, R.layout.item_category2_list, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_category_name);
        name.setText(getItem(position).name);
        boolean selected = position == mSelection;
        name.setTextColor(mContext.getResources().getColor(selected ? R.color.main_color : R.color.text_black));
        convertView.setBackgroundColor(mContext.getResources().getColor(selected ? R.color.white : R.color.gray_home));
        return convertView;
    }
}
