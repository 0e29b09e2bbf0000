/*
 * A screen for sending a friend request with a verification message through the Hyphenate
 * EMClient. onCreate reads the target user name from the intent extras, and initView fills the
 * message box with "我是" plus the stored user name. The confirm button checks the text, asks for
 * confirmation and calls addContact. addContact stops early on the UI thread when the target is
 * the current user or already a contact. Otherwise it shows a progress dialog, sends the request
 * on a worker thread, and posts the outcome back with runOnUiThread.
 */
package com.ralreto.jh.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.PawnHelper;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.ralreto.jh.R;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 添加好友验证
 */
public class FriendsTipActivity extends BaseActivity1 {
    private EditText authentication_information;
    private PreferenUtil utils;
    private ProgressDialog progressDialog;
    private Context context = this;
    private String TAG = "FriendsTipActivity";
    /**
     * The user to befriend. It must arrive as the "toAddUsername" extra, because getExtras is
     * dereferenced directly.
     */
    private String toAddUsername = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_tip);
        Bundle bundle=getIntent().getExtras();
        toAddUsername=bundle.getString("toAddUsername");
        initHead();
        initView();
    }

    private void initHead() {
        TextView sure_friends = (TextView) findViewById(R.id.sure_friends); // 确认添加
        sure_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If chkEditText rejects the verification field, the user gets a toast and no
                // dialog or request follows.
                if (!chkEditText(authentication_information)) {
                    ToastUtils.showShort(context, "请输入验证信息");
                    return;
                }else {
                    new AlertDialog(FriendsTipActivity.this).builder()
                            .setTitle("提示")
                            .setMsg("是否确认添加好友？")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The message is read when confirm is tapped, so edits made
                                    // while the dialog was open are included.
                                    addContact(toAddUsername,authentication_information.getText().toString());
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                }
            }
        });

        //取消
        TextView cancel_friedns = (TextView) findViewById(R.id.cancel_friedns);
        cancel_friedns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        utils=new PreferenUtil(context);
        authentication_information=(EditText)findViewById(R.id.authentication_information);
        authentication_information.setText("我是"+utils.getUserName());
    }

    //添加好友
    public void addContact(final String toAddUsername,final String reason){
        // A user cannot add themselves. The dialog explains this and no request is sent.
        if(EMClient.getInstance().getCurrentUser().equals(toAddUsername)){
            new EaseAlertDialog(context, context.getResources().getString(R.string.not_add_myself)).show();
            return;
        }

        // An existing contact is rejected either way: a blacklisted one gets the "already in
        // contact list" message, any other contact the "already your friend" message.
        if(PawnHelper.getInstance().getContactList().containsKey(toAddUsername)){
            //let the user know the contact already in your contact list
            if(EMClient.getInstance().contactManager().getBlackListUsernames().contains(toAddUsername)){
                new EaseAlertDialog(context, context.getResources().getString(R.string.user_already_in_contactlist)).show();
                return;
            }
            new EaseAlertDialog(context, context.getResources().getString(R.string.This_user_is_already_your_friend)).show();
            return;
        }

        // Outside touches cannot dismiss the progress dialog, so it stays up until the worker
        // thread posts a result.
        progressDialog = new ProgressDialog(context);
        String stri = context.getResources().getString(R.string.Is_sending_a_request);
        progressDialog.setMessage(stri);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // addContact is a blocking network call, so it runs off the main thread. Every dialog and
        // toast update afterwards goes through runOnUiThread.
        new Thread(new Runnable() {
            public void run() {

                try {
                    EMClient.getInstance().contactManager().addContact(toAddUsername, reason);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            String s1 = context.getResources().getString(R.string.send_successful);
                            ToastUtils.showLong(context.getApplicationContext(), s1);
                            // The screen closes only after a successful send.
                            finish();
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            String s2 = context.getResources().getString(R.string.Request_add_buddy_failure);
                            // On failure the screen stays open so the user can try again, and the
                            // exception's message is appended to the toast text.
                            ToastUtils.showShort(context.getApplicationContext(), s2 + e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }
}
