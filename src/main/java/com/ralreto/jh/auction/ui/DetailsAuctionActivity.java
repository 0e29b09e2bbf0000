/*
 * Shows one auction item and the single action that fits its state and the viewer. onCreate,
 * onRestart and pull-to-refresh all call getGoodsDetail, and the results arrive through
 * displaygoodsQuality, displayGoodsDetail and displayBidRecod, which fill views and store
 * mGoodsBean and nextMoney. Both displayGoodsDetail and displayBidRecod call displayButtons, so
 * the bottom bar follows whichever ran last, and the bid label relies on nextMoney from the bid
 * records. onClick routes taps to sign-up, deposit order, bidding, chat or the dialer, and a new
 * deposit order comes back into toPay.
 */
package com.ralreto.jh.auction.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.chatuidemo.PawnHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.PromptPaymentActivity;
import com.ralreto.jh.auction.bean.GoodsDetailBean;
import com.ralreto.jh.auction.presenter.DetailsAuctionPresenter;
import com.ralreto.jh.utils.NewHxUtils;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.CycleViewPager;
import com.ralreto.jh.widget.PayPopupWindow;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 拍品详情：图片轮播、起拍价/加价幅度/保证金、倒计时、出价记录、卖家信息与拍品描述。
 * 底部按拍品状态与身份显示：卖家缴纳拍品保证金、买家报名(缴纳竞拍保证金)、出价，或状态说明。
 * Intent：goodsId、goodsStatus（字符串）。
 */
