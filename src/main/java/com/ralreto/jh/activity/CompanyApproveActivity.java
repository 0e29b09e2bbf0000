/*
 * Runs the company verification form: the user picks a company type, supplies three photos (ID
 * front, ID back, business licence) and fills six text fields, and the form submits them to
 * "/uom/applyCertificateCompany?". One shared click listener handles every tappable view, and the
 * commit branch runs a fixed chain of checks before any request is sent. Tapping an image slot
 * records the slot number in position1 and opens a picker sheet. onActivityResult then uses that
 * number to find the target ImageView, compresses the chosen file with Tiny and appends the result
 * to paths, which travels with the submit request. doBusiness prefills the fields from any earlier
 * application and shows its memo when its status is 3.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.ralreto.jh.Constant;
import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ddqv2.GetPkIdBaen;
import com.ralreto.jh.bean.ddqv2.GetUserApplyCompanyBaen;
import com.ralreto.jh.utils.BitmapUtils;
import com.ralreto.jh.utils.CustomPopWindow;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.utils.ann_util.StringSUtils;
import com.ralreto.jh.widget.ann_widget.SelectorImageView;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;

import zhangphil.iosdialog.widget.ActionSheetDialog;

public class CompanyApproveActivity extends BaseActivity {

    private ImageView mOn_finish;
    private SelectorImageView mSelectorImageView1;
    private SelectorImageView mSelectorImageView2;
    private SelectorImageView mSelectorImageView3;
    private SelectorImageView mSelectorImageView4;
    private SelectorImageView mSelectorImageView5;
    private SelectorImageView mSelectorImageView6;
    private RelativeLayout mAudit_result;
    private TextView mAudit_result_text;
    private LinearLayout mExamine_reference;
    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result; each is
     * passed to startActivityForResult by the matching select method.
     */
    protected static final int REQUEST_CODE_CAMERA = 1;
    protected static final int REQUEST_CODE_LOCAL = 2;
    private ImageView mIv_1, mIv_2, mIv_3;
    /**
     * Image slot (1, 2 or 3) that the next picker result belongs to. It is set by the last image
     * view tapped and read later in onActivityResult, so it must hold the right slot when the
     * result comes back.
     */
    private int position1;
    private TextView mPhone;
    private EditText mEt_name, mEt_identity, mEt_company_name, mEt_company_code, mEt_company_site, mEt_nickname;
    private Button mCommit_btn;
    private PreferenUtil mPreferenUtil;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Compressed image files sent with the submit request. Entries are added in the order the
     * compressions finish, not by slot, and nothing in this class removes them.
     */
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * Mark whether each photo slot has been tapped, or prefilled by doBusiness. The commit check
     * requires all three.
     */
    private boolean frontIdPicked = false, backIdPicked = false, licensePicked = false;
    /**
     * The commit check accepts a slot only when its value is exactly 200. Only a tap on the
     * matching image view sets it, and doBusiness leaves these values untouched.
     */
    private int uploading1 = 0, uploading2 = 0, uploading3 = 0;
    /**
     * Value sent as orgType. 0 means no type is selected, and the commit check rejects it.
     */
    private int commercialType;

    @Override
    public int bindLayout() {
        return R.layout.activity_company_approve;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(final View view) {
        // Looks up every view this class uses. setListener and the listener dereference these
        // fields, so this must run before either one.
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mSelectorImageView1 = (SelectorImageView) findViewById(R.id.SelectorImageView1);
        mSelectorImageView2 = (SelectorImageView) findViewById(R.id.SelectorImageView2);
        mSelectorImageView3 = (SelectorImageView) findViewById(R.id.SelectorImageView3);
        mSelectorImageView4 = (SelectorImageView) findViewById(R.id.SelectorImageView4);
        mSelectorImageView5 = (SelectorImageView) findViewById(R.id.SelectorImageView5);
        mSelectorImageView6 = (SelectorImageView) findViewById(R.id.SelectorImageView6);
        mAudit_result = (RelativeLayout) findViewById(R.id.audit_result);
        mAudit_result_text = (TextView) findViewById(R.id.audit_result_text);
        mExamine_reference = (LinearLayout) findViewById(R.id.examine_reference);
        mIv_1 = (ImageView) findViewById(R.id.iv_1);
        mIv_2 = (ImageView) findViewById(R.id.iv_2);
        mIv_3 = (ImageView) findViewById(R.id.iv_3);
        mPhone = (TextView) findViewById(R.id.phone);
        mEt_name = (EditText) findViewById(R.id.et_name);
        mEt_identity = (EditText) findViewById(R.id.et_identity);
        mEt_company_name = (EditText) findViewById(R.id.et_company_name);
        mEt_company_code = (EditText) findViewById(R.id.et_company_code);
        mEt_company_site = (EditText) findViewById(R.id.et_company_site);
        mEt_nickname = (EditText) findViewById(R.id.et_nickname);
        mCommit_btn = (Button) findViewById(R.id.commit_btn);
    }

    @Override
    public void setListener() {
        // All twelve views share one listener, which tells them apart by view id.
        mOn_finish.setOnClickListener(mOnClickListener);
        mSelectorImageView1.setOnClickListener(mOnClickListener);
        mSelectorImageView2.setOnClickListener(mOnClickListener);
        mSelectorImageView3.setOnClickListener(mOnClickListener);
        mSelectorImageView4.setOnClickListener(mOnClickListener);
        mSelectorImageView5.setOnClickListener(mOnClickListener);
        mSelectorImageView6.setOnClickListener(mOnClickListener);
        mIv_1.setOnClickListener(mOnClickListener);
        mIv_2.setOnClickListener(mOnClickListener);
        mIv_3.setOnClickListener(mOnClickListener);
        mCommit_btn.setOnClickListener(mOnClickListener);
        mExamine_reference.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.on_finish:
                    finish();
                    break;
                case R.id.SelectorImageView1:
                    // The six selectors behave as one optional radio group. Example: if view 1 is
                    // checked and the user taps view 3, view 3 turns on, each other view is
                    // toggled to !true = false, and commercialType becomes 13. Tapping view 3
                    // again turns it off and resets commercialType to 0, and the others stay off.
                    // The later cases repeat this pattern with values 4, 13, 6, 14 and 15.
                    mSelectorImageView1.toggle(!mSelectorImageView1.isChecked());
                    if (mSelectorImageView1.isChecked()) {
                        mSelectorImageView2.toggle(!mSelectorImageView1.isChecked());
                        mSelectorImageView3.toggle(!mSelectorImageView1.isChecked());
                        mSelectorImageView4.toggle(!mSelectorImageView1.isChecked());
                        mSelectorImageView5.toggle(!mSelectorImageView1.isChecked());
                        mSelectorImageView6.toggle(!mSelectorImageView1.isChecked());
                        commercialType = 5;
                    } else {
                        commercialType = 0;
                    }
                    break;
                case R.id.SelectorImageView2:
                    mSelectorImageView2.toggle(!mSelectorImageView2.isChecked());
                    if (mSelectorImageView2.isChecked()) {
                        mSelectorImageView1.toggle(!mSelectorImageView2.isChecked());
                        mSelectorImageView3.toggle(!mSelectorImageView2.isChecked());
                        mSelectorImageView4.toggle(!mSelectorImageView2.isChecked());
                        mSelectorImageView5.toggle(!mSelectorImageView2.isChecked());
                        mSelectorImageView6.toggle(!mSelectorImageView2.isChecked());
                        commercialType = 4;
                    } else {
                        commercialType = 0;
                    }
                    break;
                case R.id.SelectorImageView3:
                    mSelectorImageView3.toggle(!mSelectorImageView3.isChecked());
                    if (mSelectorImageView3.isChecked()) {
                        mSelectorImageView2.toggle(!mSelectorImageView3.isChecked());
                        mSelectorImageView1.toggle(!mSelectorImageView3.isChecked());
                        mSelectorImageView4.toggle(!mSelectorImageView3.isChecked());
                        mSelectorImageView5.toggle(!mSelectorImageView3.isChecked());
                        mSelectorImageView6.toggle(!mSelectorImageView3.isChecked());
                        commercialType = 13;
                    } else {
                        commercialType = 0;
                    }
                    break;
                case R.id.SelectorImageView4:
                    mSelectorImageView4.toggle(!mSelectorImageView4.isChecked());
                    if (mSelectorImageView4.isChecked()) {
                        mSelectorImageView2.toggle(!mSelectorImageView4.isChecked());
                        mSelectorImageView3.toggle(!mSelectorImageView4.isChecked());
                        mSelectorImageView1.toggle(!mSelectorImageView4.isChecked());
                        mSelectorImageView5.toggle(!mSelectorImageView4.isChecked());
                        mSelectorImageView6.toggle(!mSelectorImageView4.isChecked());
                        commercialType = 6;
                    } else {
                        commercialType = 0;
                    }
                    break;
                case R.id.SelectorImageView5:
                    mSelectorImageView5.toggle(!mSelectorImageView5.isChecked());
                    if (mSelectorImageView5.isChecked()) {
                        mSelectorImageView2.toggle(!mSelectorImageView5.isChecked());
                        mSelectorImageView3.toggle(!mSelectorImageView5.isChecked());
                        mSelectorImageView4.toggle(!mSelectorImageView5.isChecked());
                        mSelectorImageView1.toggle(!mSelectorImageView5.isChecked());
                        mSelectorImageView6.toggle(!mSelectorImageView5.isChecked());
                        commercialType = 14;
                    } else {
                        commercialType = 0;
                    }
                    break;
                case R.id.SelectorImageView6:
                    mSelectorImageView6.toggle(!mSelectorImageView6.isChecked());
                    if (mSelectorImageView6.isChecked()) {
                        mSelectorImageView2.toggle(!mSelectorImageView6.isChecked());
                        mSelectorImageView3.toggle(!mSelectorImageView6.isChecked());
                        mSelectorImageView4.toggle(!mSelectorImageView6.isChecked());
                        mSelectorImageView5.toggle(!mSelectorImageView6.isChecked());
                        mSelectorImageView1.toggle(!mSelectorImageView6.isChecked());
                        commercialType = 15;
                    } else {
                        commercialType = 0;
                    }
                    break;
                case R.id.examine_reference://查看审核说明
                    // Opens a separate screen and leaves the form state as it is.
                    startActivity(new Intent(CompanyApproveActivity.this, ExamineReferenceActivity.class));
                    break;
                case R.id.iv_1:
                    // The flag and the 200 value are set when the slot is tapped, before any image
                    // is chosen. setImage only shows the sheet and returns, so position1 is
                    // already 1 by the time the user picks and onActivityResult runs.
                    frontIdPicked = true;
                    setImage();
                    position1 = 1;
                    uploading1 = 200;
                    break;
                case R.id.iv_2:
                    // Same flow as slot 1, aimed at mIv_2 via position1 = 2.
                    backIdPicked = true;
                    setImage();
                    position1 = 2;
                    uploading2 = 200;
                    break;
                case R.id.iv_3:
                    // Same flow as slot 1, aimed at mIv_3 via position1 = 3.
                    licensePicked = true;
                    setImage();
                    position1 = 3;
                    uploading3 = 200;
                    break;
                case R.id.commit_btn:
                    // Checks run in a fixed order, and the first failure shows a toast and stops
                    // the chain. The order is type, then the three picked flags, then the three
                    // 200 values, then each text field. A text field must be non-empty and must
                    // equal what StringSUtils.isSpecial returns for it. The ID number must also
                    // pass is18ByteIdCardComplex. Example: if all photos are done but the name is
                    // empty, only the empty-name toast appears and nothing is sent.
                    if (commercialType == 0) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "请选择公司类型");
                    } else if (!frontIdPicked) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "请上传身份证正面");
                    } else if (!backIdPicked) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "请上传身份证反面");
                    } else if (!licensePicked) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "请上传营业执照");
                    } else if (uploading1 != 200) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "请重新上传身份证正面");
                    } else if (uploading2 != 200) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "请重新上传身份证反面");
                    } else if (uploading3 != 200) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "请重新上传传营业执照");
                    } else if (TextUtils.isEmpty(mEt_name.getText().toString())) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "姓名不能为空");
                    } else if (!mEt_name.getText().toString().equals(StringSUtils.isSpecial(mEt_name.getText().toString()))) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "姓名携带特殊字符");
                    } else if (TextUtils.isEmpty(mEt_identity.getText().toString())) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "身份证号不能为空");
                    } else if (!mEt_identity.getText().toString().equals(StringSUtils.isSpecial(mEt_identity.getText().toString()))) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "身份证携带特殊字符");
                    } else if (!StringSUtils.is18ByteIdCardComplex(mEt_identity.getText().toString())) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "请输入正确的身份证");
                    } else if (TextUtils.isEmpty(mEt_company_name.getText().toString())) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "公司全称不能为空");
                    } else if (!mEt_company_name.getText().toString().equals(StringSUtils.isSpecial(mEt_company_name.getText().toString()))) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "公司全称携带特殊字符");
                    } else if (TextUtils.isEmpty(mEt_company_code.getText().toString())) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "统一社会信用代码不能为空");
                    } else if (!mEt_company_code.getText().toString().equals(StringSUtils.isSpecial(mEt_company_code.getText().toString()))) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "统一社会信用代码携带特殊字符");
                    } else if (TextUtils.isEmpty(mEt_company_site.getText().toString())) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "公司地址不能为空");
                    } else if (!mEt_company_site.getText().toString().equals(StringSUtils.isSpecial(mEt_company_site.getText().toString()))) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "公司地址携带特殊字符");
                    } else if (TextUtils.isEmpty(mEt_nickname.getText().toString())) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "昵称不能为空");
                    } else if (!mEt_nickname.getText().toString().equals(StringSUtils.isSpecial(mEt_nickname.getText().toString()))) {
                        ToastUtils.showShort(CompanyApproveActivity.this, "昵称携带特殊字符");
                    } else {
                        // This is reached only when every check above has passed.
                        initAttestation();
                    }
                    break;
            }
        }
    };

    private void initAttestation() {
        // Sends the six form values and the compressed files to "/uom/applyCertificateCompany?".
        // orgType is commercialType turned into a string, for example 13 becomes "13".
        NetUtils2.getInstance()
                .setParams("realName", mEt_name.getText().toString())
                .setParams("idNumber", mEt_identity.getText().toString())
                .setParams("name", mEt_company_name.getText().toString())
                .setParams("code", mEt_company_code.getText().toString())
                .setParams("orgType", commercialType + "")
                .setParams("address", mEt_company_site.getText().toString())
                .setParams("nickName", mEt_nickname.getText().toString())
                .setPaths(paths)
                .getHttp(CompanyApproveActivity.this, "/uom/applyCertificateCompany?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        // The reply is parsed as GetPkIdBaen. A code of 0 opens a confirmation
                        // popup with the server message, and any other code shows that message in
                        // a toast.
                        GetPkIdBaen getPkIdBaen = new Gson().fromJson(json, GetPkIdBaen.class);
                        if (getPkIdBaen.getCode() == 0) {
                            // The popup content is wired before the window exists. The window
                            // spans the full width (-1, MATCH_PARENT), wraps its height (-2,
                            // WRAP_CONTENT), dims the background to 0.5 and ignores outside
                            // touches, so its confirm button is the only way to close it.
                            View contentView = LayoutInflater.from(CompanyApproveActivity.this).inflate(R.layout.pop_attestation_dialog, null);
                            isAttestationDialog(contentView, getPkIdBaen.getMessage());
                            //创建并显示popWindow
                            mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(CompanyApproveActivity.this)
                                    .setView(contentView).enableBackgroundDark(true).setBgDarkAlpha(0.5f) //调整透明度
                                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) //设置 SoftInputMode
                                    .size(-1, -2).setFocusable(true).setOutsideTouchable(false) //点击外部不消失
                                    .create().showAtLocation(mCommit_btn, Gravity.CENTER, 0, 0);
                        } else {
                            // Appending "" prints "null" instead of throwing when the message is
                            // missing.
                            ToastUtils.showShort(CompanyApproveActivity.this, getPkIdBaen.getMessage() + "");
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * 审核弹窗
     *
     * @param contentView
     */
    private void isAttestationDialog(View contentView, String message) {
        // Shows the server message and makes the confirm button close the popup and then the
        // activity.
        TextView dialog_tv = contentView.findViewById(R.id.dialog_tv);
        dialog_tv.setText(message);
        View viewById = contentView.findViewById(R.id.dialog_confirm);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCustomPopWindow is assigned only after this method returns, but the click can
                // happen only once the popup is shown, so the field is set by then.
                mCustomPopWindow.dissmiss();
                finish();
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // Shows the stored phone number, then asks "/uom/getUserApplyCompany?" for any earlier
        // application to prefill the form.
        mPreferenUtil = new PreferenUtil(CompanyApproveActivity.this);
        mPhone.setText(mPreferenUtil.getPhone());
        NetUtils2.getInstance()
                .getHttp(CompanyApproveActivity.this, "/uom/getUserApplyCompany?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        // Prefilling happens only when code is 0 and data is present. Each value
                        // has "" appended, so a missing value shows as the text "null" and does
                        // not throw.
                        GetUserApplyCompanyBaen GetUserApplyCompanyBaen = new Gson().fromJson(json, GetUserApplyCompanyBaen.class);
                        if (GetUserApplyCompanyBaen.getCode() == 0) {
                            if (GetUserApplyCompanyBaen.getData() != null) {
                                GetUserApplyCompanyBaen.DataBean data = GetUserApplyCompanyBaen.getData();
                                GetUserApplyCompanyBaen.DataBean.UserInfoBean userInfo = data.getUserInfo();
                                mEt_name.setText(userInfo.getRealName() + "");
                                mEt_identity.setText(userInfo.getIdNumber() + "");
                                mEt_company_name.setText(data.getName() + "");
                                mEt_company_code.setText(data.getCode() + "");
                                mEt_company_site.setText(data.getAddress() + "");
                                mEt_nickname.setText(data.getNickName() + "");
                                // Marks all three photos as present so the picked checks pass. The
                                // 200 checks still require each image view to be tapped again.
                                frontIdPicked = true;
                                backIdPicked = true;
                                licensePicked = true;

                                // The memo panel is shown only when status equals 3. Any other
                                // status hides it.
                                if (data.getStatus() == 3) {
                                    mAudit_result.setVisibility(View.VISIBLE);
                                    mAudit_result_text.setText(data.getMemo() + "");
                                } else {
                                    mAudit_result.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    public void setImage() {
        // Action sheet with two choices. The first calls selectPicFromLocal and the second calls
        // selectPicFromCamera. Both end in onActivityResult, which reads position1.
        new ActionSheetDialog(this)
                .builder()
                .setTitle("发布")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("从手机中选择",
                        ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectPicFromLocal(); // 选图片
                            }
                        })
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectPicFromCamera();// 拍照
                            }
                        }).show();
    }

    /**
     * 从图库获取图片
     */
    protected void selectPicFromLocal() {
        Intent intent;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * 拍照获取图片
     */
    protected void selectPicFromCamera() {
        // Leaves early with a toast when EaseCommonUtils reports no SD card, so no capture is
        // started.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(this, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        // No EXTRA_OUTPUT is set, so the camera app returns only a small Bitmap in the "data"
        // extra, which onActivityResult saves to a file.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
    }

    public void compressWithLs(File file, final ImageView iv) {
        // Compresses the file with Tiny. On success it appends the output path to paths and shows
        // that file in the given ImageView. When compression fails, nothing is added or shown.
        final Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();
        compressOptions.config = Constant.mConfig;
        compressOptions.quality = 84;
        compressOptions.isKeepSampling = false;
        Log.e(TAG, "compress start");
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // Tiny calls back with the result of the compression. paths grows only on success, so a
        // failed compression leaves the submit list unchanged.
        Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile) {
                //return the compressed file path
                if (isSuccess) {
                    paths.add(outfile);
                    Glide.with(CompanyApproveActivity.this).load(new File(outfile)).into(iv);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored, so the slot keeps
        // its earlier image.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // 拍照
                if (data != null) {
                    // The thumbnail is written to a file named from DateUtil1.getTime(), "_", the
                    // slot number and ".jpg". For slot 2 that is "<time>_2.jpg". The file is saved
                    // first because compressWithLs works on files.
                    if (data.hasExtra("data")) {
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        String mSaveBitmapName = DateUtil1.getTime() + "_" + position1 + ".jpg";
                        String imagePath = BitmapUtils.saveMyBitmap(mSaveBitmapName, bitmap);
                        // When BitmapUtils cannot save the bitmap, a toast appears and the slot
                        // keeps its earlier image.
                        if (imagePath == null) {
                            ToastUtils.showShort(CompanyApproveActivity.this, "图片保存失败");
                            return;
                        }
                        ImageView iv = getImageView(position1);
                        compressWithLs(new File(imagePath), iv);
                    }

                }
            } else if (requestCode == REQUEST_CODE_LOCAL) {
                // 本地图片
                if (data != null) {
                    // The gallery Uri is turned into a File by BitmapUtils.uri2File and then
                    // follows the same compress-and-display path as a camera photo.
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        ImageView iv = getImageView(position1);
                        compressWithLs(BitmapUtils.uri2File(selectedImage, CompanyApproveActivity.this), iv);
                    }
                }

            }
        }
    }

    /**
     * Maps slot numbers 1, 2 and 3 to the three image views and returns null for any other value.
     * Callers reach it only after a tap has set position1 to 1, 2 or 3.
     */
    private ImageView getImageView(int position1) {
        if (position1 == 1) {
            return mIv_1;
        } else if (position1 == 2) {
            return mIv_2;
        } else if (position1 == 3) {
            return mIv_3;
        }
        return null;
    }
}
