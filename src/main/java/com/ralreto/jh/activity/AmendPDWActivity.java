/*
 * Shows the phone number saved in preferences and offers two ways to change the password. The base
 * class hooks supply the layout, find the views and wire one shared click listener.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.utils.PreferenUtil;

public class AmendPDWActivity extends BaseActivity {
    private ImageView mOn_finish;
    private TextView mTv_1;
    private Button mBtn_1;
    private Button mBtn_2;

    @Override
    public int bindLayout() {
        return R.layout.activity_amend_pdw;
    }

    @Override
    public View bindView() {
        // Returning null leaves the layout to bindLayout.
        return null;
    }

    @Override
    public void initView(View view) {
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mTv_1 = (TextView) findViewById(R.id.tv_1);
        mBtn_1 = (Button) findViewById(R.id.btn_1);
        mBtn_2 = (Button) findViewById(R.id.btn_2);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(mOnClickListener);
        mBtn_1.setOnClickListener(mOnClickListener);
        mBtn_2.setOnClickListener(mOnClickListener);
    }

    @Override
    public void doBusiness(Context mContext) {
        PreferenUtil preferenUtil=new PreferenUtil(this);
        // String concatenation shows "null" if no phone has been stored.
        mTv_1.setText(""+preferenUtil.getPhone());
    }
    /**
     * One listener serves all three views by switching on id. Each button opens its own password
     * screen and then finishes this one, so Back does not return here.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.on_finish:
                    finish();
                    break;
                case R.id.btn_1:
                    // btn_1 opens NomRememberPDWActivity and btn_2 opens RememberPDWActivity.
                    startActivity(new Intent(AmendPDWActivity.this,NomRememberPDWActivity.class));
                    finish();
                    break;
                case R.id.btn_2:
                    startActivity(new Intent(AmendPDWActivity.this,RememberPDWActivity.class));
                    finish();
                    break;
            }
        }
    };
}
