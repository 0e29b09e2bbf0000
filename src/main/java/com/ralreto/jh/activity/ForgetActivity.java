/*
 * Resets a forgotten password: the user enters a phone number, requests a verification code, then
 * submits the phone, the code and a new password. A successful code request starts a Timer that
 * posts a message every second to the handler. The handler disables the send-code view and counts
 * down from 119 to 1, then re-enables it. The password is sent as its MD5Util hash. A zero
 * response code opens the login screen and closes this one, and onDestroy stops the timer and
 * drops pending ticks.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.MD5Util;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PhoneUtil;
import com.ralreto.jh.utils.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ForgetActivity extends BaseActivity1 {

	private Context context = this;
	private EditText et_password_forget;
	private EditText et_phone_forget;
	private EditText et_code_forget;
	private TextView sendcode_forget;
	/**
	 * what-code of the message the timer posts for each countdown tick.
	 */
	private static final int TIME_COUNT = 100;
	private final String TAG = "ForgetActivity";
	private Timer timer = null;// 计时器

	/* 倒计时时间 */
	private int count = 120;
	/**
	 * Created on the main thread, so ticks sent from the Timer's background thread update the view
	 * here; each tick decrements count and shows it.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == TIME_COUNT) {
				// Starting at 120, the first tick shows 119 and the 119th shows 1; the 120th,
				// about two minutes after the first, restores the view and resets count to 120.
				if (count == 1) {
					sendcode_forget.setEnabled(true);
					sendcode_forget.setText("获取验证码");
					sendcode_forget.setPadding(dip2px(context, 10), dip2px(
							context, 6), 0, 0);
					sendcode_forget.setTextColor(getResources().getColor(
							R.color.main_color));
					count = 120;
					// Nulling timer after cancel and purge tells startCount and onDestroy that no
					// timer is running.
					timer.cancel();
					timer.purge();
					timer = null;
				} else if (count > 1) {
					count--;
					sendcode_forget.setEnabled(false);
					sendcode_forget.setText(count + "");
					sendcode_forget.setPadding(dip2px(context, 40), dip2px(
							context, 6), 0, 0);
					sendcode_forget.setTextColor(getResources().getColor(
							R.color.gray));
				}
			}
			super.handleMessage(msg);
		}
	};

	/** 开启计时器 */
	private void startCount() {
		// Cancelling an existing timer first keeps a second code request from running two tick
		// streams, which would count down twice as fast.
		if (timer != null) {
			timer.cancel();
		}
		// Daemon timer with 0 ms delay and a 1000 ms period, so the first tick, and the first
		// visible number, comes at once.
		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = TIME_COUNT;
				handler.sendMessage(message);
			}
		}, 0, 1000);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget);
		initHead();
		initView();
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// Removing queued ticks keeps the handler from touching views after the activity is
		// destroyed.
		handler.removeMessages(TIME_COUNT);
		super.onDestroy();
	}

	private void initHead() {
		ImageView image_return_left = (ImageView) this
				.findViewById(R.id.image_return_left);
		image_return_left.setImageResource(R.drawable.return_left);
		image_return_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
		tv_head_title.setText("忘记密码");
	}

	private void initView() {
		et_password_forget = (EditText) findViewById(R.id.et_password_forget);
		et_phone_forget = (EditText) findViewById(R.id.et_phone_forget);
		et_code_forget = (EditText) findViewById(R.id.et_code_forget);
		// 验证码
		sendcode_forget = (TextView) findViewById(R.id.sendcode_forget);
	}

	// 单击按钮更改密码
	public void doClick(View v) {
		// Submit needs all three fields to pass chkEditText and a phone accepted by PhoneUtil
		// before getforgetData runs; send-code needs only the phone field.
		switch (v.getId()) {
		case R.id.forget_modify:
			// 获取输入的相关信息
			if (!chkEditText(et_phone_forget, et_password_forget, et_code_forget)) {
				ToastUtils.showShort(context, "请填写信息!");
				return;
			}
			if (!PhoneUtil
					.isGloblePhoneNumber(et_phone_forget.getText().toString())) {
				ToastUtils.showShort(context, "无效的手机号码!");
				return;
			}

			// 所有信息填写完毕
			getforgetData();
			break;
		case R.id.sendcode_forget:
			// Read only for logging; the code goes to the number typed in the field.
			String phoneNumber = PhoneUtil.getPhoneNumber(context);
			Logger.e(TAG, phoneNumber);
			if (!chkEditText(et_phone_forget)) {
				ToastUtils.showShort(context, "请输入手机号码");
				return;
			}

			getCodeData(et_phone_forget.getText().toString());
			break;

		default:
			break;
		}

	}

	// 获取验证码的数据
	private void getCodeData(String phone) {
		String[] keys = { "phone", "useage" };
		String[] values = { phone, "1" };

		NetUtils2 net = NetUtils2.getInstance();
		net.setKeys(keys);
		net.setValues(values);
		net.setOnNetListener(new NetUtils2.OnNetListener() {
			@Override
			public void onNetSuccess(String result) {
				parseCodeData(result);
			}

			@Override
			public void onNetFailure(Exception ex) {
			}
		});
		// Sent with the keys, values and listener set on the shared instance just above.
		net.getHttp(context, "code/getCode?");
	}

	// 解析验证码的数据
	private void parseCodeData(String result) {
		String message;
		try {
			JSONObject responceJson = new JSONObject(result);
			int code = responceJson.getInt("code");
			message = responceJson.getString("message");
			if (code == 0) {// 获取验证码成功后开始倒计时
				startCount();
			} else {
				ToastUtils.showShort(context, "" + message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "Exception" + e);
		}
	}

	// 获取忘记密码的数据
	private void getforgetData() {
		String phone = et_phone_forget.getText().toString();
		// Only the hash of the typed password is put in the request.
		final String password = MD5Util.get32MD5Str(et_password_forget
				.getText().toString());
		String code = et_code_forget.getText().toString();

		String[] keys = { "phone", "password", "code" };
		String[] values = { phone, password, code };

		NetUtils2 net = NetUtils2.getInstance();

		net.setKeys(keys);
		net.setValues(values);
		net.setOnNetListener(new NetUtils2.OnNetListener() {
			@Override
			public void onNetSuccess(String result) {
				parseforgetData(result, password);
			}

			@Override
			public void onNetFailure(Exception ex) {
			}
		});
		net.getHttp(context, "user/resetPwd?");
	}

	// 解析忘记密码的数据
	private void parseforgetData(String result, String password) {
		try {
			JSONObject responceJson = new JSONObject(result);
			String message = responceJson.getString("message");
			int code = responceJson.getInt("code");
			// The server message is shown for both outcomes; only code 0 moves to the login screen
			// and finishes this one.
			ToastUtils.showShort(context, message);
			if (code != 0) {

			} else {
				Intent intent = new Intent(ForgetActivity.this,
						LoginActivity.class);
				startActivity(intent);
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(TAG, "Exception" + e);
		}
	}

	/**
	 * dip转为PX
	 */
	public static int dip2px(Context context, float dipValue) {
		float fontScale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 7 dp at density 1.5 is 10.5,
		// plus 0.5 gives 11, not 10.
		return (int) (dipValue * fontScale + 0.5f);
	}
}
