/*
 * Shows and edits the signed-in user's profile. It fetches the user info by userId and fills in
 * the name, phone, avatar, area, industry and three certification statuses. The user can change
 * the avatar, area and phone visibility, and can start the certification flows. getData runs from
 * onCreate, again on every onStart, and after each successful change request, so the screen is
 * always refilled by parseUserInfo from a fresh server response. An avatar change goes from a
 * gallery pick or camera shot to the system crop action and then to an upload, and request codes
 * route each step through onActivityResult. The area dialog drives three linked wheels over
 * province, city and district data and selection fields inherited from RegionActivity.
 */
package com.ralreto.jh.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ArrayWheelAdapter;
import com.ralreto.jh.auction.ui.MarginActivity;
import com.ralreto.jh.bean.ddqv2.GetLatestApplyOrgStatusBaen;
import com.ralreto.jh.utils.FileSizeUtil;
import com.ralreto.jh.utils.ImageUtil;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.OnWheelChangedListener;
import com.ralreto.jh.widget.WheelView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.ActionSheetDialog;

/**
 * Serves as the click listener for the rows wired in initView and as the change listener for all
 * three area wheels, so both callbacks dispatch on the view id or on the wheel reference.
 */
public class PersonActivity  extends RegionActivity implements View.OnClickListener, OnWheelChangedListener {
    private Context context = this;

