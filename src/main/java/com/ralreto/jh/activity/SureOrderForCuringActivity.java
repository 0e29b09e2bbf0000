/*
 * Shows the order confirmation screen for a maintenance item and then takes the user into payment.
 * onCreate reads the ids and price from the launching intent, fills the three price labels and
 * asks the presenter for goods details and the address list. displayGoods and displayAddr fill the
 * views from bean data. The address can also be picked in NewAddActivity; onActivityResult stores
 * its receiverAddrId, and submitOrder sends that id with the buyer message to commitOrder. dialog3
 * opens a payment popup whose clicks reach onClick; the pay_type picked there decides whether
 * gotoPay opens PromptPaymentActivity or asks the presenter for payment info.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.CuringDetailInfo;
import com.ralreto.jh.bean.NewAddrBean;
import com.ralreto.jh.presenter.SureOrderForCuringPresenter;
import com.ralreto.jh.utils.AppManager;
import com.ralreto.jh.utils.GlideUtil;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;

@RequiresPresenter(SureOrderForCuringPresenter.class)
public class SureOrderForCuringActivity extends BeamBaseActivity<SureOrderForCuringPresenter> implements View.OnClickListener {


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
    @BindView(R.id.kefu_head)
    ImageView kefuHead;
    @BindView(R.id.customer_prompt)
    TextView customerPrompt;//客服提示
    @BindView(R.id.send_message)
    ImageView sendMessage;//发信息
    @BindView(R.id.call_phone)
    ImageView callPhone;//打电话
    @BindView(R.id.service_tip)
    RelativeLayout serviceTip;//客服消息Rl
    @BindView(R.id.tv_us_tittle)
    TextView tvUsTittle;
    @BindView(R.id.tv_us_recipient)
    TextView tvUsRecipient;
    @BindView(R.id.tv_us_phone)
    TextView tvUsPhone;
    @BindView(R.id.tv_us_addr)
    TextView tvUsAddr;
    @BindView(R.id.rl_us_address)
    RelativeLayout rlUsAddress;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_recipient)
    TextView tvRecipient;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.goods_order)
    ImageView goodsOrder;
    @BindView(R.id.title_order)
    TextView titleOrder;
    @BindView(R.id.content_order)
    TextView contentOrder;
    @BindView(R.id.price_order)
    TextView priceOrder;
    @BindView(R.id.rl_order4)
    RelativeLayout rlOrder4;
    @BindView(R.id.buymessage)
    EditText buymessage;
    @BindView(R.id.ll_buymessage)
    LinearLayout llBuymessage;
    @BindView(R.id.ll_dealtype)
    LinearLayout llDealtype;
    @BindView(R.id.tv_good_price)
    TextView tvGoodPrice;
    @BindView(R.id.ll_goods_price)
    RelativeLayout llGoodsPrice;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.cancel_order)
    Button cancelOrder;
    @BindView(R.id.remainTime_order)
    Button remainTimeOrder;
    @BindView(R.id.tv_no_addr)
    TextView tvNoAddr;
    /**
     * Request code sent with the NewAddActivity launch; onActivityResult only reacts to results
     * carrying this value.
     */
    public static final int SEND_ADDR_REQUEST = 0;  //选择收件地址的请求码
    private String price;
    /**
     * Set by displayAddr or by a picked address in onActivityResult, and read by submitOrder; it
     * stays null if neither has run.
     */
    private String receiverAddrId;
    private String maintenanceId;
    private String maintenancePriceId;
    /**
     * A new popup and root view are made on each dialog3 call; onClick dismisses whichever popup
     * is current.
     */
    PopupWindow pop;
    View viewpop;
    private LinearLayout ll_zhifubao, ll_weixin, ll_wangyin;
    private ImageView iv_btn1, iv_btn2, iv_btn3, iv_btn_cancle;
    private RadioButton rb1, rb2, rb3;
    private Button btn_goto_pay;
    /**
     * 0 until a payment row is clicked, then 1, 2 or 3 as set in onClick. Being a field, it keeps
     * the last choice if dialog3 runs again.
     */
    private int pay_type;
    private IWXAPI wxApi;
    private String appid;
    private String noncestr;
    private String packagestr;
    private String partnerid;
    private String prepayid;
    String timestamp;
    private static final String TAG = "SureOrderForCuringActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure_order_for_curing);
        // Must run before initHead and the setText calls, since the @BindView fields are null
        // until bound.
        ButterKnife.bind(this);
        initHead();
        // Any missing extra is null. A null price prints as the text null in the three labels
        // below.
        maintenanceId = getIntent().getStringExtra("maintenanceId");
        maintenancePriceId = getIntent().getStringExtra("maintenancePriceId");
        price = getIntent().getStringExtra("price");

        // With price "199" the order row reads "¥199起", while the goods price and total both read
        // "¥199".
        priceOrder.setText("¥" + price + "起");
        tvGoodPrice.setText("¥" + price);
        tvAllPrice.setText("¥" + price);
        getPresenter().getGoodsInfo(maintenanceId); //获取商品信息
        getPresenter().getAddrList();               //获取地址list
        // Kept invisible until displayAddr or a picked address makes it visible.
        tvTittle.setVisibility(View.INVISIBLE);     //未选地址时隐藏
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initHead() {
        imageReturnLeft.setImageResource(R.drawable.news_back);
        sold.setImageResource(R.drawable.news_share);
        tvHeadTitle.setText("确认订单");
    }

    /**
     * Only the seven ids listed here get click listeners, through the matching entries in
     * SureOrderForCuringActivity_ViewBinding.
     */
    @OnClick({R.id.call_phone, R.id.cancel_order, R.id.image_return_left, R.id.remainTime_order, R.id.rl_address, R.id.rl_order4, R.id.send_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_phone:
                // call_phone passes 1, while send_message and cancel_order both pass 0, so those
                // two buttons make the same presenter call.
                getPresenter().getServiceInfo(1);
                break;
            case R.id.cancel_order:   //取消订单
                getPresenter().getServiceInfo(0);
                break;
            case R.id.image_return_left:
                finish();
                break;
            case R.id.send_message:
                getPresenter().getServiceInfo(0);
                break;
            case R.id.remainTime_order:   //立即下单
                // The order is published with the price id, not with maintenanceId.
                getPresenter().publishCuring(maintenancePriceId);
                break;

            case R.id.rl_address:
                Intent intent = new Intent(this, NewAddActivity.class);
                // The chosen address comes back through onActivityResult under SEND_ADDR_REQUEST.
                startActivityForResult(intent, SEND_ADDR_REQUEST);
                break;
            case R.id.rl_order4: //商品详情
                Intent intent1 = new Intent(this, DetailsCuringActivity.class);
                intent1.putExtra("maintenanceId", maintenanceId);
                startActivity(intent1);
                // Finishing here means going back from the details screen does not return to this
                // one.
                finish();
                break;
        }
    }

    //以下逻辑为填写收件人,收件电话,收件地址
    public void displayAddr(NewAddrBean.DataBean.DataListBean data) {
        // Kept so submitOrder can send it with the order. The address is province, city, town and
        // detail joined with no separators, and the recipient gets a "收件人: " prefix that
        // onActivityResult does not add.
        receiverAddrId = data.getReceiverAddrId();
        tvTittle.setVisibility(View.VISIBLE);
        String recipient = data.getReceiverName();
        String phone = data.getReceiverPhone();
        String addr = data.getProvince() + data.getCity() + data.getTown() + data.getDetailAddr();
        tvRecipient.setText("收件人: " + recipient);
        tvPhone.setText(phone);
        tvAddr.setText(addr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 0 is handled; any other code leaves the shown address unchanged.
        if (requestCode == SEND_ADDR_REQUEST && resultCode == 0) {
            if (data != null) {
                tvTittle.setVisibility(View.VISIBLE);
                String recipient = data.getStringExtra("receiverName");
                String phone = data.getStringExtra("receiverPhone");
                receiverAddrId = data.getStringExtra("receiverAddrId");
                // Parts are joined directly. A missing extra adds the text null to the address.
                String addr = data.getStringExtra("province") +
                        data.getStringExtra("city") +
                        data.getStringExtra("town") +
                        data.getStringExtra("detailAddr");
                tvRecipient.setText(recipient);
                tvPhone.setText(phone);
                tvAddr.setText(addr);
                // Hides the no-address prompt once a real address is shown.
                tvNoAddr.setVisibility(View.GONE);
            } else {
                // No data means no address was returned; noAddr only changes the prompt text and
                // keeps any earlier receiverAddrId.
                noAddr();
            }

        }
    }

    /**
     * Only the image and name come from the bean; the price labels keep the intent's price set in
     * onCreate.
     */
    public void displayGoods(CuringDetailInfo.DataBean data) {
        GlideUtil.setImageUrl(data.getImgUrl(), goodsOrder);
        titleOrder.setText(data.getName());
    }

    /**
     * Changes the prompt text but not its visibility.
     */
    public void noAddr() {
        tvNoAddr.setText("添加地址");
    }

    public void submitOrder(String userId) {
        String buymessage1 = buymessage.getText().toString();
        // receiverAddrId may still be null here if no address was loaded or picked.
        getPresenter().commitOrder(buymessage1, "50", receiverAddrId, userId);
    }

    /**
     * Inflates dialog_pay_type into a full-screen popup and routes its three payment rows, pay
     * button and cancel icon to onClick.
     */
    public void dialog3() {
        viewpop = getLayoutInflater().inflate(R.layout.dialog_pay_type, null);
        //对话框的屏幕高度
        pop = new PopupWindow(viewpop, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 弹出动画
        pop.setAnimationStyle(1);
        pop.setOutsideTouchable(true);// 点击外部关闭
        // On older Android versions a PopupWindow without a background does not close on outside
        // touches, so this drawable goes with setOutsideTouchable.
        pop.setBackgroundDrawable(new BitmapDrawable());
        ll_zhifubao = (LinearLayout) viewpop.findViewById(R.id.ll_zhifubao);
        ll_weixin = (LinearLayout) viewpop.findViewById(R.id.ll_weixin);
        ll_wangyin = (LinearLayout) viewpop.findViewById(R.id.ll_wangyin);
        iv_btn_cancle = (ImageView) viewpop.findViewById(R.id.iv_btn_cancle);
        btn_goto_pay = (Button) viewpop.findViewById(R.id.btn_goto_pay);
        rb1 = (RadioButton) viewpop.findViewById(R.id.radioButton1);
        rb2 = (RadioButton) viewpop.findViewById(R.id.radioButton2);
        rb3 = (RadioButton) viewpop.findViewById(R.id.radioButton3);
        iv_btn1 = (ImageView) viewpop.findViewById(R.id.iv_btn1);
        iv_btn2 = (ImageView) viewpop.findViewById(R.id.iv_btn2);
        iv_btn3 = (ImageView) viewpop.findViewById(R.id.iv_btn3);
        ll_zhifubao.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        ll_wangyin.setOnClickListener(this);
        btn_goto_pay.setOnClickListener(this);
        iv_btn_cancle.setOnClickListener(this);
        // Shown at the bottom, but since the popup is MATCH_PARENT in both directions it covers
        // the whole window.
        pop.showAtLocation(viewpop, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Each payment row sets pay_type and marks exactly one of the three indicator images
        // checked.
        switch (v.getId()) {
            //支付宝支付
            case R.id.ll_zhifubao:
                // The ll_zhifubao row stores 2 and checks iv_btn2.
                pay_type = 2;
                setImageChecked(iv_btn1, false);
                setImageChecked(iv_btn2, true);
                setImageChecked(iv_btn3, false);
                break;
            case R.id.ll_wangyin:
                // The ll_wangyin row stores 3 and checks iv_btn1.
                pay_type = 3;
                setImageChecked(iv_btn1, true);
                setImageChecked(iv_btn2, false);
                setImageChecked(iv_btn3, false);
                break;
            case R.id.ll_weixin:
                // The ll_weixin row stores 1 and checks iv_btn3.
                pay_type = 1;
                setImageChecked(iv_btn1, false);
                setImageChecked(iv_btn2, false);
                setImageChecked(iv_btn3, true);
                break;
            case R.id.btn_goto_pay:       //去付款
                pop.dismiss();
                // pay_type 0 means no row was picked, so the screen closes without starting a
                // payment.
                if (pay_type == 0) {
                    finish();
                } else {
                    gotoPay();
                }
                break;
            case R.id.iv_btn_cancle:
                // Cancelling closes both the popup and this screen.
                pop.dismiss();
                finish();
                break;

            default:
                break;
        }
    }

    private void gotoPay() {
        Log.e(TAG, "gotoPay: 去支付" );
        // Type 3 goes to PromptPaymentActivity; types 1 and 2 go to the presenter's getPaysInfo
        // with that type.
        if (pay_type == 3) {
            gotoPromptPay();
        } else {
            getPresenter().getPaysInfo(pay_type);
        }

    }

    private void gotoPromptPay(){
        Intent intent = new Intent(this, PromptPaymentActivity.class);
        intent.putExtra("trading", 1);
        intent.putExtra("style", 1);
        // The order id is read from the presenter's field, so it must already be set there before
        // this runs.
        intent.putExtra("orderId", getPresenter().orderId);
        intent.putExtra("type", "sure");
        startActivity(intent);
        finish();
        // After finishing this screen, also asks AppManager to kill DetailsGoodsNewWebActivity.
        AppManager.getInstance().killActivity(DetailsGoodsNewWebActivity.class);
    }

    //设置图片checked状态
    private void setImageChecked(ImageView view, boolean is) {
        // true shows yuan_click and false shows yuan_disclick.
        if (is == true) {
            view.setImageResource(R.drawable.yuan_click);
        } else {
            view.setImageResource(R.drawable.yuan_disclick);
        }
    }
}
