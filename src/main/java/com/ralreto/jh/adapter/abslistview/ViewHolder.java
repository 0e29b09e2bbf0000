/*
 * Each holder inflates one row and stores itself in that row's tag, so a recycled row leads back
 * to the same holder. It keeps the results of findViewById by view id, so binding the same row
 * again skips the tree search. CommonAdapter calls get for every row, and its convert then fills
 * the row through getView and the chainable setters.
 */
package com.ralreto.jh.adapter.abslistview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * CommonAdapter 的通用行 holder：缓存行内按 id 查找到的 View。
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflated with attachToRoot false so the parent's layout params apply, while the list
        // view itself adds the row.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * convertView 为空时新建，否则取回它的 holder
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // A non-null convertView is assumed to come from this class; a view whose tag holds no
        // holder gives null here.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // A missing id is stored as null, so the lookup runs again on the next call and the
            // caller gets null.
            mViews.put(viewId, view);
        }
        // Unchecked cast: the type the caller expects must match the real view, or a
        // ClassCastException shows up at the call site.
        return (T) view;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        // Returns this so calls can chain, e.g. holder.setText(id, s).setTextColor(id, c).
        return this;
    }

    public ViewHolder setTextColor(int viewId, int textColor) {
        TextView tv = getView(viewId);
        tv.setTextColor(textColor);
        return this;
    }
}
