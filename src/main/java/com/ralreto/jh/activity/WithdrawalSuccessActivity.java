/*
 * Shows the result of a withdrawal and offers ways to reach customer service. onCreate reads the
 * account name and amount from the launching intent's extras and displays them, then getData
 * requests sys/getServiceInfo. parseData uses the response to show the service prompt, fill
 * PHONELIST with up to two numbers and reveal the phone views. When the code is 0 it also attaches
 * the listeners that call the first number, call the second number, or open a service chat through
 * ConnectServiceUtils. A nonzero code shows the server's message and attaches none of these
 * listeners.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 提现成功的界面
 */
public class WithdrawalSuccessActivity extends BaseActivity1 {
    private TextView money_withdrawal, poundage_withdrawal,customer_prompt,contact_customer2, tv_emergency;
    private TextView account_name_tv;
    private String account_name;
    private String money_number;
    //客服电话号码
    private String KEFU = "0000-00000000";
    private String TAG = "WithdrawalSuccessActivity";
    private Context context = this;
    private String serviceAccount = "";
    private RelativeLayout service_tip;
    private ImageView call_phone,send_message;
    private LinearLayout emergency_phone;
    /**
     * Holds the customer line at index 0 and the emergency line at index 1, in serviceTel order;
     * the call listeners check its size before reading either index.
     */
    private ArrayList<String> PHONELIST = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_success);
        // Both extras must be present in the launching intent as strings; they are read before
        // initView so the labels can be filled from them.
        account_name = getIntent().getExtras().getString("account_name");
        money_number = getIntent().getExtras().getString("money_number");
        initHead();
        initView();
    }

    private void initHead() {
        ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        image_return_left.setImageResource(R.drawable.cancel);
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawalSuccessActivity.this.finish();
            }
        });

        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("提现");
    }


    private void initView() {
        account_name_tv = (TextView) findViewById(R.id.account_name);
        money_withdrawal = (TextView) findViewById(R.id.money_withdrawal);
        poundage_withdrawal = (TextView) findViewById(R.id.poundage_withdrawal);
        account_name_tv.setText(account_name);
        money_withdrawal.setText("¥" + money_number);
        poundage_withdrawal.setText(KEFU);

        // The view is hidden right after its text is set, so its dial listener below can only fire
        // once something makes it visible.
        poundage_withdrawal.setVisibility(View.GONE);
        //拨打客服电话的点击事件
        poundage_withdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog(WithdrawalSuccessActivity.this).builder().setTitle(
                        "提示").setMsg("是否确认拨打客服电话").setPositiveButton("确认",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL opens the dialer with the number.
                                Intent phoneIntent = new Intent("android.intent.action.DIAL",
                                        Uri.parse("tel:" + KEFU));
                                startActivity(phoneIntent);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });

        contact_customer2 = (TextView) findViewById(R.id.contact_customer2);
        service_tip = (RelativeLayout) findViewById(R.id.service_tip);
        call_phone = (ImageView) findViewById(R.id.call_phone);
        tv_emergency = (TextView) findViewById(R.id.tv_emergency);
        customer_prompt = (TextView) findViewById(R.id.customer_prompt);
        send_message = (ImageView) findViewById(R.id.send_message);
        emergency_phone = (LinearLayout) findViewById(R.id.emergency_phone);

        // Called last so the service views that parseData fills have already been looked up.
        getData();

    }
    private void getData() {
        String[] keys = {""};
        String[] values = {""};
        // The same single empty key/value pair is also passed to NetUtils2 below through setKeys
        // and setValues.
        UrlHelper.generateParams(keys, values);
        UrlHelper.generateUrl("sys/getServiceInfo?");

        NetUtils2.getInstance().
                setKeys(keys).setValues(values).getHttp(this,
                "sys/getServiceInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String response) {
                // Everything on success goes through parseData, including attaching the call and
                // chat listeners.
                parseData(response);
            }

            // Failures are ignored, so the service views keep their layout state and no call or
            // chat listener is attached.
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
                    JSONObject object = jsonObject.getJSONObject("data");
                    // servicePrompt toggles the tip row: it is shown with the text when present
                    // and hidden when missing or null.
                    if(!object.isNull("servicePrompt")){
                        service_tip.setVisibility(View.VISIBLE);
                        String  servicePrompt = object.getString("servicePrompt");
                        customer_prompt.setText(servicePrompt);
                    }else{
                        service_tip.setVisibility(View.GONE);
                    }

                    if(!object.isNull("serviceAccount")){
                        serviceAccount = object.getString("serviceAccount");
                    }

                    if(!object.isNull("serviceTel")){
                        contact_customer2.setVisibility(View.VISIBLE);

                        emergency_phone.setVisibility(View.VISIBLE);
                        call_phone.setVisibility(View.VISIBLE);
                        JSONArray array = object.getJSONArray("serviceTel");
                        // Only the first two entries are read. Example:
                        // [{name:"A",value:"X"},{name:"B",value:"Y"}] gives PHONELIST [X, Y],
                        // tv_emergency "B" and contact_customer2 "Y".
                        for(int i = 0;i< array.length();i++){
                            JSONObject jsonObject1 = array.getJSONObject(i);
                            if(i == 0){
                                // The first entry only adds its number; its name is not displayed.
                                PHONELIST.add(jsonObject1.getString("value"));
                            }else if(i == 1){
                                PHONELIST.add(jsonObject1.getString("value"));
                                tv_emergency.setText(jsonObject1.getString("name"));
                                contact_customer2.setText(jsonObject1.getString("value"));
                            }
                        }
                    }else{
                        call_phone.setVisibility(View.GONE);
                        contact_customer2.setVisibility(View.GONE);
                        emergency_phone.setVisibility(View.GONE);
                    }

                }else{
                    // With no data every phone view is hidden, yet the listeners below are still
                    // attached because they sit inside the code == 0 branch.
                    call_phone.setVisibility(View.GONE);
                    contact_customer2.setVisibility(View.GONE);
                    emergency_phone.setVisibility(View.GONE);
                }

                //点击事件
                //拨打客服电话
                call_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog(WithdrawalSuccessActivity.this).builder().setTitle(
                                "提示").setMsg("是否确认拨打客服电话？").setPositiveButton("确认",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Covers an empty serviceTel: with no stored number a
                                        // toast is shown instead of a call.
                                        if(PHONELIST.size()>= 1){
                                            // ACTION_CALL places the call directly instead of
                                            // opening the dialer, which Android allows only when
                                            // the app holds the CALL_PHONE permission.
                                            Intent phoneIntent1 = new Intent("android.intent.action.CALL",
                                                    Uri.parse("tel:" + PHONELIST.get(0)));
                                            startActivity(phoneIntent1);
                                        }else{
                                            ToastUtil.showToast(WithdrawalSuccessActivity.this,"暂无客服电话记录",500);
                                        }

                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }
                });
                //拨打紧急电话
                contact_customer2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog(WithdrawalSuccessActivity.this).builder().setTitle(
                                "提示").setMsg("是否确认拨打客服电话？").setPositiveButton("确认",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Needs the second entry; with fewer than two numbers it
                                        // shows the no-emergency-number toast.
                                        if(PHONELIST.size()>= 2){
                                            Intent phoneIntent1 = new Intent("android.intent.action.CALL",
                                                    Uri.parse("tel:" + PHONELIST.get(1)));
                                            startActivity(phoneIntent1);
                                        }else{
                                            ToastUtil.showToast(WithdrawalSuccessActivity.this,"暂无紧急电话记录",500);
                                        }

                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }
                });

                send_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog(WithdrawalSuccessActivity.this).builder().setTitle("").setMsg("是否确认联系客服")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // getServiceInfo receives this activity and a greeting
                                        // that names the withdrawal success screen.
                                        new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                                            @Override
                                            public void onSuccess(Intent intent) {

                                            }
                                        }).getServiceInfo(WithdrawalSuccessActivity.this, "您好！提现成功界面");

                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    }
                });
            } else {
                // A nonzero code shows the server's message, and no call or chat listener is
                // attached.
                Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            // A JSON error stops parsing where it happened; views and PHONELIST keep what was set
            // before it, and the listeners after that point are not attached.
            e.printStackTrace();
            Logger.e(TAG,e.toString());
        }

    }
}
