/*
 * Shows one recycling-and-consignment record. It reads an "id" string from the launching intent,
 * asks DetailsRecyclingPresenter for that record, and displayData writes the returned bean into
 * views bound by ButterKnife. The header's return arrow closes the screen, and the icon in the
 * sold slot opens a customer-service chat that starts with the record id.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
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
import com.ralreto.jh.bean.DetailsRecyclingBean;
import com.ralreto.jh.presenter.DetailsRecyclingPresenter;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.GlideUtil;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.List;

/**
 * Ties this activity to DetailsRecyclingPresenter, which is the object getPresenter() returns.
 */
@RequiresPresenter(DetailsRecyclingPresenter.class)
public class DetailsRecyclingActivity extends BeamBaseActivity<DetailsRecyclingPresenter> {

    private static final String TAG = "DetailsRecyclingActivity";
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
    @BindView(R.id.tv_us_tittle1)
    TextView tvUsTittle1;
    @BindView(R.id.tv_us_recipient1)
    TextView tvUsRecipient1;
    @BindView(R.id.tv_us_phone1)
    TextView tvUsPhone1;
    @BindView(R.id.tv_us_addr1)
    TextView tvUsAddr1;
    @BindView(R.id.rl_us_address2)
    RelativeLayout rlUsAddress2;
    @BindView(R.id.tv_us_recipient2)
    TextView tvUsRecipient2;
    @BindView(R.id.nickname_consignee2)
    TextView nicknameConsignee2;
    @BindView(R.id.buyerphone_order2)
    TextView buyerphoneOrder2;
    @BindView(R.id.address_order2)
    TextView addressOrder2;
    @BindView(R.id.rl_addr_real)
    RelativeLayout rlAddrReal;
    @BindView(R.id.tv_notice1)
    TextView tvNotice1;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_status1)
    TextView tvStatus1;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.tv_platformReply)
    TextView tvPlatformReply;

    /**
     * Read from the intent in onCreate and reused in the chat greeting; stays null if the extra is
     * absent.
     */
    private String  id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_recycling);
        // Must come before initHead, which dereferences the bound views. It also installs the
        // @OnClick listeners, so the listener initHead then sets on imageReturnLeft replaces the
        // bound one for that view; both call finish.
        ButterKnife.bind(this);
        initHead();
        id=getIntent().getStringExtra("id");
        // A missing extra is passed to the presenter as null, unchecked.
        getPresenter().getData(id);
    }

    private void initHead() {
        tvHeadTitle.setText("详情");
        imageReturnLeft.setImageResource(R.drawable.return_left);
        imageReturnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Makes the sold slot visible with a chat icon; its clicks reach onViewClicked through the
        // binding.
        sold.setVisibility(View.VISIBLE);
        sold.setImageResource(R.drawable.chat_disclick_new);
    }

    /**
     * The return id finishes the activity and sold starts the service chat; any other id falls
     * through the switch and does nothing.
     */
    @OnClick({R.id.sold, R.id.image_return_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return_left:
                finish();
                break;
            case R.id.sold:
                // onSuccess is empty, so nothing more runs here when the connection succeeds. The
                // greeting is built by string concatenation, so a null id shows up as "null".
                new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {
                    }
                }).getServiceInfo(this, "您好！回收寄卖:"+id);
                break;
        }
     }

    /**
     * Fills the detail views from one bean; views it doesn't touch keep whatever the layout gave
     * them.
     */
    public void displayData(DetailsRecyclingBean.DataBean bean) {
        nicknameConsignee2.setText("收件人:  "+bean.getReturnReceiver());
        buyerphoneOrder2.setText(bean.getReturnPhone());
        addressOrder2.setText(bean.getReturnAddr());
        List<DetailsRecyclingBean.DataBean.ImgsBean> imgs = bean.getImgs();
        // Only the first image's thumbnail is loaded; a null or empty list leaves ivIcon
        // unchanged.
        if(imgs != null && imgs.size() > 0){
            GlideUtil.setImageUrl(imgs.get(0).getThumbUrl(),ivIcon);
        }

        tvPrice.setText("\u00a5"+bean.getExpectedPrice());
        // Only statuses 0, 1 and 2 have a label; any other value leaves tvStatus1 as it was.
        switch (bean.getStatus()) {
            case 0 ://待处理
                tvStatus1.setText("处理状态:  待处理");
                break;
            case 1 ://处理中
                tvStatus1.setText("处理状态:  处理中");
                break;
            case 2 ://已完成
                tvStatus1.setText("处理状态:  已完成");
                break;
        }
        tvCreateTime.setText("发布时间:  "+ DateUtil1.setTimeFormat3(bean.getCreateTime()));
        tvUpdateTime.setText("更新时间:  "+DateUtil1.setTimeFormat3(bean.getUpdateTime()));
        // Category and brand are joined with no separator, so "Phone" and "Apple" give
        // "PhoneApple"; a null part prints as "null".
        tvTittle.setText(bean.getCategoryName()+bean.getBrandName());
        tvPlatformReply.setText(bean.getPlatformReply());
    }
}
