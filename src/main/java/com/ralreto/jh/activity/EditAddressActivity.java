/*
 * Lets the user fill in a delivery address, pick a province, city and district from three linked
 * wheels in a dialog, and post the form to the server. The submit button runs a chain of checks
 * and only then calls CommitAddress. The current province, city, district and zip code fields are
 * inherited; updateCities, updateAreas and onChanged keep them matched to the wheels, and
 * CommitAddress sends them with the typed fields. A reply with code 0 closes the screen.
 */
package com.ralreto.jh.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ArrayWheelAdapter;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PhoneUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.OnWheelChangedListener;
import com.ralreto.jh.widget.WheelView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改或增加新地址页面
 */
@SuppressLint("CutPasteId")
public class EditAddressActivity extends RegionActivity implements
		OnWheelChangedListener {
	private Context context = this;
	// 修改或增加新地址页面
	private EditText code_editaddress;
	private EditText address_editaddress;
	private EditText phone_editaddress;
	private EditText nickname_editaddress;
	private RelativeLayout area_editaddress;
	private Button commit_address;
	private TextView region_editaddress;
	private ToggleButton default_address;

	// 城市选择框
	private WheelView mViewProvince;
	private WheelView mViewCity;
	private WheelView mViewDistrict;

	private String TAG = "EditAddressActivity";
	/**
	 * Overwritten with the selected zip code when the region dialog's confirm button is pressed.
	 */
	private String CODE = "10102000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_address);

		initHead();
		initView();
	}

	/**
	 * @Description:填充标题栏内容
	 */
	private void initHead() {
		ImageView image_return_left = (ImageView) findViewById(R.id.image_return_left);
		LinearLayout lv_head_return = (LinearLayout) findViewById(R.id.lv_head_return);

		image_return_left.setImageResource(R.drawable.cancel);
		lv_head_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		TextView Header_Text = (TextView) findViewById(R.id.tv_head_title);
		Header_Text.setText("编辑收货地址");
	}

	/**
	 * @Description:初始化控件
	 */
	private void initView() {
		nickname_editaddress = (EditText) findViewById(R.id.nickname_editaddress);
		phone_editaddress = (EditText) findViewById(R.id.phone_editaddress);
		area_editaddress = (RelativeLayout) findViewById(R.id.area_editaddress);
		address_editaddress = (EditText) findViewById(R.id.address_editaddress);
		code_editaddress = (EditText) findViewById(R.id.code_editaddress);
		commit_address = (Button) findViewById(R.id.commit_address);
		region_editaddress = (TextView) findViewById(R.id.region_editaddress);
		default_address = (ToggleButton) findViewById(R.id.default_address);

		area_editaddress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ProvinCityDialog();
			}
		});
		commit_address.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Checks run in a fixed order and stop at the first failure, showing one toast:
				// name present, name unchanged by BaseActivity1.stringFilter, phone accepted by
				// PhoneUtil.isGloblePhoneNumber, phone unchanged by the filter, phone present,
				// region chosen, address present, address unchanged by the filter, then postal
				// code unchanged by the filter.
				if (!chkEditText(nickname_editaddress)) {
					ToastUtils.showShort(context, "请输入收货人");
				} else{
					 String result =
					 BaseActivity1.stringFilter(nickname_editaddress.getText().toString());
					 if(!nickname_editaddress.getText().toString().equals(result)){
						 ToastUtils.showShort(context, "收货人携带特殊字符");
					 }else{
						if (!PhoneUtil.isGloblePhoneNumber(phone_editaddress.getText().toString())) {
							ToastUtils.showShort(context, "无效的手机号码！");
						}else{
							String result1 = BaseActivity1.stringFilter(phone_editaddress.getText().toString());
							if(!phone_editaddress.getText().toString().equals(result1)){
								ToastUtils.showShort(context, "手机号码携带特殊字符");
							}else{
								if (!chkEditText(phone_editaddress)) {
									ToastUtils.showShort(context, "请输入手机号码");
								}else if(TextUtils.isEmpty(region_editaddress.getText().toString())){
									ToastUtils.showShort(context, "请选择地区");
								}else if (!chkEditText(address_editaddress)) {
									ToastUtils.showShort(context, "请输入详细地址");
								}else{
									 String result2 =
									 BaseActivity1.stringFilter(address_editaddress.getText().toString());
									 if(!address_editaddress.getText().toString().equals(result2)){
										 ToastUtils.showShort(context, "详细地址携带特殊字符");
									 }else{
										 String result3 =BaseActivity1.stringFilter(code_editaddress.getText().toString());
										 if(!code_editaddress.getText().toString().equals(result3)){
											 ToastUtils.showShort(context, "邮编携带特殊字符");
										 }else{
											 CommitAddress();
										 }
									 }
								}
							}
						}
					 }
				}
			}
		});

	}

	/**
	 * @Description:地区选择弹出框
	 */
	public void ProvinCityDialog() {
		// Obtained before the wheel setup below, which overwrites the current province, city,
		// district and zip code fields; it becomes the dialog's cancel listener.
		final DialogInterface.OnCancelListener restoreRegion = restoreRegionOnCancel();
		View viewDateTime = View.inflate(context,
				R.layout.progressdialog_area_select_layout, null);
		this.mViewProvince = (WheelView) viewDateTime
				.findViewById(R.id.province);
		this.mViewCity = (WheelView) viewDateTime.findViewById(R.id.city);
		this.mViewDistrict = (WheelView) viewDateTime
				.findViewById(R.id.district);

		this.mViewProvince.addChangingListener(this);
		this.mViewCity.addChangingListener(this);
		this.mViewDistrict.addChangingListener(this);
		dialog: {
			this.initProvinceDatas();
			this.mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(
					EditAddressActivity.this, mProvinceDatas));

			this.mViewProvince.setVisibleItems(5);
			// Province starts at index 1, not 0; updateCities then puts the city wheel at 0 and
			// updateAreas puts the district wheel at 0, so the first selection is the second
			// province, its first city and that city's first district.
			this.mViewProvince.setCurrentItem(1);
			this.mViewCity.setVisibleItems(5);
			this.mViewCity.setCurrentItem(0);
			this.mViewDistrict.setVisibleItems(5);
			this.mViewDistrict.setCurrentItem(0);

			this.updateCities();
			// updateCities already ends by calling updateAreas, so this call recomputes the same
			// city and district.
			this.updateAreas();
		}

		final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
		dialog.setContentView(viewDateTime);
		dialog.setOnCancelListener(restoreRegion);
		dialog.show();

		// 确认提交数据
		Button bt = (Button) viewDateTime.findViewById(R.id.btn_datetime_sure);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

				// Copies the zip code and joins the three names with two spaces, so province A,
				// city B and district C show as "A  B  C".
				CODE = mCurrentZipCode;
				region_editaddress.setText(mCurrentProviceName + "  "
						+ mCurrentCityName + "  " + mCurrentDistrictName);

			}
		});
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// The wheels cascade: a province change rebuilds the city wheel and, through it, the
		// district wheel; a city change rebuilds only the district wheel; a district change only
		// refreshes the district name and zip code.
		if (wheel == mViewProvince) {
			updateCities();
		} else if (wheel == mViewCity) {
			updateAreas();
		} else if (wheel == mViewDistrict) {
			int pCurrent = mViewDistrict.getCurrentItem();
			// Indexes the current city's district array by the wheel position, then maps that name
			// to its zip code.
			mCurrentDistrictName = (mDistrictDatasMap.get(mCurrentCityName))[pCurrent];
			mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
		}

	}

	private void updateAreas() {
		// Reads the city name from the current province's city array at the city wheel's position,
		// so mCurrentProviceName must already hold the selected province.
		int pCurrent = mViewCity.getCurrentItem();
		mCurrentCityName = (mCitisDatasMap.get(mCurrentProviceName))[pCurrent];
		String[] areas = mDistrictDatasMap.get(mCurrentCityName);

		// A city with no district entry gets one blank item, so the wheel still shows a row and
		// the district name becomes an empty string.
		if (areas == null) {
			areas = new String[] { "" };
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(
				EditAddressActivity.this, areas));
		mViewDistrict.setCurrentItem(0);
		pCurrent = mViewDistrict.getCurrentItem();
		// Only false when the map holds an empty array; the previous district name and zip code
		// are then kept.
		if (areas.length > 0) {
			mCurrentDistrictName = areas[pCurrent];
			mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
		}

	}

	private void updateCities() {
		int pCurrent = mViewProvince.getCurrentItem();
		// Set first because updateAreas reads it to find the city list.
		mCurrentProviceName = mProvinceDatas[pCurrent];
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(
				EditAddressActivity.this, cities));
		// After a province change the city wheel restarts at its first entry, and updateAreas
		// resets the district wheel the same way.
		mViewCity.setCurrentItem(0);
		updateAreas();

	}

	/********************
	 * @Description: 提交新收货地址
	 *********************/
	private void CommitAddress() {
		String address = address_editaddress.getText().toString();
		String code = code_editaddress.getText().toString();
		String receiverName = nickname_editaddress.getText().toString();
		String receiverPhone = phone_editaddress.getText().toString();

		// Sent as "1" when the toggle is on and "0" otherwise.
		String isDefault = "";

		if (default_address.isChecked()) {
			isDefault = "1";
		} else {
			isDefault = "0";
		}

		// Keys and values are matched by index, so both arrays must keep the same order and
		// length; the region names come from the last wheel selection.
		String[] keys  = new String[]{"province","city","town","detailAddr","code","receiverName","receiverPhone","isDefault"};
		String[] values  = new String[]{mCurrentProviceName,mCurrentCityName,mCurrentDistrictName,address,code,receiverName,receiverPhone,isDefault};
		NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(this, "pay/addReceiverAddr?").setOnNetListener(new  NetUtils2.OnNetListener() {
			
			@Override
			public void onNetSuccess(String response) {
				try {
					JSONObject obj = new JSONObject(response);
					// -997 refreshes the cookie through CookieUtils and sends the form again by
					// calling CommitAddress anew, which re-reads every field; 0 closes the screen;
					// any other code shows the server's message.
					switch (obj.getInt("code")) {
					case -997:
						CookieUtils.RefreshCookie(context);
						CommitAddress();
						break;

					case 0:
						finish();
						break;

					default:
						ToastUtils.showShort(context, obj.getString("message"));
						break;
					}

				} catch (JSONException e) {
					// A reply that is not JSON or lacks "code" or "message" is only logged,
					// leaving the screen open with no toast.
					e.printStackTrace();
					Logger.e(TAG, e.toString());
				}
			}
			
			@Override
			public void onNetFailure(Exception result) {
				// The screen stays open with its input, so the user can press submit again.
				ToastUtils.showShort(context, "网络异常，地址保存失败");
			}
		});
	}

}
