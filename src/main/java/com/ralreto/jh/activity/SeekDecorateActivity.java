/*
 * Screen with a layout and a back control only: initView makes the on_finish view close the
 * activity, and the other BaseActivity hooks are empty.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;

public class SeekDecorateActivity extends BaseActivity {
    @Override
    public int bindLayout() {
        return R.layout.activity_seek_decorate;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        // The view is looked up once and not kept in a field, since nothing else uses it.
        findViewById(R.id.on_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
