/*
 * Lets the user enter a tracking number for an order and submit it as shipped. doBusiness reads
 * the order id from the "pkGlobalId" intent extra. The confirm button validates the text field and
 * asks for confirmation in a dialog. It then sends the id, the entered number and a fixed
 * courier-name string to the goods_buy/sendGoods endpoint through NetUtils2. A parsed reply with
 * code 0 counts as success, but after any parsed reply this screen and AllIndentActivity are
 * closed through AppManager.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ddqv2.GetPkIdBaen;
import com.ralreto.jh.utils.AppManager;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.utils.ann_util.DialogUtils;
import com.ralreto.jh.utils.ann_util.StringSUtils;

public class SendGoodsActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in initView and read again when the request is built, so it holds
     * whatever text is present when the dialog is confirmed.
     */
    @BindView(R.id.et_name)
     EditText et_name;
    /**
     * Null when the launching intent has no "pkGlobalId" extra, since getStringExtra returns null
     * for a missing key.
     */
    private String mPkGlobalId;

    @Override
    public int bindLayout() {
        return R.layout.activity_sendgoods;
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
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void doBusiness(Context mContext) {
       // Runs once per activity instance, so the order id is fixed for the life of this screen.
       mPkGlobalId=getIntent().getStringExtra("pkGlobalId");
    }
    @OnClick({R.id.on_finish, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.on_finish:
                finish();
                break;
            case R.id.confirm:
                // Input is rejected whenever StringSUtils.isSpecial returns anything other than
                // the unchanged text; this check runs before the emptiness check below.
                if (!et_name.getText().toString().equals(StringSUtils.isSpecial(et_name.getText().toString()))) {
                    ToastUtils.showShort(this, "订单号携带特殊字符");
                    return;
                }
                if (TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtils.showShort(this, "订单号不能为空");
                    return;
                }


                // Nothing is sent until the dialog's confirm button is pressed; the cancel choice
                // only dismisses it.
                DialogUtils.showCenterDialog(this, "是否确认发货", "确定", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                         // The field text is read at the moment of confirmation, not captured when
                         // the button was first pressed.
                         NetUtils2.getInstance().setParams("pkGlobalId",mPkGlobalId)
                                .setParams("exNumber",et_name.getText().toString())
                                .setParams("exCompany","顺丰快递")
                                .getHttp(SendGoodsActivity.this,"goods_buy/sendGoods?").
                                setOnNetListener(new NetUtils2.OnNetListener() {
                                    @Override
                                    public void onNetSuccess(String json) {
                                        Gson gson=new Gson();
                                        GetPkIdBaen baen = gson.fromJson(json, GetPkIdBaen.class);
                                        int code = baen.getCode();
                                        // Only code 0 counts as success; any other code shows a
                                        // failure toast but still falls through to close the
                                        // screens below.
                                        if (code==0){
                                            ToastUtil.showToast(SendGoodsActivity.this,"发货成功",1000L);

                                        }else {
                                            ToastUtil.showToast(SendGoodsActivity.this,"失败",1000L);
                                        }
                                        // Reached for both success and error codes, so the user
                                        // leaves this screen either way.
                                        finish();
                                        AppManager.getInstance().killActivity(SendGoodsActivity.class);
                                        AppManager.getInstance().killActivity(AllIndentActivity.class);
                                    }

                                    @Override
                                    public void onNetFailure(Exception error) {
                                        // A network failure only shows a toast and leaves the
                                        // screen open, so the user can press confirm again.
                                        ToastUtil.showToast(SendGoodsActivity.this,"失败",1000L);
                                    }
                                });
                    }
                });
                break;
        }
    }
}
