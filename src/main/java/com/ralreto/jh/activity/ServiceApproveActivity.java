/*
 * Collects an applicant's name, ID number, chat account and nickname plus up to eleven photos,
 * then uploads them all in one request to "/user/applyOrg?" with type "2". Tapping an image view
 * stores its slot number in position1 and opens a gallery-or-camera sheet. onActivityResult turns
 * the picker result into a file, getImageView returns that slot's view and reveals the next one,
 * and compressWithLs compresses the file and records it. mSlotPaths, mSlotGenerations, paths and
 * the three photo flags are written only by the compression callback and are read by the submit
 * checks and initAttestation. On start, doBusiness fills the form from an earlier application and
 * shows the review memo when its status is 3.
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

public class ServiceApproveActivity extends BaseActivity {
    private ImageView mOn_finish;
    private TextView mPhone;
    private EditText mEt_name;
    private EditText mEt_identity;
    private EditText mEt_we_chat;
    private EditText mEt_nickname;
    private LinearLayout mReference;
    private Button mCommit_btn;
    private LinearLayout mLine_view_1, mLine_view_2;
    private RelativeLayout mAudit_result;
    private TextView mAudit_result_text;
    /**
     * mIv_n shows slot n. Slot 1 holds the ID front and slot 2 the back. Slots 3 to 11 hold
     * screenshots, which matches the submit toasts and the counting in compressWithLs.
     */
    private ImageView mIv_1;
    private ImageView mIv_2;
    private ImageView mIv_3;
    private ImageView mIv_4;
    private ImageView mIv_5;
    private ImageView mIv_6;
    private ImageView mIv_7;
    private ImageView mIv_8;
    private ImageView mIv_9;
    private ImageView mIv_10;
    private ImageView mIv_11;
    /**
     * Request codes passed to startActivityForResult so onActivityResult can tell a camera capture
     * (1) from a gallery pick (2).
     */
    protected static final int REQUEST_CODE_CAMERA = 1;
    protected static final int REQUEST_CODE_LOCAL = 2;
    /**
     * Created in doBusiness and used only to show the stored phone number.
     */
    private PreferenUtil mPreferenUtil;

    /**
     * Holds compressed image files in slot order. It is rebuilt from mSlotPaths after every
     * successful compression, so picking again for the same slot replaces the earlier path.
     */
    private ArrayList<String> paths = new ArrayList<String>();

    /**
     * Latest compressed file for each slot, indexed by slot number.
     */
    private String[] mSlotPaths = new String[12];
    /**
     * Counter for each slot, bumped every time compression starts for that slot. A callback
     * applies its result only if the value it captured still equals the counter, so any earlier
     * pick is dropped once a newer one has started, whatever order they finish in. For example,
     * pick A gets 1 and pick B gets 2, so A's result is ignored. Index 0 is never set by a tap,
     * since slots run from 1 to 11.
     */
    private int[] mSlotGenerations = new int[12];

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_service_approve;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initView(View v) {
        // Views are found on the activity itself, not on the passed view v.
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mPhone = (TextView) findViewById(R.id.phone);
        mEt_name = (EditText) findViewById(R.id.et_name);
        mEt_identity = (EditText) findViewById(R.id.et_identity);
        mEt_we_chat = (EditText) findViewById(R.id.et_we_chat);
        mEt_nickname = (EditText) findViewById(R.id.et_nickname);
        mReference = (LinearLayout) findViewById(R.id.reference);
        mCommit_btn = (Button) findViewById(R.id.commit_btn);
        mLine_view_1 = (LinearLayout) findViewById(R.id.line_view_1);
        mLine_view_2 = (LinearLayout) findViewById(R.id.line_view_2);
        mAudit_result = (RelativeLayout) findViewById(R.id.audit_result);
        mAudit_result_text = (TextView) findViewById(R.id.audit_result_text);
        mIv_1 = (ImageView) findViewById(R.id.iv_1);
        mIv_2 = (ImageView) findViewById(R.id.iv_2);
        mIv_3 = (ImageView) findViewById(R.id.iv_3);
        mIv_4 = (ImageView) findViewById(R.id.iv_4);
        mIv_5 = (ImageView) findViewById(R.id.iv_5);
        mIv_6 = (ImageView) findViewById(R.id.iv_6);
        mIv_7 = (ImageView) findViewById(R.id.iv_7);
        mIv_8 = (ImageView) findViewById(R.id.iv_8);
        mIv_9 = (ImageView) findViewById(R.id.iv_9);
        mIv_10 = (ImageView) findViewById(R.id.iv_10);
        mIv_11 = (ImageView) findViewById(R.id.iv_11);
    }

    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(mOnClickListener);
        mReference.setOnClickListener(mOnClickListener);
        mCommit_btn.setOnClickListener(mOnClickListener);
        mIv_1.setOnClickListener(mOnClickListener);
        mIv_2.setOnClickListener(mOnClickListener);
        mIv_3.setOnClickListener(mOnClickListener);
        mIv_4.setOnClickListener(mOnClickListener);
        mIv_5.setOnClickListener(mOnClickListener);
        mIv_6.setOnClickListener(mOnClickListener);
        mIv_7.setOnClickListener(mOnClickListener);
        mIv_8.setOnClickListener(mOnClickListener);
        mIv_9.setOnClickListener(mOnClickListener);
        mIv_10.setOnClickListener(mOnClickListener);
        mIv_11.setOnClickListener(mOnClickListener);
    }

    /**
     * These flags are set when a slot's compression succeeds, not when a picker result arrives.
     * Submission reads only these flags, not the contents of paths.
     */
    private boolean hasFrontPhoto = false;
    private boolean hasBackPhoto = false;
    private boolean hasScreenshots = false;

    /**
     * One listener serves every clickable view and dispatches on the view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.on_finish:
                    finish();
                    break;
                case R.id.commit_btn:
                    // The checks run in a fixed order and each failure shows one toast and
                    // returns, so the user sees only the first problem. Photos are checked first,
                    // then name, ID number, chat account and nickname.
                    if (!hasFrontPhoto) {
                        ToastUtils.showShort(ServiceApproveActivity.this, "请上传身份证正面");
                        return;
                    }else if (!hasBackPhoto) {
                        ToastUtils.showShort(ServiceApproveActivity.this, "请上传身份证反面");
                        return;
                    }else if (!hasScreenshots) {
                        ToastUtils.showShort(ServiceApproveActivity.this, "请上传3-9张截图");
                        return;
                    } else if (TextUtils.isEmpty(mEt_name.getText().toString())) {
                        ToastUtils.showShort(ServiceApproveActivity.this, "姓名不能为空");
                        return;
                    } else if (!mEt_name.getText().toString().equals(StringSUtils.isSpecial(mEt_name.getText().toString()))) {
                        ToastUtils.showShort(ServiceApproveActivity.this, "姓名携带特殊字符");
                        return;
                    }

                    if (TextUtils.isEmpty(mEt_identity.getText().toString())) {
                        ToastUtils.showShort(ServiceApproveActivity.this, "身份证号不能为空");
                        return;
                    } else if (!mEt_identity.getText().toString().equals(StringSUtils.isSpecial(mEt_identity.getText().toString()))) {
                        ToastUtils.showShort(ServiceApproveActivity.this, "身份证携带特殊字符");
                        return;
                    } else if (!StringSUtils.is18ByteIdCardComplex(mEt_identity.getText().toString())) {
                        ToastUtils.showShort(ServiceApproveActivity.this, "请输入正确的身份证");
                        return;
                    }

                    if (TextUtils.isEmpty(mEt_we_chat.getText().toString())) {
                        ToastUtils.showShort(ServiceApproveActivity.this, "微信号不能为空");
                        return;
                    } else if (!mEt_we_chat.getText().toString().equals(StringSUtils.isSpecial(mEt_we_chat.getText().toString()))) {
                        ToastUtils.showShort(ServiceApproveActivity.this, "微信号携带特殊字符");
                        return;
                    }

                    if (TextUtils.isEmpty(mEt_nickname.getText().toString())) {
                        ToastUtils.showShort(ServiceApproveActivity.this, "昵称不能为空");
                        return;
                    } else if (!mEt_nickname.getText().toString().equals(StringSUtils.isSpecial(mEt_nickname.getText().toString()))) {
                        ToastUtils.showShort(ServiceApproveActivity.this, "昵称携带特殊字符");
                        return;
                    }
                    // Reached only when every check has passed. The upload sends paths as
                    // compressWithLs last rebuilt it.
                    initAttestation();
                    break;
                case R.id.reference:
                    startActivity(new Intent(ServiceApproveActivity.this, ExamineReferenceActivity.class));
                    break;
                case R.id.iv_1:
                    // setImage only shows the sheet, and its items run later on a user tap. So
                    // position1, assigned just after, is already set when the picker result comes
                    // back and is read in onActivityResult.
                    setImage();
                    position1 = 1;
                    break;
                case R.id.iv_2:
                    setImage();
                    position1 = 2;
                    break;
                case R.id.iv_3:
                    setImage();
                    position1 = 3;
                    break;
                case R.id.iv_4:
                    setImage();
                    position1 = 4;
                    break;
                case R.id.iv_5:
                    setImage();
                    position1 = 5;
                    break;
                case R.id.iv_6:
                    setImage();
                    position1 = 6;
                    break;
                case R.id.iv_7:
                    setImage();
                    position1 = 7;
                    break;
                case R.id.iv_8:
                    setImage();
                    position1 = 8;
                    break;
                case R.id.iv_9:
                    setImage();
                    position1 = 9;
                    break;
                case R.id.iv_10:
                    setImage();
                    position1 = 10;
                    break;
                case R.id.iv_11:
                    setImage();
                    position1 = 11;
                    break;

            }
        }
    };

    /**
     * Two-item sheet: gallery or camera. It can be cancelled by back or by an outside touch, in
     * which case position1 has still changed but nothing else has.
     */
    public void setImage() {
        new ActionSheetDialog(ServiceApproveActivity.this).builder()
                .setTitle("发布")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("从手机中选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectPicFromLocal();
                            }
                        }).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        selectPicFromCamera();
                    }
                }).show();
    }

    protected void selectPicFromCamera() {
        // Camera capture requires external storage as reported by EaseCommonUtils.isSdcardExist.
        // Without it a toast is shown and no intent is launched.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(ServiceApproveActivity.this, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        // No output location is passed, so the camera app returns only a small thumbnail Bitmap in
        // the "data" extra, which onActivityResult reads.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAMERA);
    }

    /*
     * 从图库获取图片
     */
    protected void selectPicFromLocal() {
        Intent intent;
        // Below API 19 a generic image content picker is used. From API 19 on, the pick comes from
        // the media store's external images.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }


    /**
     * 压缩单张图片 Listener 方式
     */
    public void compressWithLs(File file, ImageView iv) {
        // Tiny options: bitmap config from Constant.mConfig, JPEG quality 84, and isKeepSampling
        // off.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.config = Constant.mConfig;
        options.quality = 84;
        options.isKeepSampling = false;

        Log.e(TAG, "compress start");
        // Slot and generation are captured now because the user may tap another slot, changing
        // position1, before the asynchronous callback runs.
        final int slot = position1;
        // The pre-increment gives a slot's first pick generation 1, and each later pick a higher
        // number.
        final int generation = ++mSlotGenerations[slot];
        // Compression runs with the options above. On success of the slot's latest pick the output is
        // recorded for upload in its slot, the slot flags are updated and the image is shown in the
        // slot that was tapped. On failure, or for an earlier pick, nothing changes.
        Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile) {
                //返回压缩状态和压缩后的文件路径
                if (isSuccess && generation == mSlotGenerations[slot]) {
                    mSlotPaths[slot] = outfile;
                    // Rebuilding from scratch keeps paths in slot order with one entry per filled
                    // slot. For example, filling slots 1, 2, 3, 5 and then 4 yields paths ordered
                    // 1, 2, 3, 4, 5.
                    paths.clear();
                    int shots = 0;
                    for (int i = 0; i < mSlotPaths.length; i++) {
                        if (mSlotPaths[i] == null) continue;
                        paths.add(mSlotPaths[i]);
                        // Only slots 3 and above count as screenshots. With slots 3, 4 and 5
                        // filled, shots is 3, which is enough for hasScreenshots.
                        if (i >= 3) shots++;
                    }
                    hasFrontPhoto = mSlotPaths[1] != null;
                    hasBackPhoto = mSlotPaths[2] != null;
                    hasScreenshots = shots >= 3;
                    // The image goes into the view chosen when the result arrived, which
                    // onActivityResult passes in.
                    Glide.with(ServiceApproveActivity.this).load(new File(outfile)).into(iv);
                }
            }
        });
    }

    /**
     * Slot number (1 to 11) of the last tapped image view. It is 0 before any tap.
     */
    private int position1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers are ignored and the slot stays unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (data != null) {
                    // Compression needs a File, so the thumbnail is saved under a name built from
                    // DateUtil1.getTime() and the slot, such as a time followed by "_3.jpg" for
                    // slot 3.
                    if (data.hasExtra("data")) {
                        Bitmap thunbnail = (Bitmap) data.getExtras().get("data");
                        String image = BitmapUtils.saveMyBitmap(DateUtil1.getTime() + "_" + position1 + ".jpg", thunbnail);
                        // A null from saveMyBitmap means the save failed. A toast is shown and the
                        // slot keeps its earlier image.
                        if (image == null) {
                            ToastUtils.showShort(ServiceApproveActivity.this, "图片保存失败");
                            return;
                        }
                        // getImageView runs here, before compression finishes, so the next slot
                        // becomes visible as soon as a result arrives, even if compression later
                        // fails.
                        ImageView iv = getImageView(position1);
                        compressWithLs(new File(image), iv);
                    }
                }

            } else if (requestCode == REQUEST_CODE_LOCAL) {
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                ImageView iv = getImageView(position1);
                // BitmapUtils.uri2File turns the content Uri into a File before compression.
                compressWithLs(BitmapUtils.uri2File(uri, this), iv);
            }
        }
    }

    /**
     * Sends the four form fields plus every compressed path. The chat-account field goes out under
     * the key "data".
     */
    private void initAttestation() {
        NetUtils2
                .getInstance()
                .setParams("realName", mEt_name.getText().toString())
                .setParams("idNumber", mEt_identity.getText().toString())
                .setParams("type", "2")
                .setParams("data", mEt_we_chat.getText().toString())
                .setParams("nickName", mEt_nickname.getText().toString())
                .setPaths(paths)
                .getHttp(ServiceApproveActivity.this, "/user/applyOrg?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String strJson) {
                        // The response is parsed with Gson into GetPkIdBaen, and only its code and
                        // message are read.
                        GetPkIdBaen bean = new Gson().fromJson(strJson, GetPkIdBaen.class);
                        // Code 0 is success and shows the server message in a popup. Any other
                        // code shows the message as a toast and leaves the form open for changes.
                        if (bean.getCode() == 0) {
                            //创建并显示popWindow
                            View contentView = LayoutInflater.from(ServiceApproveActivity.this).inflate(R.layout.pop_attestation_dialog, null);
                            // The confirm handler reads mCustomPopWindow only when tapped, by
                            // which time the assignment below has finished. In the builder,
                            // size(-1, -2) uses the values of Android's MATCH_PARENT and
                            // WRAP_CONTENT, so the popup is full width and its height wraps its
                            // content.
                            isAttestationDialog(contentView, bean.getMessage());
                            mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(ServiceApproveActivity.this)
                                    .setView(contentView)
                                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                                    .setBgDarkAlpha(0.5f) // 控制亮度
                                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                                    // SOFT_INPUT_ADJUST_RESIZE 这个属性表示 Activity 的主窗口总是会被调整大小，从而保证软键盘显示空间。
                                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                                    .size(-1, -2)//显示的大小
                                    .setFocusable(true)//是否获取焦点
                                    .setOutsideTouchable(false)//是否PopupWindow 以外触摸dissmiss
                                    .create()//创建PopupWindow
                                    .showAtLocation(mCommit_btn, Gravity.CENTER, 0, 0);//显示PopupWindow
                        } else {
                            ToastUtils.showShort(ServiceApproveActivity.this, bean.getMessage() + "");
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });

    }

    private CustomPopWindow mCustomPopWindow;

    /**
     * Puts the server message into the popup text and wires the confirm button to dismiss the
     * popup and close the activity.
     */
    private void isAttestationDialog(View contentView, String message) {
        TextView dialog_tv = (TextView) contentView.findViewById(R.id.dialog_tv);

        dialog_tv.setText(message);
        View view = contentView.findViewById(R.id.dialog_confirm);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
                finish();
            }
        });
    }

    /**
     * Besides returning the target view, this reveals the next slot, so screenshots must be
     * filled in order. Filling slot n shows slot n+1. Slots 5 and 8 also show a new row. Slot 5 is
     * the third screenshot (3, 4, 5), which matches the "3-9" rule. Slot 11 is the ninth
     * screenshot and the last one.
     */
    private ImageView getImageView(int position) {
        if (position == 1) {
            return mIv_1;
        } else if (position == 2) {
            return mIv_2;
        } else if (position == 3) {
            mIv_4.setVisibility(View.VISIBLE);
            return mIv_3;
        } else if (position == 4) {
            mIv_5.setVisibility(View.VISIBLE);
            return mIv_4;
        } else if (position == 5) {
            mLine_view_1.setVisibility(View.VISIBLE);
            mIv_6.setVisibility(View.VISIBLE);
            return mIv_5;
        } else if (position == 6) {
            mIv_7.setVisibility(View.VISIBLE);
            return mIv_6;
        } else if (position == 7) {
            mIv_8.setVisibility(View.VISIBLE);
            return mIv_7;
        } else if (position == 8) {
            mLine_view_2.setVisibility(View.VISIBLE);
            mIv_9.setVisibility(View.VISIBLE);
            return mIv_8;
        } else if (position == 9) {
            mIv_10.setVisibility(View.VISIBLE);
            return mIv_9;
        } else if (position == 10) {
            mIv_11.setVisibility(View.VISIBLE);
            return mIv_10;
        } else if (position == 11) {
            return mIv_11;
        } else {
            // Any position outside 1 to 11, such as the initial 0, yields null and reveals
            // nothing.
            return null;
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // The phone number shown comes from local preferences, not from the server.
        mPreferenUtil = new PreferenUtil(this);
        mPhone.setText(mPreferenUtil.getPhone());
        // Fetches the user's earlier application. The response fills only text fields and the
        // audit banner, never the photo slots, so photos must be picked again before a new submit
        // passes the photo checks.
        NetUtils2.getInstance().getHttp(ServiceApproveActivity.this, "/user/getUserOrgApply?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String strJson) {
                        GetUserOrgApplyBaen bean = new Gson().fromJson(strJson, GetUserOrgApplyBaen.class);
                        if (bean.getCode() == 0) {
                            if (bean.getData() != null) {
                                GetUserOrgApplyBaen.DataBean data = bean.getData();
                                mEt_name.setText("" + data.getUserInfo().getRealName());
                                mEt_identity.setText("" + data.getUserInfo().getIdNumber());
                                mEt_nickname.setText("" + data.getNickName());
                                // The chat account comes back from data.getData(), which mirrors
                                // the "data" key used on upload.
                                mEt_we_chat.setText("" + data.getData());

                                // Status 3 shows the audit banner with the server memo. Any other
                                // status hides it.
                                if (data.getStatus() == 3) {
                                    mAudit_result.setVisibility(View.VISIBLE);
                                    mAudit_result_text.setText("" + data.getMemo());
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
}
