/*
 * Shows a static screen laid out by activity_know1; ButterKnife binds it in initView, and its one
 * handler closes the activity when on_finish is tapped, while initParms, setListener and
 * doBusiness are left empty.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;

public class Know1Activity extends BaseActivity {
    @Override
    public int bindLayout() {
        return R.layout.activity_know1;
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

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {

    }
    @OnClick({R.id.on_finish})
    public void onClick(View view)
    {
        // on_finish is the only id wired through @OnClick, so any other id reaching this switch is
        // ignored.
        switch (view.getId())
        {
            case R.id.on_finish:
                finish();
                break;

        }
    }
}
