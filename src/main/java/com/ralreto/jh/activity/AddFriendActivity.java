/*
 * Shows another user's profile, fetched by id from user/getUserInfo, and sends them a friend
 * request through the EMClient contact manager. The id arrives as the username extra and is kept
 * in a field that both getUserInfo and addContact read. Before sending, addContact turns away the
 * current user and anyone already in the PawnHelper contact list, with a separate message if they
 * are also blacklisted. Only then is the request sent on a worker thread, and the result comes
 * back to the UI thread as a toast.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.PawnHelper;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.ralreto.jh.R;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加好友，判断是否是当前用户，是的话不能发送添加好友请求
 */
public class AddFriendActivity extends BaseActivity1 {
    private Context context = this;
    private String username;
    private Button send_addfriend;
    private String TAG = AddFriendActivity.class.getSimpleName();
    private ImageView user_head_avatar_addfriend;
    private TextView user_username_addfriend;
    private TextView phone_addfriend;
    private TextView area_userprofile_addfriend;
    private TextView company_userprofile_addfriend;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        // getExtras() must be non-null and carry this key, since the value is both the userId for
        // the profile fetch and the target of the request.
        username = getIntent().getExtras().getString("username"); //被添加人的ID
        initHead();
        initView();
    }

    private void initHead() {
        ImageView ivReturn = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lvReturn = (LinearLayout) findViewById(R.id.lv_head_return);
        ivReturn.setImageResource(R.drawable.return_left);
        lvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView mTvTitle = (TextView) findViewById(R.id.tv_head_title);
        mTvTitle.setText("添加好友");
    }

    private void initView() {
        send_addfriend = (Button) findViewById(R.id.send_addfriend);
        user_head_avatar_addfriend = (ImageView) findViewById(R.id.user_head_avatar_addfriend);
        user_username_addfriend = (TextView) findViewById(R.id.user_username_addfriend);
        phone_addfriend = (TextView) findViewById(R.id.phone_addfriend);
        area_userprofile_addfriend = (TextView) findViewById(R.id.area_userprofile_addfriend);
        company_userprofile_addfriend = (TextView) findViewById(R.id.company_userprofile_addfriend);
        //联网去获取用户信息，然后传递数据
        getUserInfo();
        // The button works before the profile loads, because addContact needs only username, not
        // the fetched details.
        send_addfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addContact();
            }
        });
    }

    public void getUserInfo(){
        String[] key= new String[]{"userId"};
        String[] value = new String[]{username};
        NetUtils2.getInstance().setKeys(key).setValues(value).getHttp(this, "user/getUserInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    int code =jsonObject.getInt("code");
                    // -997 refreshes the cookie and calls getUserInfo again; every other code goes
                    // on to read data.
                    if(code==-997){
                        CookieUtils.RefreshCookie(context);
                        getUserInfo();
                    }
                    else{
                        JSONObject data = jsonObject.getJSONObject("data");
                        String head = "";
                        // Avatar and phone may be null and fall back to an empty string. orgName,
                        // areaName and nickName are read directly, so a missing one throws
                        // JSONException and shows the failure toast, leaving the views already set
                        // as they are.
                        if (!data.isNull("avatar")) {//非空首先判断
                            JSONObject avatar = data.getJSONObject("avatar");
                            head = avatar.getString("oriUrl");
                        } else {
                            head = "";
                        }
                        ImageLoaderUtil.getInstance().displayUserHeadPic(head, user_head_avatar_addfriend);

                        String phone = "";
                        if (!data.isNull("phone")) {//非空首先判断
                            phone = data.getString("phone");
                        } else {
                            phone = "";
                        }
                        phone_addfriend.setText(phone);
                        company_userprofile_addfriend.setText(data.getString("orgName"));
                        area_userprofile_addfriend.setText(data.getString("areaName"));

                        user_username_addfriend.setText(data.getString("nickName"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showLong(context.getApplicationContext(), "获取用户信息失败");
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }
    /**
     * 添加contact
     */
    public void addContact() {
        // Comparing the logged-in user's id with the target id stops a request to oneself.
        if (EMClient.getInstance().getCurrentUser().equals(username)) {
            new EaseAlertDialog(context, getResources().getString(R.string.not_add_myself)).show();
            return;
        }

        // containsKey shows the local contact map is keyed by user id; a match stops the request,
        // with a different dialog when the id is also on the blacklist.
        if (PawnHelper.getInstance().getContactList().containsKey(username)) {
            //提示已在好友列表中(在黑名单列表里)，无需添加
            if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(username)) {
                new EaseAlertDialog(context, getResources().getString(R.string.user_already_in_contactlist)).show();
                return;
            }
            new EaseAlertDialog(context, getResources().getString(R.string.This_user_is_already_your_friend)).show();
            return;
        }

        // showProgress is paired with hideProgress in both outcomes below, so the indicator is
        // cleared whether addContact succeeds or throws.
        showProgress();
        new Thread(new Runnable() {
            public void run() {
                try {
                    //demo写死了个reason，实际应该让用户手动填入
                    String s = getResources().getString(R.string.Add_a_friend);
                    // addContact runs on this worker thread. Its results reach the screen only
                    // through runOnUiThread, because Android widgets and toasts must be used from
                    // the main thread.
                    EMClient.getInstance().contactManager().addContact(username, s);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            hideProgress();
                            String s1 = getResources().getString(R.string.send_successful);
                            ToastUtils.showLong(context.getApplicationContext(), s1);
                        }
                    });
                } catch (final Exception e) {
                    // Any exception from addContact, whatever its cause, ends in the same failure
                    // toast, and the exception itself is not shown.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            hideProgress();
                            String s2 = getResources().getString(R.string.Request_add_buddy_failure);
                            ToastUtils.showLong(getApplicationContext(), s2);
                        }
                    });
                }
            }
        }).start();
    }
}
