/*
 * Form for sending an appraisal verdict on an identify item: a required description, an optional
 * low/high price range and one of three radio choices. The "type" extra decides whether the
 * confirm button posts a new result to identify/pubResult ("0") or edits an existing one through
 * identify/editResult ("1"). Both requests send the same identifyId extra, under a different key
 * for each. Each one shows the server message, refreshes the cookie and resends on -997, and
 * closes the screen on code 0.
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
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评估的界面
 */
public class CommentsAssessmentActivity extends BaseActivity1 {
	private Button btn_sure;
	private String IDENTIFYID;
	private EditText descript_ed, low_ed, hight_ed;
	private Context context = this;
	/**
	 * Set from the radio buttons: rb1 gives 0, rb2 gives 1 and rb3 gives -1. It keeps its previous
	 * value, 0 at first, when none is checked.
	 */
	private int count_true;
	private RadioButton rb1, rb2, rb3;
	/**
	 * Must be non-null, since the confirm handler calls equals on it.
	 */
	private String TYPE;

	private String TAG = "CommentsAssessmentActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments_assessment);

		IDENTIFYID = getIntent().getExtras().getString("identifyId");
		TYPE = getIntent().getExtras().getString("type");

		initHead();
		initView();
	}

	private void initHead() {
		ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
		image_return_left.setImageResource(R.drawable.cancel);
		LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);
		lv_head_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
		tv_head_title.setText("评估");
	}

	private void initView() {
		btn_sure = (Button) findViewById(R.id.btn_sure);
		descript_ed = (EditText) findViewById(R.id.descript);
		low_ed = (EditText) findViewById(R.id.low_ed);
		hight_ed = (EditText) findViewById(R.id.hight_ed);

		rb1 = (RadioButton) findViewById(R.id.rb1);
		rb2 = (RadioButton) findViewById(R.id.rb2);
		rb3 = (RadioButton) findViewById(R.id.rb3);
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The range is checked only when both prices are filled. For example, low 500 with
				// high 300 is rejected, while equal values pass. Non-numeric text or values outside
				// the int range are rejected too.
				if (!TextUtils.isEmpty(low_ed.getText().toString()) && !TextUtils.isEmpty(hight_ed.getText().toString())) {// 最低价和最高价都有值
					try {
						if (Integer.parseInt(low_ed.getText().toString()) > Integer.parseInt(hight_ed.getText().toString())) {// 最低价大于最高价
							ToastUtils.showShort(context, "最高价不可低于最低价");
							return;
						}
					} catch (NumberFormatException e) {
						ToastUtils.showShort(context, "请输入正确的价格");
						return;
					}
				}
				// The description is required, but the prices are optional and are sent exactly as
				// typed, possibly empty.
				if (TextUtils.isEmpty(descript_ed.getText().toString())) {
					ToastUtils.showShort(context, "请输入内容");
					return;
				} else {
					if (rb1.isChecked()) {// 0
						count_true = 0;
					} else if (rb2.isChecked()) {// 1
						count_true = 1;
					} else if (rb3.isChecked()) {// -1
						count_true = -1;
					}
					// A TYPE other than "0" or "1" passes validation and sends nothing.
					if (TYPE.equals("0")) {// 添加信息
						getData();
					} else if (TYPE.equals("1")) {// 修改信息
						EditData();
					}
				}
			}
		});
	}

	/**
	 * 发表评估（鉴定）
	 */
	private void getData() {
		String isTrue = count_true + "";
		String descript = descript_ed.getText().toString();
		String lowValue = low_ed.getText().toString();
		String highValue = hight_ed.getText().toString();
		String[] keys = new String[] { "identifyId", "isTrue", "descript", "lowValue", "highValue" };
		String[] values = new String[] { IDENTIFYID, isTrue, descript, lowValue, highValue };

		NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(this, "identify/pubResult?").setOnNetListener(new NetUtils2.OnNetListener() {
			@Override
			public void onNetSuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					int code = object.getInt("code");
					ToastUtils.showShort(context, object.getString("message"));
					if (code == -997) {
						CookieUtils.RefreshCookie(context);
						// Resending calls getData again, which registers a new listener for the
						// repeated request.
						getData();
					} else if (code == 0) {
						finish();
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
	 * 修改我的评估（鉴定）
	 */
	private void EditData() {
		String isTrue = count_true + "";
		String descript = descript_ed.getText().toString();
		String lowValue = low_ed.getText().toString();
		String highValue = hight_ed.getText().toString();
		String[] keys = new String[] { "identifyResultId", "isTrue", "descript", "lowValue", "highValue" };
		String[] values = new String[] { IDENTIFYID, isTrue, descript, lowValue, highValue };

		NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(this, "identify/editResult?").setOnNetListener(new NetUtils2.OnNetListener() {
			@Override
			public void onNetSuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					int code = object.getInt("code");
					ToastUtils.showShort(context, object.getString("message"));
					if (code == -997) {
						CookieUtils.RefreshCookie(context);
						EditData();
					} else if (code == 300) {
						ToastUtils.showShort(context, "最高价不能大于最低价");
					} else if (code == 0) {
						finish();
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
