/*
 * Shows the seller-notice screen with a title and a back arrow, binds its views through
 * ButterKnife, and closes when the arrow is tapped.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;

public class SellerNoticeActivity extends AppCompatActivity {

    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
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

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_notice);
        // Binding has to follow setContentView, because it looks the annotated views up in the
        // inflated layout.
        ButterKnife.bind(this);

        tvHeadTitle.setText("卖家须知");
        imageReturnLeft.setImageResource(R.drawable.news_back);
    }

    /**
     * Bound to the arrow image only, not to the surrounding header.
     */
    @OnClick(R.id.image_return_left)
    public void onViewClicked() {
        finish();
    }
}