    private PreferenUtil utils;
    /**
     * Request codes for onActivityResult. Both the gallery and the camera start with CROP, and the
     * crop step then restarts with CROP_PICTURE.
     */
    public static final int TAKE_PICTURE = 0;
    public static final int CHOOSE_PICTURE = 1;
    public static final int CROP = 2;
    public static final int CROP_PICTURE = 3;
    private RelativeLayout authentication, company_person, region_person, rl_headimage, rl_nickname_person,rl_industry;
    private ImageView head_person;
    private ProgressDialog pd;
    private Drawable draw;
    private String TAG = "PersonActivity";
    private Intent intent;
    /**
     * Output location shared between steps: the camera writes here, the crop step may replace it
     * with a new file, and CROP_PICTURE uploads whatever it points to at that moment.
     */
    private Uri imageUri;
    private File file;
    private TextView nickname_person, phone_person,area_person,tv_company_org_name,tv_person_realName,tv_industry,companyname_person,identifyTimes_person;
    private String nickName;
    private ToggleButton phone_tog_editor;
    private JSONObject avatar;
    @BindView(R.id.rl_peer_certify)
    RelativeLayout rlPeerCertify;
    @BindView(R.id.tv_peer_status)
    TextView tvPeerStatus;
    @BindView(R.id.rl_margin)
    RelativeLayout rlMargin;
    @BindView(R.id.tv_margin)
    TextView tvMargin;
    @BindView(R.id.tv_margin_money)
    TextView tvMarginMoney;
    @BindView(R.id.tv_peer_name)
    TextView tvPeerName;
    @BindView(R.id.tv_peer_certify)
    TextView tvPeerCertify;
    private LinearLayout mNew_attestation ;
    private TextView mAttestation_result;
    /**
     * Holds the latest response from user/getLatestApplyOrgStatus. It stays null until that
     * request succeeds, and the new_attestation click does nothing while it is null.
     */
    private GetLatestApplyOrgStatusBaen mGetLatestApplyOrgStatusBaen;
    /**
     * Status copied from the response data. It stays 0 when the response code is non-zero or the
     * data is null, and 0 falls through to the default branches in both switches.
     */
    private int mStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        // ButterKnife must bind before getData runs, because parseUserInfo writes to the bound
        // views tvPeerStatus and rlPeerCertify.
        ButterKnife.bind(this);
        ittHead();
        initView();
        // onStart follows onCreate, so on first launch the user info is requested twice. The
        // onStart call alone is what refreshes the screen after returning from the nickname,
        // certification or industry screens.
        getData();
        initNewAnnXZ();
    }

    private void initNewAnnXZ() {
        LinearLayout mNew_announcement ;
        mNew_announcement = (LinearLayout) findViewById(R.id.take_line);
        mNew_attestation = (LinearLayout) findViewById(R.id.new_attestation);
        mAttestation_result = (TextView) findViewById(R.id.attestation_result);
        mNew_attestation.setOnClickListener(mOnClickListener);
        mNew_announcement.setOnClickListener(mOnClickListener);

        String getLatestApplyOrgStatus="user/getLatestApplyOrgStatus?";
        NetUtils2 netUtils=NetUtils2.getInstance();
        // Here getHttp is called before the listener is attached, while getData attaches its
        // listener first. Both use NetUtils2.getInstance().
        netUtils.getHttp(this,getLatestApplyOrgStatus);
        netUtils.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                mGetLatestApplyOrgStatusBaen = new Gson().fromJson(json, GetLatestApplyOrgStatusBaen.class);
                // Only a zero code with non-null data sets mStatus. The labels use 1 for under
                // review, 2 for certified and 3 for not passed, each with its own colour; any
                // other value leaves the label untouched.
                if (mGetLatestApplyOrgStatusBaen.getCode() == 0 && mGetLatestApplyOrgStatusBaen.getData() != null) {
                    mStatus = mGetLatestApplyOrgStatusBaen.getData().getStatus();
                    switch (mStatus){
                        default:
                            break;
                        case  1:
                            mAttestation_result.setTextColor(Color.parseColor("#F2AC52"));
                            mAttestation_result.setText("审核中");
                            break;
                        case  2:
                            mAttestation_result.setTextColor(Color.parseColor("#57C27A"));
                            mAttestation_result.setText("已认证");
                            break;
                        case  3:
                            mAttestation_result.setTextColor(Color.parseColor("#EC5454"));
                            mAttestation_result.setText("审核不通过");
                            break;

                    }
                }

            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
                case R.id.new_attestation:
                    // A null bean means the status request has not returned yet, so the tap is
                    // ignored.
                    if (mGetLatestApplyOrgStatusBaen == null) {
                        break;
                    }
                    // Code 0 with no data means no application exists yet, so the user goes
                    // straight to ApproveActivity and this screen closes.
                    if (mGetLatestApplyOrgStatusBaen.getCode() == 0 && mGetLatestApplyOrgStatusBaen.getData() == null){
                        startActivity(new Intent(PersonActivity.this, ApproveActivity.class));
                        finish();
                        return;
                    }
                    // Example: mStatus 3 (rejected) reopens ApproveActivity for a new application,
                    // while 1 and 2 only show a toast. If the response code was non-zero, mStatus
                    // stays 0 and nothing happens.
                    switch (mStatus){
                        default:
                            break;
                        case  2:
                            ToastUtils.showShort(PersonActivity.this, "审核已通过,请不要重复点击");
                            break;
                        case  1:
                            ToastUtils.showShort(PersonActivity.this, "认证审核中,请耐心等待");
                            break;
                        case  3:
                            startActivity(new Intent(PersonActivity.this, ApproveActivity.class));
                            finish();
                            break;
                    }
                    break;
                // The address row also finishes this screen, so coming back from
                // AddAddressActivity does not return here.
                case R.id.take_line:
                    startActivity(new Intent(PersonActivity.this, AddAddressActivity.class));
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void ittHead() {
        ImageView head_left = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout nav_return_btn = (LinearLayout) findViewById(R.id.lv_head_return);
        head_left.setImageResource(R.drawable.btn_return_left);
        nav_return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonActivity.this.finish();
            }
        });
        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("个人信息");
    }

    /**
     * Finds the views, wires the row listeners and sets the phone toggle from preferences. It must
     * run before getData's response arrives, because parseUserInfo writes to these views.
     */
    private void initView() {
        utils = new PreferenUtil(context);
        tv_industry= (TextView) findViewById(R.id.tv_industry);
        rl_industry= (RelativeLayout) findViewById(R.id.rl_industry);
        tv_company_org_name= (TextView) findViewById(R.id.tv_company_org_name);
        tv_person_realName= (TextView) findViewById(R.id.tv_person_realName);
        identifyTimes_person= (TextView) findViewById(R.id.identifyTimes_person);
        authentication = (RelativeLayout) findViewById(R.id.authentication);
        company_person = (RelativeLayout) findViewById(R.id.company_person);
        region_person = (RelativeLayout) findViewById(R.id.region_person);

        nickname_person = (TextView) findViewById(R.id.nickname_person);
        rl_headimage = (RelativeLayout) findViewById(R.id.rl_headimage);
        head_person = (ImageView) findViewById(R.id.head_person);
        phone_person = (TextView) findViewById(R.id.phone_person);
        rl_nickname_person= (RelativeLayout) findViewById(R.id.rl_nickname_person);
        area_person= (TextView) findViewById(R.id.area_person);
        phone_tog_editor = (ToggleButton) findViewById(R.id.phone_tog_editor);
        companyname_person = (TextView) findViewById(R.id.companyname_person);

        rl_headimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setImage();
            }
        });
        rl_nickname_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PersonActivity.this,NickNameActivity.class);
                // Passes the displayed nickname rather than the nickName field, so
                // NickNameActivity gets whatever the last refresh put on screen. The type extra is
                // fixed at "1".
                intent.putExtra("userName",nickname_person.getText().toString());
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });
        // The toggle is the inverse of the stored flag: a stored false shows as checked. SetPhone
        // keeps the same mapping, since checked sends 1 and a success stores false.
        if (utils.getIsPhone() == false) {
            phone_tog_editor.setChecked(true);
        } else {
            phone_tog_editor.setChecked(false);
        }
        draw = getResources().getDrawable(R.drawable.progress_head);
        region_person.setOnClickListener(this);
        company_person.setOnClickListener(this);
        authentication.setOnClickListener(this);
        phone_tog_editor.setOnClickListener(this);
        rl_industry.setOnClickListener(this);
    }
    /**
     * Filled by parseUserInfo. The three auth codes use 0 not certified, 1 certified, 2 under
     * review and 3 not passed. They start at 0, and they keep their last value whenever the server
     * omits the key.
     */
    private String realName,orgName;
   private int isAuth,companyAuth,orgAuth;

    /**
     * Builds a userId query from the stored uid and requests user/getUserInfo. The listener is
     * attached before getHttp, and every success is handed to parseUserInfo.
     */
    private void getData() {
        String userId = utils.getUId();
        String key[] = new String[]{"userId"};
        String value[] = new String[]{userId};
        NetUtils2 netUtils = NetUtils2.getInstance();
        netUtils.setKeys(key);
        netUtils.setValues(value);
        netUtils.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                parseUserInfo(json);
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
        netUtils.getHttp(this,"user/getUserInfo?");
    }

    /**
     * A missing "data" object throws JSONException, so the catch skips every UI update. Each
     * nullable key is checked with isNull first, and a null key keeps the previous field or view
     * value.
     */
    private void parseUserInfo(String json) {
        try {
            JSONObject result = new JSONObject(json);
            JSONObject userInfo = result.getJSONObject("data");
            String thumbUrl;
            String phone;
            if (!userInfo.isNull("nickName")) {
                nickName = userInfo.getString("nickName");
            }
            if (!userInfo.isNull("avatar")) {
                avatar = userInfo.getJSONObject("avatar");
                thumbUrl = avatar.getString("thumbUrl");
            } else {
                thumbUrl = "";
            }
            if (!userInfo.isNull("phone")) {
                phone = userInfo.getString("phone");
            } else {
                phone = "";
            }
            // nickName is a field, so a response without nickName redisplays the previous name.
            nickname_person.setText(nickName);
            // A phone number stored in preferences takes priority over the one from the server
            // response.
            if (!TextUtils.isEmpty(utils.getPhone())) {
                phone_person.setText(utils.getPhone());
            } else {
                phone_person.setText(phone);
            }
            // An empty thumbUrl, including a null avatar object, shows the default avatar.
            // Otherwise Glide loads the URL and the URL is also saved to preferences.
            if (TextUtils.isEmpty(thumbUrl)) {
                head_person.setImageResource(R.drawable.em_default_avatar);
            } else {
                setImgsForIcon(head_person, thumbUrl, PersonActivity.this);
                utils.setUserImage(thumbUrl);
            }
            if (!userInfo.isNull("areaName")) {
                area_person.setText(userInfo.getString("areaName"));
            } else {
                area_person.setText("未设置");
            }
            if (!userInfo.isNull("orgAuth")) {
                orgAuth = userInfo.getInt("orgAuth");
            }
            if (!userInfo.isNull("companyAuth")) {
                companyAuth = userInfo.getInt("companyAuth");
            }
            if (!userInfo.isNull("orgName")) {
                orgName = userInfo.getString("orgName");
            }
            if (!userInfo.isNull("realName")) {
                realName = userInfo.getString("realName");
                // A real name longer than 15 characters (for example 16) hides the company status
                // text, presumably to make room in the row.
                if(realName.length()>15){
                    companyname_person.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(orgName)) {
                    tv_company_org_name.setText(orgName);
                }
                if (!TextUtils.isEmpty(realName)) {
                    tv_person_realName.setText(realName);
                }
            }
            // Maps companyAuth to a label and colour. Certified (1) also disables the company row,
            // so onClick no longer receives taps for it after this refresh.
            if(companyAuth==0){
                companyname_person.setText("未认证");
                companyname_person.setTextColor(getResources().getColor(R.color.DidNotPass));
            }else  if(companyAuth==1){
                company_person.setClickable(false);
                companyname_person.setText("已认证");
                companyname_person.setTextColor(getResources().getColor(R.color.Certified));
            }else  if(companyAuth==2){
                companyname_person.setText("审核中");
                companyname_person.setTextColor(getResources().getColor(R.color.Audit));
            }else  if(companyAuth==3){
                companyname_person.setText("未通过");
                companyname_person.setTextColor(getResources().getColor(R.color.main_red3));
            }

            // Same mapping for peer certification. Certified (1) disables the bound rlPeerCertify
            // row.
            if(orgAuth==0){
                tvPeerStatus.setText("未认证");
                tvPeerStatus.setTextColor(getResources().getColor(R.color.DidNotPass));
            }else  if(orgAuth==1){
                tvPeerStatus.setText("已认证");
                rlPeerCertify.setClickable(false);
                tvPeerStatus.setTextColor(getResources().getColor(R.color.Certified));
            }else  if(orgAuth==2){
                tvPeerStatus.setText("审核中");
                tvPeerStatus.setTextColor(getResources().getColor(R.color.Audit));
            }else  if(orgAuth==3){
                tvPeerStatus.setText("未通过");
                tvPeerStatus.setTextColor(getResources().getColor(R.color.main_red3));
            }
            // isAuth is read without an isNull check, so a null value throws here and skips the
            // industry update below.
            isAuth=userInfo.getInt("isAuth");
            // Only 0 and 1 write the isAuth preference. Status 2 or 3 leaves the stored flag as it
            // was, and the authentication row reads that flag.
            if(isAuth==0){
                utils.setIsAuth(false);
                identifyTimes_person.setText("未认证");
                identifyTimes_person.setTextColor(getResources().getColor(R.color.DidNotPass));
            }else if(isAuth==1){
                utils.setIsAuth(true);
                identifyTimes_person.setText("已认证");
                identifyTimes_person.setTextColor(getResources().getColor(R.color.Certified));
                // Both certified (1) and under review (2) make the identity row unclickable.
                authentication.setClickable(false);
            }else if(isAuth==2){
                identifyTimes_person.setText("审核中");
                authentication.setClickable(false);
                identifyTimes_person.setTextColor(getResources().getColor(R.color.Audit));
            }else if(isAuth==3){
                identifyTimes_person.setText("未通过");
                identifyTimes_person.setTextColor(getResources().getColor(R.color.main_red3));
            }
            if (!userInfo.isNull("industryName")) {
                tv_industry.setText(userInfo.getString("industryName"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the image with Glide, falling back to the default avatar on error. It caches both the
     * original and the transformed image on disk.
     */
    public void setImgsForIcon(ImageView imageView, String imageUrl, Activity mActivity) {
        Glide.with(mActivity).load(imageUrl).error(R.drawable.em_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Offers gallery or camera in an action sheet. Both choices lead into the same CROP request
     * code.
     */
    private void setImage() {
        new ActionSheetDialog(context).builder().setTitle("选择图片").setCancelable(true)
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

    private void selectPicFromLocal() {
        intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Uses request code CROP, so the chosen image is sent to the cropper before any upload.
        startActivityForResult(intent, CROP);
    }


    private String fileName = null;

    private void selectPicFromCamera() {
        try {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The timestamp name gives each capture a distinct file in the picture cache, such as
            // <millis>_tmp.jpg.
            fileName = String.valueOf(System.currentTimeMillis())
                    + "_tmp.jpg";// 照相的原始图像保存为名称为filename的文件
            imageUri = Uri
                    .fromFile(new File(ImageUtil.getPicCachePath(), fileName));
            // 指定照片保存路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, CROP);
        } catch (Exception e) {
            ToastUtils.showShort(PersonActivity.this,"操作失败");
            e.printStackTrace();
        }


    }

    /**
     * 上传头像
     **/
    private void upHeadImage(File file) {
        String pathFile = file.getPath();
        // The size is read twice with unit arguments 3 and 2, logged under MB and KB labels. Only
        // the unit-3 value is compared with 5 to reject the file.
        Double size = FileSizeUtil.getFileOrFilesSize(pathFile, 3);
        Logger.e("PersonActivity文件MB单位值", "fileSize=" + size);
        Double size2 = FileSizeUtil.getFileOrFilesSize(pathFile, 2);
        Logger.e("PersonActivity文件KB单位值", "fileSize=" + size2);
        if (size > 5) {
            ToastUtils.showShort(this,"上传文件太大，请上传小于20MB文件");
        } else {
            // Uses a new NetUtils2 instance instead of getInstance, and getHttp is called before
            // the listener is set.
            NetUtils2 netUtils = new NetUtils2();
            String url = "user/uploadAvatar?";
            ArrayList<String> paths = new ArrayList<String>();
            paths.add(file.getAbsolutePath());
            netUtils.setPaths(paths);
            ToastUtils.showLong(PersonActivity.this,"正在上传...");
            netUtils.getHttp(PersonActivity.this,url);
            netUtils.setOnNetListener(new NetUtils2.OnNetListener() {

                @Override
                public void onNetSuccess(String json) {
                    // parseData shows the server message and refetches on code 0. The success
                    // toast that follows it is shown regardless of the code.
                    parseData(json);
                    ToastUtils.showShort(PersonActivity.this,"头像上传成功");
                }

                @Override
                public void onNetFailure(Exception e) {

                }
            });

        }


    }


    /**
     * Any non-zero code only shows the server message. Code 0 also calls getData, so the new
     * avatar URL is loaded from the refreshed profile.
     */
    private void parseData(String data) {
        try {
            JSONObject result = new JSONObject(data);
            int code = result.getInt("code");
            ToastUtils.showShort(PersonActivity.this,result.getString("message"));
            if (code == 0) {
                getData();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, camera or cropper leaves every field as it was.
        if (resultCode == RESULT_OK) {
            Intent intent = null;
            switch (requestCode) {
                case TAKE_PICTURE:
                    // Rebuilds the file from the camera output uri kept in imageUri.
                    file = new File(imageUri.getPath());
                    // 上传头像
                    upHeadImage(file);
                    break;
                //选择本地图片
                case CHOOSE_PICTURE:
                    String realPathFromURI;
                    Uri data1 = data.getData();
                    if (data1 == null) {
                        return;
                    }
                    Uri originalUri = data1;
                    // A content uri is resolved to a filesystem path through the MediaStore DATA
                    // column. Any other scheme, such as file, uses the uri path directly.
                    if (originalUri.getScheme().equals("content")) {
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = context.getContentResolver().query(originalUri, filePathColumn, null, null, null);
                        if (cursor == null) {
                            return;
                        }
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        // Only the first row is read, since the query targets a single image uri.
                        cursor.moveToFirst();
                        realPathFromURI = cursor.getString(columnIndex);
                        cursor.close();
                    } else {
                        realPathFromURI = originalUri.getPath();
                    }
                    file = new File(realPathFromURI);
                    upHeadImage(file);
                    break;
                case CROP:
                    // A gallery pick returns a data uri, so the crop reads it and writes to a new
                    // cache file. A camera result without a data uri crops imageUri onto itself.
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        fileName = String.valueOf(System
                                .currentTimeMillis()) + "_tmp.jpg";// 裁剪后的图像保存为名称为filename的文件
                        imageUri = Uri
                                .fromFile(new File(ImageUtil.getPicCachePath(), fileName));
                        intent = getCropImageIntent(uri, imageUri);
                    } else {
                        intent = getCropImageIntent(imageUri, imageUri);
                    }

                    // getCropImageIntent returns an intent with no action when the source uri is
                    // null, and that case starts no cropper.
                    if (intent.getAction() != null) {
                        startActivityForResult(intent, CROP_PICTURE);
                    }

                    break;
                case CROP_PICTURE:
                    // A crop result with a null intent is ignored, even though the result code was
                    // OK.
                    if (data == null) {
                        return;
                    }
                    // imageUri now points at the crop output set in the CROP step, so the cropped
                    // file is what gets uploaded.
                    if (imageUri != null) {
                        Logger.e("SelectPicPopWindow", "imageUrl:" + imageUri);
                        // 上传头像
                        upHeadImage(new File(imageUri.getPath()));
                    }
                    break;
            }
        }

    }

    /**
     * Builds the system crop intent: a 1:1 aspect ratio scaled to 250x250 and saved as JPEG to
     * outPath instead of being returned in the result. A null source returns an empty intent,
     * which the caller tests for through getAction.
     */
    private Intent getCropImageIntent(Uri uri, Uri outPath) {
        Intent intent = new Intent();
        if (uri == null) {
            return intent;
        }
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPath);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat",
                Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.authentication:
                // When the stored isAuth flag is true the tap does nothing. Otherwise it opens
                // AuthenticationActivity.
                if(utils.getIsAuth()){
                }else {
                    Intent intent = new Intent(this, AuthenticationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.region_person:
                ProvinCityDialog();
                break;
            case R.id.company_person:
                // Company certification needs isAuth 1 from the latest refresh. Before the first
                // response isAuth is 0, so the row only shows the toast.
                if(isAuth!=1){
                    ToastUtils.showShort(context,"请先完成个人认证");
                }else {
                    Intent intent = new Intent(this, CompanyCertificationActivity.class);
                    intent.putExtra("orgAuth",orgAuth);
                    startActivity(intent);
                }
                break;
            case R.id.phone_tog_editor:
                // isChecked already holds the new state when the click arrives: checked sends 1,
                // unchecked sends 0.
                if (phone_tog_editor.isChecked()) {
                    SetPhone(1);
                } else {
                    SetPhone(0);
                }
                break;
            case R.id.rl_industry:
                Intent intent2=new Intent(this,SettingIndustryActivity.class);
                intent2.putExtra("canBack",1);
                startActivity(intent2);
                break;
        }
    }

    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;

    /**
     * Inflates the three-wheel dialog and fills the province wheel. It then cascades the city and
     * district wheels from the current province, and the confirm button dismisses the dialog and
     * submits the selection with SetArea.
     */
    public void ProvinCityDialog() {
        View inflate = View.inflate(context, R.layout.progressdialog_area_select_layout, null);//自定义布局
        mViewProvince = (WheelView) inflate.findViewById(R.id.province);
        mViewCity = (WheelView) inflate.findViewById(R.id.city);
        mViewDistrict = (WheelView) inflate.findViewById(R.id.district);
        mViewProvince.addChangingListener(this);
        mViewCity.addChangingListener(this);
        mViewDistrict.addChangingListener(this);
        initProvinceDatas();
        mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceDatas));
        mViewProvince.setVisibleItems(5);
        // The province wheel starts on the second entry (index 1). updateCities then resets the
        // city wheel to index 0, and updateAreas resets the district wheel to index 0.
        mViewProvince.setCurrentItem(1);
        mViewCity.setVisibleItems(5);
        mViewCity.setCurrentItem(0);
        mViewDistrict.setVisibleItems(5);
        mViewDistrict.setCurrentItem(0);
        // updateCities already calls updateAreas, so this second call rebuilds the same district
        // adapter again.
        updateCities();
        updateAreas();
        final Dialog dialog = new Dialog(context, R.style.FullHeightDialog);
        dialog.setContentView(inflate);
        dialog.show();

        Button button = (Button) inflate.findViewById(R.id.btn_datetime_sure);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SetArea();
            }
        });
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mViewProvince) {
            updateCities();
            mCurrentZipCode = mZipcodeDatasMapProvinceDatas.get(mCurrentProviceName);
        } else if (wheel == mViewCity) {
            updateAreas();
            mCurrentZipCode = mZipcodeDatasMapCitis.get(mCurrentCityName);

        } else if (wheel == mViewDistrict) {
            mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[newValue];
            mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
        }
    }

    /**
     * Looks up the city name at the city wheel's index for the current province and loads its
     * districts. A city with no district list gets a single empty entry, so the wheel is never
     * given null.
     */
    private void updateAreas() {
        int pCurrent = mViewCity.getCurrentItem();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
        String[] areas = mDistrictDatasMap.get(mCurrentCityName);
        if (areas == null) {
            areas = new String[]{""};
        }
        mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
        mViewDistrict.setCurrentItem(0);
    }

    /**
     * Loads the current province's cities, or one empty entry when there are none. It resets the
     * city wheel to index 0 and then cascades to the districts.
     */
    private void updateCities() {
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * Sends the last selected zip code as areaId. On code 0 it refetches so area_person shows the
     * new area name; any other code shows the server message.
     */
    private void SetArea() {
        String key[] = new String[]{"areaId"};
        String value[] = new String[]{mCurrentZipCode};
        NetUtils2.getInstance().setKeys(key).setValues(value).getHttp(this,"user/setUserArea?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                try {
                    JSONObject result = new JSONObject(json);
                    int code = result.getInt("code");
                    if (code == 0) {

                        getData();
                    } else {
                        ToastUtils.showShort(context,result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e(TAG, e.toString());
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    /**
     * Saves the phone setting with type fixed at "1" and value "0" or "1". On success it stores
     * the inverse flag, so 1 stores false and 0 stores true, matching the toggle mapping in
     * initView, and then refreshes the profile.
     */
    private void SetPhone(int id) {
        final String index = id + "";
        String key[] = new String[]{"type", "value"};
        String value[] = new String[]{1 + "", index};
        NetUtils2.getInstance().setKeys(key).setValues(value).getHttp(this,"user/setUserSettings?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                try {
                    JSONObject result = new JSONObject(json);
                    int code = result.getInt("code");
                    if (code == 0) {
                        if (id == 0) {
                            utils.setIsPhone(true);
                        } else {
                            utils.setIsPhone(false);
                        }
                        getData();
                    } else {
                        ToastUtils.showShort(context,result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e(TAG, e.toString());
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }


    /**
     * ButterKnife routes taps on the two bound rows here. Peer certification, like company
     * certification, needs isAuth 1 from the latest refresh.
     */
    @OnClick({R.id.rl_margin, R.id.rl_peer_certify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_margin:
                startActivity(new Intent(PersonActivity.this, MarginActivity.class));
                break;
            case R.id.rl_peer_certify:
                if(isAuth!=1){
                    ToastUtils.showShort(context,"请先完成个人认证");
                }else {
                    startActivity(new Intent(PersonActivity.this, PeerCertifyActivity.class));
                }
                break;
        }
    }
}
