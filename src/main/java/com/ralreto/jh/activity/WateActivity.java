/*
 * Recycling entry screen with a back button, a customer-service call button and a button that
 * starts PubRecyclingGoodsV3Activity with type 0 and the message "在线回收". BaseActivity drives the
 * setup: bindLayout supplies the layout, initView finds the three views, and setListener gives
 * them one shared click listener.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ServiceInfoBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ann_util.DialogUtils;

/**
 * function : 类的作用：回收
 */
public class WateActivity extends BaseActivity {

	private ImageView mOn_finish;
	private ImageView mCall_phone;
	private Button mBtn;

	@Override
	public int bindLayout() {
		return R.layout.activity_wate;
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public void initParms(Bundle parms) {

	}

	@Override
	public void initView(View view) {
		mOn_finish = (ImageView)findViewById(R.id.on_finish);
		mCall_phone = (ImageView)findViewById(R.id.call_phone);
		mBtn = (Button)findViewById(R.id.btn);


	}

	@Override
	public void setListener() {
		mOn_finish.setOnClickListener(mOnClickListener);
		mCall_phone.setOnClickListener(mOnClickListener);
		mBtn.setOnClickListener(mOnClickListener);


	}

	@Override
	public void doBusiness(Context mContext) {

	}

	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The three ids map to the three actions: close the screen, look up the service phone
			// number, or start the recycling form.
			switch (v.getId()){
				case R.id.on_finish:
					finish();
					break;
				case R.id.call_phone:
					call_ddq();
					break;
				case R.id.btn:
					Intent intent = new Intent(WateActivity.this,PubRecyclingGoodsV3Activity.class);
					intent.putExtra("type",0);
					intent.putExtra("messageToServicer","在线回收");
					startActivity(intent);
					break;
			}
		}
	};
	/**
	 * Fetches sys/getServiceInfo with its own NetUtils2 instance. Only a reply with code 0 and a
	 * non-empty serviceTel list shows the dialog. Any other reply, or a failed request, shows
	 * nothing.
	 */
	private void call_ddq() {
		//调取客服热线
		NetUtils2 netUtils = new NetUtils2();
		netUtils.getHttp(this, "sys/getServiceInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
			@Override
			public void onNetSuccess(String string) {
				//解析客服热线电话
				ServiceInfoBean serviceInfoBean = ServiceInfoBean.objectFromData(string);

				if (serviceInfoBean != null && serviceInfoBean.getCode() == 0) {
					ServiceInfoBean.DataBean data = serviceInfoBean.getData();
					if (data.getServiceTel() != null && !data.getServiceTel().isEmpty()) {
						// Only the first listed service number is offered.
						final String tel = data.getServiceTel().get(0).getValue();
						DialogUtils.showCenterDialog(WateActivity.this, "客服电话：" + tel, "拨打", "取消", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// ACTION_DIAL opens the dialer with the number filled in; the call
								// is placed only when the user confirms it there.
								Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);

							}
						});

					}
				}
			}

			@Override
			public void onNetFailure(Exception e) {

			}
		});
	}
}
