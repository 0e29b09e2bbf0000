/*
 * Renders a section title in a category list and colors one fixed title red.
 */
package com.ralreto.jh.holder;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.utils.Logger;

public class PublishTitleHolder extends BaseHolder<Object> {
    private TextView tv_title;
    private ColorStateList defaultTitleColors;

    @Override
    public View initHolderView() {
        View view = View.inflate(BaseApplication.applicationContext, R.layout.adapter_category_title, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        // The layout's original colors are saved once so a reused view that was turned red can get
        // them back.
        defaultTitleColors = tv_title.getTextColors();
        return view;
    }

    @Override
    public void bindData(Object data, int position) {
        // The data must be a non-null String. A non-String throws on the cast, and null fails on
        // the equals call below.
        String title = (String) data;
        // Only this exact title is set to opaque red (0xffff0000), and any other title gets the
        // layout's original text colors.
        if(title.equals("外观(必需)")){
            tv_title.setTextColor(0xffff0000);
        } else {
            tv_title.setTextColor(defaultTitleColors);
        }
        Logger.e("position", position + "");
        tv_title.setText(title);
    }
}
