/*
 * Screen showing margin information with a header and contact actions. onCreate inflates the
 * layout, binds the views and sets up the header. Each onStart asks the presenter for service
 * info, and taps either close the screen or go to the presenter to call or message customer
 * service.
 */
package com.ralreto.jh.auction.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.auction.presenter.MarginPresenter;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

/**
 * Beam creates a MarginPresenter for this activity, and getPresenter() returns it.
 */
@RequiresPresenter(MarginPresenter.class)
public class MarginActivity extends BeamBaseActivity<MarginPresenter> {
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    @BindView(R.id.send_message)
    ImageView sendMessage;
    @BindView(R.id.call_phone)
    ImageView callPhone;
    @BindView(R.id.service_tip)
    RelativeLayout serviceTip;
    @BindView(R.id.activity_margin)
    LinearLayout activityMargin;
    @BindView(R.id.tv_urgent_phone)
    public TextView tvUrgentPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, which looks views up in it; initHead
        // then depends on the bound fields.
        setContentView(R.layout.activity_margin);
        ButterKnife.bind(this);
        initHead();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible again, not just on first creation.
        getPresenter().getServiceInfo();
    }

    private void initHead() {
        imageReturnLeft.setBackgroundResource(R.drawable.btn_return_left);
        tvHeadTitle.setText("保证金");
    }

    /**
     * Both return views finish the activity. Phone and message taps go to the presenter, and any
     * other ID falls through with no effect.
     */
    @OnClick({R.id.image_return_left, R.id.lv_head_return, R.id.send_message, R.id.call_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_phone:
                getPresenter().callToCustomer();
                break;
            case R.id.image_return_left:
                finish();
                break;
            case R.id.lv_head_return:
                finish();
                break;
            case R.id.send_message:
                getPresenter().sendMessageToCustomer();
                break;
        }
    }
}
