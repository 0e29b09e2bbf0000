/*
 * Hosts a SearchView and forwards the typed keyword to the search result screen. The search
 * callback passes the keyword, plus this screen's own "type" extra, on to Category2SeekActivity
 * and then finishes, so Back from the results skips this screen.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.widget.ann_widget.searchview.ICallBack;
import com.ralreto.jh.widget.ann_widget.searchview.SearchView;
import com.ralreto.jh.widget.ann_widget.searchview.bCallBack;

public class Category1SeekActivity extends BaseActivity {


    private SearchView mSearch_view;

    @Override
    public void initView(View view) {
        mSearch_view = (SearchView) findViewById(R.id.search_view);
    }

    @Override
    public void setListener() {
        mSearch_view.setOnClickSearch(new ICallBack() {
            @Override
            public void SearchAciton(String string) {
                // Null or empty input shows a toast and leaves the user here to search again.
                if (string != null && !"".equals(string)) {
                    Intent intent = new Intent(Category1SeekActivity.this, Category2SeekActivity.class);
                    intent.putExtra("keyword", string);
                    // Relays the type unchanged. When this screen received none, null is sent and
                    // the result screen falls back to "normal".
                    intent.putExtra("type", getIntent().getStringExtra("type"));
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(Category1SeekActivity.this, "搜索结果为空", Toast.LENGTH_LONG).show();
                }
            }
        });//搜索按钮时间回掉函数

        mSearch_view.setOnClickBack(new bCallBack() {
            @Override
            public void BackAciton() {
                finish();
            }
        });//返回按钮时间回调函数
    }

    @Override
    public void doBusiness(Context context) {
        getIntent().getExtras();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_category_seek;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
    }


}
