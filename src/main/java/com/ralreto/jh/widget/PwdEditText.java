/*
 * A numeric password field capped at six characters that hands the entered text to a listener once
 * it holds exactly six. The constructor fixes the input type, length filter and single-line mode.
 * A text watcher checks the length after every edit, so the listener can be attached at any time
 * before the sixth digit.
 */
package com.ralreto.jh.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6 位数字支付密码输入框：输入满 6 位时回调 OnInputFinishListener.onInputFinish(所输密码)。
 */
public class PwdEditText extends EditText {

    private static final int PWD_LENGTH = 6;

    private OnInputFinishListener mOnInputFinishListener;

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter blocks a seventh character, so a length of six is the completion test. An
        // edit that keeps the length at six, such as replacing one digit or calling setText with
        // six digits, fires the listener again.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PWD_LENGTH)});
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PWD_LENGTH && mOnInputFinishListener != null) {
                    mOnInputFinishListener.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        this.mOnInputFinishListener = listener;
    }

    public interface OnInputFinishListener {
        void onInputFinish(String password);
    }
}
