/*
 * Lets the user withdraw balance to one bound payout account. On creation it requests the bound
 * accounts (pay/getPayAccount) and the balance (pay/getUserAccount); the first fills and reveals
 * the bank card, weixin and zhifubao rows, and the second sets all_money and allNum. Tapping a row
 * calls selectAccount, which records TYPE and account_name and moves the check mark. The confirm
 * button checks the typed amount against TYPE and all_money before opening PwdPopWindows with it,
 * while the withdrawal view opens the same popup with allNum.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreto.jh.R;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.utils.ann_util.NumUtil;
import com.ralreto.jh.widget.PwdPopWindows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * Acts as the click listener for the three account rows and the withdrawal view; the confirm
 * button and the amount field have their own listeners.
 */
public class WithdrawalActivity extends BaseActivity1 implements View.OnClickListener {
    private TextView balance_account;//可提现金额
    private EditText money_withdrawal;//提现金额
    private Button sure_withdrawal;//确认提现
    private RelativeLayout weixin_wallet, zhifubao_wallet,bankcard_wallet;
    private TextView zhifubao_account, weixin_account,bank_account,bankcard_account;
    private ImageView weixin_logo, zhifubao_logo,bankcard_logo;
    private TextView withdrawal;
    private Context context = this;
    private String TAG = "WithdrawalActivity";
    //支付方式类型：1：微信，2：支付宝，4：银行卡
    public String TYPE = "";
    /**
     * Snapshot of the chosen row's account text taken when selectAccount ran; later changes to
     * that TextView do not update it.
     */
    public String account_name;
    /**
     * Keeps the balance exactly as the server's accountNum string, unformatted and not truncated.
     */
    private String allNum;
    /**
     * Whole-number part of the balance and the upper bound for a typed amount; it stays 0 until
     * getData succeeds, so before then every positive amount is reported as over the limit.
     */
    private int all_money = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initHead and initView both look up views, so they must run after setContentView.
        setContentView(R.layout.activity_withdrawal);
        initHead();
        initView();
    }

    /**
     * 初始化头部视图
     */
    private void initHead() {
        ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        image_return_left.setImageResource(R.drawable.cancel);
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawalActivity.this.finish();
            }
        });

        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("提现");
    }


    private void initView() {
        sure_withdrawal = (Button) findViewById(R.id.sure_withdrawal);
        balance_account = (TextView) findViewById(R.id.balance_account);
        money_withdrawal = (EditText) findViewById(R.id.money_withdrawal);
        weixin_wallet = (RelativeLayout) findViewById(R.id.weixin_wallet);
        zhifubao_wallet = (RelativeLayout) findViewById(R.id.zhifubao_wallet);
        zhifubao_account = (TextView) findViewById(R.id.zhifubao_account);
        weixin_account = (TextView) findViewById(R.id.weixin_account);
        weixin_logo = (ImageView) findViewById(R.id.weixin_logo);
        zhifubao_logo = (ImageView) findViewById(R.id.zhifubao_logo);
        bankcard_logo = (ImageView) findViewById(R.id.bankcard_logo);
        withdrawal = (TextView) findViewById(R.id.withdrawal);

        bank_account = (TextView) findViewById(R.id.bank_account);
        bankcard_account = (TextView) findViewById(R.id.bankcard_account);
        bankcard_wallet = (RelativeLayout) findViewById(R.id.bankcard_wallet);

        //点击事件
        weixin_wallet.setOnClickListener(this);
        withdrawal.setOnClickListener(this);
        zhifubao_wallet.setOnClickListener(this);
        bankcard_wallet.setOnClickListener(this);


        money_withdrawal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a lone "0" is cleared, which blocks a zero typed as the first digit; "10"
                // or a pasted "05" has length 2 and passes, and parseInt later reads "05" as 5.
                Editable editable = money_withdrawal.getText();
                String str = editable.toString();
                if (editable.toString().length() == 1) {
                    if (str.equals("0")) {
                        editable.clear();
                        ToastUtil.showToast(WithdrawalActivity.this, "金额输入格式有误", 500);
                    }
                }

            }
        });


        sure_withdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: not empty, unchanged by stringFilter, a whole number,
                // account chosen, not above all_money, not zero, positive. Each failure shows its
                // own toast and stops.
                if (chkEditText(money_withdrawal)) {
                    String  money =  stringFilter(money_withdrawal.getText().toString());

                    // Comparing the raw text with the filtered text rejects any input that
                    // stringFilter would change, instead of quietly using the filtered value.
                    if (money_withdrawal.getText().toString().equals(money)) {
                        int withdrawal_money;
                        try {
                            // Only whole numbers parse: "12.5", or a value beyond the int range
                            // such as "3000000000", throws and shows the format toast.
                            withdrawal_money = Integer.parseInt(money_withdrawal.getText().toString());
                        } catch (NumberFormatException e) {
                            ToastUtil.showToast(WithdrawalActivity.this, "金额输入格式有误", 500);
                            return;
                        }
                        if (!TextUtils.isEmpty(TYPE)) {
                            // Example: a balance of 123.75 gives all_money 123, so 123 passes and
                            // 124 is rejected.
                            if (withdrawal_money <= all_money) {
                                if(withdrawal_money != 0){
                                    // Reached only for nonzero amounts, so this rejects a negative
                                    // value that parseInt accepted.
                                    if(withdrawal_money > 0){
                                        // The popup gets the raw field text, which at this point
                                        // parsed to a positive whole number no larger than
                                        // all_money.
                                        new PwdPopWindows(WithdrawalActivity.this,money_withdrawal.getText().toString()).show();
                                    }else{
                                        ToastUtil.showToast(WithdrawalActivity.this,"金额有误",500);
                                    }
                                }else{
                                    ToastUtil.showToast(WithdrawalActivity.this,"金额不能为零",500);
                                }
                            } else {
                                ToastUtil.showToast(WithdrawalActivity.this, "提现金额超限", 500);
                            }
                        } else {
                            Toast.makeText(context, "请选择账户", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(context, "金额输入携带特殊字符", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "请输入提现金额", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Both requests are started here; each success callback updates only its own views and
        // fields.
        getAccount();
        getData();
    }

    /**
     * 获取所有的支付方式
     */
    private void getAccount() {

        // onNetFailure is empty, so when the request fails no row is filled and no account is
        // preselected.
        NetUtils2.getInstance().getHttp(this, "pay/getPayAccount?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String response) {
                parseData(response);

            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });

    }

    /**
     * 返回数据
     */
    private void parseData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");

            if(code == 0){
                if(!jsonObject.isNull("data")){

                    JSONArray array = jsonObject.getJSONArray("data");
                    for(int i = 0;i<array.length();i++){
                        JSONObject object = array.getJSONObject(i);
                        int accountType = object.getInt("accountType");
                        // A bank card entry is selected at once through selectAccount, so TYPE
                        // becomes "4" without a tap, while weixin and zhifubao entries only become
                        // visible; with several bank card entries the last one sets the text and
                        // the selection.
                        if(accountType == 4){
                            bankcard_wallet.setVisibility(View.VISIBLE);
                            bankcard_account.setText(object.getString("payAccount"));

                            // cardAttr and bankName are both optional; without them bank_account
                            // keeps its layout text.
                            if(!object.isNull("cardAttr")){
                                JSONObject object_name = object.getJSONObject("cardAttr");
                                if(!object_name.isNull("bankName")){
                                    bank_account.setText(object_name.getString("bankName"));
                                }

                            }
                            selectAccount("4", bankcard_account, bankcard_logo);
                        }else if(accountType == 1){
                            weixin_wallet.setVisibility(View.VISIBLE);
                            weixin_account.setText(object.getString("payAccount"));
                        }else if(accountType == 2){
                            zhifubao_wallet.setVisibility(View.VISIBLE);
                            zhifubao_account.setText(object.getString("payAccount"));
                        }
                    }
                }else{
                    // A missing or null data field means no bound account; the dialog cannot be
                    // cancelled, and either button closes this screen, the positive one first
                    // starting PwdActivity with style "add".
                    new AlertDialog(this).builder().setTitle("提示").setCancelable(false).setMsg("您的当前账户未绑定银行卡，请先绑定银行卡号")
                            .setPositiveButton("去绑定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(WithdrawalActivity.this,PwdActivity.class);
                                    intent.putExtra("style","add");
                                    startActivity(intent);
                                    finish();
                                }
                            }).setNegativeButton("不绑定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).show();

                }

            } else {
                // A nonzero code shows the server's message and leaves the page unchanged.
                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // A malformed response or a missing required key (code, accountType, payAccount) stops
            // parsing here; rows handled before the error stay as they were set.
            e.printStackTrace();
            Logger.e(TAG,e.toString());

        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        NetUtils2.getInstance().getHttp(this, "pay/getUserAccount?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        if (!object.isNull("accountNum")) {
                            // The cast drops the fraction: "123.75" becomes 123, while the label
                            // shows the full value formatted by NumUtil.
                            all_money = (int) Double.parseDouble(object.getString("accountNum"));
                            balance_account.setText("¥" + NumUtil.customFormat00(Double.parseDouble(object.getString("accountNum"))));
                        }
                        // This runs outside the isNull check, so a missing accountNum throws here
                        // and the catch below only logs, leaving allNum unset.
                        allNum = object.getString("accountNum");

                    } else {
                        Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e(TAG, e.toString());
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        //确认提现
        if (v.getId() == R.id.withdrawal) {
            // Unlike the confirm button, this path runs no amount or account check and passes
            // allNum as received.
            new PwdPopWindows(WithdrawalActivity.this, allNum).show();
        } else if (v.getId() == R.id.weixin_wallet) {
            selectAccount("1", weixin_account, weixin_logo);
        } else if (v.getId() == R.id.zhifubao_wallet) {
            selectAccount("2", zhifubao_account, zhifubao_logo);
        } else if (v.getId() == R.id.bankcard_wallet) {
            selectAccount("4", bankcard_account, bankcard_logo);
        }

    }

    /**
     * Sets TYPE and account_name, then resets all three marks to checkmark before giving logo the
     * agree drawable, so only the chosen row shows as selected.
     */
    private void selectAccount(String type, TextView account, ImageView logo) {
        TYPE = type;
        account_name = account.getText().toString();
        weixin_logo.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkmark));
        zhifubao_logo.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkmark));
        bankcard_logo.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkmark));
        logo.setBackgroundDrawable(getResources().getDrawable(R.drawable.agree));
    }
}
