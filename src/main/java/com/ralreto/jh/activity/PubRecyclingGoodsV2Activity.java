/*
 * Collects photos, a description, a category, a price and a receiving address, then hands them to
 * the presenter to publish an item under one of three modes chosen by the "type" extra. Mode 2
 * hides the price row, skips the price check and calls a separate presenter method. Photos picked
 * through ImagePicker build up in selImageList. After every change the whole list is recompressed
 * with Tiny, and the output files go into paths. The category arrives through onNewIntent and the
 * address through onActivityResult. The publish button stays unclickable while a compression run
 * is pending.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.Constant;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ImagePickerAdapter;
import com.ralreto.jh.presenter.PubRecyclingGoodsV2Presenter;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.CustomPopWindow;
import com.ralreto.jh.utils.GlideImageLoader;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.SelectDialog;
import com.ralreto.jh.widget.ann_widget.SelectorImageView;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is created through the RequiresPresenter annotation. The activity itself receives
 * clicks on the photo grid as the adapter's item listener.
 */
@RequiresPresenter(PubRecyclingGoodsV2Presenter.class)
public class PubRecyclingGoodsV2Activity extends BeamBaseActivity<PubRecyclingGoodsV2Presenter> implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.et_release_pawn)
    EditText etReleasePawn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.brand_model)
    RelativeLayout brandModel;
    @BindView(R.id.rl_category_condition)
    RelativeLayout rlCategoryCondition;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.rl_us_address2)
    RelativeLayout rlUsAddress2;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.contact_service)
    TextView contactService;
    /**
     * Rebuilt on every tap of the rates text, so the dismiss handlers in handleListView always
     * close the most recent popup.
     */
    private CustomPopWindow mCustomPopWindow;
    private SelectorImageView mSelected_iv;
    @BindView(R.id.rl_recycling_money)
    RelativeLayout rlRecyclingMoney;
    @BindView(R.id.iv_icon_money)
    ImageView ivIconMoney;
    @BindView(R.id.nickname_consignee2)
    TextView nicknameConsignee2;
    @BindView(R.id.buyerphone_order2)
    TextView buyerphoneOrder2;
    @BindView(R.id.address_order2)
    TextView addressOrder2;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.rl_addr_real)
    RelativeLayout rlAddrReal;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.tv_recycling_notice)
    TextView tvRecyclingNotice;
    private TextView mTextView_rates;
    /**
     * Request code for the address screen; onActivityResult matches on it.
     */
    static final int SEND_ADDR_REQUEST = 0;
    @BindView(R.id.tv_us_addr1)
    TextView tvUsAddr1;
    @BindView(R.id.tv_us_phone1)
    TextView tvUsPhone1;
    @BindView(R.id.tv_us_tittle1)
    TextView tvUsTittle1;
    @BindView(R.id.tv_us_recipient1)
    TextView tvUsRecipient1;
    @BindView(R.id.tv_us_recipient2)
    TextView tvUsRecipient2;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.share)
    ImageView share;


    /**
     * One cap used in three places: the picker's initial select limit, the adapter's capacity, and
     * the remaining count worked out before each pick.
     */
    private int maxImgCount = 9;
    /**
     * 0->在线回收
     * 1->在线寄卖
     * 2->实物鉴定
     */
    private int type;

    /**
     * Sentinel positions the adapter reports instead of an image index: -1 for the add cell and -2
     * for the show cell. onItemClick tells them apart from real indexes this way.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int IMAGE_ITEM_SHOW = -2;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private ImagePickerAdapter adapter;
    /**
     * Images shown in the grid and the source list for every compression run.
     */
    private ArrayList<ImageItem> selImageList;
    /**
     * Compressed output paths that publish uploads. Cleared before each compression run and
     * refilled only by the latest run's callback, so it stays empty while a run is pending.
     */
    private ArrayList<String> paths = new ArrayList<>();

    /**
     * Set only by the address result; publish refuses to proceed while it is empty.
     */
    private String receiverAddrId;
    private String categoryId;
    /**
     * Appended to the greeting sent when contacting customer service.
     */
    private String messageToServicer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_recycling_v2_goods);
        ButterKnife.bind(this);
        // A missing extra defaults to mode 0. This must come before initView, which picks the
        // title from type.
        type = getIntent().getIntExtra("type", 0);
        initImagePicker();
        initWidget();
        initView();
        messageToServicer = getIntent().getStringExtra("messageToServicer");
        mSelected_iv = (SelectorImageView) findViewById(R.id.selected_iv);
        View selected_line = findViewById(R.id.selected_line);
        selected_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the row flips the image's checked state.
                mSelected_iv.toggle(!mSelected_iv.isChecked());
            }
        });
        mTextView_rates = (TextView) findViewById(R.id.TextView_rates);
        mTextView_rates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh content view is inflated on each tap, so handleListView wires listeners
                // onto this popup's own controls.
                View contentView = LayoutInflater.from(PubRecyclingGoodsV2Activity.this).inflate(R.layout.pop_rates, null);
                handleListView(contentView);
                //创建并显示popWindow
                mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(PubRecyclingGoodsV2Activity.this)
                        .setView(contentView)
                        .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                        .setBgDarkAlpha(0.5f) // 控制亮度
                        .setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED)
                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT) //显示大小
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create()
                        .showAtLocation(mTextView_rates, Gravity.BOTTOM, 0, 0);
            }
        });

    }

    /**
     * All three controls in the popup only dismiss it.
     */
    private void handleListView(View contentView) {
        View btn_confirm = contentView.findViewById(R.id.pop_btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭窗口
                mCustomPopWindow.dissmiss();
            }
        });
        View tv_rate = contentView.findViewById(R.id.pop_rates);
        tv_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
            }
        });
        View btn = contentView.findViewById(R.id.pop_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomPopWindow.dissmiss();
            }
        });
    }

    private void initView() {
        imageReturnLeft.setImageResource(R.drawable.news_back);
        sold.setVisibility(View.VISIBLE);
        sold.setImageResource(R.drawable.hint_yellow);
        // A type outside 0 to 2 leaves the title as set in the layout.
        switch (type) {
            case 0:
                tvHeadTitle.setText("在线回收");
                break;
            case 1:
                tvHeadTitle.setText("在线寄卖");
                break;
            case 2:
                tvHeadTitle.setText("实物鉴定");
                // Hidden only for mode 2, which matches publish not requiring a price there.
                rlRecyclingMoney.setVisibility(View.GONE);
                break;
        }
    }

    private void initImagePicker() {
        // The picker is a shared singleton, so these settings also apply inside ImageGridActivity.
        // The select limit is narrowed again before each pick.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(true);        //允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    private void initWidget() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        // After each change the adapter is refreshed through setImages, and it caps the grid at
        // maxImgCount.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        // Four thumbnails per row.
        android.support.v7.widget.GridLayoutManager layoutManager = new android.support.v7.widget.GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.brand_model, R.id.image_return_left, R.id.btn_publish, R.id.contact_service, R.id.rl_addr, R.id.rl_addr_real, R.id.sold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.brand_model:
                Intent intentCategory = new Intent(this, CategoryActivity.class);
                // The tag tells the category screen who is asking. The pick comes back through
                // onNewIntent, not through onActivityResult.
                intentCategory.putExtra("type", "new_recycling_v2");
                startActivity(intentCategory);
                break;
            case R.id.image_return_left:
                finish();
                break;
            case R.id.btn_publish:
                publish();
                break;
            case R.id.contact_service:
                // The success callback does nothing; only the request with the greeting plus
                // messageToServicer is issued.
                new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {
                    }
                }).getServiceInfo(this, "您好！" + messageToServicer);
                break;
            case R.id.rl_addr:
            case R.id.rl_addr_real:
                // The empty-address row and the filled-address row open the same screen for a
                // result.
                Intent intentAddr = new Intent(this, NewAddActivity.class);
                startActivityForResult(intentAddr, SEND_ADDR_REQUEST);
                break;
            case R.id.sold:
                Intent intent1 = new Intent(this, IdentificationDescriptionActivity.class);
                startActivity(intent1);
                break;
        }
    }


    String NAME = "";
    String CATEGORYID = "";
    String BRANDID = "";
    private String SERIALID;
    String TYPEID = "";

    /**
     * 发布新的物品
     */
    private void publish() {
        // Checks run in this order: photos, description, address, brand, price. The first one that
        // fails shows a toast and stops the publish.
        String describeText = etReleasePawn.getText().toString();
        String money = etPrice.getText().toString();
        String receiverAddr = receiverAddrId;
        // Also true right after a new pick, because paths is cleared until compression finishes.
        if (paths.size() <= 0) {
            ToastUtils.showShort(this, "请至少上传一张照片");
            return;
        }
        if (TextUtils.isEmpty(describeText)) {
            ToastUtils.showShort(this, "请完善描述信息");
            return;
        }

        if (TextUtils.isEmpty(receiverAddr)) {
            ToastUtils.showShort(this, "请完善地址信息");
            return;
        }
        if (TextUtils.isEmpty(BRANDID)) {
            ToastUtils.showShort(this, "请完善品类信息");
            return;
        }
        // Mode 2 may publish with an empty price.
        if (type != 2 && TextUtils.isEmpty(money)) {
            ToastUtils.showShort(this, "请完善价格信息");
            return;
        }
        //实物鉴定
        if (type == 2) {
            // Mode 2 goes to its own presenter call, which takes no type argument.
            getPresenter().pubRealGoodsTesting(describeText, categoryId, BRANDID, TYPEID, SERIALID, money, receiverAddr, paths);
        } else {
            // Modes 0 and 1 send the type as a string, for example "1".
            getPresenter().pubRecycling(type + "", describeText, categoryId, BRANDID, TYPEID, SERIALID, money, receiverAddr, paths);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Category picks arrive here as a new intent. A typeId means a full pick that sets the
        // brand, serial and type. A name alone updates the label and category, takes the brand if
        // one came back, and clears the earlier brand, serial and type.
        if (!TextUtils.isEmpty(intent.getExtras().getString("typeId"))) {
            if (TextUtils.isEmpty(intent.getExtras().getString("typename"))) {
                NAME = intent.getExtras().getString("name");
            } else {
                // For example, a name of "A" and a typename of "B" give the label "AB".
                NAME = intent.getExtras().getString("name") + intent.getExtras().getString("typename");
            }
            CATEGORYID = intent.getExtras().getString("categoryId");
            categoryId = CATEGORYID;
            BRANDID = intent.getExtras().getString("brandId");
            SERIALID = intent.getExtras().getString("serialId");
            TYPEID = intent.getExtras().getString("typeId");
            tvModel.setText(NAME);
        } else if (!TextUtils.isEmpty(intent.getExtras().getString("name"))) {
            NAME = intent.getExtras().getString("name");
            CATEGORYID = intent.getExtras().getString("categoryId");
            // Clearing these keeps a brand, serial or type from an earlier full pick from carrying
            // over into a coarser one.
            BRANDID = "";
            TYPEID = "";
            SERIALID = null;
            if (!TextUtils.isEmpty(intent.getExtras().getString("brandId"))) {
                BRANDID = intent.getExtras().getString("brandId");
            }

            tvModel.setText(NAME);
        }
        // Runs after both branches, so categoryId always takes the incoming value. This covers the
        // name-only branch, which does not set it inside.
        categoryId = intent.getExtras().getString("categoryId");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address is accepted only with result code 0 and a non-null data intent.
        if (requestCode == SEND_ADDR_REQUEST && resultCode == 0 && data != null) {
            String receiverName = data.getStringExtra("receiverName");
            String receiverPhone = data.getStringExtra("receiverPhone");
            receiverAddrId = data.getStringExtra("receiverAddrId");

            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            String town = data.getStringExtra("town");

            String detail = data.getStringExtra("detailAddr");
            // The parts are joined with no separator; for example, "P", "C", "T" and "D" give
            // "PCTD".
            String MapAddress = province + city + town + detail;
            nicknameConsignee2.setText(receiverName);
            buyerphoneOrder2.setText(receiverPhone);
            addressOrder2.setText("收货地址:  " + MapAddress);
            rlAddrReal.setVisibility(View.VISIBLE);
        }

        // Checked independently of the address branch above. The result code separates a new pick
        // from a return from preview.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images == null) {
                    return;
                }
                // New images are appended, and then the whole list is recompressed. For example, 2
                // existing images plus 3 new ones send 5 files to compression, and paths is
                // refilled with 5.
                selImageList.addAll(images);
                adapter.setImages(selImageList);
                files = new ArrayList<>();
                for (int i = 0; i < selImageList.size(); i++) {
                    files.add(new File(selImageList.get(i).path));
                }
                // Cleared so that outputs from an earlier run are not mixed with the new run's
                // outputs.
                paths.clear();
                compressWithLs(files);
                btnPublish.setClickable(false);
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images == null) {
                    return;
                }
                // The list returned by preview replaces the current one, so deletions made in
                // preview take effect.
                selImageList.clear();
                selImageList.addAll(images);
                adapter.setImages(selImageList);
                files = new ArrayList<>();
                for (int i = 0; i < selImageList.size(); i++) {
                    files.add(new File(images.get(i).path));
                }
                paths.clear();
                compressWithLs(files);
                btnPublish.setClickable(false);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long rowID) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(PubRecyclingGoodsV2Activity.this, ImageGridActivity.class);
                                // This flag makes the grid open the camera directly instead of the
                                // gallery.
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(PubRecyclingGoodsV2Activity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }
                    }
                }, names);
                break;
            case IMAGE_ITEM_SHOW:
                // The show cell opens a separate photo-tips screen and expects no result.
                Intent intent3 = new Intent(this, PhotoSkillActivity.class);
                startActivity(intent3);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // Any other position is an image index. Preview opens at that image with the
                // current list and returns with RESULT_CODE_BACK.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    //打开对话框
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // The dialog is not shown once the activity is finishing, but it is still built and
        // returned.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The File list built from selImageList in onActivityResult. compressWithLs turns its argument
     * into a local array of the same name.
     */
    private ArrayList<File> files;

    /**
     * Counts compression runs so that only the latest run's callback fills paths.
     */
    private int compressGeneration;

    /**
     * Compresses every photo as one batch at quality 84 with the shared config. The output paths
     * are appended to paths, and the publish button is re-enabled when the run ends.
     */
    private void compressWithLs(final List<File> photos) {
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.config = Constant.mConfig;
        options.quality = 84;
        options.isKeepSampling = false;

        File[] files = photos.toArray(new File[photos.size()]);
        // Each call takes a new generation number. A callback from an earlier, overlapping run
        // then finds a mismatch below and is ignored.
        final int generation = ++compressGeneration;
        btnPublish.setClickable(false);
        Tiny.getInstance()
                .source(files)
                .batchAsFile()
                .withOptions(options)
                .batchCompress(new FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outfile) {
                        // A newer run has started, so this result must not touch paths or the
                        // button.
                        if (generation != compressGeneration) {
                            return;
                        }
                        // On failure paths stays empty and the button is re-enabled. publish will
                        // then stop at its photo check until a new pick or preview starts another
                        // run.
                        if (!isSuccess) {
                            ToastUtils.showShort(PubRecyclingGoodsV2Activity.this, "batch compress file failed!");
                            btnPublish.setClickable(true);
                            return;
                        }
                        // The outputs are appended in the order the batch returns them.
                        for (int i = 0; i < outfile.length; i++) {
                            paths.add(outfile[i]);
                        }
                        btnPublish.setClickable(true);
                    }
                });
    }

}
