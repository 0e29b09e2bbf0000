/*
 * Hosts the request-to-buy hall fragment under a title bar whose back button closes the page. The
 * fragment is added only when the container is empty, so a container restored after recreation
 * does not get a second copy.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.fragment.AskToBuyAllFragment;

/**
 * 求购大厅：标题栏下放 AskToBuyAllFragment（全部 / 名包 / 名表 / 腰带 / 饰品 五个分页）。
 */
public class AskToBuyAllActivity extends BaseActivity {

    /**
     * The launching Intent passes no parameters that this page reads.
     */
    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ask_to_buy_all;
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.tv_head_title)).setText(R.string.home_ask_to_buy_all_title);
        findViewById(R.id.on_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new AskToBuyAllFragment())
                    .commit();
        }
    }
}
