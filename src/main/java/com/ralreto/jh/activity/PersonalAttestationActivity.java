/*
 * Collects a user's personal verification: front and back ID-card photos plus real name, ID number
 * and nickname, and posts them to /user/applyOrg. On start, doBusiness fetches any earlier
 * application to prefill the fields and, when its status is 3, shows its memo. Tapping either
 * photo opens a source sheet, and the picked or captured image goes through onActivityResult into
 * compressWithLs. compressWithLs records the compressed file for that slot and sets the slot's
 * uploaded flag. The submit button checks those flags and then the text fields in a fixed order,
 * and only then does initAttestation send everything, with paths as the attached files.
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
import android.view.ViewGroup;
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
import com.ralreto.jh.bean.ddqv2.GetUserOrgApplyBaen;
import com.ralreto.jh.utils.BitmapUtils;
import com.ralreto.jh.utils.CustomPopWindow;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.utils.ann_util.StringSUtils;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;

import zhangphil.iosdialog.widget.ActionSheetDialog;

public class PersonalAttestationActivity extends BaseActivity {

    private ImageView mOn_finish;
    private TextView mPhone;
    private ImageView mIv_1;
    private ImageView mIv_2;
    private LinearLayout mExamine_reference;
    private Button mCommit_btn;
    private EditText mEt_name;
    private EditText mEt_identity;
    private EditText mEt_nickname;
    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell a camera result
     * from a gallery result.
     */
    protected static final int REQUEST_CODE_CAMERA = 1;
    protected static final int REQUEST_CODE_LOCAL = 2;
    /**
     * Output files of successful compressions in slot order, front then back. The list is sent as
     * is with the application.
     */
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * Latest compressed output per slot, indexed by slot number: 1 is the front, 2 the back, and
     * index 0 stays null. paths is rebuilt from this array, so a slot's newer file replaces its
     * older one instead of being appended.
     */
    private String[] mSlotPaths = new String[3];
    /**
     * Per-slot counter bumped each time a compression starts. A callback applies its result only
     * if the value it captured is still the latest, so an older, slower compression cannot
     * overwrite a newer pick for the same slot.
     */
    private int[] mSlotGenerations = new int[3];
    /**
     * Slot (1 or 2) the current pick is for. onActivityResult reads it to choose the preview, and
     * compressWithLs reads it to choose the slot.
     */
    private int position1;
    /**
     * Sent as the "data" parameter on submit. It starts as the launching intent's recommend_phone
     * extra and is replaced by the earlier application's data when that application has status 3.
     */
    private String mRecommend_phone;
    private PreferenUtil mPreferenUtil;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Set when the matching slot's compression succeeds. Submit checks these before any text field.
     */
    private boolean frontUploaded = false;
    private boolean backUploaded = false;
    private RelativeLayout mAudit_result;
    private TextView mAudit_result_text;

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_personal_attestation;
    }

    @Override
    public void initView(View view) {
        mOn_finish = findViewById(R.id.on_finish);
        mPhone = findViewById(R.id.phone);
        mIv_1 = findViewById(R.id.iv_1);
        mIv_2 = findViewById(R.id.iv_2);
        mExamine_reference = findViewById(R.id.examine_reference);
        mCommit_btn = findViewById(R.id.commit_btn);
        mEt_name = findViewById(R.id.et_name);
        mEt_identity = findViewById(R.id.et_identity);
        mEt_nickname = findViewById(R.id.et_nickname);
        mAudit_result = findViewById(R.id.audit_result);
        mAudit_result_text = findViewById(R.id.audit_result_text);
    }

    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(mOnClickListener);
        mExamine_reference.setOnClickListener(mOnClickListener);
        mIv_1.setOnClickListener(mOnClickListener);
        mIv_2.setOnClickListener(mOnClickListener);
        mCommit_btn.setOnClickListener(mOnClickListener);
    }

    /**
     * Single listener shared by the back arrow, the reference link, both photos and the submit
     * button, dispatching on view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.on_finish:
                    finish();
                    break;
                // The sheet opened by setImage only starts a picker once the user taps one of its
                // items, so assigning position1 after showing it still happens before any result
                // comes back.
                case R.id.iv_1:
                    setImage();
                    position1 = 1;
                    break;
                case R.id.iv_2:
                    setImage();
                    position1 = 2;
                    break;
                case R.id.examine_reference:
                    startActivity(new Intent(PersonalAttestationActivity.this, ExamineReferenceActivity.class));
                    break;

                // Checks run in this order and stop at the first failure, showing its toast. Both
                // photos come first. Then name, ID number and nickname each get an empty check and
                // a check that the text equals what StringSUtils.isSpecial returns for it, and the
                // ID number must also pass is18ByteIdCardComplex. initAttestation is called only
                // when every check passes.
                case R.id.commit_btn:
                    if (!frontUploaded) {
                        ToastUtils.showShort(PersonalAttestationActivity.this, "请上传身份证正面");
                    } else if (!backUploaded) {
                        ToastUtils.showShort(PersonalAttestationActivity.this, "请上传身份证反面");
                    } else if (TextUtils.isEmpty(mEt_name.getText().toString())) {
                        ToastUtils.showShort(PersonalAttestationActivity.this, "姓名不能为空");
                    } else if (!mEt_name.getText().toString().equals(StringSUtils.isSpecial(mEt_name.getText().toString()))) {
                        ToastUtils.showShort(PersonalAttestationActivity.this, "姓名携带特殊字符");
                    } else if (TextUtils.isEmpty(mEt_identity.getText().toString())) {
                        ToastUtils.showShort(PersonalAttestationActivity.this, "身份证号不能为空");
                    } else if (!mEt_identity.getText().toString().equals(StringSUtils.isSpecial(mEt_identity.getText().toString()))) {
                        ToastUtils.showShort(PersonalAttestationActivity.this, "身份证携带特殊字符");
                    } else if (!StringSUtils.is18ByteIdCardComplex(mEt_identity.getText().toString())){
                        ToastUtils.showShort(PersonalAttestationActivity.this, "请输入正确的身份证");
                    }else if (TextUtils.isEmpty(mEt_nickname.getText().toString())) {
                        ToastUtils.showShort(PersonalAttestationActivity.this, "昵称不能为空");
                    } else if (!mEt_nickname.getText().toString().equals(StringSUtils.isSpecial(mEt_nickname.getText().toString()))) {
                        ToastUtils.showShort(PersonalAttestationActivity.this, "昵称携带特殊字符");
                    } else {
                        initAttestation();
                    }
                    break;
            }
        }
    };

    /**
     * Sends the three text fields, type "1", mRecommend_phone as data and the compressed files in
     * paths to /user/applyOrg. A reply with code 0 opens a centered, full-width popup with a
     * darkened background that outside touches do not close. Any other code shows the server
     * message as a toast.
     */
    private void initAttestation() {
        NetUtils2.getInstance()
                .setParams("realName", mEt_name.getText().toString())
                .setParams("idNumber", mEt_identity.getText().toString())
                .setParams("type", "1")
                .setParams("data", mRecommend_phone)
                .setParams("nickName", mEt_nickname.getText().toString())
                .setPaths(paths)
                .getHttp(this, "/user/applyOrg?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        GetPkIdBaen attestationBaen = new Gson().fromJson(json, GetPkIdBaen.class);
                        // isAttestationDialog wires the popup's text and confirm button before the
                        // window is built. The button reads mCustomPopWindow only when tapped, and
                        // by then the assignment below has already run.
                        if (attestationBaen.getCode() == 0) {
                            View isAttestationView = LayoutInflater.from(PersonalAttestationActivity.this).inflate(R.layout.pop_attestation_dialog, null);
                            isAttestationDialog(isAttestationView, attestationBaen.getMessage());

                            mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(PersonalAttestationActivity.this)
                                    .setView(isAttestationView)
                                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                                    .setBgDarkAlpha(0.5f) // 控制亮度
                                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                                    //设置弹出窗口的宽高
                                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    .setFocusable(true)//是否获取焦点
                                    .setOutsideTouchable(false)//是否PopupWindow 以外触摸dissmiss
                                    .create()//创建PopupWindow
                                    .showAtLocation(mCommit_btn, Gravity.CENTER, 0, 0);
                        } else {
                            ToastUtils.showShort(PersonalAttestationActivity.this, attestationBaen.getMessage() + "");
                        }
                    }

                    @Override
                    public void onNetFailure(Exception error) {

                    }
                });
    }

    /**
     * Puts the server message in dialog_tv and makes dialog_confirm close the popup and then
     * finish the activity, so a successful submission ends this screen.
     */
    private void isAttestationDialog(View isAttestationView, String message) {
        TextView dialog_tv = isAttestationView.findViewById(R.id.dialog_tv);
        dialog_tv.setText(message);
        View dialog_confirm = isAttestationView.findViewById(R.id.dialog_confirm);
        dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭窗口
                mCustomPopWindow.dissmiss();
                finish();
            }
        });
    }

    /**
     * Offers gallery or camera as the source; the chosen item starts the matching picker, and the
     * result is later applied to the slot stored in position1.
     */
    public void setImage() {
        new ActionSheetDialog(this).builder()
                .setTitle("发布")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("从手机中选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectPicFromLocal();
                            }
                        })
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectPicFromCamera();
                            }
                        }).show();
    }

    /**
     * 从图库获取图片
     */
    protected void selectPicFromLocal() {
        Intent intent;
        // Below API 19 a generic image content request is used; from 19 on, a pick from the
        // external image store. Either way, onActivityResult reads the chosen image from
        // data.getData().
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * 拍照获取图片
     */
    protected void selectPicFromCamera() {
        // When EaseCommonUtils reports no SD card, a toast is shown and the camera is not started.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(this, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }

        // No EXTRA_OUTPUT is set, so the camera app returns only a small thumbnail Bitmap in the
        // "data" extra, which onActivityResult reads.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored, leaving the slot's previous preview, flag and
        // path unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // The thumbnail is written to a file named from DateUtil1.getTime() plus the slot,
                // for example <time>_1.jpg for the front, because compression takes a file. A null
                // path means the save failed, and the slot is left as it was.
                if (data != null && data.hasExtra("data")) {
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    String s = BitmapUtils.saveMyBitmap(DateUtil1.getTime() + "_" + position1 + ".jpg", bitmap);
                    if (s == null) {
                        ToastUtils.showShort(PersonalAttestationActivity.this, "图片保存失败");
                        return;
                    }

                    ImageView iv = getImageView(position1);
                    compressWithLs(new File(s), iv);
                }
            } else if (requestCode == REQUEST_CODE_LOCAL) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    // A result without a Uri is dropped. Otherwise BitmapUtils.uri2File turns the
                    // Uri into a File for compression.
                    if (selectedImage == null) {
                        return;
                    }
                    ImageView iv = getImageView(position1);
                    File file = BitmapUtils.uri2File(selectedImage, PersonalAttestationActivity.this);
                    compressWithLs(file, iv);
                }
            }
        }
    }

    /**
     * Only a successful compression of the slot's latest pick changes anything: its output replaces
     * the slot's file in paths, sets the slot's flag and is shown in iv. A failure leaves all
     * unchanged.
     */
    public void compressWithLs(File file, final ImageView iv) {
        Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();
        compressOptions.config = Constant.mConfig;
        compressOptions.quality = 84;
        compressOptions.isKeepSampling = false;
        Log.e(TAG, "compress start");
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        // Slot and generation are captured now because position1 can change before the
        // asynchronous callback runs, for example if the user taps the other photo in the
        // meantime.
        final int slot = position1;
        // Example: two front picks give generations 1 and 2. If the first compression finishes
        // last, its 1 no longer equals 2, and its output is discarded.
        final int generation = ++mSlotGenerations[slot];
        // The callback reports success and the output path; a failed compression touches no state.
        Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, final String outfile) {
                if (isSuccess && generation == mSlotGenerations[slot]) {
                    mSlotPaths[slot] = outfile;
                    // paths is rebuilt in slot order, skipping nulls. With only the back done it
                    // is [back]; once both are done it is [front, back].
                    paths.clear();
                    for (String path : mSlotPaths) {
                        if (path != null) paths.add(path);
                    }
                    // The flags are derived from the slot array rather than toggled, so after each
                    // applied result they match what paths holds.
                    frontUploaded = mSlotPaths[1] != null;
                    backUploaded = mSlotPaths[2] != null;
                    // Glide shows the compressed output rather than the source image, so the
                    // preview matches the file that will be sent.
                    Glide.with(PersonalAttestationActivity.this).load(new File(outfile)).into(iv);
                }
            }
        });
    }

    /**
     * Maps slot 1 to the front view and slot 2 to the back view; any other value yields null.
     */
    private ImageView getImageView(int position1) {
        if (position1 == 1) {
            return mIv_1;
        } else if (position1 == 2) {
            return mIv_2;
        }
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Reads the recommend_phone extra and shows the phone stored by PreferenUtil, then
        // requests the user's earlier application from /user/getUserOrgApply.
        Intent intent = getIntent();
        mRecommend_phone = intent.getStringExtra("recommend_phone");
        mPreferenUtil = new PreferenUtil(PersonalAttestationActivity.this);
        mPhone.setText(mPreferenUtil.getPhone()); // 电话号码
        // 获取审核结果
        NetUtils2.getInstance()
                .getHttp(this, "/user/getUserOrgApply?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        GetUserOrgApplyBaen getUserOrgApplyBaen = new Gson().fromJson(json, GetUserOrgApplyBaen.class);
                        // With code 0 and data present, the name, ID number and nickname fields
                        // are prefilled from the earlier application.
                        if (getUserOrgApplyBaen.getCode() == 0 && getUserOrgApplyBaen.getData() != null) {
                            GetUserOrgApplyBaen.DataBean data = getUserOrgApplyBaen.getData();
                            mEt_name.setText(data.getUserInfo().getRealName() + "");
                            mEt_identity.setText(data.getUserInfo().getIdNumber() + "");
                            mEt_nickname.setText(data.getNickName() + "");
                            // Status 3 shows the audit result panel with the server's memo and
                            // takes the application's data as mRecommend_phone for the next
                            // submit. Any other status hides the panel.
                            if (data.getStatus() == 3) {
                                mAudit_result.setVisibility(View.VISIBLE);
                                mAudit_result_text.setText(data.getMemo() + "");
                                mRecommend_phone = data.getData();
                            } else {
                                mAudit_result.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onNetFailure(Exception error) {

                    }
                });
    }


}
