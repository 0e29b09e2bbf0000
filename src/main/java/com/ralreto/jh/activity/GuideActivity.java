/*
 * Shows a full-screen pager of four guide images with a row of position dots, and sends the user
 * to LoginActivity from either the skip button or the open label. The page listener, setCurDot and
 * the handler share curPos: reaching the last page hides skip and, after a 100 ms message, shows
 * open; leaving the last page reverses both.
 */
package com.ralreto.jh.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class GuideActivity extends Activity {
	private ViewPager pager;
	private ImageView[] dots;
	private int[] ids = { R.drawable.guide1, R.drawable.guide2,
			R.drawable.guide3, R.drawable.guide4 };
	private List<View> guides = new ArrayList<View>();
	private int curPos = 0;
	private TextView open;
	private Button skip_guide;
	/**
	 * Handler message codes: TO_THE_END shows the open label and LEAVE_FROM_END hides it.
	 */
	private final static int TO_THE_END = 0;
	private final static int LEAVE_FROM_END = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guide);
		// One page per drawable in ids, so the page count, dot count and last-page index all
		// follow ids.length.
		for (int i = 0; i < ids.length; i++) {
			ImageView guide = new ImageView(this);
			guide.setImageResource(ids[i]);
			guide.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			guide.setScaleType(ImageView.ScaleType.FIT_XY);
			// 添加一个界面
			guides.add(guide);
		}
		GuidePagerAdapter adapter = new GuidePagerAdapter(guides);
		pager = (ViewPager) findViewById(R.id.guide_welcome);
		open  = (TextView) findViewById(R.id.open);
		
		
		skip_guide = (Button) findViewById(R.id.skip_guide);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				if(arg0 == ids.length-1){
					skip_guide.setVisibility(View.GONE);
					skip_guide.setClickable(false);
					handler.sendEmptyMessageDelayed(TO_THE_END, 100);
				}else if(curPos == ids.length-1){
					skip_guide.setVisibility(View.VISIBLE);
					skip_guide.setClickable(true);
					handler.sendEmptyMessageDelayed(LEAVE_FROM_END, 100);
				}
				setCurDot(arg0);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			
		});
		open.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startLoginActivity();
			}
		});
		skip_guide.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startLoginActivity();
			}
		});
		initDots();
	}
	private void initDots() {
		// The first ids.length children of this layout are used as dots, so it needs at least four
		// ImageView children.
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
		
		dots = new ImageView[ids.length];

		// 循环取得小点图片
		for (int i = 0; i < ids.length; i++) {
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setEnabled(true);
			dots[i].setTag(i);
		}
		curPos = 0;
		// The current page is marked by disabling its dot; all others stay enabled.
		dots[curPos].setEnabled(false);
	}
	/** 设置当前的引导页 */
	private void setCurDot(int positon) {
		// Ignores out-of-range positions and reselecting the current page; otherwise swaps which
		// dot is disabled and records the new position.
		if (positon < 0 || positon > ids.length - 1 || curPos == positon) {
			return;
		}
		dots[positon].setEnabled(false);
		dots[curPos].setEnabled(true);
		curPos = positon;
	}
	public void startLoginActivity() {
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);	
		// Finishing removes the guide screen, so Back from the login screen does not return here.
		GuideActivity.this.finish();
	}
	/**
	 * Both messages arrive 100 ms after onPageSelected posts them, and each only toggles the open
	 * label's visibility.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == TO_THE_END){
				open.setVisibility(View.VISIBLE);
			}else if(msg.what == LEAVE_FROM_END){
				open.setVisibility(View.GONE);
			}
		}
	};
}
