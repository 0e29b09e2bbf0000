/*
 * Shows a fixed reference layout whose only interactive element is a finish button. It fills the
 * BaseActivity hooks: bindLayout names the layout, initView finds the button and setListener
 * attaches the handler. The other hooks are empty.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;

public class ExamineReferenceActivity extends BaseActivity {

    private ImageView mOn_finish;
    /**
     * Shared handler that finishes the activity when the on_finish view is tapped. Any other id is
     * ignored.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id. on_finish :
                    finish();
                    break;
            }
        }
    };

    @Override
    public void initView(View view) {
        mOn_finish = (ImageView) findViewById(R.id. on_finish);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_examine_reference;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void setListener() {
        // Dereferences mOn_finish, so initView must have run before this.
        mOn_finish.setOnClickListener(mOnClickListener);
    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
