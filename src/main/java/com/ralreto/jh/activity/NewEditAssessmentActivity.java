/*
 * Builds the form for a new or edited appraisal request and uploads it with NetUtils2. onCreate
 * takes the category from "operName" and builds the views, then looks for a sticky
 * DetailsAssessmentBean. If one is present, fillForEdit fills the form and sets identifyId, which
 * puts the screen into edit mode. submit validates the input, then either opens AssessmentDialog
 * for a paid new request or calls getData directly. parseData handles the reply and resends once
 * after a cookie refresh on -997. Picked images collect in selImageList, and invited appraisers
 * arrive in userIds through onActivityResult.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ImagePickerAdapter;
import com.ralreto.jh.bean.DetailsAssessmentBean;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.GlideImageLoader;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.AssessmentDialog;
import com.ralreto.jh.widget.SelectDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布（或修改）一个在线鉴定请求：拍照/选图、描述、表径或尺寸、悬赏金、鉴定内容、是否匿名、邀请评估师。
 * 启动参数："operName" 品类（"1" 名表，"2" 名包），"intent_class_v2" 标题（名表鉴定/名包鉴定）。
 * 修改时详情页先以粘性事件发出 DetailsAssessmentBean，这里据此回填并带上 identifyId 提交。
 * 有悬赏金时先弹 AssessmentDialog 选支付方式（payType），它再调用 getData() 提交。
 */
