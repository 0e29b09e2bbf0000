/*
 * Shows a fixed four-row drop-down menu in a transparent popup window and reports which row was
 * tapped along with its current text. The constructor inflates the layout, sizes the window and
 * sends clicks from all four rows to this class's own onClick. Callers then set or hide row texts,
 * register an OnItemClickListener and call showLocation with an anchor view id. A tap maps the
 * clicked row to its MENUITEM and title, calls the listener if one is set, and then dismisses the
 * popup.
 */
package com.ralreto.jh.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralreto.jh.R;

/**
 * 弹出菜单
 * 
 */
public class PopupMenu extends PopupWindow implements View.OnClickListener {
	//声明View和用户接口
	private Activity activity;
	/**
	 * Inflated menu content; every row and title lookup below searches inside it, so it must be
	 * inflated before those lookups.
	 */
	private View popView;
	/**
	 * Clickable row containers; onClick identifies the tapped row by comparing the view against
	 * these references, not by view id.
	 */
	private View v_item1, v_item2, v_item3, v_item4;
	private TextView title_one, title_two, title_three, title_four;
	/**
	 * Stays null until setOnItemClickListener is called; while it is null, onClick skips the
	 * callback but still dismisses the popup.
	 */
	private OnItemClickListener onItemClickListener;

	/**
	 * 回调接口
	 */
	public interface OnItemClickListener {
		void onClick(MENUITEM which, String text);
	}

	/**
	 * 菜单项
	 * 
	 */
	public enum MENUITEM {
		ITEM1, ITEM2, ITEM3, ITEM4
	}

	@SuppressWarnings("deprecation")
	public PopupMenu(Activity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater lay = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popView = lay.inflate(R.layout.popup_menu, null);
		setContentView(popView);
		// Width is 120 dp converted to pixels, for example 240 px at density 2.0; the height
		// follows the content.
		setWidth(dip2px(activity, 120));
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// A transparent background drawable works together with setOutsideTouchable so that
		// touches outside the window can close it.
		setBackgroundDrawable(new ColorDrawable(0));
		v_item1 = popView.findViewById(R.id.ly_item1);
		v_item2 = popView.findViewById(R.id.ly_item2);
		v_item3 = popView.findViewById(R.id.ly_item3);
		v_item4 = popView.findViewById(R.id.ly_item4);
		title_one=(TextView) popView.findViewById(R.id.title_one);
		title_two=(TextView) popView.findViewById(R.id.title_two);
		title_three=(TextView) popView.findViewById(R.id.title_three);
		title_four=(TextView) popView.findViewById(R.id.title_four);
		v_item1.setOnClickListener(this);
		v_item2.setOnClickListener(this);
		v_item3.setOnClickListener(this);
		v_item4.setOnClickListener(this);
	}
	public void SetTextOne(String str){
		title_one.setText(str);
	}
	public void SetTextTwo(String str){
		title_two.setText(str);
	}
	public void SetTextThree(String str){
		title_three.setText(str);
	}
	public void SetTextFour(String str){
		title_four.setText(str);
	}
	/** hide TextOne **/
	public void HideTextOne(){
		// Hiding both the title and its row with GONE removes the row from the layout, so it takes
		// no space and cannot be tapped.
		title_one.setVisibility(View.GONE);
		v_item1.setVisibility(View.GONE);
	}
	/**hide TextTwo**/
	public void HideTextTwo(){
		title_two.setVisibility(View.GONE);
		v_item2.setVisibility(View.GONE);
	}
	/** hide TextThree **/
	public void HideTextThree(){
		title_three.setVisibility(View.GONE);
		v_item3.setVisibility(View.GONE);
	}
	/**hide TextFour**/
	public void HideTextFour(){
		title_four.setVisibility(View.GONE);
		v_item4.setVisibility(View.GONE);
	}
	/**show TextOne **/
	public void ShowTextOne(){
		title_one.setVisibility(View.VISIBLE);
		v_item1.setVisibility(View.VISIBLE);
	}
	/**show TextTwo**/
	public void ShowTextTwo(){
		title_two.setVisibility(View.VISIBLE);
		v_item2.setVisibility(View.VISIBLE);
	}
	/** show TextThree **/
	public void ShowTextThree(){
		title_three.setVisibility(View.VISIBLE);
		v_item3.setVisibility(View.VISIBLE);
	}
	/**show TextFour**/
	public void ShowTextFour(){
		title_four.setVisibility(View.VISIBLE);
		v_item4.setVisibility(View.VISIBLE);
	}
	/**
	 * 设置菜单出现的位置
	 * @param anchor 锚点View的id
	 */
	public void showLocation(int anchor) {
		// The anchor is looked up by id in the activity's layout. The -8 dp y offset pulls the
		// menu up over the anchor's bottom edge: at density 1.5 it becomes -11.5, and the int cast
		// truncates that toward zero to -11 px.
		showAsDropDown(activity.findViewById(anchor), dip2px(activity, 0),
				dip2px(activity, -8));
	}
	@Override
	public void onClick(View v) {
		// These defaults stay null and empty only if onClick receives a view other than the four
		// rows.
		MENUITEM item = null;
		String  title = "";
		if (v == v_item1) {
			item = MENUITEM.ITEM1;
			title = title_one.getText().toString();
		} else if (v == v_item2) {
			item = MENUITEM.ITEM2;
			title = title_two.getText().toString();
		} else if (v == v_item3) {
			item = MENUITEM.ITEM3;
			title = title_three.getText().toString();
		} else if (v == v_item4) {
			item = MENUITEM.ITEM4;
			title = title_four.getText().toString();
		} 
		if (onItemClickListener != null) {
			onItemClickListener.onClick(item,title);
		}
		dismiss();
	}

	/**
	 * 把dp换算成像素
	 */
	public int dip2px(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel: 120 dp at
		// density 1.33 gives 159.6, plus 0.5 is 160.1, stored as 160.
		return (int) (pxValue * scale + 0.5f);
	}

	/**
	 * 设置菜单项点击监听
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
