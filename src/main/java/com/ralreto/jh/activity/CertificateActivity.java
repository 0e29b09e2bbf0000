/*
 * A landing screen with three tappable controls that share one click listener: the back image
 * closes the activity, the phone image opens the dialer with a fixed number filled in, and the
 * button opens CertificateInquireActivity. The view fields are looked up in initView and must be
 * set before setListener attaches the listener, or those calls hit null fields.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;

public class CertificateActivity extends BaseActivity {


    private ImageView mOn_finish;
    private ImageView mCall_phone;
    private Button mBtn;

    /**
     * Dispatches on the clicked view's id, so a click from any view other than these three does
     * nothing.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.on_finish:
                    finish();
                    break;
                case R.id.call_phone:
                    callDDQ();
                    break;
                case R.id.btn:
                    startActivity(new Intent(CertificateActivity.this, CertificateInquireActivity.class));
                    break;


            }
        }
    };

    /**
     * 初始化控件
     */

    @Override
    public void initView(View rootView) {
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mCall_phone = (ImageView) findViewById(R.id.call_phone);
        mBtn = (Button) findViewById(R.id.btn);
    }

    /**
     * 设置监听事件
     */
    @Override
    public void setListener() {

        mOn_finish.setOnClickListener(mOnClickListener);
        mCall_phone.setOnClickListener(mOnClickListener);
        mBtn.setOnClickListener(mOnClickListener);
    }

    /**
     * 打电话
     */
    private void callDDQ() {
        // ACTION_DIAL only opens the dialer with the number already entered, so placing the call
        // is left to the user.
        String phoen = "0000-00000000";
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoen));
        // NEW_TASK starts the dialer in its own task rather than on top of this activity's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_certificate;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

}
