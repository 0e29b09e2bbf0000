/*
 * Shows a goods order's details screen. It inflates its layout and binds the header, address,
 * order-goods list, price, order-info and action views by id, then reacts to three taps. The
 * return arrow closes the screen, the connect-server row asks ConnectServiceUtils for service info
 * with a greeting text, and the phone row does nothing. A DetailsOrderForGoodsPresenter is tied to
 * it through the Beam annotation.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.presenter.DetailsOrderForGoodsPresenter;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.jude.beam.bijection.RequiresPresenter;

/**
 * Beam uses this annotation to create and attach the presenter; it names the same class as the
 * generic argument of BaseBeamActivity.
 */
@RequiresPresenter(DetailsOrderForGoodsPresenter.class)
public class DetailsOrderForGoodsActivity extends BaseBeamActivity<DetailsOrderForGoodsPresenter>{

    /**
     * ButterKnife assigns these fields directly, so they must stay non-private. Each id must exist
     * in activity_details_order_goods, or bind() throws.
     */
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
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
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    @BindView(R.id.llconnectServer)
    LinearLayout llconnectServer;
    @BindView(R.id.llTelServer)
    LinearLayout llTelServer;

    @BindView(R.id.tvAddrName)
    TextView tvAddrName;
    @BindView(R.id.tvAddrPhone)
    TextView tvAddrPhone;
    @BindView(R.id.tvDrtailsAddr)
    TextView tvDrtailsAddr;
    @BindView(R.id.rlOrderGoods)
    RecyclerView rlOrderGoods;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.tvReulstPrice)
    TextView tvReulstPrice;
    @BindView(R.id.tvReulstPriceValue)
    TextView tvReulstPriceValue;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.ll_detailsorder)
    LinearLayout llDetailsorder;
    @BindView(R.id.cancel_order)
    Button cancelOrder;
    @BindView(R.id.contact_seller)
    Button contactSeller;
    @BindView(R.id.remainTime_order)
    Button remainTimeOrder;

    /**
     * setContentView must run before ButterKnife.bind, because binding looks up ids in the
     * inflated content; in the reverse order every required lookup fails.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_order_goods);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves three ids and branches on the clicked view's id. An id added to the
     * annotation without a matching case is silently ignored.
     */
    @OnClick({R.id.image_return_left, R.id.llconnectServer, R.id.llTelServer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return_left:
                finish();
                break;
            case R.id.llconnectServer:
                // Greeting text handed to the service lookup as its message content.
                String content = "您好！+咨询订单 id:";
                // The listener is the channel through which ConnectServiceUtils reports success
                // with an Intent; how getServiceInfo uses this activity and the content is defined
                // in that class.
                ConnectServiceUtils connectServiceUtils = new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {

                    }
                });
                connectServiceUtils.getServiceInfo(this, content);
                break;
            case R.id.llTelServer:
                break;
        }
    }
}
