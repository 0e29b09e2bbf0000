/*
 * Lets the user pick a product style and hands it back to the caller. Each of the three style
 * labels sets a numeric code and a display name. setStyelResult then puts both into an intent,
 * sets result code 10 and closes. The return image closes without setting any result.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;

/**
 * 商品 款式  男款女款
 */

public class StyleActivity extends AppCompatActivity {
    @BindView(R.id.iv_btn_return)
    ImageView ivBtnReturn;
    @BindView(R.id.tv_style_1)
    TextView tvStyle1;
    @BindView(R.id.tv_style_2)
    TextView tvStyle2;
    @BindView(R.id.tv_style_3)
    TextView tvStyle3;

    /**
     * Code returned as "goodsStyle": 1 for the first label, 0 for the second and 99 for the third.
     */
    private int goodsStyle;
    private String styleName;//商品款式 名字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_btn_return, R.id.tv_style_1, R.id.tv_style_2,R.id.tv_style_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_return:
                finish();
                break;
            case R.id.tv_style_1:
                goodsStyle=1;
                styleName="女款";
                setStyelResult();
                break;
            case R.id.tv_style_2:
                goodsStyle=0;
                styleName="男款";
                setStyelResult();
                break;
            case R.id.tv_style_3:
                goodsStyle=99;
                styleName="不限";
                setStyelResult();
                break;

        }
    }
    //商品款式 回传

    private void setStyelResult() {
        Intent intent=new Intent();
        intent.putExtra("goodsStyle",goodsStyle);
        intent.putExtra("styleName",styleName);
        // Callers must check for result code 10. The return-image path never calls setResult, so
        // the caller then gets the default cancelled result.
        setResult(10,intent);
        finish();
    }
}
