/*
 * Base for screens that hide the title bar and share a lazily created loading dialog, a back
 * handler and input helpers. Subclasses call showProgress and hideProgress around requests, and
 * the same dialog object is reused for the activity's lifetime.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.ralreto.jh.R;
import com.ralreto.jh.utils.ProgressUtils;
import com.ralreto.jh.utils.StringUtils1;

/**
 * 界面基类：去掉标题栏，提供网络请求时的加载框 showProgress / hideProgress、返回按钮 back，
 * 以及输入框检查 chkEditText 和特殊字符过滤 stringFilter。
 */
public class BaseActivity1 extends AppCompatActivity {
    /**
     * Created on the first showProgress and then kept, so repeated show and hide calls act on one
     * dialog.
     */
    private ProgressUtils progressUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void showProgress() {
        if (progressUtils == null) {
            progressUtils = new ProgressUtils(this, R.style.CustomDialog);
        }
        progressUtils.showProgress();
    }

    public void hideProgress() {
        // Before any showProgress there is no dialog, so hiding does nothing.
        if (progressUtils != null) {
            progressUtils.hideProgress();
        }
    }

    /**
     * 返回按钮：关闭当前界面
     */
    public void back(View view) {
        finish();
    }

    /**
     * 所有输入框都已填写（去掉首尾空白后不为空）时返回 true
     */
    public boolean chkEditText(EditText... editTexts) {
        for (EditText editText : editTexts) {
            // Whitespace-only input counts as empty. The first empty field ends the check, and
            // passing no fields at all gives true.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 去掉 / \ : * ? < > | " 换行和制表符；调用方比较结果与原文判断是否含特殊字符
     */
    public static String stringFilter(String str) {
        return StringUtils1.stringFilter(str);
    }
}
