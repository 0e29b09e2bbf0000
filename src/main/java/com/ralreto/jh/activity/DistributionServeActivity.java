/*
 * Shows a fixed screen from the activity_distribution_serve layout, with a close control and one
 * button. The button asks ConnectServiceUtils for customer service info, passing a fixed greeting
 * about the 铺货 service.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.utils.ConnectServiceUtils;

public class DistributionServeActivity extends BaseActivity{
    @Override
    public int bindLayout() {
        return R.layout.activity_distribution_serve;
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
        // The on_finish view simply closes this screen.
        findViewById(R.id.on_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener's onSuccess is left empty, so the intent it receives is not used
                // here.
                ConnectServiceUtils connectServiceUtils = new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {

                    }
                });
                connectServiceUtils.getServiceInfo(DistributionServeActivity.this, "您好！铺货服务");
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
