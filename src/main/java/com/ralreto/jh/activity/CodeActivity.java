/*
 * Lets the user finish a password reset by entering an SMS verification code. The new password
 * arrives as the "newp" intent extra. On submit it is hashed with MD5Util and sent to
 * user/resetPwd together with the stored phone number and the entered code; a zero response code
 * saves the hash and closes both this screen and ModifyActivity. A Timer posts ticks to a Handler
 * that counts down on the resend link, which stays disabled while counting. Tapping the link after
 * it is re-enabled requests a fresh code from code/getCode and restarts the countdown, and
 * onDestroy stops the timer and clears queued ticks.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.utils.AppManager;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.MD5Util;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeActivity extends BaseActivity1 {
    private EditText modify_code;
    private TextView modify_code_tv;
    private Button modify_code_finish;
    private Context context = this;
    private String newp;
    private PreferenUtil utils;
    /**
     * Seconds left on the resend countdown; it is 120 at rest and is restored to 120 when a
     * countdown ends.
     */
    private int count = 120;
    private String TAG = "CodeActivity";
    private static final int TIME_COUNT = 100;
    /**
     * Non-null only while a countdown runs; ObtainCode checks it so a second timer is not started.
     */
    private Timer timer = null;

    /**
     * Starts a daemon Timer that sends a TIME_COUNT message at once and then every 1000 ms; the
     * Timer thread only posts messages, and the handler applies them.
     */
    private void startCount() {
        timer = new Timer(true);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = TIME_COUNT;
                handler.sendMessage(message);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Created without a Looper argument, so it is bound to the thread constructing the activity,
     * the main thread, which lets it change views. Each tick above 1 decrements and shows the
     * number: the first tick turns 120 into 119, and after 119 ticks count is 1, so the next tick
     * re-enables the link, restores its text, padding and color, and cancels the timer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TIME_COUNT) {
                if (count == 1) {
                    modify_code_tv.setEnabled(true);
                    modify_code_tv.setText("获取验证码");
                    modify_code_tv.setPadding(dip2px(context, 10), dip2px(context, 6), 0, 0);
                    modify_code_tv.setTextColor(getResources().getColor(R.color.main_color));
                    count = 120;
                    timer.cancel();
                    timer.purge();
                    timer = null;
                } else if (count > 1) {
                    count--;
                    modify_code_tv.setEnabled(false);
                    modify_code_tv.setText(count + "");
                    modify_code_tv.setPadding(dip2px(context, 40), dip2px(context, 6), 0, 0);
                    modify_code_tv.setTextColor(getResources().getColor(R.color.gray));
                }

            }
            super.handleMessage(msg);
        }
    };

    /**
     * 根据手机分辨率从dip的单位转成px
     */
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.0, so 28 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        // getExtras() is null when the activity is started without extras, so a caller must supply
        // the newp extra or this line throws.
        newp = this.getIntent().getExtras().getString("newp");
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
        tv_head_title.setText("获取验证码");

    }

    private void initView() {
        modify_code = (EditText) findViewById(R.id.modify_code);
        modify_code_tv = (TextView) findViewById(R.id.modify_code_tv);
        modify_code_finish = (Button) findViewById(R.id.modify_code_finish);
        // The countdown starts as soon as the screen opens, so the resend link is disabled for the
        // first interval.
        startCount();
        modify_code_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!chkEditText(modify_code)) {
                    ToastUtils.showShort(context, "请填写验证码!");
                } else {
                    getData(modify_code.getText().toString());
                }
            }
        });
        modify_code_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObtainCode();
            }
        });
    }

    /**
     * The phone comes from stored preferences rather than user input. The password is hashed
     * before sending, and the same hash is passed to parseData, so the saved value matches what
     * the server received.
     */
    private void getData(String msmcode) {
        utils = new PreferenUtil(context);
        String phone = utils.getPhone();
        final String password = MD5Util.get32MD5Str(newp);
        String[] keys = new String[]{"phone", "password", "code"};
        String[] values = new String[]{phone, password, msmcode};
        NetUtils2 netUtils = NetUtils2.getInstance();
        netUtils.setKeys(keys);
        netUtils.setValues(values);
        netUtils.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseData(result, password);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
        netUtils.getHttp(CodeActivity.this, "user/resetPwd?");

    }

    private void parseData(String result, String password) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            // The server message is shown for every response code, success or not.
            ToastUtils.showShort(context, jsonObject.getString("message"));
            if (code == 0) {
                // utils was assigned in getData, which always runs before this callback can fire.
                utils.setUserPassworld(password);
                finish();
                // After this screen finishes, AppManager is asked to kill ModifyActivity as well.
                AppManager.getInstance().killActivity(ModifyActivity.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer and removing queued TIME_COUNT messages keeps the handler from
        // updating views after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeMessages(TIME_COUNT);
    }

    /**
     * Requests a new code for the stored phone with useage set to "1". On code 0 the countdown
     * restarts only if none is running; any other code shows a toast saying requests are too
     * frequent.
     */
    private void ObtainCode() {
        String phoneStr = new PreferenUtil(context).getPhone();
        String[] keys = new String[]{"phone", "useage"};
        String[] values = new String[]{phoneStr, "1"};
        NetUtils2.getInstance()
                .setKeys(keys).setValues(values)
                .getHttp(CodeActivity.this, "code/getCode?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getInt("code") == 0) {
                                if (timer == null) {
                                    startCount();
                                }
                            } else {
                                ToastUtils.showShort(context, "修改请求过于频繁，请稍后再次修改");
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
}
