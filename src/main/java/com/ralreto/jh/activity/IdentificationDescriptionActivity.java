/*
 * Shows a static description screen whose only behaviour is the on_finish view closing the
 * activity; bindView returns null and initParms, doBusiness and setListener are empty, so all
 * content comes from the layout returned by bindLayout.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;

public class IdentificationDescriptionActivity extends BaseActivity {


    @Override
    public int bindLayout() {
        return R.layout.activity_identification_description;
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
        findViewById(R.id.on_finish).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void setListener() {

    }
}
