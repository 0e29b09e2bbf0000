/*
 * Shows a sign-up form over a background image. doBusiness loads the picture named by the
 * "background" intent extra, and onClick handles two selectors and a submit button. The chosen
 * option is kept in type. Submitting runs a fixed chain of checks on type and the three text
 * fields, and the first failing message is shown as a toast. Only when every check passes does
 * initApply send name, phone, contact and type through NetUtils2. It then reports the outcome and,
 * on a parsed reply, closes the screen.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ddqv2.GetPkIdBaen;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PhoneUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.utils.ann_util.StringSUtils;
import com.ralreto.jh.widget.ann_widget.SelectorImageView;

public class ShowApplyActivity extends BaseActivity {
    @BindView(R.id.home_shop_bg)
    ImageView home_shop_bg;
    @BindView(R.id.SelectorImageView1)
    SelectorImageView SelectorImageView1;
    @BindView(R.id.SelectorImageView2)
    SelectorImageView SelectorImageView2;
    @BindView(R.id.et_1)
    EditText et_1;
    @BindView(R.id.et_2)
    EditText et_2;
    @BindView(R.id.et_3)
    EditText et_3;
    @BindView(R.id.btn)
    Button btn;

    /**
     * Sign-up type: -1 means nothing is chosen and blocks submission; 0 and 1 are set by the first
     * and second selector.
     */
    private int type = -1;

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Assumes the launching intent carries extras with a "background" string. The value is
        // logged and appended to UrlHelper.PicNormalUrl to form the image address.
        String background = getIntent().getExtras().getString("background");
        Log.d("ShowApplyThis", background);
        GlideUtil.setImageUrl(UrlHelper.PicNormalUrl + background, home_shop_bg);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_show_apply;
    }

    @Override
    public View bindView() {
        return null;
    }

    @OnClick({R.id.shop_apply_1, R.id.shop_apply_2, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_apply_1:
                // After the toggle, the branch reads the selector's state. If it is checked, the
                // other selector is passed the opposite state and type becomes 0; otherwise type
                // falls back to -1. For example, two taps on the first option end with type at -1
                // and submission refused.
                SelectorImageView1.toggle(!SelectorImageView1.isChecked());
                if (SelectorImageView1.isChecked()) {
                    SelectorImageView2.toggle(!SelectorImageView1.isChecked());
                    type = 0;
                } else {
                    type = -1;
                }
                break;
            case R.id.shop_apply_2:
                // Mirrors the first case: a checked second selector sets type to 1 and passes the
                // first selector the opposite state, while unchecked resets type to -1.
                SelectorImageView2.toggle(!SelectorImageView2.isChecked());
                if (SelectorImageView2.isChecked()) {
                    SelectorImageView1.toggle(!SelectorImageView2.isChecked());
                    type = 1;
                } else {
                    type = -1;
                }

                break;
            case R.id.btn:
                // The checks stop at the first failure, so each tap shows one toast. The order is:
                // type, name empty, name characters, phone empty, phone format, company empty,
                // company characters.
                if (type == -1) {
                    ToastUtils.showShort(this, "请选择报名类型");
                } else if (TextUtils.isEmpty(et_1.getText().toString())) {
                    ToastUtils.showShort(this, "姓名不能为空");
                } else if (!et_1.getText().toString().equals(StringSUtils.isSpecial(et_1.getText().toString()))) {
                    ToastUtils.showShort(this, "姓名携带特殊字符");
                } else if (TextUtils.isEmpty(et_2.getText().toString())) {
                    ToastUtils.showShort(this, "手机号码不能为空");
                } else if (!PhoneUtil.isGloblePhoneNumbers(et_2.getText().toString())) {
                    ToastUtils.showShort(this, "无效的手机号码,请重新输入");
                } else if (TextUtils.isEmpty(et_3.getText().toString())) {
                    ToastUtils.showShort(this, "公司全称不能为空");
                } else if (!(et_3.getText().toString()).equals(StringSUtils.isSpecial(et_3.getText().toString()))) {
                    ToastUtils.showShort(this, "公司全称携带特殊字符");
                } else {
                    initApply();
                }
                break;
        }
    }

    private void initApply() {

        // Sends the three field texts and type to the "exhibition/signUp?" path; type is sent as
        // its decimal string, e.g. 1 becomes "1".
        NetUtils2.getInstance().setParams("name", et_1.getText().toString())
                .setParams("phone", et_2.getText().toString())
                .setParams("contact", et_3.getText().toString())
                .setParams("type", "" + type)
                .getHttp(this, "exhibition/signUp?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String data) {
                GetPkIdBaen eventBuBean = new Gson().fromJson(data, GetPkIdBaen.class);
                // A code of 0 in the reply counts as success and any other code shows the failure
                // toast. Either way the activity then finishes.
                if (eventBuBean.getCode() == 0) {
                    ToastUtils.showShort(ShowApplyActivity.this, "报名成功");
                } else {
                    ToastUtils.showShort(ShowApplyActivity.this, "报名失败");
                }
                ShowApplyActivity.this.finish();
            }

            // On a network error only the failure toast appears and the activity stays open, so
            // the filled-in form can be submitted again.
            @Override
            public void onNetFailure(Exception mErr) {
                ToastUtils.showShort(ShowApplyActivity.this, "报名失败");
            }
        });
    }
}
