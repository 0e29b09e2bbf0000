/*
 * Role choice screen: it shows its layout and binds its views with ButterKnife. On a tap it either
 * closes itself, or opens AuthenticationActivity or HomeActivity and then closes itself.
 * SelectLoginStyleActivityPresenter is attached through the RequiresPresenter annotation, which
 * BeamBaseActivity handles.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.presenter.SelectLoginStyleActivityPresenter;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

/**
 * 选择登录的角色
 */
@RequiresPresenter(SelectLoginStyleActivityPresenter.class)
public class SelectLoginStyleActivity extends BeamBaseActivity<SelectLoginStyleActivityPresenter> {
    private static final String TAG = "SelectLoginStyleActivity";

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_person_notice)
    TextView tvPersonNotice;
    @BindView(R.id.tv_peer)
    TextView tvPeer;
    @BindView(R.id.tv_peer_notice)
    TextView tvPeerNotice;

    //环信信息
    private String hxPwd;


    private Intent intentpush;
    private boolean progressShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_login_style);
        // getStringExtra returns null when the launching intent has no "hxPwd" extra.
        hxPwd=getIntent().getStringExtra("hxPwd");

        // Binding must come after setContentView, because the required views are looked up in the
        // content just set. A missing view makes bind throw.
        ButterKnife.bind(this);

    }


    /**
     * One handler serves all three clickable views. Each branch that opens another screen also
     * finishes this one, so Back from that screen does not return here.
     */
    @OnClick({R.id.image_return_left, R.id.tv_person, R.id.tv_peer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return_left:
                finish();
                break;
            case R.id.tv_person:
                //跳转实名认证页面
                startActivity(new Intent(this, AuthenticationActivity.class));
                finish();
                break;
            case R.id.tv_peer:
                //主页商家
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
        }
    }
}
