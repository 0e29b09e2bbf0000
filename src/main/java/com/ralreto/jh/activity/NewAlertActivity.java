/*
 * Static screen that titles itself as a notice and closes when the back arrow is tapped.
 * ButterKnife fills the two header views and routes the back-arrow click to onViewClicked.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;

public class NewAlertActivity extends AppCompatActivity {
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_alert);
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        imageReturnLeft.setImageResource(R.drawable.news_back);
        tvHeadTitle.setText("提示");
    }

    @OnClick(R.id.image_return_left)
    public void onViewClicked() {
        finish();
    }
}
