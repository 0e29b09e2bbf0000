/*
 * Shows the "解绑成功" screen with its header icon replaced by a cancel icon. Tapping the header asks
 * AppManager to close PwdActivity, DetailAccountActivity and BindingActivity, then finishes this
 * screen.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.utils.AppManager;

public class PromptActivity extends BaseActivity1 {

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prompt);
		initHead() ;
	}

	/**
	 * 设置头部
	 */
	private void initHead() {
		ImageView img = (ImageView) findViewById(R.id.image_return_left);
		LinearLayout ll_layout = (LinearLayout) findViewById(R.id.lv_head_return);
		img.setImageResource(R.drawable.cancel);
		ll_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppManager.getInstance().killActivity(PwdActivity.class);
				AppManager.getInstance().killActivity(DetailAccountActivity.class);
				AppManager.getInstance().killActivity(BindingActivity.class);
				finish();
			}
		});
		TextView tv_head = (TextView) findViewById(R.id.tv_head_title);
		tv_head.setText("解绑成功");
	}
}
