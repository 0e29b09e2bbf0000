/*
 * Shows the recycling or consignment intro page, where the int extra "type" picks the title, the
 * button text and which page under UrlHelper.DOMAIN_NAME_HOST the embedded BackPressWebView loads.
 * onCreate must bind the views with ButterKnife before initHead and initView touch them. The
 * chosen URL is kept in a field so that the header chat icon can send it to customer service, and
 * the publish button can pass it, with the same type, on to PubRecyclingGoodsActivity.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.widget.BackPressWebView;

/**
 * 描述：回收，寄卖界面
 */
public class RecyclingBeforeActivity extends AppCompatActivity {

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
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.webview)
    BackPressWebView webview;

    private int type;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycling_before);
        ButterKnife.bind(this);

        initHead();
        // A missing extra falls back to 0, so the screen opens in recycling mode by default.
        type = getIntent().getIntExtra("type", 0);
        initView(type);
    }

    /**
     * Only 0 selects recycling (回收); any other value, such as 1 or -1, selects consignment (寄卖).
     * Both branches set url before loading it, and both click handlers depend on that.
     */
    private void initView(int type) {
        if (type == 0) {//回收
            btnPublish.setText("在线回收");
            tvHeadTitle.setText("回收");
            url = UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/static/recycle";
            webview.loadUrl(url);
        } else {//寄卖
            tvHeadTitle.setText("寄卖");
            btnPublish.setText("在线寄卖");
            url = UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/static/consignment";
            webview.loadUrl(url);
        }
    }

    private void initHead() {
        imageReturnLeft.setImageResource(R.drawable.news_back);
        // Makes the sold icon appear with the chat image, and its click opens customer service in
        // onViewClicked.
        sold.setVisibility(View.VISIBLE);
        sold.setImageResource(R.drawable.chat_disclick_new);
    }


    @OnClick({R.id.sold, R.id.image_return_left, R.id.btn_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sold:
                // The message sent is the greeting plus the current url, so on the recycling page
                // it ends with app/index.html#/static/recycle.
                new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {

                    }
                }).getServiceInfo(this, "您好！" + url);
                break;
            case R.id.image_return_left:
                finish();
                break;
            case R.id.btn_publish:
                Intent intent = new Intent(RecyclingBeforeActivity.this, PubRecyclingGoodsActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("messageToServicer", url);
                startActivity(intent);
                // This screen closes after launching the form, so pressing back from the publish
                // form skips this intro page.
                finish();
                break;
        }
    }
}
