/*
 * Shows the screen for editing and submitting an assessment result: onCreate reads the identify
 * id, identify type and category extras, and shows an extra property row only for category "1" or
 * "2". onNewIntent later overwrites the category, brand and type fields when the activity receives
 * a new intent. The submit button checks prices, description, category and the radio choice and
 * stores the choice in count_true, then asks for confirmation before getData runs. getData checks
 * the fields again for the identify type and sends them through NetUtils2, finishing the screen
 * when the server returns code 0.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.UnderlineEditText;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 这个页面是作为编辑修改评估认定页面的
 */
public class EditAssessmentResultsActivity extends BaseActivity1 {
    /**
     * Read once in onCreate and sent as "identifyId" on every submission.
     */
    private String IDENTIFYID;
    private EditText descript_ed;
    private UnderlineEditText low_ed, hight_ed,model_edit;
    /**
     * Set by the submit click to "0" (rb1), "1" (rb2) or "-1" (rb3), and null until then. getData
     * sends it as "isTrue".
     */
    private String count_true;
    private RadioButton rb1, rb2,rb3;
    private Button btn_sure;
    /**
     * Decides what getData requires: 0 needs both prices, 1 needs a result, 2 needs both. Any
     * other value needs neither.
     */
    private int identifyType;
    private String TAG = "CommentsAssessmentActivity";
    private Context context = this;
    /**
     * Overwritten by onNewIntent. An empty TYPEID makes getData leave out "typeId", and SERIALID
     * is stored but never sent.
     */
    String NAME = "";
    String CATEGORYID = "";
    String BRANDID = "";
    String TYPEID = "";
    String SERIALID;
    TextView name_editor;

    @BindView(R.id.tv_desc_1) TextView tvDesc1;

    @BindView(R.id.tv_desc_2) TextView tvDesc2;

    @BindView(R.id.tv_desc_3) TextView tvDesc3;
    /**
     * Text of the preset description chosen last, which is copied into descript_ed.
     */
    String descQuik = "";
    private String bagSize;
    private String watchDiameter;

    @BindView(R.id.tvOtherProperty2) TextView tvOtherProperty2;

    @BindView(R.id.rlOtherProperty) RelativeLayout rlOtherProperty;

    @BindView(R.id.tvOtherProperty11) TextView tvOtherProperty11;
    private String otherProperty;
    private String otherProperty1;

    /**
     * The first branch runs when a typeId is present, for example name "A" with typename "B" shows
     * "AB" and hides the model field. Otherwise a non-empty name selects the second branch. If
     * both are empty, every field keeps its old value.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this intent instead of the one that created the
        // activity.
        setIntent(intent);
        //重新赋值这几个参数，为了之后的提交
        if (!TextUtils.isEmpty(intent.getExtras().getString("typeId"))) {
            if (TextUtils.isEmpty(intent.getExtras().getString("typename"))){
                NAME = intent.getExtras().getString("name");
            }else {
                NAME = intent.getExtras().getString("name") + intent.getExtras().getString("typename");
            }
            CATEGORYID = intent.getExtras().getString("categoryId");

            BRANDID = intent.getExtras().getString("brandId");

            SERIALID = intent.getExtras().getString("serialId");
            TYPEID = intent.getExtras().getString("typeId");
            name_editor.setText(NAME);
            // Only hides and disables the field. getData still sends whatever text it already
            // holds as "typeName".
            model_edit.setVisibility(View.GONE);
            model_edit.setEnabled(false);
        } else if (!TextUtils.isEmpty(intent.getExtras().getString("name"))) {
            NAME = intent.getExtras().getString("name");
            CATEGORYID = intent.getExtras().getString("categoryId");
            // Clears the type and brand from an earlier selection, so the submission does not
            // carry a type that no longer matches the new name.
            BRANDID = "";
            TYPEID = "";
            SERIALID = null;
            if (!TextUtils.isEmpty(intent.getExtras().getString("brandId"))) {
                BRANDID = intent.getExtras().getString("brandId");
            }
            name_editor.setText(NAME);
            model_edit.setVisibility(View.VISIBLE);
            model_edit.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_assessmen);
        ButterKnife.bind(this);
        IDENTIFYID = getIntent().getExtras().getString("identifyId");
        // getInt gives 0 when the extra is missing, so the price-only checks then apply.
        identifyType = getIntent().getExtras().getInt("identifyType");
        String categoryId = getIntent().getStringExtra("categoryId");
        bagSize = getIntent().getStringExtra("bagSize");
        watchDiameter = getIntent().getStringExtra("watchDiameter");
        // A null categoryId is mapped to "" because a switch on a null String throws. Categories
        // other than "1" and "2" leave otherProperty null, which hides the row below.
        switch (categoryId == null ? "" : categoryId) {
            case "1":
                otherProperty1 = "表径: ";
                otherProperty = watchDiameter;
                break;
            case "2":
                otherProperty1 = "尺寸: ";
                otherProperty = bagSize;
                break;
        }
        tvOtherProperty11.setText(otherProperty1);
        tvOtherProperty2.setText(otherProperty);
        if (TextUtils.isEmpty(otherProperty)) {
            rlOtherProperty.setVisibility(View.GONE);
        }
        initHead();
        initView();
        switch (identifyType) {
            case 1:
                break;
            case 2:
                break;
        }
    }

    /**
     * Shows a toast for the first requirement the given type does not meet, using the same rules
     * as the start of getData. It returns nothing, so callers cannot tell whether a check failed.
     */
    private void setStatus(int identifyType) {

        switch (identifyType) {
            case 0:
                if (TextUtils.isEmpty(low_ed.getText().toString()) || TextUtils.isEmpty(hight_ed.getText().toString())) {
                    ToastUtils.showShort(this, "最高价或最低价不能为空");
                    return;
                }
                break;
            case 1:
                if (count_true == null) {
                    ToastUtils.showShort(this, "鉴定结果不能为空");
                    return;
                }

                break;
            case 2:
                if (count_true == null) {
                    ToastUtils.showShort(this, "鉴定结果不能为空");
                    return;
                }
                if (TextUtils.isEmpty(low_ed.getText().toString()) || TextUtils.isEmpty(hight_ed.getText().toString())) {
                    ToastUtils.showShort(this, "最高价或最低价不能为空");
                    return;
                }

                break;
        }
    }

