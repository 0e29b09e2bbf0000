/*
 * Shows the wallet screen: the balance, the auction margin status, and entry rows for binding a
 * card, managing the pay password, transaction records and withdrawal. onCreate builds the header
 * and views. onStart runs on every visit and asks the server for the user's margin and for whether
 * a pay password exists, storing the second answer in isSet. Every entry row, including the margin
 * row bound through ButterKnife, checks isSet and sends the user to PwdActivity in "set" mode
 * while it is false. The balance is masked as "****" or fetched according to a flag kept in
 * PreferenUtil.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.UserInfoBean3;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ann_util.NumUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能： 钱包模块
 */

public class WalletActivity extends BaseActivity1 implements View.OnClickListener {
	private String TAG = "WalletActivity";
	private Context context = this;
	private LinearLayout bangding_wallet, management_passworld, transaction_records, withdrawal_wallet;
	private ToggleButton eyes_wallet;
	private TextView balance_wallet;
	/**
	 * Balance-visibility flag read from PreferenUtil in initView; true means the amount is fetched
	 * and shown.
	 */
	private boolean balance;
	PreferenUtil utils;
	
	
	@BindView(R.id.ll_my_margin_for_auction)
	LinearLayout llMyMarginForAuction;
	@BindView(R.id.tvPaidMargin)
	TextView tvPaidMargin;
	/**
	 * Margin amount from user/getUserInfo, forwarded as a double extra to
	 * CashDepositOptionActivity by the margin row.
	 */
	private double payMargin;
	/**
	 * 1 when payMargin is above zero, else 0. It is only written in the getUserInfo reply, so the
	 * log in initView, which runs during onCreate before onStart, always prints 0.
	 */
	private int paidMargin;
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet);
		// Must follow setContentView, because the generated binding looks up the margin row and
		// label in the inflated layout and fails if they are absent.
		ButterKnife.bind(this);
		
		initHead();
		initView();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Both requests run in onStart rather than onCreate, so coming back from PwdActivity after
		// setting a password refreshes isSet and the margin label.
		getUserInfo();
		isSetPwd();
	}
	
	/**
	 * Reads data.payMargin from the reply. A positive value shows the amount, for example 500.0
	 * gives "已缴纳¥ 500.0". Zero or less shows "未缴纳" in gray. A reply without data, or a failed
	 * request, leaves the label as it was.
	 */
	private void getUserInfo() {
		NetUtils2.getInstance().getHttp(this, "user/getUserInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
			@Override
			public void onNetSuccess(String response) {
				UserInfoBean3 userInfoBean3 = UserInfoBean3.objectFromData(response);
				if (userInfoBean3.getData() != null) {
					payMargin = userInfoBean3.getData().getPayMargin();
					if (payMargin > 0) {
						tvPaidMargin.setVisibility(View.VISIBLE);
						tvPaidMargin.setText("已缴纳¥ " + payMargin);
						paidMargin = 1;
					} else {
						paidMargin = 0;
						tvPaidMargin.setVisibility(View.VISIBLE);
						tvPaidMargin.setText("未缴纳");
						tvPaidMargin.setTextColor(getResources().getColor(R.color.text_gray2));
					}
					
				}
			}
			
			@Override
			public void onNetFailure(Exception e) {
			
			}
		});
	}
	
	private void initHead() {
		ImageView imageView = (ImageView) findViewById(R.id.image_return_left);
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.lv_head_return);
		imageView.setImageResource(R.drawable.return_left);
		linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView textView = (TextView) findViewById(R.id.tv_head_title);
		textView.setText("钱包");
	}
	
	private void initView() {
		// paidMargin is still 0 here.
		Log.d("paidMargin", paidMargin + "");
		utils = new PreferenUtil(context);
		balance_wallet = (TextView) findViewById(R.id.balance_wallet);
		bangding_wallet = (LinearLayout) findViewById(R.id.bangding_wallet);
		eyes_wallet = (ToggleButton) findViewById(R.id.eyes_wallet);
		management_passworld = (LinearLayout) findViewById(R.id.management_passworld);
		transaction_records = (LinearLayout) findViewById(R.id.transaction_records);
		withdrawal_wallet = (LinearLayout) findViewById(R.id.withdrawal_wallet);
		// The saved flag decides the first state: false masks the amount, true checks the toggle
		// and fetches the balance at once.
		balance = utils.getBalance();
		if (balance == false) {
			balance_wallet.setText("****");
			eyes_wallet.setChecked(false);
		} else {
			eyes_wallet.setChecked(true);
			getData();
		}
		// The listener is attached after the initial setChecked call, so restoring the saved state
		// neither saves the flag again nor starts a second fetch.
		eyes_wallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking masks the amount and saves false. Checking fetches a fresh balance
				// and saves true, so the choice carries over to the next visit.
				if (eyes_wallet.isChecked() == false) {
					//4个****
					balance_wallet.setText("****");
					utils.setBalance(false);
					
				} else {
					//余额
					getData();
					utils.setBalance(true);
				}
			}
		});
		bangding_wallet.setOnClickListener(this);
		management_passworld.setOnClickListener(this);
		withdrawal_wallet.setOnClickListener(this);
		transaction_records.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Each row leads to its own screen only when isSet is true; otherwise it opens PwdActivity
		// with style "set" and an empty accountId.
		switch (v.getId()) {
			case R.id.bangding_wallet:
//				绑定银行卡
				if (isSet == true) {
					Intent in = new Intent(this, BindingActivity.class);
					startActivity(in);
				} else {
					Intent intent = new Intent(this, PwdActivity.class);
					intent.putExtra("style", "set");
					intent.putExtra("accountId", "");
					startActivity(intent);
				}
				break;
			case R.id.management_passworld:
//				管理支付密码
				if (isSet == true) {
					Intent intent = new Intent(this, PwdManagementActivity.class);
					startActivity(intent);
					// Only this path finishes the wallet; the other rows leave it on the back
					// stack.
					finish();
				} else {
					Intent intent = new Intent(this, PwdActivity.class);
					intent.putExtra("style", "set");
					intent.putExtra("accountId", "");
					startActivity(intent);
				}
				
				break;
			case R.id.transaction_records:
//              交易记录
				if (isSet == true) {
					Intent intent1 = new Intent(this, TransactionActivity.class);
					startActivity(intent1);
				} else {
					Intent intent = new Intent(this, PwdActivity.class);
					intent.putExtra("style", "set");
					intent.putExtra("accountId", "");
					startActivity(intent);
				}
				
				break;
			case R.id.withdrawal_wallet:
//                提现
				if (isSet == true) {
					Intent intent = new Intent(this, WithdrawalActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(this, PwdActivity.class);
					intent.putExtra("style", "set");
					intent.putExtra("accountId", "");
					startActivity(intent);
				}
				
				break;
		}
		
	}
	
	/**
	 * False until a pay/isSetPayPwd reply with code 0 arrives, so a tap made before that reply
	 * routes to password setup.
	 */
	private boolean isSet;
	
	/**
	 * On code 0 the server's isSet value is copied into the field. A JSON parse error is logged
	 * and leaves isSet unchanged, and a network failure is ignored.
	 */
	private void isSetPwd() {
		String[] a = new String[1];
		a[0] = "";
		String[] b = new String[1];
		b[0] = "";
		NetUtils2.getInstance().getHttp(this, "pay/isSetPayPwd?").setOnNetListener(new NetUtils2.OnNetListener() {
			@Override
			public void onNetSuccess(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					int code = jsonObject.getInt("code");
					// data is read only when code is 0, so an error reply without a data object
					// still shows its message.
					if (code == 0) {
						JSONObject data = jsonObject.getJSONObject("data");
						isSet = data.getBoolean("isSet");
					} else {
						Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
	
	/**
	 * Fetches pay/getUserAccount and writes "¥" plus the formatted accountNum into the balance
	 * label. Any code other than 0 or -997 shows the server message and leaves the label as it
	 * was.
	 */
	private void getData() {
		NetUtils2.getInstance().getHttp(this, "pay/getUserAccount?").setOnNetListener(new NetUtils2.OnNetListener() {
			@Override
			public void onNetSuccess(String s) {
				try {
					JSONObject jsonObject = new JSONObject(s);
					int code = jsonObject.getInt("code");
					// A -997 reply refreshes the cookie through CookieUtils and then repeats the
					// request from the start. Each further -997 reply repeats this again.
					if (code == -997) {
						CookieUtils.RefreshCookie(context);
						getData();
						return;
					}
					if (code == 0) {
						
					} else {
						Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
						return;
					}
					// data is read only once code is 0.
					JSONObject data = jsonObject.getJSONObject("data");
					String accountNum = data.getString("accountNum");
					balance_wallet.setText("¥" + NumUtil.customFormat00(Double.parseDouble(accountNum)));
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
	
	/**
	 * ButterKnife handler for the margin row, wired in the generated binding. It follows the same
	 * isSet gate as the other rows.
	 */
	@OnClick(R.id.ll_my_margin_for_auction)
	public void onClick() {
		if (isSet) {
			Intent intent = new Intent(this, CashDepositOptionActivity.class);
			intent.putExtra("payMargin",payMargin);
			startActivity(intent);
		} else {
			Intent mIntent = new Intent(this, PwdActivity.class);
			mIntent.putExtra("style", "set");
			mIntent.putExtra("accountId", "");
			startActivity(mIntent);
		}
	}
}
