/*
 * Drives the company certification screen: it checks the form fields, uploads them with the chosen
 * images, and reloads a previous application into the form. Photos come from the gallery or the
 * camera through the activity's results, and are compressed before being shown. Industry types are
 * fetched first; only after that list arrives and is displayed are the user's own attributes
 * requested. Every network reply is parsed here and pushed back into the activity's public fields
 * and methods. A separate toggle animates the collapsible container and rotates its arrow, with
 * two flags preventing overlapping runs.
 */
package com.ralreto.jh.presenter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.util.Logger;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.ralreto.jh.Constant;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.CompanyCertificationActivity;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.bean.MyApplyOrgListBean;
import com.ralreto.jh.bean.NewIndustryBean;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.bean.UserAttr;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.NumberUtil;
import com.ralreto.jh.utils.PhoneUtil;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.anim.PaddingTopAnim;
import com.jude.beam.bijection.Presenter;
import com.lidroid.xutils.http.RequestParams;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import zhangphil.iosdialog.widget.ActionSheetDialog;
import zhangphil.iosdialog.widget.AlertDialogOne;

public class CompanyCertificationPresenter extends Presenter<CompanyCertificationActivity> {
    /**
     * Request codes passed to startActivityForResult; the activity's result handling tells camera
     * replies (1) from gallery replies (2) by these values.
     */
    protected static final int REQUEST_CODE_CAMERA = 1;
    protected static final int REQUEST_CODE_LOCAL = 2;
    private boolean progressShow;
    private String currentUsername;
    private String hxPassworld;
    private static final String TAG = "CompanyCertificationPresenter";
    private Intent intentpush;
    /**
     * The activity this presenter works on; most methods read its widgets and fields directly, so
     * it must be set before any of them run.
     */
    private CompanyCertificationActivity view;

    /**
     * True while the container is expanded; each playAnim call flips it, so it decides which
     * direction the next animation runs.
     */
    boolean isExtend = false;
    /**
     * Set by MyAnimListener for as long as the arrow rotation runs, so playAnim ignores taps until
     * it ends.
     */
    boolean isPlaying = false;

    @Override
    protected void onCreate(@NonNull CompanyCertificationActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        this.view = view;

    }

    /**
     * Animates the container's top padding between the activity's min and max values and rotates
     * the arrow by 180 degrees; both last 400 ms, so the two end together.
     */
    public void playAnim() {
        if (isPlaying) {
            return;
        }
        PaddingTopAnim anim = null;
        // When expanded, the padding goes from max down to min; otherwise it goes from min up to
        // max.
        if (isExtend) {
            anim = new PaddingTopAnim(view.llSafeContainer, view.maxPaddingTop, view.minPAddingTop);
        } else {
            anim = new PaddingTopAnim(view.llSafeContainer, view.minPAddingTop, view.maxPaddingTop);
        }
        anim.start(400);
        // The flag flips as soon as the animation starts, not when it ends, so a state read during
        // the 400 ms already reflects the target.
        isExtend = !isExtend;
        ViewPropertyAnimator.animate(view.ivTypeArrow).rotationBy(180).
                setDuration(400).setListener(new MyAnimListener()).start();
    }

