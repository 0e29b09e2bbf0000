/*
 * Builds a search bar by inflating its layout into itself, then wires the search button, the back
 * button and the keyboard's search action to callbacks that are set later. Both search paths go
 * through search, which reads the text at that moment. Until a callback is set, the matching
 * clicks do nothing.
 */
package com.ralreto.jh.widget.ann_widget.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;

/**
 * 搜索栏：返回按钮、关键字输入框和搜索按钮。点搜索按钮或软键盘的搜索键时把去掉首尾空格的关键字交给
 * ICallBack，点返回交给 bCallBack。
 */
public class SearchView extends LinearLayout {

    private EditText etSearch;
    private ICallBack mCallBack;
    private bCallBack bCallBack;

    /**
     * This is the only constructor, so the view is made by inflating it from XML.
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Attaches the layout's views directly to this LinearLayout. The findViewById calls below
        // rely on the ids et_search, tv_search and search_back being in that layout.
        LayoutInflater.from(context).inflate(R.layout.widget_search_view, this, true);
        etSearch = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        findViewById(R.id.search_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bCallBack != null) {
                    bCallBack.BackAciton();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true marks the search action as handled; any other action returns
                    // false and keeps its default handling.
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        if (mCallBack != null) {
            // trim removes leading and trailing blanks, so a box holding only spaces passes an
            // empty string; the callback decides what to do with it.
            mCallBack.SearchAciton(etSearch.getText().toString().trim());
        }
    }

    /**
     * 搜索回调
     */
    public void setOnClickSearch(ICallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * 返回回调
     */
    public void setOnClickBack(bCallBack bCallBack) {
        this.bCallBack = bCallBack;
    }
}
