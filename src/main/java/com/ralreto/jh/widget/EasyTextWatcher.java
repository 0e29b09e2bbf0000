/*
 * Implements all three TextWatcher callbacks as empty bodies, so a subclass overrides only the
 * ones it needs and the rest do nothing.
 */
package com.ralreto.jh.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 空实现的 TextWatcher，使用时只重写需要的方法。
 */
public class EasyTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