@RequiresPresenter(DetailsAuctionPresenter.class)
public class DetailsAuctionActivity extends BeamBaseActivity<DetailsAuctionPresenter>
        implements SwipeRefreshLayout.OnRefreshListener {

    /** 拍品保证金(卖家) / 竞拍保证金(买家) 的订单类型 */
    private static final String ORDER_TYPE_SELL_DEPOSIT = "4";

    TextView headFinish;
    ImageView sold;
    ImageView share;
    ImageView detele;
    ImageView imageReturnLeft;
    LinearLayout lvHeadReturn;
    TextView autionStatus;
    TextView tvAutionTime;
    TextView tvAutionNumber;
    TextView tvAutionBidNum;
    TextView tvAutionLookerNum;
    TextView tvAutionTittle;
    RelativeLayout activityAuctionHone;
    TextView tvStartPrice;
    View line;
    LinearLayout llBidList;
    LinearLayout llBidHelp;
    ImageView person_head2;
    TextView nicknameSellgoods2;
    TextView timeSellgoods2;
    ImageView sendMessage;
    ImageView dianhuaDetails;
    RelativeLayout rlSendMessage;
    TextView tvGotoDetail;
    TextView categorySellgoods;
    TextView secondSellgoods;
    TextView thirdSellgoods;
    LinearLayout styleDetails;
    TextView tvConditionCode;
    TextView tvConditionDesc;
    LinearLayout llGoodDescribe;
    LinearLayout activityDetailsAuction;
    LinearLayout llGotoSignUp;
    TextView tvHeadTitle;
    View view;
    TextView tvSignUp1;
    TextView tvSignUp2;
    TextView tvNotPayMargin;
    TextView tvUnderReview;
    Button btnTestBid;
    TextView tvGoodsDesc;
    TextView tvAddPrice1;
    TextView tvMarginPrice;
    TextView tvGoodsTittle;
    Button btnTestAudit;
    TextView tvBidRecordNum;
    SwipeRefreshLayout swipeLayout;
    TextView tvTimeOrPrompt;

    /** 图片轮播，DetailsAuctionPresenter 在 onCreateView 时取用 */
    public CycleViewPager cycleViewPager;

    /**
     * Read once from the intent and reused for every reload and for the sign-up, deposit and bid
     * requests.
     */
    private String goodsId;
    /**
     * Null until displayGoodsDetail gets a non-null item; isMine, displayBidRecod and onClick
     * check for this.
     */
    private GoodsDetailBean.DataBean.GoodsBean mGoodsBean;
    /** 下一口出价：当前价(最高出价，没有出价时为起拍价) + 加价幅度 */
    private double nextMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_auction);
        ButterKnife.bind(this);
        // The carousel is looked up through getFragmentManager, not the support manager.
        cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);
        goodsId = getIntent().getStringExtra("goodsId");
        tvHeadTitle.setText("拍品详情");
        imageReturnLeft.setImageResource(R.drawable.return_left);
        // The header extras start hidden; headFinish becomes the seller's edit button in
        // displayButtons.
        share.setVisibility(View.GONE);
        detele.setVisibility(View.GONE);
        sold.setVisibility(View.GONE);
        headFinish.setVisibility(View.GONE);
        headFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().enterEditAuctionGoods();
            }
        });
        tvGotoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DetailsAuctionActivity.this, com.ralreto.jh.activity.SystemNoticActivity.class));
            }
        });
        swipeLayout.setOnRefreshListener(this);
        // Starts with an empty bottom bar so no action shows before the item loads.
        hideBottomButtons();
        getPresenter().getGoodsDetail(goodsId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从报名、缴纳保证金或编辑回来时刷新状态
        getPresenter().getGoodsDetail(goodsId);
    }

    @Override
    public void onRefresh() {
        // The spinner this starts is stopped at the top of displayGoodsDetail.
        getPresenter().getGoodsDetail(goodsId);
    }

    private void hideBottomButtons() {
        // Clears every bottom control so that displayButtons can show at most one.
        llGotoSignUp.setVisibility(View.GONE);
        tvNotPayMargin.setVisibility(View.GONE);
        tvUnderReview.setVisibility(View.GONE);
        btnTestBid.setVisibility(View.GONE);
        btnTestAudit.setVisibility(View.GONE);
    }

    private boolean isMine() {
        String uId = new PreferenUtil(this).getUId();
        // The item is the viewer's only when a stored user id exists and equals its userId; with
        // no item or no stored id it is not.
        return mGoodsBean != null && !TextUtils.isEmpty(uId) && uId.equals(mGoodsBean.getUserId());
    }

    /**
     * 成色
     */
    public void displaygoodsQuality(GoodsDetailBean.DataBean.GoodsQualityBean goodsQuality) {
        if (goodsQuality == null) {
            return;
        }
        // A null code clears the text with no prefix.
        tvConditionCode.setText(goodsQuality.getCode() == null ? "" : "成色 " + goodsQuality.getCode());
        StringBuilder desc = new StringBuilder();
        if (goodsQuality.getDescription() != null) {
            for (String line : goodsQuality.getDescription()) {
                // Lines are joined with newlines, e.g. ["a", "b"] becomes "a\nb".
                if (desc.length() > 0) desc.append('\n');
                desc.append(line);
            }
        }
        tvConditionDesc.setText(desc.toString());
    }

    /**
     * 拍品信息与底部按钮
     */
    public void displayGoodsDetail(GoodsDetailBean.DataBean.GoodsBean goods) {
        // The spinner stops even when goods is null.
        swipeLayout.setRefreshing(false);
        if (goods == null) {
            return;
        }
        mGoodsBean = goods;
        tvGoodsTittle.setText(goods.getTitle());
        tvAutionTittle.setText(goods.getBrandName() + " " + goods.getTitle());
        // Prices are cast to int for display and lose any fraction: 99.9 shows as 99.
        tvStartPrice.setText("起拍价 ¥" + (int) goods.getStartPrice());
        tvAddPrice1.setText("加价幅度 ¥" + (int) goods.getAddPrice());
        tvMarginPrice.setText("保证金 ¥" + (int) goods.getDepositBuyPrice());
        tvAutionTime.setText("开拍 " + format(goods.getStartTime()) + "  结束 " + format(goods.getEndTime()));
        tvAutionLookerNum.setText(goods.getReadTimes() + "次围观");
        tvGoodsDesc.setText(goods.getDescript());
        categorySellgoods.setText(goods.getCategoryName());
        secondSellgoods.setText(goods.getBrandName());
        thirdSellgoods.setText(goods.getTypeName());
        nicknameSellgoods2.setText(goods.getNickName());
        timeSellgoods2.setText(format(goods.getCreateTime()));
        if (goods.getAvatar() != null) {
            // The seller's avatar is loaded only when an avatar object is present.
            getPresenter().setImg(person_head2, goods.getAvatar().getThumbUrl());
        }
        autionStatus.setText(statusText(goods.getGoodsStatus()));
        // The presenter writes the countdown or prompt text into tvTimeOrPrompt.
        getPresenter().setAuctionTime(tvTimeOrPrompt, goods);
        // Uses the current nextMoney, which stays 0 until displayBidRecod has run with the item
        // loaded.
        displayButtons();
    }

    private String statusText(int status) {
        // Code 3 and any unknown code give an empty string.
        switch (status) {
            case 0:
                return "审核中";
            case 1:
                return "审核失败";
            case 2:
                return "待缴保证金";
            case 4:
                return "预展中";
            case 5:
                return "竞拍中";
            case 6:
                return "已成交";
            case 7:
                return "已流拍";
            default:
                return "";
        }
    }

    private void displayButtons() {
        // Hiding first means a status change between reloads never leaves an old control visible.
        hideBottomButtons();
        int status = mGoodsBean.getGoodsStatus();
        // The buyer's deposit, as a whole number, goes into both the seller's and the buyer's
        // labels.
        int deposit = (int) mGoodsBean.getDepositBuyPrice();
        if (isMine()) {
            // 开拍前卖家可以修改拍品
            headFinish.setVisibility(status <= 2 ? View.VISIBLE : View.GONE);
            headFinish.setText("编辑");
            // Tapping this label creates a seller deposit order of type 4 in onClick.
            if (status == 2) {
                tvNotPayMargin.setVisibility(View.VISIBLE);
                tvNotPayMargin.setText("缴纳拍品保证金 ¥" + deposit);
            } else {
                showPrompt("我的拍品：" + statusText(status));
            }
            return;
        }
        headFinish.setVisibility(View.GONE);
        GoodsDetailBean.DataBean.GoodsBean.BuyerInfoBean buyer = mGoodsBean.getBuyerInfo();
        // A missing buyerInfo counts as unpaid, so the sign-up control shows.
        boolean paidDeposit = buyer != null && buyer.isPayDeposit();
        // Status 4 or 5 without a deposit shows sign-up; 4 with a deposit shows a waiting prompt;
        // 5 with a deposit shows the bid button at nextMoney.
        if (status == 4 || status == 5) {
            if (!paidDeposit) {
                llGotoSignUp.setVisibility(View.VISIBLE);
                tvSignUp1.setText("报名竞拍");
                tvSignUp2.setText("保证金 ¥" + deposit);
            } else if (status == 4) {
                showPrompt("已报名，等待开拍");
            } else {
                btnTestBid.setVisibility(View.VISIBLE);
                btnTestBid.setText("出价 ¥" + (int) nextMoney);
            }
        } else if (status == 6 && buyer != null && buyer.isBidSuccessful()) {
            showPrompt(buyer.isOrderPaid() ? "您已拍得此拍品，已付款" : "恭喜您拍得此拍品");
        } else {
            showPrompt(statusText(status));
        }
    }

    private void showPrompt(String text) {
        tvUnderReview.setVisibility(View.VISIBLE);
        tvUnderReview.setText(text);
    }

    /**
     * 出价记录（最高价在前）；同时算出下一口出价
     */
    public void displayBidRecod(List<GoodsDetailBean.DataBean.BidRecodBean> bidRecod) {
        // Hides every prepared row first, then fills only as many as llBidList holds; extra
        // records are still counted and still affect the price.
        for (int i = 0; i < llBidList.getChildCount(); i++) {
            llBidList.getChildAt(i).setVisibility(View.GONE);
        }
        double maxPrice = 0;
        int count = bidRecod == null ? 0 : bidRecod.size();
        for (int i = 0; i < count; i++) {
            // The maximum is taken over all records, so their order does not change the current
            // price.
            maxPrice = Math.max(maxPrice, bidRecod.get(i).getPrice());
            if (i < llBidList.getChildCount()) {
                getPresenter().setBidList(i, bidRecod.get(i), llBidList);
            }
        }
        tvBidRecordNum.setText("出价记录(" + count + ")");
        tvAutionBidNum.setText(count + "次出价");
        // If the item is not loaded yet, the price, nextMoney and buttons are left as they were.
        if (mGoodsBean != null) {
            double current = maxPrice > 0 ? maxPrice : mGoodsBean.getStartPrice();
            tvAutionNumber.setText("当前价 ¥" + (int) current);
            // E.g. start 500 and increment 50: no bids gives current 500 and next 550; a top bid
            // of 620 gives next 670.
            nextMoney = current + mGoodsBean.getAddPrice();
            displayButtons();
        }
    }

    /**
     * 出价成功后重新取拍品信息
     */
    public void displayWhenBidSuccess() {
        // Reloads the item so the status and buttons follow the new bid.
        getPresenter().getGoodsDetail(goodsId);
    }

    /**
     * 保证金订单已生成，选择支付方式
     */
    public void toPay(final String orderId) {
        PayPopupWindow popupWindow = new PayPopupWindow(this);
        popupWindow.setCallBackInterFace(new PayPopupWindow.CallBackInterFace() {
            @Override
            public void cancelPay() {
            }

            @Override
            public void pay(int payType) {
                // Unlike the sign-up screen, this one stays open, so onRestart reloads the item on
                // return.
                if (payType == PayPopupWindow.PAY_PROMPT) {
                    Intent intent = new Intent(DetailsAuctionActivity.this, PromptPaymentActivity.class);
                    intent.putExtra("trading", 1);
                    intent.putExtra("style", 1);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("type", "sure");
                    startActivity(intent);
                } else {
                    getPresenter().getPaysInfo(payType);
                }
            }
        });
        // The popup is anchored to the root layout.
        popupWindow.showPopupWindow(activityDetailsAuction);
    }

    /**
     * 支付宝订单信息：本应用里没有支付宝 SDK，付款不会完成
     */
    public void pay(String orderInfo) {
        ToastUtils.showShort(this, "支付未完成");
    }

    /**
     * 微信支付参数：微信不会回报付款成功
     */
    public void weixinOrder(String result) {
        ToastUtils.showShort(this, "支付未完成");
    }

    public void onClick(View v) {
        // Before the item loads, every tap except back is ignored, since the other branches read
        // mGoodsBean.
        if (mGoodsBean == null && v.getId() != R.id.image_return_left) {
            return;
        }
        switch (v.getId()) {
            case R.id.image_return_left:
                finish();
                break;
            case R.id.ll_bid_help:
                startActivity(new Intent(this, BidHelpActivity.class));
                break;
            case R.id.send_message:
            case R.id.rl_send_message:
                // Opens chat with the seller when logged in to chat; otherwise it starts the
                // login, and the user must tap again.
                if (PawnHelper.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, ChatActivity.class).putExtra("userId", mGoodsBean.getUserId()));
                } else {
                    NewHxUtils.loginEMChat(this);
                }
                break;
            case R.id.dianhua_details:
                GoodsDetailBean.DataBean.GoodsBean.SellerInfoBean seller = mGoodsBean.getSellerInfo();
                // Dials only with a non-empty seller phone; ACTION_DIAL opens the dialer without
                // placing the call.
                if (seller != null && !TextUtils.isEmpty(seller.getPhone())) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + seller.getPhone())));
                }
                break;
            case R.id.ll_goto_sign_up:
            case R.id.tv_sign_up1:
            case R.id.tv_sign_up2:
                Intent intent = new Intent(this, BidSignUpActivity.class);
                intent.putExtra("goodsId", goodsId);
                intent.putExtra("title", mGoodsBean.getTitle());
                // Passed as a double, matching the getDoubleExtra read in BidSignUpActivity.
                intent.putExtra("depositPrice", mGoodsBean.getDepositBuyPrice());
                startActivity(intent);
                break;
            case R.id.tv_not_pay_margin:
                // The reply to this seller deposit request is expected in toPay.
                getPresenter().generateMarginOrder(goodsId, ORDER_TYPE_SELL_DEPOSIT);
                break;
            case R.id.btn_test_bid:
                // Sends the same nextMoney the bid button shows.
                getPresenter().participateBid(goodsId, nextMoney);
                break;
            default:
                break;
        }
    }

    private String format(long time) {
        // Builds a new formatter per call, using the default locale and time zone; time is in
        // milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }
}
