/*
 * Lets a signed-in user ask to become a certified seller with one request, and sends a signed-out
 * user to login instead. The request result decides between showing the server's message and
 * closing with a confirmation.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;

/**
 * 申请成为认证（合约）商家：说明认证商家的权益，“立即申请”提交 uom/applyContractAuth。
 * 未登录时先去登录；提交成功后提示并关闭，服务器拒绝时显示其提示（如已是认证商家）。
 */
public class ContractBusinessApplyBeforeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_business_apply_before);
        findViewById(R.id.image_return_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_contract_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                apply();
            }
        });
    }

    private void apply() {
        // Login state is read from preferences on each tap, so coming back from login and tapping
        // again sends the request.
        if (!new PreferenUtil(this).getIsLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // A fresh NetUtils2 instance is used for this single request, which carries no parameters.
        new NetUtils2()
                .getHttp(this, "uom/applyContractAuth?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        ResponseBean bean = ResponseBean.objectFromData(result);
                        // Any non-zero code keeps the page open and shows the server's message, so
                        // the user sees the reason.
                        if (bean.getCode() != 0) {
                            ToastUtils.showShort(ContractBusinessApplyBeforeActivity.this, bean.getMessage());
                        } else {
                            ToastUtils.showShort(ContractBusinessApplyBeforeActivity.this, "申请已提交");
                            finish();
                        }
                    }

                    // A network failure shows nothing and leaves the page as it was.
                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }
}
