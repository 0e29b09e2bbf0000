/*
 * Shows the purchase notes image picked from the dealType and orderType extras, both 0 when
 * absent, under a header whose back button closes the screen.
 */
package com.ralreto.jh.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;

/**
 * 购买须知
 */
public class HelpActivity extends BaseActivity1 {
    private ImageView help_image;
    private int dealType, orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        dealType = getIntent().getIntExtra("dealType",0);
        orderType = getIntent().getIntExtra("orderType",0);
        initHead();
        initView();
    }

    private void initHead() {
        ImageView back = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout layout = (LinearLayout) findViewById(R.id.lv_head_return);
        back.setImageResource(R.drawable.return_left);
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_head_title);
        title.setText("购买须知");
    }

    /**
     * setBackground needs API 16, hence the lint suppression. dealType 1 picks one process image
     * and any other value the other; orderType 7 is checked last and overrides both, so dealType 1
     * with orderType 7 shows help_curing.
     */
    @SuppressLint("NewApi")
    private void initView() {
        help_image = (ImageView) findViewById(R.id.help_image);
        if(dealType==1){
            help_image.setBackground(getResources().getDrawable(R.drawable.trading_process_zhijie));
        }else {
            help_image.setBackground(getResources().getDrawable(R.drawable.trading_process_dan));
        }
        if(orderType == 7)
              help_image.setBackground(getResources().getDrawable(R.drawable.help_curing));
    }


}