    /**
     * Attached only to the arrow rotation; its start and end callbacks bracket the isPlaying
     * guard, and repeat and cancel do nothing.
     */
    class MyAnimListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator arg0) {
            isPlaying = true;
        }

        @Override
        public void onAnimationRepeat(Animator arg0) {
        }

        @Override
        public void onAnimationEnd(Animator arg0) {
            isPlaying = false;
        }

        @Override
        public void onAnimationCancel(Animator arg0) {
        }
    }

    /**
     * Fetches the view here as well; onCreate later sets the field again from the attached
     * activity.
     */
    public CompanyCertificationPresenter() {
        view = getView();
    }


    /**
     * Shows a two-item sheet; the first item opens the gallery and the second the camera, each
     * answering through the activity's result callback.
     */
    public void setImage() {
        new ActionSheetDialog(view).builder()
                .setTitle("发布")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("从手机中选择",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                selectPicFromLocal();
                            }
                        })
                .addSheetItem("拍照",
                        ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                                selectPicFromCamera();
                            }
                        })
                .show();
    }

    protected void selectPicFromLocal() {
        Intent intent;
        // Below API 19 a generic content picker filtered to images is used; from 19 on, a pick is
        // made directly from the external image store.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        view.startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    protected void selectPicFromCamera() {
        // The camera path needs external storage; without it a toast is shown and no capture is
        // started.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(view, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        view.startActivityForResult(intentFromCapture, REQUEST_CODE_CAMERA);
    }


    /**
     * Compresses the picked image to a file at quality 84 with the app's shared config; only on
     * success is the output path stored and the image shown.
     */
    public void compressWithLs(File file) {
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.config = Constant.mConfig;
        options.quality = 84;
        options.isKeepSampling = false;
        Log.e(TAG, "compress start");

        Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile) {
                if (isSuccess) {
                    // Inserts at index position minus one, so the activity's position counts from
                    // 1; position 1 places the path at the front of pathList.
                    view.pathList.add(view.position - 1, outfile);
                    Glide.with(view).load(new File(outfile)).into(view.iv);
                }
            }
        });
    }


    /**
     * Copies the six form fields into the activity, then checks them in a fixed order; the first
     * failure shows a toast and stops, so only one error is reported per tap.
     */
    public void companySubmit(ArrayList<String> drawableLists) {
        view.name = view.etCompanyFullName.getText().toString();
        view.code = view.etOrganizationId.getText().toString();
        String tvType = view.tvCompanyType.getText().toString();
        view.address = view.etCompanyAddress.getText().toString();
        view.contact = view.etCompanyContacts.getText().toString();
        view.phone = view.etCompanyPhone.getText().toString();

        if (isEmpty(view.name)) {
            Toast.makeText(view, "公司名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isEmpty(view.code)) {
            Toast.makeText(view, "公司组织机构代码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isEmpty(view.address)) {
            Toast.makeText(view, "公司地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isEmpty(view.contact)) {
            Toast.makeText(view, "公司联系人不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isEmpty(view.phone)) {
            Toast.makeText(view, "公司联系人电话不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The phone passes if it is either a fixed-line number or a mobile number; it is rejected
        // only when both checks fail.
        if (!NumberUtil.isFixedPhone(view.phone) && !PhoneUtil.isGloblePhoneNumbers(view.phone)) {
            Toast.makeText(view, "请输入正确的联系方式", Toast.LENGTH_SHORT).show();
            return;
        }
        // The company type is sent from the activity's orgType field, not from the type label read
        // above.
        applyCertificateOrg(drawableLists);
    }


    /**
     * Seconds since the epoch as a string, truncated by integer division; for example 12345 ms
     * gives "12".
     */
    public String getTime() {
        long seconds = System.currentTimeMillis() / 1000;
        return String.valueOf(seconds);
    }

    /**
     * Requests the user's earlier applications; the url built here is only written to the log,
     * while the request itself uses the relative path through NetUtils2, and no action is taken on
     * failure.
     */
    public void getMyApplyOrgList() {
        RequestParams params = new RequestParams();
        String url = UrlHelper.generateUrl("uom/getMyApplyOrgList?");
        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);
        NetUtils2.getInstance()
                .getHttp(getView(), "uom/getMyApplyOrgList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String response) {
                        parseData(response);

                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * Fills the form and the three preview images from the first application in the reply's data
     * list.
     */
    private void parseData(String response) {
        MyApplyOrgListBean myApplyOrgListBean = new Gson().fromJson(response, MyApplyOrgListBean.class);
        MyApplyOrgListBean.DataBean dataBean = myApplyOrgListBean.getData().get(0);
        String address = dataBean.getAddress();
        MyApplyOrgListBean.DataBean.BusinessLicenseBean businessLicense = dataBean.getBusinessLicense();
        String contact = dataBean.getContact();
        MyApplyOrgListBean.DataBean.JuridicalPersonBean juridicalPerson = dataBean.getJuridicalPerson();
        MyApplyOrgListBean.DataBean.JuridicalPersonBackBean juridicalPersonBack = dataBean.getJuridicalPersonBack();
        final String code = dataBean.getCode();
        String name = dataBean.getName();
        final int orgType = dataBean.getOrgType();
        String phone = dataBean.getPhone();
        view.etCompanyPhone.setText(phone);
        view.etCompanyContacts.setText(contact);
        view.etCompanyAddress.setText(address);
        view.etOrganizationId.setText(code);
        view.etCompanyFullName.setText(name);

        Glide.with(view).load(businessLicense.getThumbUrl()).into(view.ivCompanyPic1);
        Glide.with(view).load(juridicalPerson.getThumbUrl()).into(view.ivCompanyPic2);
        Glide.with(view).load(juridicalPersonBack.getThumbUrl()).into(view.ivCompanyPic3);
        // Type codes 1 to 5 each set a fixed label; any other code leaves the current label text
        // unchanged.
        switch (orgType) {
            case 1:
                view.tvCompanyType.setText("寄卖行");
                break;
            case 2:
                view.tvCompanyType.setText("典当行");
                break;
            case 3:
                view.tvCompanyType.setText("回收行");
                break;
            case 4:
                view.tvCompanyType.setText("名表维修");
                break;
            case 5:
                view.tvCompanyType.setText("名包维修");
                break;
            default:
                break;
        }
    }

    private boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }


    /**
     * Keys pair with values by position, for example "orgType" with the activity's orgType as a
     * string; the image paths are handed to NetUtils2 alongside the fields.
     */
    public void applyCertificateOrg(ArrayList<String> imagePaths) {
        String keys[] = {"name", "code", "orgType", "address", "contact", "phone"};
        String values[] = {view.name, view.code, view.orgType + "", view.address, view.contact, view.phone, ""};
        NetUtils2.getInstance()
                .setPaths(imagePaths)
                .setKeys(keys)
                .setValues(values)
                .getHttp(getView(), "uom/applyCertificateOrg?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String response) {
                        parseCompanyCertData(response);

                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * A non-zero code shows the server's message and leaves the form open; zero shows a dialog
     * that cannot be dismissed without pressing confirm.
     */
    private void parseCompanyCertData(String response) {

        //解析
        ResponseBean bean = new Gson().fromJson(response, ResponseBean.class);


        String msg = bean.getMessage();

        int code = bean.getCode();

        if (code != 0) {
            Toast.makeText(view, msg, Toast.LENGTH_SHORT).show();

        } else {
            new AlertDialogOne(getView())
                    .builder()
                    .setCancelable(false)
                    .setTitle("提示")
                    .setMsg("我们客服将在12小时内审核认证资料").setNegativeButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm reads the stored user id and chat password into fields, opens the
                    // home screen and closes this one.
                    PreferenUtil util = new PreferenUtil(getView());
                    currentUsername = util.getUId();
                    hxPassworld = util.getHXPassworld();
                    Intent intent = new Intent(getView(), HomeActivity.class);
                    getView().startActivity(intent);
                    getView().finish();
                }
            }).show();
        }

    }

    /**
     * Loads industry types; its success handler also starts the user attribute request, so the two
     * calls always run in this order.
     */
    public void getIndustryTypeList() {
        NetUtils2.getInstance().getHttp(getView(), "sys/getIndustryTypeList?").setOnNetListener(new NetUtils2.OnNetListener() {


            @Override
            public void onNetSuccess(String response) {
                parseListData(response);
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }

    private void parseListData(String response) {

        NewIndustryBean listBean = NewIndustryBean.objectFromData(response);


        int code = listBean.getCode();
        String message = listBean.getMessage();

        if (code != 0) {
            ToastUtils.showShort(getView(), message);
            return;
        } else {
            List<NewIndustryBean.DataBean> dataBean = listBean.getData();
            // The user attribute request is made only when the industry list is present, so a
            // missing list also skips filling in the user's attributes.
            if (dataBean != null) {
                view.displayIndustryData(dataBean);
                getUserAttr();
            }

        }

    }

    public void getUserAttr() {
        NetUtils2.getInstance()
                .getHttp(getView(), "user/getUserAttr?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String response) {
                        parseUserData(response);

                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * A non-zero code shows the message; otherwise the user's attributes are handed to the
     * activity when the data object is present.
     */
    private void parseUserData(String response) {
        UserAttr userAttr = UserAttr.objectFromData(response);
        int code = userAttr.getCode();
        String message = userAttr.getMessage();
        if (code != 0) {
            ToastUtils.showShort(getView(), message);
            return;
        } else {
            UserAttr.DataBean data = userAttr.getData();
            if (data != null) {
                getView().displayMyAttr(data);
            }
        }

    }
}
