/*
 * A focusable popup holding a white list of text rows, with the row at the adapter's selected
 * index shaded grey. refreshData passes the strings and selected index on to the adapter. A row
 * click dismisses the popup before reporting the row position to the item-select listener.
 */
package com.ralreto.jh.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralreto.jh.adapter.AbstractSpinerAdapter;

import java.util.List;

/**
 * 下拉选择弹窗：列出文字选项，点击一项后关闭弹窗并回调该项位置。
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private final TextAdapter mAdapter;
    private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;

    public SpinerPopWindow(Context context) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        mAdapter = new TextAdapter(context);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // On older platform versions a PopupWindow only closes on an outside touch or the back key
        // when a background drawable is set. A transparent one leaves the list's white showing.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    public void refreshData(List<String> list, int selIndex) {
        mAdapter.refreshData(list, selIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        dismiss();
        if (mItemSelectListener != null) {
            mItemSelectListener.onItemClick(pos);
        }
    }

    /**
     * 每行一个文字选项
     */
    private static class TextAdapter extends AbstractSpinerAdapter<String> {

        TextAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are only ever the TextViews created below, so a recycled view can be cast
            // directly. Padding and colour are set once at creation. Text and background are set
            // on every bind, because a recycled row may carry another row's state.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(mContext);
                // 10 dp truncated to pixels. At density 2 the padding is 40 px left and right and
                // 20 px top and bottom.
                int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
                textView.setPadding(pad * 2, pad, pad * 2, pad);
                textView.setTextColor(Color.BLACK);
            }
            textView.setText(getItem(position));
            // 当前选中项加灰色底
            textView.setBackgroundColor(position == mSelectItem ? Color.LTGRAY : Color.TRANSPARENT);
            return textView;
        }
    }
}
