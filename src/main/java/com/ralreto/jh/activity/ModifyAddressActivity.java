/*
 * Edits one saved delivery address: the form is filled from intent extras, the region can be
 * picked again with three linked wheels, and the result is sent to the server. The region names
 * live in mCurrentProviceName, mCurrentCityName and mCurrentDistrictName, fields shared with
 * RegionActivity. Intent extras seed them, the wheels overwrite them, and commitAddress sends
 * them. check runs before every commit, and the activity closes only when the server answers code
 * 0.
 */
package com.ralreto.jh.activity;

import android.app.Dialog;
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
 * 修改收货地址：打开时填好传入的地址（receiverAddrId、receiverName、receiverPhone、province、city、town、
 * detailAddr、code、isDefault），地区用省市区滚轮重选，保存时提交 pay/updateReceiverAddr?，成功后关闭。
 */
public class ModifyAddressActivity extends RegionActivity implements OnWheelChangedListener {
    private static final String TAG = "ModifyAddressActivity";

    private EditText nickname, phone, address, code;
    private TextView region;
    private ToggleButton defaultAddress;
    private WheelView mViewProvince, mViewCity, mViewDistrict;
    /**
     * Identifies the address being edited; taken from the intent and sent back unchanged.
     */
    private String receiverAddrId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_address);
        initHead();
        initView();
    }

    private void initHead() {
        ImageView back = (ImageView) findViewById(R.id.image_return_left);
        back.setImageResource(R.drawable.return_left);
        LinearLayout lvHeadReturn = (LinearLayout) findViewById(R.id.lv_head_return);
        lvHeadReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_head_title)).setText("修改收货地址");
    }

    private void initView() {
        nickname = (EditText) findViewById(R.id.nickname_modifyaddress);
        phone = (EditText) findViewById(R.id.phone_modifyaddress);
        address = (EditText) findViewById(R.id.address_modifyaddress);
        code = (EditText) findViewById(R.id.code_modifyaddress);
        region = (TextView) findViewById(R.id.region_modifyaddress);
        defaultAddress = (ToggleButton) findViewById(R.id.default_modifyaddress);
        RelativeLayout area = (RelativeLayout) findViewById(R.id.area_modifyaddress);
        Button commit = (Button) findViewById(R.id.commit_modifyaddress);

        receiverAddrId = getIntent().getStringExtra("receiverAddrId");
        // Null extras become empty strings, so showRegion does not print "null" for a missing
        // part.
        mCurrentProviceName = emptyIfNull(getIntent().getStringExtra("province"));
        mCurrentCityName = emptyIfNull(getIntent().getStringExtra("city"));
        mCurrentDistrictName = emptyIfNull(getIntent().getStringExtra("town"));
        nickname.setText(getIntent().getStringExtra("receiverName"));
        phone.setText(getIntent().getStringExtra("receiverPhone"));
        address.setText(getIntent().getStringExtra("detailAddr"));
        code.setText(getIntent().getStringExtra("code"));
        // isDefault arrives as an int; only 1 checks the toggle, and a missing extra counts as 0.
        defaultAddress.setChecked(getIntent().getIntExtra("isDefault", 0) == 1);
        showRegion();

        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionDialog();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()) {
                    commitAddress();
                }
            }
        });
    }

    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    private void showRegion() {
        // trim drops the separators at the ends when parts are empty; with all three empty the
        // text is empty and check() asks for a region.
        region.setText((mCurrentProviceName + "  " + mCurrentCityName + "  " + mCurrentDistrictName).trim());
    }

    private boolean check() {
        String name = nickname.getText().toString();
        // Checks run in form order and stop at the first failure, which shows one toast and
        // returns false.
        if (!chkEditText(nickname)) {
            ToastUtils.showShort(this, "请输入收货人");
        } else if (!name.equals(stringFilter(name))) {
            ToastUtils.showShort(this, "收货人携带特殊字符");
        } else if (!PhoneUtil.isGloblePhoneNumber(phone.getText().toString())) {
            ToastUtils.showShort(this, "无效的手机号码！");
        } else if (TextUtils.isEmpty(region.getText().toString())) {
            ToastUtils.showShort(this, "请选择地区");
        } else if (!chkEditText(address)) {
            ToastUtils.showShort(this, "请输入详细地址");
        } else if (!address.getText().toString().equals(stringFilter(address.getText().toString()))) {
            ToastUtils.showShort(this, "详细地址携带特殊字符");
        } else if (!code.getText().toString().equals(stringFilter(code.getText().toString()))) {
            ToastUtils.showShort(this, "邮编携带特殊字符");
        } else {
            return true;
        }
        return false;
    }

    /**
     * 省市区滚轮，确定后写回地区
     */
    private void regionDialog() {
        // Obtained first, while the current names still hold the region from before the dialog;
        // updateCities() below overwrites them, and this listener runs if the dialog is cancelled.
        final DialogInterface.OnCancelListener restoreRegion = restoreRegionOnCancel();
        View view = View.inflate(this, R.layout.progressdialog_area_select_layout, null);
        mViewProvince = (WheelView) view.findViewById(R.id.province);
        mViewCity = (WheelView) view.findViewById(R.id.city);
        mViewDistrict = (WheelView) view.findViewById(R.id.district);
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        // Province data must be loaded before the province adapter is built from mProvinceDatas.
        initProvinceDatas();
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        mViewProvince.setVisibleItems(5);
        mViewCity.setVisibleItems(5);
        mViewDistrict.setVisibleItems(5);
        // Fills the city and district wheels for the province at the wheel's current item and sets
        // the current names from them, so opening the dialog already changes the names before the
        // user scrolls.
        updateCities();

        final Dialog dialog = new Dialog(this, R.style.FullHeightDialog);
        dialog.setContentView(view);
        dialog.setOnCancelListener(restoreRegion);
        dialog.show();
        view.findViewById(R.id.btn_datetime_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Confirming only closes the dialog and shows the names the wheels left in the
                // current fields; nothing is sent until commit.
                showRegion();
            }
        });
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change refills cities and districts, a city change refills districts, and a
        // district change only updates the district name and its zip code.
        if (wheel == mViewProvince) {
            updateCities();
        } else if (wheel == mViewCity) {
            updateAreas();
        } else if (wheel == mViewDistrict) {
            // The district name comes from the selected city's list at the wheel position, and its
            // zip code from the district map.
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[mViewDistrict.getCurrentItem()];
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        }
    }

    private void updateCities() {
        mCurrentProviceName = mProvinceDatas[mViewProvince.getCurrentItem()];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            // A province with no city entry gets one blank item so the wheel still has data;
            // updateAreas then finds no list and uses an empty city name.
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    private void updateAreas() {
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        mCurrentCityName = cities == null ? "" : cities[mViewCity.getCurrentItem()];
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);
        if (areas == null) {
            areas = new String[]{""};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        // Every refill resets to the first district, so the district name is areas[0] until the
        // district wheel moves.
        mViewDistrict.setCurrentItem(0);
        mCurrentDistrictName = areas[0];
        mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
    }

    private void commitAddress() {
        // Keys and values are matched by position, so both arrays must keep the same order.
        String[] keys = {"receiverAddrId", "province", "city", "town", "detailAddr", "code", "receiverName",
                "receiverPhone", "isDefault"};
        String[] values = {receiverAddrId, mCurrentProviceName, mCurrentCityName, mCurrentDistrictName,
                address.getText().toString(), code.getText().toString(), nickname.getText().toString(),
                phone.getText().toString(), defaultAddress.isChecked() ? "1" : "0"};
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(this, "pay/updateReceiverAddr?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            int resultCode = object.getInt("code");
                            // Only code 0 closes the screen; the edited address is not passed back
                            // as a result.
                            if (resultCode == 0) {
                                finish();
                            } else if (resultCode == -997) {
                                CookieUtils.RefreshCookie(ModifyAddressActivity.this);
                                ToastUtils.showShort(ModifyAddressActivity.this, object.getString("message"));
                            } else {
                                ToastUtils.showShort(ModifyAddressActivity.this, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            // A malformed response is only logged, and the screen stays open.
                            Logger.e(TAG, e.toString());
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }
}
