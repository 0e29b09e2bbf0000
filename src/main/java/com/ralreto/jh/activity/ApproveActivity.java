/*
 * Shows three approval options and a close button, and sends the user to a different screen for
 * each option. When the business step starts, it fetches the user's organization application from
 * /user/getUserOrgApply and keeps its status in mStatus, which decides where the second option
 * leads. setListener uses the views that initView assigns, so initView must run first.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ddqv2.GetUserOrgApplyBaen;
import com.ralreto.jh.utils.NetUtils2;

public class ApproveActivity extends BaseActivity {

    /**
     * Application status from the server. It stays 0 until a successful response with non-null
     * data arrives, and each tap reads whatever value is current at that moment.
     */
    private int mStatus;
    private RelativeLayout mApprove_1;
    private RelativeLayout mApprove_2;
    private RelativeLayout mApprove_3;
    private ImageView mOn_finish;

    @Override
    public void initView(View view) {
        mApprove_1 =(RelativeLayout)findViewById(R.id.approve_1);
        mApprove_2 =(RelativeLayout)findViewById(R.id.approve_2);
        mApprove_3 =(RelativeLayout)findViewById(R.id.approve_3);
        mOn_finish =(ImageView) findViewById(R.id.on_finish);

    }

    /**
     * Each navigation branch finishes this screen after starting the next one, so pressing back
     * does not return here.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.approve_1:
                    startActivity(new Intent(ApproveActivity.this, CompanyApproveActivity.class));
                    finish();
                    break;

                case R.id.approve_2:
                    // Status 3 opens PersonalAttestationActivity. Every other value opens
                    // RecommenderActivity, including the default 0 used before the response
                    // arrives.
                    if(mStatus==3){
                        startActivity(new Intent(ApproveActivity.this, PersonalAttestationActivity.class));
                        finish();
                    }else{
                        startActivity(new Intent(ApproveActivity.this, RecommenderActivity.class));
                        finish();
                    }
                    break;

                case R.id.approve_3:
                    startActivity(new Intent(ApproveActivity.this, ServiceApproveActivity.class));
                    finish();
                    break;

                case R.id.on_finish:
                    finish();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void setListener() {

        mApprove_1.setOnClickListener(mOnClickListener);
        mApprove_2.setOnClickListener(mOnClickListener);
        mApprove_3.setOnClickListener(mOnClickListener);
        mOn_finish.setOnClickListener(mOnClickListener);

    }

    @Override
    public void doBusiness(Context mContext) {
        initAttestation();

    }

    @Override
    public void initParms(Bundle parms) {


    }

    @Override
    public int bindLayout() {
        return R.layout.activity_approve;
    }

    @Override
    public View bindView() {
        return null;
    }

    /**
     * 获取认证信息
     */
    private void initAttestation() {

        NetUtils2.getInstance().getHttp(this,"/user/getUserOrgApply?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String data) {

                Gson gson = new Gson();

                // A non-zero code or null data leaves mStatus unchanged. The failure callback is
                // empty, so a failed request also leaves it unchanged.
                GetUserOrgApplyBaen getUserOrgApplyBaen = gson.fromJson(data, GetUserOrgApplyBaen.class);

                if (getUserOrgApplyBaen.getCode() == 0) {

                    if (getUserOrgApplyBaen.getData() != null) {
                        GetUserOrgApplyBaen.DataBean dataBean = getUserOrgApplyBaen.getData();
                        mStatus=dataBean.getStatus();

                    }
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }
}
