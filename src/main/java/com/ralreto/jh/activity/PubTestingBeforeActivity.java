/*
 * Static intro screen for the inspection feature. It sets the header title and back icon, and a
 * tap on the publish button opens PublishWantTestingActivity.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;

/**
 * 描述：我要检测（中检）说明页，点“在线检测”进入发布检测页 PublishWantTestingActivity。
 */
public class PubTestingBeforeActivity extends BaseActivity1 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_testing_before);

        TextView tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        ImageView imageReturnLeft = (ImageView) findViewById(R.id.image_return_left);
        TextView btnPublish = (TextView) findViewById(R.id.btn_publish);

        tvHeadTitle.setText("检测");
        imageReturnLeft.setImageResource(R.drawable.news_back);
        // The back listener is set on the icon itself, so only taps on the image close the screen.
        imageReturnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PubTestingBeforeActivity.this, PublishWantTestingActivity.class));
                // Finishing removes this intro page from the back stack, so Back from the publish
                // screen skips it.
                finish();
            }
        });
    }
}