    /**
     * Replaces the back icon with a cancel icon. Tapping anywhere on the header container closes
     * the screen without submitting.
     */
    private void initHead() {
        ImageView back = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lvBack = (LinearLayout) findViewById(R.id.lv_head_return);
        //叉号图标
        back.setImageResource(R.drawable.cancel);
        lvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = (TextView) findViewById(R.id.tv_head_title);
        title.setText("评估");
    }

    /**
     * These views are looked up by id here rather than bound through annotations, so this has to
     * run after setContentView.
     */
    private void initView() {
        btn_sure = (Button) findViewById(R.id.btn_sure);
        descript_ed = (EditText) findViewById(R.id.descript);
        low_ed = (UnderlineEditText) findViewById(R.id.low_ed);
        hight_ed = (UnderlineEditText) findViewById(R.id.hight_ed);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        rb3= (RadioButton) findViewById(R.id.rb3);
        model_edit = (UnderlineEditText) findViewById(R.id.model_edit);
        name_editor = (TextView) findViewById(R.id.name_editor);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prices are compared only when both are filled, and they are parsed as int. Low
                // 500 with high 300 is rejected, equal values pass, and "12.5" fails parsing and
                // shows the price-format toast.
                if (!TextUtils.isEmpty(low_ed.getText().toString()) && !TextUtils.isEmpty(hight_ed.getText().toString())) {
                    try {
                        if (Integer.parseInt(low_ed.getText().toString()) > Integer.parseInt(hight_ed.getText().toString())) {
                            ToastUtil.showToast(EditAssessmentResultsActivity.this, "最高价不可低于最低价", 500);
                            return;
                        }
                    } catch (NumberFormatException e) {
                        ToastUtil.showToast(EditAssessmentResultsActivity.this, "请输入正确的价格", 500);
                        return;
                    }
                }
                if (TextUtils.isEmpty(descript_ed.getText().toString())) {
                    ToastUtil.showToast(EditAssessmentResultsActivity.this, "请输入内容", 500);
                    return;
                }
                // Treats the exact text "品类" in the name view as no category being chosen.
                if (name_editor.getText().toString().equals("品类")) {
                    ToastUtil.showToast(EditAssessmentResultsActivity.this, "请选择品类", 500);
                    return;
                }
                // If no radio is checked, count_true keeps its earlier value. On a first submit it
                // is null, so getData rejects types 1 and 2, and type 0 sends "null".
                if (rb1.isChecked()) {
                    count_true = "0";
                } else if (rb2.isChecked()) {
                    count_true = "1";
                } else if (rb3.isChecked()){
                    count_true="-1";
                    // Types 1 and 2 do not accept the "-1" result. Clearing the radio and
                    // count_true forces a new choice before the next submit.
                    if (identifyType==1||identifyType==2){
                        ToastUtils.showShort(EditAssessmentResultsActivity.this,"鉴定结果不能为不确定");
                        rb3.setChecked(false);
                        count_true = null;
                        return;
                    }
                }
                // The positive slot holds the cancel label and does nothing here. The negative
                // slot holds the confirm label and starts getData.
                new AlertDialog(EditAssessmentResultsActivity.this).builder()
                        .setTitle("提示")
                        .setMsg("请确认鉴定内容，提交后不能更改")
                        .setPositiveButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setNegativeButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        }).show();
            }
        });
    }

    /**
     * Checks the fields again by identifyType, because count_true may be null when no radio was
     * checked. It then builds index-aligned key and value arrays and sends them.
     */
    private void getData() {
        switch (identifyType) {
            case 0:
                if (TextUtils.isEmpty(low_ed.getText().toString()) || TextUtils.isEmpty(hight_ed.getText().toString())) {
                    ToastUtils.showShort(this, "最高价或最低价不能为空");
                    return;
                }
                break;
            case 1:
                if (count_true == null) {
                    ToastUtils.showShort(this, "鉴定结果不能为空");
                    return;
                }
                break;
            case 2:
                if (count_true == null) {
                    ToastUtils.showShort(this, "鉴定结果不能为空");
                    return;
                }
                if (TextUtils.isEmpty(low_ed.getText().toString()) || TextUtils.isEmpty(hight_ed.getText().toString())) {
                    ToastUtils.showShort(this, "最高价或最低价不能为空");
                    return;
                }
                break;
        }
        String[] key;
        String[] value;
        String modelName="";
        if (!TextUtils.isEmpty(model_edit.getText().toString())){
            modelName=model_edit.getText().toString();
        }
        // Concatenation turns a null count_true into the string "null" instead of throwing.
        String isTrue = count_true + "";
        String desrc = descript_ed.getText().toString();
        String low = low_ed.getText().toString();
        String hight = hight_ed.getText().toString();
        //这里因为TypeId可能为空的，所以分两个分支去传值
        if (TextUtils.isEmpty(TYPEID)) {
            key = new String[]{"identifyId", "isTrue", "descript", "lowValue", "highValue", "brandId","typeName"};
            value = new String[]{IDENTIFYID, isTrue, desrc, low, hight, BRANDID,modelName};
        } else {
            key = new String[]{"identifyId", "isTrue", "descript", "lowValue", "highValue", "brandId", "typeId","typeName"};
            value = new String[]{IDENTIFYID, isTrue, desrc, low, hight, BRANDID,  TYPEID,modelName};
        }
        // params and url are built only for the log lines below. The request itself is made by
        // NetUtils2 from the same keys and values.
        RequestParams params = UrlHelper.generateParams(key, value);
        String url = UrlHelper.generateUrl("identify/pubResult?");
        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);
        NetUtils2.getInstance().setKeys(key).setValues(value).getHttp(this, "identify/pubResult?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                try {
                    JSONObject job = new JSONObject(result);
                    int code = job.getInt("code");
                    // The server message is shown for every response that parses, whatever the
                    // code.
                    ToastUtils.showShort(context, job.getString("message"));
                    // Code -997 refreshes the cookie and repeats the whole submission, validation
                    // included. Any code other than -997 or 0 leaves the screen open.
                    if (code == -997) {
                        CookieUtils.RefreshCookie(context);
                        getData();
                    } else if (code == 0) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.e(TAG, e.toString());
                }
            }

            @Override
            public void onNetFailure(Exception e) {
                // A network failure only shows a toast. The user has to confirm again to retry.
                ToastUtils.showShort(context, "网络请求失败，请重试");
            }
        });
    }

    /**
     * Opens the category picker with type "special". The category extras are read in onNewIntent.
     */
    public void doClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.category_assessment:
                intent = new Intent(this, CategoryActivity.class);
                intent.putExtra("type", "special");
                startActivity(intent);
                break;
        }
    }

    /**
     * Marks the tapped preset as selected and the other two as not selected. Its text then
     * replaces anything typed in the description field.
     */
    @OnClick({R.id.tv_desc_1, R.id.tv_desc_2, R.id.tv_desc_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_desc_1:
                setToggle(tvDesc1, true);
                setToggle(tvDesc2, false);
                setToggle(tvDesc3, false);
                descQuik = tvDesc1.getText().toString();
                break;
            case R.id.tv_desc_2:
                setToggle(tvDesc1, false);
                setToggle(tvDesc2, true);
                setToggle(tvDesc3, false);
                descQuik = tvDesc2.getText().toString();
                break;
            case R.id.tv_desc_3:
                setToggle(tvDesc1, false);
                setToggle(tvDesc2, false);
                setToggle(tvDesc3, true);
                descQuik = tvDesc3.getText().toString();
                break;
        }
        descript_ed.setText(descQuik);
    }

    /**
     * setCompoundDrawables draws using the drawable's bounds, so setBounds must come first or the
     * icon is not shown.
     */
    private void setToggle(TextView view, boolean toggle) {
        Drawable drawable;
        if (toggle) {
            drawable = getResources().getDrawable(R.drawable.yuan_click);
        } else {
            drawable = getResources().getDrawable(R.drawable.yuan_disclick);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }
}
