/*
 * Lets the user publish either a supply listing (STYLE "0") or a wanted listing (STYLE "1") with a
 * title, description, price, category path, quality grade and up to nine photos. onCreate reads
 * the launch extras, builds the header and form, configures the image picker and photo grid, and
 * registers with EventBus. Later intents arrive through onNewIntent and fill in the category,
 * brand, series and type fields. Picked photos are compressed asynchronously into paths, and the
 * release button stays disabled while compression runs. Pressing release validates the form, then
 * calls ReleaseSupplyData after a price confirmation dialog, or ReleaseFindData directly; each
 * posts through NetUtils2 and hands the reply to a parse method that can finish the screen.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.Constant;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ImagePickerAdapter;
import com.ralreto.jh.bean.PubFindGoodsbean;
import com.ralreto.jh.bean.PubSellBean;
import com.ralreto.jh.eventtype.CategoryEventType;
import com.ralreto.jh.utils.BitmapUtils;
import com.ralreto.jh.utils.GlideImageLoader;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ShareUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.ShareDialog;
import com.lidroid.xutils.http.RequestParams;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * Implements the adapter's item click listener, so taps on the photo grid come back to onItemClick
 * with a position or one of the IMAGE_ITEM_ constants.
 */
public class EditorSupplyActivity extends BaseActivity1 implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    private Context context = this;
    private String TAG = "EditorSupplyActivity";
    private TextView name_editor;
    /**
     * Listing kind: "0" for supply and "1" for wanted. It must be set before initHead and initView
     * run, because both call STYLE.equals on it.
     */
    private String STYLE;
    private EditText content_assessment;
    private EditText price_editor;
    private Button release_editor;
    private ToggleButton synchronous_pawncircle;
    private ToggleButton shelves;
    /**
     * Only ever allocated empty in initView; parseSupplyData checks its size before deleting the
     * locally compressed files.
     */
    private ArrayList<String> imagefiles;
    private AlertDialog dialog_edit;
    /**
     * Filled by onNewIntent. When building requests, a non-empty brand takes precedence over the
     * series, and the series over the type.
     */
    private String SERIALID;
    String BRANDID = "";
    String TYPEID = "";


    private ArrayList<String> mSelectPath;

    /**
     * Filtered description captured on release; shareToMedia uses it as share text, falling back
     * to NAME when it is empty.
     */
    private String content;

    ImageLoader imageLoader;
    private RelativeLayout rl_price_editor, rl_price_editor_share;

    ViewSwitcher viewSwitcher;

    private RelativeLayout rl_shelves;
    private EditText title_assessment;


    private ImageView add_release;
    /**
     * Category from the "cate" launch extra or from onNewIntent; the request builders add category
     * keys only when it is non-empty.
     */
    String CATEGORYID = "";
    /**
     * Category that gates the condition picker in onClick and decides whether a quality grade is
     * required on release.
     */
    private String categoryId;

    private RelativeLayout category_condition;
    private RelativeLayout category_condition1;
    /**
     * Condition label returned by ConditionActivity and shown in tvConditionId; onEvent clears it.
     */
    private String condition_code;


    @BindView(R.id.category_condition)
    RelativeLayout categoryCondition;
    private String goodsId;

    private RelativeLayout rl_tishi;

    private String isPart;
    private EditText et_want_price;
    private String purposePrice;
    private String findGoodsId;

    @BindView(R.id.tv_condition_id)
    TextView tvConditionId;
    private RelativeLayout rl_pawncircle;
    /**
     * 成色等级
     */
    private String qualityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN keeps the window size and pans the content, so the focused text field stays
        // visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_editor);
        ButterKnife.bind(this);
        // Assumes the launch intent carries extras. STYLE is only overwritten when a "style" extra
        // is present.
        if (getIntent().getExtras().getString("style") != null) {
            STYLE = getIntent().getExtras().getString("style");
        }
        CATEGORYID = getIntent().getStringExtra("cate");
        isPart = getIntent().getStringExtra("isPart");
        // 需初始化imageLoader，否则无法显示网络图片
        initImageLoader();
        // The order matters here: initHead and initView read STYLE, and initWidget builds the
        // adapter used by onItemClick.
        initHead();
        initView();
        initImagePicker();
        initWidget();
        // Paired with the unregister in onDestroy, so the bus stops delivering CategoryEventType
        // to a destroyed screen.
        EventBus.getDefault().register(this);
        // Wanted listings hide both condition rows, so no quality grade is chosen or required for
        // them.
        if ("1".equals(STYLE)) {
            category_condition1.setVisibility(View.GONE);
            category_condition.setVisibility(View.GONE);
        }
        if ("1".equals(isPart)) {
            rl_pawncircle.setVisibility(View.GONE);
        } else {
            rl_pawncircle.setVisibility(View.GONE);
        }
        // Runs last, so any title it sets replaces the one initHead chose.
        NewUI();
    }

    private void NewUI() {
        // Bundle.getInt returns 0 when "isClass" is missing, and 0 matches no case, so the layout
        // stays as initHead and initView left it.
        int isClass = getIntent().getExtras().getInt("isClass");
        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        TextView size_black = (TextView) findViewById(R.id.size_black);
        TextView size_grey = (TextView) findViewById(R.id.size_grey);
        EditText size_hint = (EditText) findViewById(R.id.size_hint);
        RelativeLayout category_assessment = (RelativeLayout) findViewById(R.id.category_assessment);
        LinearLayout category_assessment1 = (LinearLayout) findViewById(R.id.category_assessment1);
        View line_1 = findViewById(R.id.line_1);
        View line_2 = findViewById(R.id.line_2);
        switch (isClass) {
            case -3:  //腰带
                tv_head_title.setText("求购腰带");
                size_black.setText("长度");
                size_grey.setText("厘米");
                size_hint.setHint("请输入长度");
                line_1.setVisibility(View.VISIBLE);
                line_2.setVisibility(View.VISIBLE);
                category_assessment.setVisibility(View.VISIBLE);

                category_assessment1.setVisibility(View.VISIBLE);
                break;
            // Accessories are the only class that hides the size divider lines and both category
            // rows; the other three show them and only change the label, unit and hint.
            case -4:      //饰品
                tv_head_title.setText("求购饰品");
                line_1.setVisibility(View.GONE);
                line_2.setVisibility(View.GONE);
                category_assessment.setVisibility(View.GONE);
                category_assessment1.setVisibility(View.GONE);
                break;
            case -1:     //手表
                tv_head_title.setText("求购名表");
                size_black.setText("表径");
                size_grey.setText("毫米");
                size_hint.setHint("请输入表径");

                line_1.setVisibility(View.VISIBLE);
                line_2.setVisibility(View.VISIBLE);
                category_assessment.setVisibility(View.VISIBLE);

                category_assessment1.setVisibility(View.VISIBLE);
                break;
            case -2:   //包
                tv_head_title.setText("求购名包");
                size_black.setText("尺寸");
                size_grey.setText("厘米");
                size_hint.setHint("长*宽*高");

                line_1.setVisibility(View.VISIBLE);
                line_2.setVisibility(View.VISIBLE);
                category_assessment.setVisibility(View.VISIBLE);

                category_assessment1.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register call in onCreate, so the bus holds no reference
        // to a finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CategoryEventType category) {
        tvConditionId.setText("未选择");
        qualityId = null;
        // A null condition_code stays null; only a previously set code is blanked.
        if (condition_code != null) {
            condition_code = "";
        }
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // This starting limit of 9 is recomputed on every add tap in onItemClick to allow only the
        // remaining free slots.
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    private static final int REQUEST_IMAGE = 2;
    private int maxImgCount = 9;               //允许选择图片最大数
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private ImagePickerAdapter adapter;

    private void initWidget() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        // The adapter is built on the same selImageList instance that onActivityResult later
        // extends or replaces before calling setImages.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Four thumbnails per row; with nine images the grid spans three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // A non-empty typeId sets all category fields at once, and the display name gets typename
        // appended when present; for example, name "A" with typename "B" shows "AB".
        if (!TextUtils.isEmpty(intent.getExtras().getString("typeId"))) {
            if (TextUtils.isEmpty(intent.getExtras().getString("typename"))) {
                NAME = intent.getExtras().getString("name");
            } else {
                NAME = intent.getExtras().getString("name") + intent.getExtras().getString("typename");
            }
            CATEGORYID = intent.getExtras().getString("categoryId");
            categoryId = CATEGORYID;
            BRANDID = intent.getExtras().getString("brandId");
            SERIALID = intent.getExtras().getString("serialId");
            TYPEID = intent.getExtras().getString("typeId");

            name_editor.setText(NAME);
            title_assessment.setText(NAME);

        } else if (!TextUtils.isEmpty(intent.getExtras().getString("name"))) {
            NAME = intent.getExtras().getString("name");
            CATEGORYID = intent.getExtras().getString("categoryId");
            BRANDID = "";
            TYPEID = "";
            SERIALID = null;
            if (!TextUtils.isEmpty(intent.getExtras().getString("brandId"))) {
                BRANDID = intent.getExtras().getString("brandId");
            }
            name_editor.setText(NAME);
            title_assessment.setText(NAME);

        }
        // categoryId is taken from the new intent even when neither branch ran, so it may become
        // null and block the condition picker.
        categoryId = intent.getExtras().getString("categoryId");
    }

    String NAME = "";
    String action;

    private void initHead() {
        ImageView image_return = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout image_left = (LinearLayout) findViewById(R.id.lv_head_return);
        image_return.setImageResource(R.drawable.news_back);
        image_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView name = (TextView) findViewById(R.id.tv_head_title);
        //根据类别在[发布货源，发布找货]之间选择
        if (STYLE.equals("0")) {
            name.setText("发布货源");
        } else {
            name.setText("发布找货");
        }
    }


    private void initView() {
        rl_pawncircle = (RelativeLayout) findViewById(R.id.rl_pawncircle);
        et_want_price = (EditText) findViewById(R.id.et_want_price);
        category_condition = (RelativeLayout) findViewById(R.id.category_condition);
        category_condition1 = (RelativeLayout) findViewById(R.id.category_condition1);
        dialog_edit = new AlertDialog(context);
        shelves = (ToggleButton) findViewById(R.id.shelves);
        rl_tishi = (RelativeLayout) findViewById(R.id.rl_tishi);

        title_assessment = (EditText) findViewById(R.id.title_assessment);
        content_assessment = (EditText) findViewById(R.id.content_assessment);


        release_editor = (Button) findViewById(R.id.release_editor);
        synchronous_pawncircle = (ToggleButton) findViewById(R.id.synchronous_pawncircle);
        add_release = (ImageView) findViewById(R.id.add_release);


        name_editor = (TextView) findViewById(R.id.name_editor);
        rl_price_editor = (RelativeLayout) findViewById(R.id.rl_price_editor);
        rl_price_editor_share = (RelativeLayout) findViewById(R.id.rl_price_editor_share);

        price_editor = (EditText) findViewById(R.id.price_editor);
        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
        rl_shelves = (RelativeLayout) findViewById(R.id.rl_shelves);


        imagefiles = new ArrayList<>();

        // A wanted listing hides the price, share price, shelves and tip rows, so price_editor
        // stays empty.
        if (STYLE.equals("1")) {
            rl_price_editor.setVisibility(View.GONE);
            rl_price_editor_share.setVisibility(View.GONE);
            rl_shelves.setVisibility(View.GONE);
            rl_tishi.setVisibility(View.GONE);
        }

        release_editor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation runs in a fixed order and the first failure shows a toast and stops:
                // title, then price for supply only, then special characters, then photos, then
                // quality grade.
                if (!chkEditText(title_assessment)) {
                    ToastUtils.showShort(context, "标题不能为空");
                    return;
                } else {
                    if (STYLE.equals("0") && !chkEditText(price_editor)) {
                        ToastUtils.showShort(context, "价格不能为空");
                        return;
                    }
                }
                // The description is compared with its filtered form; any difference means the
                // filter removed something.
                content = stringFilter(content_assessment.getText().toString());//过滤特殊字符

                String price = price_editor.getText().toString();
                String price_new = stringFilter(price);


                // The description check applies only to supply listings. The price check applies
                // to both, but for a wanted listing the hidden price field is empty and passes.
                if (STYLE.equals("0") && !content_assessment.getText().toString().equals(content)) {
                    ToastUtils.showShort(context, "内容携带特殊字符");

                } else if (!price.equals(price_new)) {
                    ToastUtils.showShort(context, "价格携带特殊字符");

                } else {

                    // This tests paths, which holds compressed outputs rather than selected
                    // images. The button is unclickable during compression, so a tap here sees
                    // only finished compressions.
                    if (STYLE.equals("0") && paths.size() == 0) {
                        ToastUtils.showShort(context, "至少传一张图片");
                    } else {
                        // A quality grade is required only for supply listings whose categoryId is
                        // "1" or "2"; other categories may publish without one.
                        if("0".equals(STYLE) && TextUtils.isEmpty(qualityId) && ("1".equals(categoryId) || "2".equals(categoryId))) {
                            ToastUtils.showShort(context, "请先选择成色");
                        }else{
                            if (STYLE.equals("1")) {
                                // The button is disabled before the request. Every failure path
                                // re-enables it, including the missing intended price check in
                                // ReleaseFindData.
                                release_editor.setClickable(false);
                                ReleaseFindData();
                            } else {
                                release_editor.setClickable(false);     //解决重复点击的问题
                                // The dialog shows the filtered price, and only its confirm button
                                // sends the request; cancel re-enables the button so the user can
                                // edit and retry.
                                dialog_edit.builder().setTitle(title_assessment.getText().toString()).setMsg("请您确认发布价格为¥" + price_new + "元").setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ReleaseSupplyData();
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        release_editor.setClickable(true);
                                    }
                                }).show();
                            }
                        }
                    }

                }
            }
        });

    }

    /**
     * Opens CategoryActivity in "normal" mode when the category row is tapped.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.category_assessment:
                Intent intent = new Intent(this, CategoryActivity.class);
                intent.putExtra("type", "normal");
                startActivity(intent);
                break;
        }
    }


    private void initImageLoader() {

        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888. Together with the weak
        // memory cache, this keeps decoded network images small and lets the cache be reclaimed
        // under memory pressure.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().
                cacheOnDisc().
                        imageScaleType(ImageScaleType.EXACTLY_STRETCHED).     //设置图像缩放方式
                        bitmapConfig(Bitmap.Config.RGB_565).    //设置图片的解码类型
                        build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .memoryCache(new WeakMemoryCache())
                .build();
        // ImageLoader is a process-wide singleton, so this configuration applies to every other
        // user of it in the app.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

    }


    private void ReleaseSupplyData() {

        RequestParams params = new RequestParams();


        if (paths.size() != 0) {
            for (int i = 0; i < paths.size(); i++) {

                // Each compressed file gets a field name made of the current epoch seconds and its
                // 1-based index, for example T_1.png and T_2.png for two photos taken at second T.
                params.addBodyParameter(getTime() + "_" + (i + 1) + ".png", new File(paths.get(i)));
            }
        }

        String descript = content_assessment.getText().toString();
        String brandId = "";

        String price;
        String isSyn;

        String name_title = "";

        // An empty price is sent as "0", although the supply validation already rejects an empty
        // price before this runs.
        if (TextUtils.isEmpty(price_editor.getText().toString())) {
            price = "0";
        } else {
            price = price_editor.getText().toString();
        }

        if (synchronous_pawncircle.isChecked()) {
            isSyn = "1";
        } else {
            isSyn = "0";
        }

        if (!TextUtils.isEmpty(title_assessment.getText().toString())) {
            // Spaces in the title become %20 before sending; other characters are left unchanged.
            name_title = removeAllSpace(title_assessment.getText().toString());
        }
        String isOnSell = "1";

        // The toggle is inverted relative to the value sent: checked sends isOnSell "0", unchecked
        // sends "1".
        if (shelves.isChecked()) {
            isOnSell = "0";
        } else {
            isOnSell = "1";
        }
        // This base arrangement is used when CATEGORYID is empty. Keys and values are parallel
        // arrays, and qualityId is the last entry of each.
        String[] keys = {"title", "descript", "isParts", "isSyn", "price", "isOnSell","qualityId"};
        String[] values = {name_title, descript, "0", isSyn, price, isOnSell, qualityId};
        String CategoryId = "";

        // Each level replaces the arrays with a longer parallel pair. For example, category "2"
        // with empty BRANDID, SERIALID "7" and empty TYPEID sends ten keys, including brandId ""
        // and serialId "7". Because brand is checked first, a set BRANDID means series and type
        // are never sent.
        if (!TextUtils.isEmpty(CATEGORYID)) {/**判断categoryId的取值是否为空*/
            CategoryId = CATEGORYID;
            categoryId = CategoryId;
            keys = new String[]{"title", "descript", "isParts", "categoryId", "isSyn", "price", "isOnSell", "qualityId"};
            values = new String[]{name_title, descript, "0", categoryId, isSyn, price, isOnSell, qualityId};
            if (!TextUtils.isEmpty(BRANDID)) {
                String brandID = BRANDID;
                keys = new String[]{"title", "descript", "isParts", "categoryId", "brandId", "isSyn", "price", "isOnSell", "qualityId"};
                values = new String[]{name_title, descript, "0", categoryId, brandID, isSyn, price, isOnSell, qualityId};
            } else {
                if (!TextUtils.isEmpty(SERIALID)) {
                    String serialID = SERIALID;
                    keys = new String[]{"title", "descript", "isParts", "categoryId", "brandId", "serialId", "isSyn", "price", "isOnSell", "qualityId"};
                    values = new String[]{name_title, descript, "0", categoryId, brandId, serialID, isSyn, price, isOnSell, qualityId};
                } else {
                    // This type-only arrangement also sends the "price" key.
                    if (!TextUtils.isEmpty(TYPEID)) {
                        String serialID = "";
                        String typeId = TYPEID;
                        keys = new String[]{"title", "descript", "isParts", "categoryId", "brandId", "serialId", "typeId", "isSyn", "price", "isOnSell", "qualityId"};
                        values = new String[]{name_title, descript, "0", categoryId, brandId, serialID, typeId, isSyn, price, isOnSell, qualityId};
                    }
                }
            }

        }

        // In every arrangement built above, qualityId is the final entry, so index length - 1
        // always addresses it.
        if (qualityId == null) {        //传递过来的是null传递空字符串默认之前的数据
            values[values.length - 1] = " ";
            for (int i = 0; i < keys.length; i++) {
                params.addBodyParameter(keys[i], values[i]);
            }
        } else {
            for (int i = 0; i < keys.length; i++) {
                params.addBodyParameter(keys[i], values[i]);
            }
        }

        // NetUtils2 receives the chosen arrays and the compressed paths. Success goes to
        // parseSupplyData; failure re-enables the release button so the user can retry.
        NetUtils2.getInstance().setKeys(keys).setValues(values).setPaths(paths).getHttp(this, "transfer/pubSellGoods?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseSupplyData(result);
            }

            @Override
            public void onNetFailure(Exception e) {
                ToastUtils.showShort(context, "发布失败");
                release_editor.setClickable(true);
            }
        });

    }

    /**
     * 发布货源 返回json数据
     *
     * @param result
     */
    private void parseSupplyData(String result) {
        // A non-zero code shows the server message and re-enables release. Code 0 with data stores
        // the goods id, hides progress, clears the compressed cache when imagefiles is non-empty,
        // and closes the screen.
        PubSellBean sellBean = PubSellBean.objectFromData(result);

        if (sellBean.getCode() != 0) {
            ToastUtils.showShort(context, sellBean.getMessage());
            release_editor.setClickable(true);
        } else {
            PubSellBean.DataBean dataBean = sellBean.getData();

            if (dataBean != null) {

                goodsId = dataBean.getGoodsId();
                hideProgress();
                if (imagefiles.size() != 0) {
                    BitmapUtils.deleteCacheFile();//删除本地压缩的图片

                }
                ToastUtils.showShort(context, "发布成功");
                finish();

            }
        }
    }

    /**
     * Unlike the supply request, this sends all nine parameters on every call and uses empty
     * strings for the levels not chosen. The title is sent without the %20 replacement.
     */
    private void ReleaseFindData() {

        String title = "";
        String descript = content_assessment.getText().toString();
        String categoryId = "";
        String brandId = "";
        String serialId = "";
        String typeId = "";
        String isParts = "0";
        String isSyn = "";
        String[] keys = {};
        String[] values = {};

        if (!TextUtils.isEmpty(title_assessment.getText().toString())) {
            title = title_assessment.getText().toString();
        }

        if (synchronous_pawncircle.isChecked()) {
            isSyn = "1";
        } else {
            isSyn = "0";
        }

        keys = new String[]{"title", "descript", "isParts", "isSyn"};
        values = new String[]{title, descript, isParts, isSyn};
        String CategoryId = "";

        // The same brand-over-series-over-type precedence as the supply request decides which of
        // the local brandId, serialId and typeId end up non-empty.
        if (!TextUtils.isEmpty(CATEGORYID)) {/**判断categoryId的取值是否为空*/
            CategoryId = CATEGORYID;
            categoryId = CategoryId;
            keys = new String[]{"title", "descript", "isParts", "categoryId", "isSyn"};
            values = new String[]{title, descript, isParts, categoryId, isSyn};
            if (!TextUtils.isEmpty(BRANDID)) {
                String brandID = BRANDID;
                brandId = brandID;

                keys = new String[]{"title", "descript", "isParts", "categoryId", "brandId", "isSyn"};
                values = new String[]{title, descript, isParts, categoryId, brandId, isSyn};
            } else {
                if (!TextUtils.isEmpty(SERIALID)) {
                    String serialID = SERIALID;
                    String brandID = "";
                    brandId = brandID;
                    serialId = serialID;

                    keys = new String[]{"title", "descript", "isParts", "categoryId", "brandId", "serialId", "isSyn"};
                    values = new String[]{title, descript, isParts, categoryId, brandId, serialId, isSyn};

                } else {
                    if (!TextUtils.isEmpty(TYPEID)) {
                        String serialID = "";
                        String typeID = TYPEID;
                        String brandID = "";
                        brandId = brandID;
                        serialId = serialID;
                        typeId = typeID;
                        keys = new String[]{"title", "descript", "isParts", "categoryId", "brandId", "serialId", "typeId", "isSyn"};
                        values = new String[]{title, descript, isParts, categoryId, brandId, serialId, typeId, isSyn};
                    }
                }
            }
        }
        // The intended price is required. It is checked only after the parameters are gathered,
        // and this path re-enables the button because the click handler disabled it.
        purposePrice = et_want_price.getText().toString(); //意向价格
        if (TextUtils.isEmpty(purposePrice)) {
            ToastUtils.showShort(this, "请输入意向价格");
            release_editor.setClickable(true);
            return;
        }
        NetUtils2 net = NetUtils2.getInstance();

        net.setParams("title", title);
        net.setParams("descript", descript);
        net.setParams("isParts", isParts);
        net.setParams("categoryId", categoryId);
        net.setParams("brandId", brandId);
        net.setParams("serialId", serialId);
        net.setParams("typeId", typeId);
        net.setParams("isSyn", isSyn);
        net.setParams("purposePrice", purposePrice);

        // paths is attached so any compressed photos are uploaded with the wanted listing.
        net.setPaths(paths).getHttp(this, "transfer/pubBuyGoods?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseFindGoodsData(result);
            }

            @Override
            public void onNetFailure(Exception e) {
                ToastUtils.showShort(EditorSupplyActivity.this, "发布失败");
                release_editor.setClickable(true);
            }
        });

    }

    /**
     * The screen closes whether or not the server reports success; on a non-zero code the server
     * message is shown first.
     */
    private void parseFindGoodsData(String result) {
        PubFindGoodsbean findGoodsbean = PubFindGoodsbean.objectFromData(result);

        if (findGoodsbean.getCode() != 0) {

            ToastUtils.showShort(EditorSupplyActivity.this, findGoodsbean.getMessage());

        } else {

            ToastUtils.showShort(EditorSupplyActivity.this, "发布成功");
            PubFindGoodsbean.DataBean dataBean = findGoodsbean.getData();
            if (dataBean != null) {

                findGoodsId = dataBean.getGoodsId();

            }
        }
        finish();
    }


    /**
     * Dividing milliseconds by 1000 gives whole epoch seconds, so two calls within the same second
     * return the same string.
     */
    private String getTime() {
        long time = System.currentTimeMillis() / 1000;//获取系统时间的10位的时间戳
        String str = String.valueOf(time);
        return str;

    }


    /**
     * Only the plain space character is replaced; for example, "Red Bag" becomes "Red%20Bag",
     * while tabs and other whitespace pass through.
     */
    public String removeAllSpace(String str) {
        String tmp = str.replace(" ", "%20");
        return tmp;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            // The picker limit becomes the number of free slots; with 5 photos already chosen, at
            // most 4 more can be picked.
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            case IMAGE_ITEM_SHOW: {
                //打开拍照技巧图片
                Intent intent2 = new Intent(this, PhotoSkillActivity.class);
                startActivity(intent2);
            }
            break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's current list. Deletions made there come back as
                // RESULT_CODE_BACK with the remaining items.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK first so its share callbacks still fire, whatever
        // the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Any returning intent with these extras is handled regardless of request code. A null
        // qualityId leaves the earlier grade in place rather than clearing it.
        if (data != null) {
            String result = data.getExtras().getString("result");
            String qualityId = data.getExtras().getString("qualityId");

            if (qualityId != null) {
                this.qualityId = qualityId;
            }
            if (null != result) {

                Log.e(TAG, result);
                condition_code = result;
                tvConditionId.setText(condition_code);
            }

        }
        // A new selection is appended. paths is not cleared, so the new compressed files are added
        // after those already there.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                selImageList.addAll(images);
                adapter.setImages(selImageList);
                List<File> files = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    files.add(new File(images.get(i).path));
                }
                compressWithLs(files);


            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                List<File> files = new ArrayList<>();
                // After preview deletion, every remaining photo is recompressed from scratch.
                // Bumping pathsGeneration makes callbacks from earlier batches drop their results.
                // For example, if 3 were picked and 1 was deleted, paths is emptied and refilled
                // with 2 outputs.
                paths.clear();
                pathsGeneration++;
                for (int i = 0; i < images.size(); i++) {
                    files.add(new File(images.get(i).path));
                }
                compressWithLs(files);
                //这里是预览删除后返回

                selImageList.clear();
                selImageList.addAll(images);
                adapter.setImages(selImageList);

            }
        }
    }

    /**
     * Compresses the given files at quality 84 with the shared config. Successful outputs are
     * appended to paths, and release is disabled until this batch's callback runs.
     */
    private void compressWithLs(List<File> files) {
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.config = Constant.mConfig;
        options.quality = 84;
        options.isKeepSampling = false;
        File[] objects = files.toArray(new File[files.size()]);
        Log.e(TAG, "compress start");
        // The generation is captured at start, so the callback can tell whether paths was reset
        // while the batch was running.
        final int generation = pathsGeneration;
        release_editor.setClickable(false);
        Tiny.getInstance()
                .source(objects)
                .batchAsFile()
                .withOptions(options)
                .batchCompress(new FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outfile) {
                        // A stale batch returns without touching paths or the button; the newer
                        // batch will re-enable release.
                        if (generation != pathsGeneration) {
                            return;
                        }
                        // On failure nothing is added to paths, but release is re-enabled, so the
                        // user may still publish with fewer photos than were selected.
                        if (!isSuccess) {
                            ToastUtils.showShort(EditorSupplyActivity.this, "batch compress file failed!");
                            release_editor.setClickable(true);
                            return;
                        }

                        // Outputs are appended in the order the batch returns them, which is the
                        // order used for upload field numbering.
                        for (int i = 0; i < outfile.length; i++) {

                            paths.add(outfile[i]);
                        }
                        release_editor.setClickable(true);
                        Log.e(TAG, "compress end");
                    }
                });
    }

    @OnClick(R.id.category_condition)
    public void onClick() {
        if (TextUtils.isEmpty(categoryId)) {
            ToastUtils.showShort(context, "请先选择品类");
            return;
        }
        Intent intent = new Intent(this, ConditionActivity.class);
        intent.putExtra("categoryId", categoryId);
        startActivityForResult(intent, 9);

    }

    /**
     * Dialog keys 1, 2 and 3 map to three share media; any other key does nothing.
     */
    private void openShareDialog(final String goodsId, final String STYLE) {
        ShareDialog shareDialog = new ShareDialog(this, new ShareDialog.onClickback() {
            @Override
            public void onShare(int key) {
                switch (key) {
                    case 1:
                        shareToMedia(SHARE_MEDIA.WEIXIN, goodsId, STYLE);
                        break;
                    case 2:
                        shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE, goodsId, STYLE);
                        break;
                    case 3:
                        shareToMedia(SHARE_MEDIA.WEIXIN_FAVORITE, goodsId, STYLE);
                        break;
                    default:
                        break;
                }
            }
        });
        shareDialog.show();
    }

    /**
     * The description is used as share text, or NAME when it is empty. STYLE picks the sell page
     * for "0" or the buy page for "1", any other STYLE shares nothing, and a null goodsId also
     * shares nothing.
     */
    private void shareToMedia(SHARE_MEDIA shareMedia, String goodsId, String STYLE) {
        String content;
        if (!TextUtils.isEmpty(this.content)) {
            content = this.content;
        } else {
            content = NAME;
        }
        switch (STYLE) {
            case "0":
                if (goodsId != null) {
                    ShareUtil.shareToWeChat(this, shareMedia, "出售:" + title_assessment.getText().toString(), content, "http://shop.example/index.php/home/apphtml/sell_goods?id=" + goodsId);
                }
                break;
            case "1":
                if (goodsId != null) {
                    ShareUtil.shareToWeChat(this, shareMedia, "出售:" + title_assessment.getText().toString(), content, "http://shop.example/index.php/home/apphtml/buy_goods?id=" + goodsId);
                }
                break;
            default:
                break;
        }
    }

    protected File cameraFile;
    ArrayList<String> imagefiles_new;
    /**
     * Compressed file paths to upload. It is only appended to after selection and cleared and
     * rebuilt after preview deletion.
     */
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * Incremented on each preview rebuild; compressWithLs compares it with its captured value to
     * ignore callbacks from earlier batches.
     */
    private int pathsGeneration = 0;
    private int position = 0;
    /**
     * Adapter positions for the add tile and the photo tips tile; any other position is treated as
     * a real image index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int IMAGE_ITEM_SHOW = -2;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    protected static final int REQUEST_CODE_CAMERA = 100;
}
