/*
 * Shows the user's margin balance and routes to the pay, refund and record screens. doBusiness
 * requests user/getUserInfo with the userId key, stores the returned margin in payMargin and
 * prints it. onClick later reads payMargin to decide whether the refund screen may open. The
 * request is asynchronous, so payMargin keeps its default of 0 until a success callback arrives,
 * and it stays 0 on failure.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.UserInfoBean3;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ann_util.NumUtil;

public class CashDepositOptionActivity extends BaseActivity implements View.OnClickListener {


    private ImageView mOn_finish;
    private TextView mDeposit_balance;
    private RelativeLayout mView_line1;
    private RelativeLayout mView_line2;
    private RelativeLayout mView_line3;
    private String username;

    /**
     * Margin from the last successful user-info response. It is 0 before any response, so the
     * refund row will not open until the amount is known and positive.
     */
    private double payMargin;

    @Override
    public void initView(View view) {
        // These lookups must run before setListener, which dereferences every field set here.
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mDeposit_balance = (TextView) findViewById(R.id.deposit_balance);
        mView_line1 = (RelativeLayout) findViewById(R.id.view_line1);
        mView_line2 = (RelativeLayout) findViewById(R.id.view_line2);
        mView_line3 = (RelativeLayout) findViewById(R.id.view_line3);
    }

    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(this);
        mView_line1.setOnClickListener(this);
        mView_line2.setOnClickListener(this);
        mView_line3.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context context) {
        initData();
    }

    /**
     * 获取保证金
     */

    private void initData() {

        //获取保证金
        String[] str1 = {"userId"};
        String[] str2 = {username};

        NetUtils2.getInstance().setKeys(str1).setValues(str2).getHttp(this, "user/getUserInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {

                UserInfoBean3 objectFromData = UserInfoBean3.objectFromData(result);
                // Overwrites the field read by onClick; nothing is shown or stored when the
                // request fails.
                payMargin = objectFromData.getData().getPayMargin();

                mDeposit_balance.setText("¥" + NumUtil.customFormat00(payMargin));
            }

            @Override
            public void onNetFailure(Exception exception) {

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_line1:
                startActivity(new Intent(this, PawnMarginActivity.class));
                finish();
                break;
            case R.id.view_line2:
                // A zero or negative margin, including the 0 left while the request has not yet
                // succeeded, shows a toast instead of opening the refund screen.
                if (payMargin <= 0) {
                    Toast.makeText(getApplicationContext(), "暂无保证金", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(this, CashRefundsMarginActivity.class));
                    finish();
                }
                break;
            case R.id.on_finish:
                this.finish();
                break;
            case R.id.view_line3:
                // Unlike the other rows this does not finish, so Back from the record list returns
                // here.
                startActivity(new Intent(this, CashExtractListActivity.class));
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_cash_depositoption;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
    }

}
