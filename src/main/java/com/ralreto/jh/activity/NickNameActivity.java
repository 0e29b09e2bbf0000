/*
 * Lets the user edit either their own nickname or a note on a friend, chosen by the "type" extra.
 * The save button requires text that is non-empty, unchanged by StringUtils1.stringFilter and
 * accepted by PhoneUtil.checkNickName. SetNickName then sends the space-stripped text through the
 * shared NetUtils2 instance. On success it fetches user info, and only if that also succeeds does
 * it store the own name and close. A -997 code refreshes the cookie and resends.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PhoneUtil;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.StringUtils1;
import com.ralreto.jh.utils.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * userName fills the field at start. type and Uid choose the request that SetNickName sends.
 */
public class NickNameActivity extends BaseActivity1 {
    private String TAG = "NickNameActivity";
    private EditText nickname;
    private Button save_nickname;
    private Context context = this;
    private PreferenUtil utils;
    private String userName;
    private String type;
    private String Uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);
        // Requires the intent to carry extras including "type", because SetNickName later calls
        // type.equals.
        userName = getIntent().getExtras().getString("userName");
        type = getIntent().getExtras().getString("type");
        // A missing or empty uid becomes an empty string, so the note request never sends null as
        // friendId.
        if (TextUtils.isEmpty(getIntent().getExtras().getString("uid"))) {
            Uid = "";
        } else {
            Uid = getIntent().getExtras().getString("uid");
        }


        initHead();
        initView();
    }

    /**
     * The header's back area closes the screen without saving. Its icon is swapped for the cancel
     * drawable.
     */
    private void initHead() {
        ImageView headReturnImage = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout headReturnLayout = (LinearLayout) findViewById(R.id.lv_head_return);
        headReturnImage.setImageResource(R.drawable.cancel);
        headReturnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv = (TextView) findViewById(R.id.tv_head_title);
        tv.setText("修改昵称");
    }

    private void initView() {
        utils = new PreferenUtil(context);
        nickname = (EditText) findViewById(R.id.nickname);
        save_nickname = (Button) findViewById(R.id.save_nickname);
        nickname.setText(userName);
        save_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local hides the userName field, which keeps the originally shown value.
                String userName = nickname.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    Toast.makeText(context, "您还未输入新昵称", Toast.LENGTH_SHORT).show();
                } else {
                    // Text that the filter would change contains characters the filter removes, so
                    // it is rejected.
                    if (!userName.equals(StringUtils1.stringFilter(userName))) {
                        Toast.makeText(context, "名称携带特殊字符", Toast.LENGTH_SHORT).show();
                    } else {
                        // A false result from checkNickName is reported as the name containing a
                        // phone number.
                        if (PhoneUtil.checkNickName(userName)) {
                            SetNickName();
                        } else {
                            ToastUtils.showShort(NickNameActivity.this, "昵称不能包含手机号");
                        }
                    }
                }
            }
        });
    }

    /**
     * Type "0" sends friendId and note to user/setNote, and type "1" sends nickName to
     * user/setNickName. Any other type leaves URL empty. The keys and values are set on the shared
     * NetUtils2 instance before getHttp uses it.
     */
    private void SetNickName() {

        String URL = "";
        RequestParams params = null;
        NetUtils2 http = NetUtils2.getInstance();
        // Removes every space, so "Tom Lee" is sent as "TomLee".
        String nick_name = removeAllSpace(nickname.getText().toString());
        if (type.equals("0")) {
            URL = "user/setNote?";
            String[] keys = {"friendId", "note"};
            String[] values = {Uid, nick_name};
            http.setKeys(keys).setValues(values);
            params = UrlHelper.generateParams(keys, values);
        } else if (type.equals("1")) {
            URL = "user/setNickName?";
            String[] keys = {"nickName"};
            String[] values = {nick_name};
            params = UrlHelper.generateParams(keys, values);
            http.setKeys(keys)
                    .setValues(values);
        }

        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + URL);

        // A network failure does nothing, so the screen stays open with no message.
        http.getHttp(this, URL)
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String jsonStr) {

                        try {
                            JSONObject jsonobj = new JSONObject(jsonStr);
                            int status = jsonobj.getInt("code");
                            // Refreshes the cookie and calls SetNickName again, which reads the
                            // field anew. Each further -997 repeats this.
                            if (status == -997) {
                                CookieUtils.RefreshCookie(context);
                                SetNickName();
                            } else if (status == 0) {

                                // The change counts as done only after the follow-up user info
                                // request succeeds.
                                getUserinfo();
                            } else {
                                Toast.makeText(context, jsonobj.getString("message"), Toast.LENGTH_SHORT).show();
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

    //设置完昵称，获取用户信息
    private void getUserinfo() {
        // Closes the screen only when getUserInfo returns code 0. Any other code shows a failure
        // toast and keeps the screen open. Bad JSON only prints the error.
        NetUtils2 networks2 = NetUtils2.getInstance();
        networks2.getHttp(this, "user/getUserInfo?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String jsonStr) {
                        try {
                            JSONObject jsonobject = new JSONObject(jsonStr);
                            int code = jsonobject.getInt("code");
                            if (code == 0) {
                                // Only the user's own name is stored locally. A note on a friend is
                                // not. The text is read again from the field, without its spaces.
                                if (type.equals("1")) {//自己的昵称
                                    utils.setUserName(removeAllSpace(nickname.getText().toString()));

                                }
                                finish();
                            } else {
                                Toast.makeText(context, "未修改成功", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * 去除所有空格
     */
    public String removeAllSpace(String str) {
        // Only the plain space character is removed; tabs and other whitespace stay. str must not
        // be null.
        String tmp = str.replace(" ", "");
        return tmp;
    }

}
