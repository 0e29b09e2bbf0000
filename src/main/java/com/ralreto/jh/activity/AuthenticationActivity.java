/*
 * Runs the real-name verification form. It first loads the user's profile to show the current
 * verification state; showStatus locks the form for users who are verified or under review.
 * pickImage and onActivityResult fill frontPath and backPath from the gallery. submit checks the
 * name, the ID number and both photos, then uploads them together for review. A separate link
 * opens the company-joining page.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralreto.jh.R;
import com.ralreto.jh.utils.BitmapUtils;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.utils.ann_util.StringSUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * 实名认证：填写真实姓名、18 位身份证号，选身份证正反面照片，提交(user/setUserInfo)后等待审核。
 * 打开时按用户信息里的 isAuth 显示状态：0 未认证、1 已认证、2 审核中、3 未通过；已认证和审核中不能再提交。
 * “加入公司”打开 CompanyActivity（按名称找到所在公司，申请加入）。
 */
public class AuthenticationActivity extends BaseActivity1 implements View.OnClickListener {

    /** 选照片的请求码：正面、反面 */
    private static final int REQUEST_FRONT = 1;
    private static final int REQUEST_BACK = 2;

    /**
     * Holds the activity itself, so anonymous listeners can use it as a Context.
     */
    private Context context = this;
    private TextView tvAuthStatus;
    private EditText etRealName;
    private EditText etIdNumber;
    private ImageView ivIdFront;
    private ImageView ivIdBack;
    private Button btnSubmit;
    /**
     * Absolute paths of the chosen photos; each stays null until a pick succeeds, and submit
     * checks both.
     */
    private String frontPath;
    private String backPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        initHead();
        initView();
        getUserInfo();
    }

    private void initHead() {
        ImageView imageReturnLeft = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lvHeadReturn = (LinearLayout) findViewById(R.id.lv_head_return);
        imageReturnLeft.setImageResource(R.drawable.return_left);
        lvHeadReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        tvHeadTitle.setText("实名认证");
    }

    private void initView() {
        tvAuthStatus = (TextView) findViewById(R.id.tv_auth_status);
        etRealName = (EditText) findViewById(R.id.et_real_name);
        etIdNumber = (EditText) findViewById(R.id.et_id_number);
        ivIdFront = (ImageView) findViewById(R.id.iv_id_front);
        ivIdBack = (ImageView) findViewById(R.id.iv_id_back);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        ivIdFront.setOnClickListener(this);
        ivIdBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        findViewById(R.id.tv_join_company).setOnClickListener(this);
    }

    private void getUserInfo() {
        NetUtils2.getInstance().getHttp(this, "user/getUserInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                try {
                    JSONObject result = new JSONObject(json);
                    // A non-zero code or missing data leaves the status text as laid out, with no
                    // notice.
                    if (result.getInt("code") != 0 || result.isNull("data")) {
                        return;
                    }
                    JSONObject data = result.getJSONObject("data");
                    // isAuth is required, so a reply without it throws and is only logged; the
                    // name and the ID number fall back to empty strings when absent.
                    showStatus(data.getInt("isAuth"), data.optString("realName"), data.optString("idNumber"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }

    private void showStatus(int isAuth, String realName, String idNumber) {
        switch (isAuth) {
            case 1:
                tvAuthStatus.setText("已认证");
                break;
            case 2:
                tvAuthStatus.setText("审核中，请耐心等待");
                break;
            case 3:
                tvAuthStatus.setText("审核未通过，请重新提交");
                break;
            // Any unknown isAuth value, 0 included, is shown as not verified and leaves the form
            // editable.
            default:
                tvAuthStatus.setText("未认证");
                break;
        }
        // Status 3 leaves the form open and empty so the user can submit again.
        if (isAuth == 1 || isAuth == 2) {
            // 已认证或审核中：显示已提交的信息，不能再提交
            etRealName.setText(realName);
            etIdNumber.setText(idNumber);
            etRealName.setEnabled(false);
            etIdNumber.setEnabled(false);
            ivIdFront.setEnabled(false);
            ivIdBack.setEnabled(false);
            btnSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_id_front:
                pickImage(REQUEST_FRONT);
                break;
            case R.id.iv_id_back:
                pickImage(REQUEST_BACK);
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_join_company:
                startActivity(new Intent(context, CompanyActivity.class));
                break;
            default:
                break;
        }
    }

    private void pickImage(int requestCode) {
        // Opens the gallery picker; the request code tells onActivityResult which side of the ID
        // the photo belongs to.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, leaves the earlier choice unchanged.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The content Uri is turned into a file so its path can be uploaded later; a null result
        // means the image could not be read.
        File file = BitmapUtils.uri2File(uri, this);
        if (file == null) {
            ToastUtils.showShort(context, "图片读取失败");
            return;
        }
        if (requestCode == REQUEST_FRONT) {
            frontPath = file.getAbsolutePath();
            Glide.with(this).load(file).into(ivIdFront);
        } else if (requestCode == REQUEST_BACK) {
            backPath = file.getAbsolutePath();
            Glide.with(this).load(file).into(ivIdBack);
        }
    }

    /**
     * Checks run in form order and stop at the first failure, so each tap shows only one notice.
     */
    private void submit() {
        String realName = etRealName.getText().toString().trim();
        String idNumber = etIdNumber.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showShort(context, "请输入真实姓名");
            return;
        }
        // The name passes only if StringSUtils.isSpecial returns it unchanged; any difference
        // counts as a special character.
        if (!realName.equals(StringSUtils.isSpecial(realName))) {
            ToastUtils.showShort(context, "姓名携带特殊字符");
            return;
        }
        // The format check is left to StringSUtils.is18ByteIdCardComplex; an empty ID number also
        // reaches it, since only the name is checked for emptiness.
        if (!StringSUtils.is18ByteIdCardComplex(idNumber)) {
            ToastUtils.showShort(context, "请输入正确的身份证");
            return;
        }
        if (frontPath == null) {
            ToastUtils.showShort(context, "请上传身份证正面");
            return;
        }
        if (backPath == null) {
            ToastUtils.showShort(context, "请上传身份证反面");
            return;
        }
        // Front is added before back, so the upload carries the photos in that order.
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(frontPath);
        paths.add(backPath);
        String[] keys = {"realName", "idNumber"};
        String[] values = {realName, idNumber};
        NetUtils2.getInstance().setKeys(keys).setValues(values).setPaths(paths)
                .getHttp(this, "user/setUserInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                try {
                    JSONObject result = new JSONObject(json);
                    // A rejection shows the server's message and keeps the form open for
                    // correction.
                    if (result.getInt("code") != 0) {
                        ToastUtils.showShort(context, result.getString("message"));
                        return;
                    }
                    ToastUtils.showShort(context, "提交成功，请等待审核");
                    // On success the page closes; the pending state shows the next time the page
                    // is opened.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }
}
