/*
 * Collects a payment password in a title-less dialog that shows the withdrawal amount, then runs a
 * two-step server exchange for the owning withdrawal screen. When input finishes, the password is
 * hashed with MD5 and sent to the server for checking. Only a code-0 reply whose data.result is
 * true goes on to submit the withdrawal with the same hash, the amount and the activity's TYPE. A
 * code-0 reply to that request dismisses the dialog, opens the success screen and closes the
 * withdrawal activity; any other code shows the server's message.
 */
package com.ralreto.jh.widget;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreto.jh.R;
import com.ralreto.jh.activity.WithdrawalActivity;
import com.ralreto.jh.activity.WithdrawalSuccessActivity;
import com.ralreto.jh.utils.AppManager;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.MD5Util;
import com.ralreto.jh.utils.NetUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdPopWindows extends Dialog {
	private PwdEditText passworld_pwd;
	private TextView money_pwd;
	/**
	 * Typed as WithdrawalActivity because the dialog reads that activity's TYPE and account_name
	 * fields and closes it on success.
	 */
	private WithdrawalActivity activity;
	/**
	 * The amount string as passed in; it is shown with a ¥ prefix and sent unchanged as
	 * withdrawNum.
	 */
	private String money_number;
	private String TAG="PwdPopWindows";
	public PwdPopWindows (WithdrawalActivity activity, String money) {
		  super(activity);
		  this.activity=activity;
		  requestWindowFeature(Window.FEATURE_NO_TITLE);     
	      View view = LayoutInflater.from(activity).inflate(R.layout.dialog_pwd, null); 
	      setContentView(view);
		  this.money_number=money;
		  // initView must run after setContentView, since both of its view lookups search the
		  // inflated dialog layout.
		  initView(view);
	}
	private void initView(View view) {
		passworld_pwd=(PwdEditText) view.findViewById(R.id.passworld_pwd);
		money_pwd=(TextView) findViewById(R.id.money_pwd);
		passworld_pwd.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
			@Override
			public void onInputFinish(String psd) {
			    DeterminePassworld(psd);
			}
		});
		money_pwd.setText("¥"+money_number);
	}
	/** 验证密码 **/
	private void DeterminePassworld(String psd) {
		// Only the 32-character MD5 hex of the input is kept. It is the checkPayPwd parameter and,
		// after a successful check, also the applyWithdraw password.
		final String password=MD5Util.get32MD5Str(psd);
		String[] keys = { "password" };
		String[] values = { password };
		NetUtils2.getInstance().setKeys(keys).setValues(values)
				.getHttp(activity, "pay/checkPayPwd?")
				.setOnNetListener(new NetUtils2.OnNetListener() {
					@Override
					public void onNetSuccess(String result) {
						parseData(result,password);
					}
					@Override
					public void onNetFailure(Exception e) {
					}
				});
	}
	/*判断密码*/
	private void parseData(String result, String password) {
		// Handles the password-check reply. A false result shows a toast and closes the dialog,
		// while a non-zero code only shows the server message and leaves the dialog open.
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			switch (code) {
			case 0:
				JSONObject dataobj=json.getJSONObject("data");
				boolean data=dataobj.getBoolean("result");
				if(!data){
					Toast.makeText(activity, "密码错误", Toast.LENGTH_SHORT).show();
					CloseDialog();
				}else{
					CommitApply(password);
				}
				break;
			default:
				Toast.makeText(activity, json.getString("message"),
						Toast.LENGTH_SHORT).show();
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e("", e.toString());
		}
	}
  /** 提交申请 **/
	private void CommitApply(String password) {
		String[] keys={"withdrawNum","accountType","password"};
		String[] values={money_number,activity.TYPE,password};
		NetUtils2.getInstance()
		.setKeys(keys).setValues(values)
		.getHttp(activity, "pay/applyWithdraw?")
		.setOnNetListener(new NetUtils2.OnNetListener() {
			@Override
			public void onNetSuccess(String result) {
				parseData(result);
			}
			@Override
			public void onNetFailure(Exception e) {}
		});
	}
	/**
	 * Handles the withdrawal reply; this one-argument overload is separate from the two-argument
	 * password-check parser above.
	 */
	private void parseData(String result) {
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			switch (code) {
			case 0:
				// The dialog is dismissed before its activity is killed, so its window is not left
				// attached to a finishing activity.
				dismiss();
			    Intent intent = new Intent(activity,WithdrawalSuccessActivity.class);
			    intent.putExtra("account_name", activity.account_name);
			    intent.putExtra("money_number", this.money_number);
			    activity.startActivity(intent);
				AppManager.getInstance().killActivity(
				WithdrawalActivity.class);
				break;
			default:
				Toast.makeText(activity, json.getString("message"),Toast.LENGTH_SHORT).show();
				this.dismiss();
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.e(TAG, e.toString());
		}
	}
	/** 关闭对话框 **/
	public void CloseDialog(){
		dismiss();
	}

}
