/*
 * Shows the user's bound payment accounts and lets them open one or add another. getData requests
 * pay/getPayAccount through NetUtils2. On success, parseData reads each account's accountType,
 * fills one of three rows (types 1, 2 and 4) and saves that account's accountId in the matching
 * field. onClick later reads those fields and the row texts to start DetailAccountActivity, so a
 * row carries useful extras only after parseData has filled it; the add row opens PwdActivity
 * instead.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付绑定
 */

public class BindingActivity extends BaseActivity1 implements View.OnClickListener {

    /**
     * parseData fills these texts, and onClick reads them back as the "name" extra; for the bank
     * card, bank_account's text also becomes the "type" extra.
     */
    private TextView zhifubao_account, weixin_account, bank_card_account, bank_account;
    private RelativeLayout add_wallet, weixin_wallet, zhifubao_wallet, rl_bank_card;
    /**
     * Set only in parseData, so each stays null when the response held no account of that type.
     */
    private String accountId_zhifubao, accountId_weixin, accountId_bank_card;
    /**
     * Kept as a field so the anonymous network callbacks can use it for toasts.
     */
    private Context context = this;
    private String TAG = BindingActivity.class.getSimpleName();
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        initHead();
        initView();
    }

    private void initHead() {
        ImageView image_return = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout return_left = (LinearLayout) findViewById(R.id.lv_head_return);
        image_return.setImageResource(R.drawable.cancel);
        return_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("支付绑定");
    }

    private void initView() {
        add_wallet = (RelativeLayout) findViewById(R.id.add_wallet);
        weixin_wallet = (RelativeLayout) findViewById(R.id.weixin_wallet);
        zhifubao_wallet = (RelativeLayout) findViewById(R.id.zhifubao_wallet);

        zhifubao_account = (TextView) findViewById(R.id.zhifubao_account);
        weixin_account = (TextView) findViewById(R.id.weixin_account);
        rl_bank_card = (RelativeLayout) findViewById(R.id.rl_bank_card);
        bank_card_account = (TextView) findViewById(R.id.bank_card_account);
        bank_account = (TextView) findViewById(R.id.bank_account);

        zhifubao_wallet.setOnClickListener(this);
        weixin_wallet.setOnClickListener(this);
        add_wallet.setOnClickListener(this);
        rl_bank_card.setOnClickListener(this);

        // Data is fetched once, when the view is built in onCreate, and not again on resume.
        getData();
    }

    private void getData() {
        String[] manyKeysMy = {""};
        String[] manyValuesMy = {""};

        UrlHelper.generateParams(manyKeysMy, manyValuesMy);
        UrlHelper.generateUrl("pay/getPayAccount?");
        // The result arrives later through the listener; a failure logs and shows a toast but
        // leaves every row as it was.
        NetUtils2.getInstance().setKeys(manyKeysMy).setValues(manyValuesMy).getHttp(this, "pay/getPayAccount?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {

                        parseData(result);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        Logger.e(TAG, String.valueOf(e));
                        ToastUtils.showShort(context, "获取绑定账户失败，请稍后重试");
                    }
                });

    }

    /**
     * 解析数据
     *
     * @param result
     */
    private void parseData(String result) {
        try {
            // Code 0 goes on to the data parsing below; any code other than 0 and -997 shows the
            // server's message and stops.
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            switch (code) {
                case 0:

                    break;
                // On -997 the cookie is refreshed and the request sent again. It uses break rather
                // than return, so this response's data is still read below, and the new response
                // is parsed separately when it arrives.
                case -997:
                    CookieUtils.RefreshCookie(context);
                    getData();
                    break;
                default:

                    String msg = object.getString("message");
                    ToastUtils.showShort(context, msg);
                    return;

            }

            // A missing or null data leaves all rows as laid out. Each entry needs accountType,
            // payAccount and accountId; otherwise getInt or getString throws, the loop stops, and
            // rows filled so far stay filled.
            if (!object.isNull("data")) {
                JSONArray jsonArray = object.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object1 = jsonArray.getJSONObject(i);

                    int type = object1.getInt("accountType");
                    // Entries of any other type are skipped. If two entries share a type, the
                    // later one overwrites the text and id; for example, two type 1 entries leave
                    // the second one's account shown.
                    if (type == 4) {
                        rl_bank_card.setVisibility(View.VISIBLE);
                        bank_card_account.setText(object1.getString("payAccount"));
                        accountId_bank_card = object1.getString("accountId");

                        // cardAttr and its bankName are both optional; without them bank_account
                        // keeps whatever text it had.
                        if (!object1.isNull("cardAttr")){
                            JSONObject object2 = object1.getJSONObject("cardAttr");
                            if (!object2.isNull("bankName")){
                                bank_account.setText(object2.getString("bankName"));
                            }
                        }
                    } else if (type == 1) {
                        weixin_wallet.setVisibility(View.VISIBLE);

                        weixin_account.setText(object1.getString("payAccount"));
                        accountId_weixin = object1.getString("accountId");
                    } else if (type == 2) {
                        zhifubao_wallet.setVisibility(View.VISIBLE);
                        zhifubao_account.setText(object1.getString("payAccount"));
                        accountId_zhifubao = object1.getString("accountId");
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weixin_wallet:
                Intent intent = new Intent(BindingActivity.this, DetailAccountActivity.class);
                intent.putExtra("accountId", accountId_weixin);
                intent.putExtra("type", "微信");
                intent.putExtra("name", weixin_account.getText().toString());
                startActivity(intent);
                break;
            case R.id.zhifubao_wallet:
                Intent intent1 = new Intent(BindingActivity.this, DetailAccountActivity.class);
                intent1.putExtra("accountId", accountId_zhifubao);
                intent1.putExtra("type", "支付宝");
                intent1.putExtra("name", zhifubao_account.getText().toString());
                startActivity(intent1);
                break;
            case R.id.rl_bank_card:
                Intent intent2 = new Intent(BindingActivity.this, DetailAccountActivity.class);
                intent2.putExtra("accountId", accountId_bank_card);
                // Unlike the other rows, the "type" extra here is the bank name shown on screen,
                // not a fixed label.
                intent2.putExtra("type", bank_account.getText().toString());
                intent2.putExtra("name", bank_card_account.getText().toString());
                startActivity(intent2);
                break;
            case R.id.add_wallet:
                Intent intent3 = new Intent(BindingActivity.this, PwdActivity.class);
                intent3.putExtra("style", "add");
                startActivity(intent3);
                // finish closes this screen, so backing out of PwdActivity does not land here; the
                // list is fetched again when this activity is next created.
                finish();
                break;

        }

    }
}
