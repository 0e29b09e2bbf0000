/*
 * A screen built on BaseActivity's hooks. bindLayout supplies the layout and initView wires two
 * buttons: one closes the screen, the other asks ConnectServiceUtils for service info with a fixed
 * string. The remaining hooks are left empty.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.utils.ConnectServiceUtils;

public class ShoppersMachineActivity extends BaseActivity {

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        // Returns no view object, so this class supplies its layout only through bindLayout.
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_shoppers_machine;
    }

    @Override
    public void initView(View view) {

        // The on_finish view closes this screen.
        findViewById(R.id.on_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The onSuccess callback given here is empty, so this class adds nothing when the
                // service lookup succeeds.
                ConnectServiceUtils connectServiceUtils = new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {
                    }
                });
                connectServiceUtils.getServiceInfo(ShoppersMachineActivity.this, "导购机");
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
