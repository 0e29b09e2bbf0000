/*
 * Title-less dialog with two rows that opens AccountBindingActivity, built from either of two
 * password screens. Each constructor stores its host in its own field and leaves the other null.
 * onClick picks whichever field is set, both to start the activity from and to read password from.
 * A tap sends a "style" label chosen by the row plus that password as extras.
 */
package com.ralreto.jh.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.ralreto.jh.R;
import com.ralreto.jh.activity.AccountBindingActivity;
import com.ralreto.jh.activity.PwdActivity;
import com.ralreto.jh.activity.PwdCashActivity;

public class BindingPopWindows extends Dialog implements View.OnClickListener {
    /**
     * Set only by the PwdActivity constructor and null when the dialog was made with a
     * PwdCashActivity; onClick's null checks rely on exactly one of these two fields being set.
     */
    private PwdActivity activity;
    private PwdCashActivity mPwdCashActivity;

    private LinearLayout ll_zhifubao, ll_weixin;

    public BindingPopWindows(PwdActivity context) {
        super(context);
        this.activity = context;

        // Must precede setContentView, since the framework rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_binding, null);
        setContentView(view);

        ll_zhifubao = (LinearLayout) view.findViewById(R.id.ll_zhifubao);
        ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);

        ll_zhifubao.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);

    }

    public BindingPopWindows(PwdCashActivity context) {
        super(context);
        this.mPwdCashActivity = context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_binding, null);
        setContentView(view);

        ll_zhifubao = (LinearLayout) view.findViewById(R.id.ll_zhifubao);
        ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);

        ll_zhifubao.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Both rows open the same screen. They differ only by the style label, and the password is
        // passed through from whichever activity the dialog was made with.
        Activity host = activity != null ? activity : mPwdCashActivity;
        // Read at tap time, so it carries whatever password the host holds when the row is tapped,
        // not when the dialog was built.
        String password = activity != null ? activity.password : mPwdCashActivity.password;
        switch (view.getId()) {
            case R.id.ll_weixin:
                intent = new Intent(host, AccountBindingActivity.class);
                intent.putExtra("style", "微信");
                intent.putExtra("password", password);
                // This method does not dismiss the dialog after starting the activity.
                host.startActivity(intent);
                break;
            case R.id.ll_zhifubao:
                intent = new Intent(host, AccountBindingActivity.class);
                intent.putExtra("style", "支付宝");
                intent.putExtra("password", password);
                host.startActivity(intent);
                break;
        }
    }
}
