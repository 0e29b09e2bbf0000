/*
 * Shows the balance top-up screen. It has a header whose return layout finishes the activity, an
 * amount field, and a next button that checks the field through chkEditText and shows a toast when
 * no amount was entered.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.utils.ToastUtils;

public class ChongZhiActivity extends BaseActivity1 {
    private Context context;
    private Button next_chongzhi;
    private EditText number_chongzhi;

    {
        // The instance initializer runs before onCreate, so context already holds this activity
        // when the click listener shows its toast.
        context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chong_zhi);
        initHead();
        initView();

    }

    private void initHead() {
        ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);//返回
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);

        image_return_left.setImageResource(R.drawable.cancel);
        // The listener sits on the whole return layout rather than only the icon, so a tap
        // anywhere inside that layout closes the screen.
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_head_title)).setText("余额充值");
    }

    private void initView() {
        next_chongzhi  =(Button)findViewById(R.id.next_chongzhi);
        number_chongzhi  =(EditText)findViewById(R.id.number_chongzhi);

        next_chongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               boolean  b =  chkEditText(number_chongzhi);//检查金额是否填写
                if (!b){
                    ToastUtils.showShort(context, "金额未输入");
                    return;
                }


            }
        });


    }

}
