/*
 * Screen that sends a customer-service request through ConnectServiceUtils and has a back image
 * that closes it. initView looks up the three views, and setListener then attaches one shared
 * click listener to them. initView must therefore run before setListener, or the fields are still
 * null when the listener is attached.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.utils.ConnectServiceUtils;

public class MaintainActivity extends BaseActivity {
    private Button mBtn;
    private ImageView mOn_finish;
    private ImageView mCall_phone;

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_maintain;
    }

    @Override
    public void initView(View view) {
        mBtn = (Button) findViewById(R.id.btn);
        mOn_finish = ((ImageView) findViewById(R.id.on_finish));
        mCall_phone = ((ImageView) findViewById(R.id.call_phone));
    }

    @Override
    public void setListener() {
        mBtn.setOnClickListener(mOnClickListener);
        mOn_finish.setOnClickListener(mOnClickListener);
        mCall_phone.setOnClickListener(mOnClickListener);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initParms(Bundle parms) {

    }

    /**
     * Dispatches on the clicked view's id. The call image and the button both send the same
     * request with the same fixed greeting text, and the success callback is empty, so this
     * listener does nothing with the Intent it receives. The back image only calls finish().
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.call_phone:
                    ConnectServiceUtils connectServiceUtils = new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                        @Override
                        public void onSuccess(Intent intent) {
                        }
                    });
                    connectServiceUtils.getServiceInfo(MaintainActivity.this, "您好！钟表维修");

                    break;
                case R.id.btn:
                    ConnectServiceUtils connectServiceUtils1 = new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                        @Override
                        public void onSuccess(Intent intent) {
                        }
                    });
                    connectServiceUtils1.getServiceInfo(MaintainActivity.this, "您好！钟表维修");
                    break;
                case R.id.on_finish:
                    finish();
                    break;

            }
        }
    };


}
