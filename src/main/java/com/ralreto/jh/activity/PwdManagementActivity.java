/*
 * Shows the payment-password menu screen, whose one action opens AmendPDWActivity so the user can
 * change the password.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreto.jh.R;

public class PwdManagementActivity extends BaseActivity1 {
    private RelativeLayout modify_passworld;
    /**
     * Holds the activity so the click listener can build an Intent, since this inside the listener
     * refers to the listener.
     */
    private Context context = this;
    private String TAG = "PwdManagementActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_management);
        initHead();
        initView();
    }

    private void initHead() {
        ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
        final LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        // The header uses the cancel icon; tapping its return area closes the screen.
        image_return_left.setImageResource(R.drawable.cancel);
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("支付密码");
    }

    private void initView() {
        modify_passworld = (RelativeLayout) findViewById(R.id.modify_passworld);
        //修改支付密码
        modify_passworld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AmendPDWActivity and finishes this menu, so going back from the amend
                // screen does not return to this menu.
                Intent intent = new Intent(context, AmendPDWActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
