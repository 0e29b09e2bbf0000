/*
 * Shows the activity_know2 layout and closes itself when the on_finish view is tapped. initView
 * calls ButterKnife.bind, which uses Know2Activity_ViewBinding to forward on_finish clicks to
 * onClick; the other BaseActivity hooks do nothing here.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;

public class Know2Activity extends BaseActivity {


    @Override
    public int bindLayout() {
        return R.layout.activity_know2;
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
        ButterKnife.bind(this);
    }

    @OnClick(R.id.on_finish)
    public void onClick(View view){
        if (view.getId() == R.id.on_finish){
            finish();
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
