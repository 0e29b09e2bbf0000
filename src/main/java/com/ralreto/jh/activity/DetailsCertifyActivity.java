/*
 * Form screen that collects a contact for one of two certification routes, chosen by the "certify"
 * extra: "1" asks for a referrer's phone and "2" for a WeChat id for customer-service
 * certification. onCreate binds views with ButterKnife, stores the route and the "nickName" extra,
 * and initView adapts the title, hint and notice to the route. The submit button hands the route,
 * the typed text and the nickname to the presenter's applyOrg. Both the hardware back key and the
 * header back icon open HomeActivity and close this screen, rather than returning to whatever
 * screen launched it.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.presenter.DetailsCertifyActivityPresenter;
import com.ralreto.jh.utils.PreferenUtil;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

/**
 * Beam creates a DetailsCertifyActivityPresenter for this activity and exposes it through
 * getPresenter().
 */
@RequiresPresenter(DetailsCertifyActivityPresenter.class)
public class DetailsCertifyActivity extends BeamBaseActivity<DetailsCertifyActivityPresenter> {
    private static final String TAG = "DetailsCertifyActivity";
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.certify)
    Button certify;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    /**
     * Route code from the "certify" extra; initView switches on it and applyOrg receives it
     * unchanged.
     */
    private String certify1;
    private String nickName;
    private String currentUsername;
    private String hxPassworld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_certify);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        certify1 = intent.getStringExtra("certify");
        nickName = intent.getStringExtra("nickName");

        initView();
    }

    /**
     * 物理返回
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted so the user lands on HomeActivity; returning true stops the default
        // back handling, and every other key goes to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            PreferenUtil preferenUtil=new PreferenUtil(this);
            currentUsername = preferenUtil.getUId();
            hxPassworld = preferenUtil.getHXPassworld();

            startActivity(new Intent(this,HomeActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        imageReturnLeft.setImageResource(R.drawable.news_back);
        // Only "1" and "2" change the texts; for any other code the layout's default title and
        // hint remain. The referrer notice is set only for route "1".
        switch (certify1){
            case "1":
                tvHeadTitle.setText("推荐人认证");
                etPhone.setHint("请输入推荐人手机");
                tvNotice.setText("推荐人须为典当圈同行认证用户");
                break;
            case "2":
                tvHeadTitle.setText("客服认证");
                etPhone.setHint("请输入推您的微信号码");
                break;
        }
    }

    @OnClick({R.id.image_return_left, R.id.certify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return_left:
                PreferenUtil preferenUtil=new PreferenUtil(this);
                currentUsername = preferenUtil.getUId();
                hxPassworld = preferenUtil.getHXPassworld();

                startActivity(new Intent(this,HomeActivity.class));
                finish();
                break;
            // Submits the raw text of the input field with no local checks; any validation is left
            // to applyOrg.
            case R.id.certify:
                String conct = etPhone.getText().toString();
                getPresenter().applyOrg(certify1, conct, nickName);
                break;

        }
    }
}
