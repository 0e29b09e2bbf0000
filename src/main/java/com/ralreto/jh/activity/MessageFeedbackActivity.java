/*
 * Lets the user send a feedback message or call customer service. Tapping submit checks that the
 * input is non-empty and that stringFilter leaves it unchanged, then asks for confirmation before
 * CommitContent posts it. CommitContent sends the message along with the version name that
 * initView reads at startup. On a zero result code the screen closes. The contact row asks for
 * confirmation and then opens the dialer with the KEFU number.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.utils.AppInfoUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * Feedback screen. The user's message is sent together with the app version name after a confirm
 * dialog. A second row asks for confirmation and then opens the dialer with the customer service
 * number.
 */
public class MessageFeedbackActivity extends BaseActivity1 {

    private Context context = this;
    private EditText et_message;
    private Button commit_message;
    private TextView play_kefu;
    /**
     * Empty until initView reads the installed version name in onCreate; CommitContent sends
     * whatever this holds when it runs.
     */
    private String localVersionName = "";
    private String TAG = "MessageFeedbackActivity";
    /**
     * Used both in the contact row's label and in the tel: URI, so the number shown and the number
     * dialed always match.
     */
    private String KEFU = "400-000-0000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_feedback);
        initHead();
        initView();
    }

    private void initHead() {
        ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
        image_return_left.setImageResource(R.drawable.return_left);
        lv_head_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("留言反馈");
    }

    private void initView() {
        et_message = (EditText) findViewById(R.id.et_message);
        commit_message = (Button) findViewById(R.id.commit_message);
        play_kefu = (TextView) findViewById(R.id.play_kefu);

        // Read once here, so a submission always carries the version name captured when the screen
        // was created.
        localVersionName = AppInfoUtil.getVersionName(context);
        play_kefu.setText("联系客服"+ KEFU);
        commit_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input stops here with a toast, before any filtering or dialog.
                boolean b = chkEditText(et_message);
                if (!b) {
                    ToastUtils.showShort(context, "未输入内容");
                    return;
                }
                // The message is accepted only if stringFilter returns it unchanged. If the filter
                // alters any character, the two strings differ and the submission is refused
                // rather than sent in altered form.
                String s = stringFilter(et_message.getText().toString());
                if (!et_message.getText().toString().equals(s)) {
                    ToastUtils.showShort(context, "内容携带特殊字符");
                } else {
                    // Nothing is sent until the user taps the confirm button; the cancel listener
                    // does nothing beyond letting the dialog close.
                    AlertDialog dialog = new AlertDialog(MessageFeedbackActivity.this).builder();
                    dialog.setTitle("提示");
                    dialog.setMsg("是否确认提交？");
                    dialog.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommitContent();
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }
            }
        });
        play_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog(MessageFeedbackActivity.this).builder();
                dialog.setTitle("提示");
                dialog.setMsg("是否确认拨打客服电话？");
                dialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in, so the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+KEFU));
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        });
    }

    /**
     * Posts the feedback to sys/addUserFeedback. The message is filtered again here, which for
     * input that passed the click check yields the same text.
     */
    private void CommitContent() {
        String s = stringFilter(et_message.getText().toString());
        // Keys and values pair by index, so both arrays must keep the same order and length.
        // appendType is always the literal android.
        String[] key = {"sysVersion","appType" ,"message"};
        String[] value = {localVersionName,"android" ,s};
        NetUtils2.getInstance().setKeys(key).setValues(value).getHttp(this, "sys/addUserFeedback?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // A nonzero code keeps the screen open and shows the server's message,
                            // so the user can edit and retry.
                            if (code != 0) {
                                String message = jsonObject.getString("message");
                                ToastUtils.showShort(context, message);
                                return;
                            }
                            ToastUtils.showShort(context, "您的意见已提交");
                            // The screen closes only on a zero code, after the confirmation toast.
                            finish();
                        } catch (JSONException e) {
                            // A malformed response is only printed and logged; the user sees no
                            // toast and the screen stays open.
                            e.printStackTrace();
                            Logger.e(TAG, e.toString());
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

}
