/*
 * Shows one account's details, passed in by the launching Intent, and offers a remove button.
 * onCreate reads the type, accountId and name extras before building the header and body, because
 * initView displays type and name and the remove handler forwards accountId. Tapping remove opens
 * PwdActivity with style set to remove and that accountId.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;

public class DetailAccountActivity extends BaseActivity1 {
    private TextView username_account;
    private TextView account_account;
    private Button remove_account;
    private String TYPE;
    private String accountId;
    private String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_account);
        // The launching Intent must carry extras; otherwise getExtras returns null and these lines
        // throw. A missing key only leaves its field null.
        TYPE = getIntent().getExtras().getString("type");
        accountId = getIntent().getExtras().getString("accountId");
        name = getIntent().getExtras().getString("name");
        initHead();
        initView();
    }

    private void initHead() {
        ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);//左边返回键
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);//返回键
        image_return_left.setImageResource(R.drawable.cancel);
        // The whole return row closes the screen, not just the icon inside it.
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_head_title);//设置标题
        title.setText("账户详情");
    }

    private void initView() {
        remove_account = (Button) findViewById(R.id.remove_account);
        username_account = (TextView) findViewById(R.id.username_account);
        account_account = (TextView) findViewById(R.id.account_account);
        username_account.setText(TYPE);
        account_account.setText(name);
        remove_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is removed on this screen. The handler only passes the accountId read in
                // onCreate on to PwdActivity.
                Intent intent= new Intent(DetailAccountActivity.this,PwdActivity.class);
                intent.putExtra("style","remove");
                intent.putExtra("accountId",accountId);
                startActivity(intent);
            }
        });

    }
}
