/*
 * Shows the company certification form and passes its work to CompanyCertificationPresenter
 * through Beam, with ButterKnife binding the views. onCreate reads the orgAuth, id and name
 * extras, sets up a three-column industry grid and asks the presenter for the industry list.
 * displayIndustryData and displayMyAttr take the data to show. For photos, setCertificationPic
 * records which of the three slots is being filled before asking the presenter for an image.
 * onActivityResult then turns the camera or gallery result into a file and passes it to
 * compressWithLs. When orgAuth is 2, onStart fetches the user's applied organization and locks the
 * form read-only. Submitting sends only the non-empty entries of pathList.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.NewindustryAdapter;
import com.ralreto.jh.bean.NewIndustryBean;
import com.ralreto.jh.bean.UserAttr;
import com.ralreto.jh.presenter.CompanyCertificationPresenter;
import com.ralreto.jh.utils.BitmapUtils;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(CompanyCertificationPresenter.class)
public class CompanyCertificationActivity extends BeamBaseActivity<CompanyCertificationPresenter> {

    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.ll_type1)
    LinearLayout llType1;
    @BindView(R.id.ll_type2)
    LinearLayout llType2;
    @BindView(R.id.ll_type3)
    LinearLayout llType3;
    @BindView(R.id.ll_type4)
    LinearLayout llType4;
    @BindView(R.id.ll_type5)
    LinearLayout llType5;

    /**
     * Public so that code outside the activity can read or set the certification images and form
     * fields directly.
     */
    @BindView(R.id.iv_company_pic1)
    public ImageView ivCompanyPic1;
    @BindView(R.id.iv_company_pic2)
    public ImageView ivCompanyPic2;
    @BindView(R.id.iv_company_pic3)
    public ImageView ivCompanyPic3;


    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;


    @BindView(R.id.et_company_full_name)
    public EditText etCompanyFullName;
    @BindView(R.id.et_organization_id)
    public EditText etOrganizationId;
    @BindView(R.id.et_company_address)
    public EditText etCompanyAddress;
    @BindView(R.id.et_company_contacts)
    public EditText etCompanyContacts;
    @BindView(R.id.et_company_phone)
    public EditText etCompanyPhone;


    @BindView(R.id.tv_company_type)
    public TextView tvCompanyType;
    @BindView(R.id.iv_type_arrow)
    public ImageView ivTypeArrow;


    @BindView(R.id.ll_safe_container)
    public LinearLayout llSafeContainer;
    @BindView(R.id.btn_company_submit)
    Button btnCompanySubmit;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * These codes tell camera results from gallery results in onActivityResult.
     */
    protected static final int REQUEST_CODE_CAMERA = 1;
    protected static final int REQUEST_CODE_LOCAL = 2;

    private NewindustryAdapter newindustryAdapter;

    public String code, contact, phone, address, name;
    private String name1;
    private String orgId;
    private String id;
    public int orgType;
    public ImageView iv;

    /**
     * position is the picture slot (1 to 3) chosen in setCertificationPic.
     */
    public int position, maxPaddingTop, minPAddingTop;
    /**
     * May contain empty entries; submit skips them.
     */
    public ArrayList<String> pathList = new ArrayList<>();
    private List<File> files;
    private String currentUsername;
    private String hxPassworld;
    private List<NewIndustryBean.DataBean> dataList;
    private int orgAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_certification);
        ButterKnife.bind(this);
        initHead();
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing; only the value 2 switches the form to
        // read-only.
        orgAuth = intent.getIntExtra("orgAuth", 0);
        id = intent.getStringExtra("id");
        // id, when present, is parsed as the initial orgType, so it must be numeric.
        if (!TextUtils.isEmpty(id)) {
            orgType = Integer.parseInt(id);
        }
        name1 = intent.getStringExtra("name");
        tvCompanyType.setText(name1);

        rvList.setHasFixedSize(true);
        // Industries are shown three per row.
        rvList.setLayoutManager(new GridLayoutManager(this, 3));

        getPresenter().getIndustryTypeList();

    }

    /**
     * Back goes to HomeActivity and finishes this screen, rather than returning to whatever screen
     * came before. Returning true stops the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PreferenUtil preferenUtil = new PreferenUtil(this);
            currentUsername = preferenUtil.getUId();
            hxPassworld = preferenUtil.getHXPassworld();
            startActivity(new Intent(this, HomeActivity.class));
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so a read-only form refetches its
        // organization and relocks its views every time.
        if (orgAuth == 2) {
            getPresenter().getMyApplyOrgList();
            setView();
        }
    }

    /**
     * Hides submit and disables every input and picker, so the shown data cannot be edited.
     */
    private void setView() {
        btnCompanySubmit.setVisibility(View.GONE);
        ivCompanyPic1.setClickable(false);
        ivCompanyPic2.setClickable(false);
        ivCompanyPic3.setClickable(false);
        etCompanyFullName.setFocusable(false);
        etCompanyFullName.setEnabled(false);
        etOrganizationId.setFocusable(false);
        etOrganizationId.setEnabled(false);
        etCompanyAddress.setFocusable(false);
        etCompanyAddress.setEnabled(false);
        etOrganizationId.setFocusable(false);
        etOrganizationId.setEnabled(false);
        etCompanyContacts.setFocusable(false);
        etCompanyContacts.setEnabled(false);
        etCompanyPhone.setFocusable(false);
        etCompanyPhone.setEnabled(false);
        tvCompanyType.setClickable(false);
        ivTypeArrow.setClickable(false);

    }

    /**
     * 返回，标题和右键
     */
    private void initHead() {
        imageReturnLeft.setImageResource(R.drawable.btn_return_left);
        tvHeadTitle.setText("公司认证");
    }

    /**
     * One handler serves every bound view, and it branches on the view id.
     */
    @OnClick({R.id.iv_company_pic1, R.id.iv_company_pic2, R.id.iv_company_pic3, R.id.btn_company_submit,
            R.id.ll_type1, R.id.ll_type2, R.id.ll_type3, R.id.ll_type4, R.id.ll_type5, R.id.ll_safe_container,
            R.id.lv_head_return, 2131297285})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_company_pic1:
                setCertificationPic(ivCompanyPic1, 1);
                break;
            case R.id.iv_company_pic2:
                setCertificationPic(ivCompanyPic2, 2);
                break;
            case R.id.iv_company_pic3:
                setCertificationPic(ivCompanyPic3, 3);
                break;
            case R.id.btn_company_submit:
                // Paths are copied into a new list, so the blank slots in pathList stay as they
                // are.
                ArrayList<String> strings = new ArrayList<>();
                for (String files : pathList) {
                    if (!TextUtils.isEmpty(files)) {
                        strings.add(files);
                    }
                }
                getPresenter().companySubmit(strings);
                break;
            // Each type row sets orgType to its own number from 1 to 5, plays the presenter
            // animation, then copies the row's label into tvCompanyType.
            case R.id.ll_type1:
                orgType = 1;
                getPresenter().playAnim();
                setCompanyType(llType1);
                break;
            case R.id.ll_type2:
                orgType = 2;
                getPresenter().playAnim();
                setCompanyType(llType2);
                break;
            case R.id.ll_type3:
                orgType = 3;
                getPresenter().playAnim();
                setCompanyType(llType3);
                break;
            case R.id.ll_type4:
                orgType = 4;
                getPresenter().playAnim();
                setCompanyType(llType4);
                break;
            case R.id.ll_type5:
                orgType = 5;
                getPresenter().playAnim();
                setCompanyType(llType5);
                break;
            // Same path as the hardware back key: it opens HomeActivity and closes this screen.
            case R.id.lv_head_return:
                PreferenUtil preferenUtil = new PreferenUtil(this);
                currentUsername = preferenUtil.getUId();
                hxPassworld = preferenUtil.getHXPassworld();
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    private void setCertificationPic(ImageView iv, int position) {
        getPresenter().setImage();
        // position is saved here and used later when the camera result is named in
        // onActivityResult.
        this.position = position;
        this.iv = iv;
    }

    private void setCompanyType(LinearLayout viewGroup) {
        // The label is read from the row's second child, so each type row must keep a TextView at
        // index 1.
        TextView tvContent = (TextView) viewGroup.getChildAt(1);
        tvCompanyType.setText(tvContent.getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                String files;
                if (data != null) {
                    if (data.hasExtra("data")) {

                        // The camera returns its picture as a Bitmap in the "data" extra. Without
                        // that extra, nothing is saved.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");

                        // The file name joins the presenter time and the slot, e.g. slot 2 gives
                        // "<time>_2.jpg", so the three slots do not overwrite one another.
                        files = BitmapUtils.saveMyBitmap(getPresenter().getTime() + "_" + position + ".jpg", bitmap);
                        // A null path means saving failed; the user gets a toast and nothing is
                        // compressed.
                        if (files == null) {
                            ToastUtils.showShort(CompanyCertificationActivity.this, "图片保存失败");
                            return;
                        }
                        getPresenter().compressWithLs(new File(files));

                    }
                }
            } else if (requestCode == REQUEST_CODE_LOCAL) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        // Gallery picks are turned into a File from their Uri and then go through
                        // the same compression step as camera shots.
                        getPresenter().compressWithLs(BitmapUtils.uri2File(selectedImage, CompanyCertificationActivity.this));
                    }
                }
            }
        }
    }

    /**
     * Keeps the list so later clicks and displayMyAttr can change the selection flags on the same
     * objects the adapter draws.
     */
    public void displayIndustryData(List<NewIndustryBean.DataBean> data) {
        this.dataList = data;
        newindustryAdapter = new NewindustryAdapter(R.layout.list_item_new_industry,dataList);
        rvList.setAdapter(newindustryAdapter);
        newindustryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap overwrites orgType with the industry id and name, then leaves exactly one
                // item selected.
                NewIndustryBean.DataBean dataBean = dataList.get(position);

                orgType = dataBean.getId();
                name = dataBean.getName();

                for (int j = 0; j < dataList.size(); j++) {
                    NewIndustryBean.DataBean bean1 = dataList.get(j);
                    if (j == position) {
                        bean1.setSelected(true);
                    } else {
                        bean1.setSelected(false);
                    }
                }
                newindustryAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Needs displayIndustryData to have run first, since it uses dataList and newindustryAdapter.
     * It marks the item whose id matches the user's industry but clears no other flags, and keeps
     * the industry id as a string in id.
     */
    public void displayMyAttr(UserAttr.DataBean data) {
        int industry = data.getIndustry();
        id = industry + "";

        for (int i = 0; i < dataList.size(); i++) {
            NewIndustryBean.DataBean dataBean = dataList.get(i);
            if (dataBean.getId() == industry) {
                dataBean.setSelected(true);
            }
        }
        newindustryAdapter.notifyDataSetChanged();
    }


}
