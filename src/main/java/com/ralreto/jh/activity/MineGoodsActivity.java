/*
 * Shows the user's goods in two tabs, each backed by its own fragment swapped into one container.
 * The style extra only picks the tab labels: "0" gives one pair, anything else the other. Both
 * tabs load the same fragment classes in either mode. The first tab is selected on open, and each
 * tap restyles both tabs and replaces the container's fragment.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.fragment.MineGoodsEndFragment;
import com.ralreto.jh.fragment.MineGoodsIngFragment;

/**
 * 个人商品管理
 */
public class MineGoodsActivity extends BaseActivity1 implements View.OnClickListener {

	private ImageView return_left_findgoods;
	private TextView findgoods_one;
	private TextView findgoods_two;
	private FragmentManager manager;
	private Context context = this;
	/**
	 * Holds the style extra read in onCreate. It is public, and initView needs it set before it
	 * runs.
	 */
	public String STYLE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_goods);
		Bundle bundle = getIntent().getExtras();
		STYLE = bundle.getString("style");
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initView() {
		manager = getSupportFragmentManager();
		findgoods_one = (TextView) findViewById(R.id.findgoods_one);
		findgoods_two = (TextView) findViewById(R.id.findgoods_two);
		return_left_findgoods = (ImageView) findViewById(R.id.return_left_findgoods);
		findgoods_one.setOnClickListener(this);
		findgoods_two.setOnClickListener(this);
		return_left_findgoods.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// Only the labels depend on STYLE; the fragments loaded by changeToOne and changeToTwo are
		// the same in both modes.
		if (STYLE.equals("0")) {
			findgoods_one.setText("发布中");
			findgoods_two.setText("已下架");
			
		} else {
			findgoods_one.setText("进行中");
			findgoods_two.setText("已结束");
		}
		// Selects the first tab so the container is filled as soon as the screen opens.
		changeToOne();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.findgoods_one:
			changeToOne();
			break;
		case R.id.findgoods_two:
			changeToTwo();
			break;
		default:
			break;
		}

	}

	/**
	 * Each call builds a new fragment and replaces the container's content. Tapping the
	 * already-selected tab therefore reloads it instead of keeping the old instance.
	 */
	private void changeToOne() {

		findgoods_one.setBackgroundResource(R.drawable.shape_left_click);
		findgoods_one.setTextColor(getResources().getColor(R.color.white));
		findgoods_two.setTextColor(getResources().getColor(R.color.black_gray));
		findgoods_two.setBackgroundResource(R.drawable.shape_right_normal);
		MineGoodsIngFragment mineGoodsIngFragment = new MineGoodsIngFragment();

		manager.beginTransaction()
				.replace(R.id.fl_container_findgoods, mineGoodsIngFragment)
				.commit();
	}

	/**
	 * Mirror of changeToOne: swaps the selected and normal backgrounds and colors between the two
	 * tabs, then replaces the container with a new end-tab fragment.
	 */
	private void changeToTwo() {
		findgoods_one.setBackgroundResource(R.drawable.shape_left_normal);
		findgoods_one.setTextColor(getResources().getColor(R.color.text_black));
		findgoods_two.setBackgroundResource(R.drawable.shape_right_click);
		findgoods_two.setTextColor(getResources().getColor(R.color.white));

		MineGoodsEndFragment mineGoodsEndFragment = new MineGoodsEndFragment();
		manager.beginTransaction()
				.replace(R.id.fl_container_findgoods, mineGoodsEndFragment)
				.commit();

	}
}