public class NewEditAssessmentActivity extends BaseActivity1 implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Request code for the image picker; only results with ImagePicker.RESULT_CODE_ITEMS under it
     * are read as images.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    private static final int REQUEST_CODE_INVITE = 1006;
    /**
     * Only results with this code under REQUEST_CODE_INVITE are read as an invite list.
     */
    private static final int RESULT_CODE_INVITE = 1007;
    /**
     * Cap on newly picked images; images already in an edited request are not counted against it.
     */
    private static final int MAX_IMG_COUNT = 9;

    /**
     * 悬赏金的支付方式："1" 微信，"2" 支付宝；没有悬赏金时为空。
     */
    public String payType = "";

    private String operName;
    /**
     * 修改已有请求时的 id；新发布时为 null。
     */
    private String identifyId;
    /**
     * 修改时请求里已有的图片张数，新图片接着编号。
     */
    private int oldImgCount;
    /**
     * 邀请的评估师 id，逗号分隔；不邀请时任何评估师都可鉴定。
     */
    private String userIds;

    private final ArrayList<ImageItem> selImageList = new ArrayList<>();
    private ImagePickerAdapter adapter;
    private EditText etTitle, etDescript, etSize, etPrice;
    private TextView tvOldImgs, tvInvite;
    private RadioGroup rgIdentifyType;
    private CheckBox cbAnonymous;
    private Button btnSubmit;
    /**
     * Set after the first -997, so a second -997 for the same submit shows the message instead of
     * resending again.
     */
    private boolean cookieRetried;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_edit_assessment);
        operName = getIntent().getStringExtra("operName");
        // A missing category, or the literal text "null", falls back to "1", the watch category.
        if (TextUtils.isEmpty(operName) || "null".equals(operName)) {
            operName = "1";
        }
        initView();
        DetailsAssessmentBean bean = EventBus.getDefault().getStickyEvent(DetailsAssessmentBean.class);
        if (bean != null) {
            // The sticky event is removed once read, so a later opening for a new request does not
            // load stale data.
            EventBus.getDefault().removeStickyEvent(bean);
            if (bean.getData() != null) {
                fillForEdit(bean.getData());
            }
        }
    }

    private void initView() {
        String title = getIntent().getStringExtra("intent_class_v2");
        if (TextUtils.isEmpty(title)) {
            title = "2".equals(operName) ? "名包鉴定" : "名表鉴定";
        }
        ((TextView) findViewById(R.id.tv_head_title)).setText(title);
        ImageView back = (ImageView) findViewById(R.id.image_return_left);
        back.setImageResource(R.drawable.news_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etTitle = (EditText) findViewById(R.id.et_title);
        etDescript = (EditText) findViewById(R.id.et_descript);
        etSize = (EditText) findViewById(R.id.et_size);
        etPrice = (EditText) findViewById(R.id.et_price);
        tvOldImgs = (TextView) findViewById(R.id.tv_old_imgs);
        tvInvite = (TextView) findViewById(R.id.tv_invite);
        rgIdentifyType = (RadioGroup) findViewById(R.id.rg_identify_type);
        cbAnonymous = (CheckBox) findViewById(R.id.cb_anonymous);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        ((TextView) findViewById(R.id.tv_size_label)).setText("2".equals(operName) ? "尺寸" : "表径");

        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(MAX_IMG_COUNT);
        // The adapter is given selImageList itself, and onActivityResult adds to that list and
        // then hands it over again through setImages.
        adapter = new ImagePickerAdapter(this, selImageList, MAX_IMG_COUNT);
        adapter.setOnItemClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_imgs);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.rl_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewEditAssessmentActivity.this, AppraisalActivity.class);
                intent.putExtra("type", "editor");
                startActivityForResult(intent, REQUEST_CODE_INVITE);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void fillForEdit(DetailsAssessmentBean.DataBean data) {
        identifyId = data.getIdentifyId();
        if (!TextUtils.isEmpty(data.getCategoryId())) {
            // The stored category takes precedence over the intent's, and the size label and
            // default title follow it.
            operName = data.getCategoryId();
            ((TextView) findViewById(R.id.tv_size_label)).setText("2".equals(operName) ? "尺寸" : "表径");
            if (TextUtils.isEmpty(getIntent().getStringExtra("intent_class_v2"))) {
                ((TextView) findViewById(R.id.tv_head_title)).setText("2".equals(operName) ? "名包鉴定" : "名表鉴定");
            }
        }
        etTitle.setText(data.getTitle());
        etDescript.setText(data.getDescript());
        // Only the size field for the category is filled: bagSize for "2", watchDiameter
        // otherwise.
        etSize.setText("2".equals(operName) ? data.getBagSize() : data.getWatchDiameter());
        if (data.getPrice() > 0) {
            // The price is cut to a whole number, for example 50.0 shows as 50; 0 or less leaves
            // the field empty.
            etPrice.setText(String.valueOf((int) data.getPrice()));
        }
        cbAnonymous.setChecked(data.getIsAnonymous() == 1);
        // identifyType 0 and 1 select their own buttons; any other value selects the combined
        // option.
        switch (data.getIdentifyType()) {
            case 0:
                rgIdentifyType.check(R.id.rb_type_price);
                break;
            case 1:
                rgIdentifyType.check(R.id.rb_type_true);
                break;
            default:
                rgIdentifyType.check(R.id.rb_type_both);
                break;
        }
        oldImgCount = data.getImgs() == null ? 0 : data.getImgs().size();
        if (oldImgCount > 0) {
            tvOldImgs.setVisibility(View.VISIBLE);
            tvOldImgs.setText("已有" + oldImgCount + "张图片，可再添加");
        }
        btnSubmit.setText("保存修改");
    }

    /**
     * 检查输入：至少一张图片、描述不能为空且不能带特殊字符；有悬赏金时先选支付方式。
     */
    private void submit() {
        cookieRetried = false;
        // Old images count toward the minimum, so an edit with existing images can be saved
        // without new ones.
        if (selImageList.size() + oldImgCount == 0) {
            ToastUtils.showShort(this, "至少传一张图片");
            return;
        }
        String descript = etDescript.getText().toString().trim();
        if (TextUtils.isEmpty(descript)) {
            ToastUtils.showShort(this, "请填写描述");
            return;
        }
        if (!descript.equals(BaseActivity1.stringFilter(descript))) {
            ToastUtils.showShort(this, "内容携带特殊字符");
            return;
        }
        // Only a new request with a reward goes through the payment dialog; an edit, or a reward
        // of 0, is sent at once with payType cleared.
        if (priceValue() > 0 && identifyId == null) {
            new AssessmentDialog(this).builder().show();
        } else {
            payType = "";
            getData();
        }
    }

    private int priceValue() {
        try {
            // Text that is not a whole number, including an empty field or "12.5", counts as 0 and
            // so as no reward.
            return Integer.parseInt(etPrice.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private String identifyType() {
        // Maps the checked button to the codes fillForEdit reads; with no button or the third one
        // checked, "2" is sent.
        int checked = rgIdentifyType.getCheckedRadioButtonId();
        if (checked == R.id.rb_type_price) {
            return "0";
        } else if (checked == R.id.rb_type_true) {
            return "1";
        }
        return "2";
    }

    /**
     * 提交到 identify/pubRequest?：新图片作为文件上传，修改时带 identifyId。
     */
    public void getData() {
        // Every value is read from the views at call time, so a call made after AssessmentDialog
        // sets payType sends the current form.
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            // An empty title falls back to the header text, for example 名表鉴定.
            title = ((TextView) findViewById(R.id.tv_head_title)).getText().toString();
        }
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : selImageList) {
            paths.add(item.path);
        }
        // The size is sent under the category's key, following the same rule as fillForEdit.
        NetUtils2 net = NetUtils2.getInstance()
                .setParams("identifyId", identifyId)
                .setParams("categoryId", operName)
                .setParams("title", title)
                .setParams("descript", etDescript.getText().toString().trim())
                .setParams("2".equals(operName) ? "bagSize" : "watchDiameter", etSize.getText().toString().trim())
                .setParams("price", String.valueOf(priceValue()))
                .setParams("identifyType", identifyType())
                .setParams("isAnonymous", cbAnonymous.isChecked() ? "1" : "0")
                .setParams("payType", payType)
                .setParams("userIds", userIds)
                .setPaths(paths);
        // Edit mode and the old image count are set only when identifyId came from fillForEdit.
        if (identifyId != null) {
            net.setEdit(true);
            net.setMaxFileIndex(oldImgCount);
        }
        net.getHttp(this, "identify/pubRequest?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseData(result);
            }

            // A network failure is ignored, and the form stays as filled.
            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    private void parseData(String result) {
        try {
            JSONObject object = new JSONObject(result);
            int code = object.getInt("code");
            // -997 refreshes the cookie and resends the same form once; submit() clears
            // cookieRetried, so each press allows one retry.
            if (code == -997 && !cookieRetried) {
                cookieRetried = true;
                CookieUtils.RefreshCookie(this);
                getData();
                return;
            }
            if (code != 0) {
                ToastUtils.showShort(this, object.getString("message"));
                return;
            }
            // The returned identifyId is read before the toast, so a reply without it lands in the
            // catch with no toast and no finish.
            String id = object.getJSONObject("data").getString("identifyId");
            ToastUtils.showShort(this, identifyId == null ? "发布成功" : "修改成功");
            // A new request opens its detail page with the returned id; an edit only closes.
            if (identifyId == null) {
                Intent intent = new Intent(this, DetailsAssementForWebActivity.class);
                intent.putExtra("identifyId", id);
                startActivity(intent);
            }
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only the add tile and the image tiles open the chooser; other positions do nothing.
        if (position == ImagePickerAdapter.IMAGE_ITEM_ADD || position == ImagePickerAdapter.IMAGE_ITEM_SHOW) {
            List<String> names = new ArrayList<>();
            names.add("拍照");
            names.add("相册");
            SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, new SelectDialog.SelectDialogListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                    // The picker's limit becomes the number of free slots, for example 9 - 4
                    // picked = 5, so one pick cannot exceed the cap.
                    ImagePicker.getInstance().setSelectLimit(MAX_IMG_COUNT - selImageList.size());
                    Intent intent = new Intent(NewEditAssessmentActivity.this, ImageGridActivity.class);
                    // which 0 is the first entry, 拍照, so the picker opens straight into the
                    // camera; 1 opens the album.
                    if (which == 0) {
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                    }
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }
            }, names);
            // The dialog is not shown while the activity is finishing, when its window could no
            // longer host it.
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches below read extras from data, so a result without data is skipped entirely.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null) {
                for (ImageItem item : images) {
                    // Items beyond the cap are dropped, so this list never holds more than
                    // MAX_IMG_COUNT.
                    if (selImageList.size() < MAX_IMG_COUNT) {
                        selImageList.add(item);
                    }
                }
                adapter.setImages(selImageList);
            }
        } else if (requestCode == REQUEST_CODE_INVITE && resultCode == RESULT_CODE_INVITE) {
            // The returned ids replace any earlier invite rather than adding to it.
            userIds = data.getStringExtra("userId");
            if (!TextUtils.isEmpty(userIds)) {
                // The count is the number of comma-separated ids, for example "12,34,56" shows
                // 已邀请3位评估师.
                tvInvite.setText("已邀请" + userIds.split(",").length + "位评估师");
            }
        }
    }
}
