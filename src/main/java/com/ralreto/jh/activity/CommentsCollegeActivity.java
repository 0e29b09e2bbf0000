/*
 * Lets the user write a comment on one course and send it to the server. onCreate reads the course
 * id, loads the layout, then wires the header. The confirm label opens a yes/no dialog, and only
 * its positive button can reach setPublished. That call sends the id and text to
 * knowledge/pubComment. It closes the screen only when the server answers with code 0.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 类说明： 评论界面
 */
public class CommentsCollegeActivity extends BaseActivity1 {
    private String TAG = CommentsCollegeActivity.this.getClass().getSimpleName();

    private Context mContext = CommentsCollegeActivity.this;
    private EditText et_message_comments;
    private String courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // courseId is assigned only when the extra is non-empty, so it stays null otherwise.
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("courseId"))) {
            courseId = getIntent().getExtras().getString("courseId");
        }
        // The layout must be set before initHead and initView, because both look up views in it.
        setContentView(R.layout.activity_comments_college);
        initHead();
        initView();
    }

    /**
     * 返回，标题和右键
     */
    private void initHead() {
        ImageView iv = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout tv_return = (LinearLayout) findViewById(R.id.lv_head_return);
        iv.setImageResource(R.drawable.return_left);
        tv_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView sure_comments = (TextView) findViewById(R.id.sure_comments);
        sure_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog(CommentsCollegeActivity.this).builder().setTitle("提示")
                        .setMsg("是否确认评论？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A blank field stops here with a toast and nothing is sent.
                                if (chkEditText(et_message_comments)) {
                                    String result = stringFilter(et_message_comments.getText().toString());
                                    // The text is sent only if stringFilter returns it unchanged.
                                    // If filtering would drop or alter even one character, the two
                                    // strings differ and the user gets a toast instead.
                                    if (et_message_comments.getText().toString().equals(result)) {
                                        setPublished(result);
                                    } else {
                                        ToastUtils.showShort(mContext, "内容携带特殊字符");
                                    }
                                } else {
                                    ToastUtils.showShort(mContext, "未输入内容");
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.tv_head_title);
        tv_title.setText("评论");
    }

    private void initView() {
        et_message_comments = (EditText) findViewById(R.id.et_message_comments);
    }

    /**
     * 发送评论
     *
     * @param content
     */
    private void setPublished(final String content) {
        // Keys and values are paired by index, so commentedId goes with courseId and content goes
        // with the text.
        String[] keys = new String[]{"commentedId", "content"};
        String[] values = new String[]{courseId, content};

        NetUtils2.getInstance().setKeys(keys).setValues(values).
                getHttp(CommentsCollegeActivity.this, "knowledge/pubComment?").
                setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            int state = object.getInt("code");
                            // 登录信息过期，刷新后重新发送
                            if (state == -997) {
                                CookieUtils.RefreshCookie(mContext);
                                setPublished(content);
                                return;
                            }
                            // Any other non-zero code shows the server message and leaves the
                            // screen open, so the user can try again.
                            if (state != 0) {
                                ToastUtils.showShort(mContext, object.getString("message"));
                                return;
                            }
                            // 有数据
                            ToastUtils.showShort(mContext, object.getString("message"));
                            // The screen closes only after a successful post.
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.e(TAG, e.toString());
                        }
                    }

                    // Nothing happens on a network failure, so the screen and the typed text stay
                    // as they were.
                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }
}
