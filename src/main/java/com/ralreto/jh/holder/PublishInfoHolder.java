/*
 * Row holder that inflates adapter_publish_info and shows its data as the row's text.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.view.View;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;

/**
 * 分组列表（PublishAdapter）里标题下面的内容行：显示该行数据的文字。
 */
public class PublishInfoHolder extends BaseHolder<Object> {

    private Activity activity;

    public PublishInfoHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View initHolderView() {
        // Inflated from the application context, not from the stored activity, and with no parent
        // view.
        return View.inflate(BaseApplication.applicationContext, R.layout.adapter_publish_info, null);
    }

    @Override
    public void bindData(Object data, int position) {
        // String.valueOf turns a null data value into the text "null".
        setText(R.id.tv_info, String.valueOf(data));
    }
}
