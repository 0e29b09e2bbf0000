/*
 * Lets a user publish an item for online recycling or consignment: photos, a description, a price,
 * a brand/model and a sender address, with the mode taken from the "type" extra. Photos picked or
 * edited through the image picker are shown in a four-column grid. They are compressed in a
 * background batch, and only the compressed output paths in paths are uploaded. The publish button
 * is made unclickable while a batch runs. The address comes back through onActivityResult and the
 * brand/model through onNewIntent. publish checks the fields in a fixed order and hands them to
 * the presenter's pubRecycling.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.Constant;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ImagePickerAdapter;
import com.ralreto.jh.presenter.PubRealGoodsTestingPresenter;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.GlideImageLoader;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.SelectDialog;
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
 * Beam attaches a PubRealGoodsTestingPresenter to this activity; publish reaches it through
 * getPresenter().
 */
@RequiresPresenter(PubRealGoodsTestingPresenter.class)
public class PubRealGoodsTestingActivity extends BeamBaseActivity<PubRealGoodsTestingPresenter> implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Log tag for the compression start and end messages written in compressWithLs.
     */
    private static final String TAG = "PubRecyclingGoodsActivity";
    /**
     * The bound views below are filled by ButterKnife.bind in onCreate and must not be touched
     * before that call.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.nickname_consignee2)
    TextView nicknameConsignee2;
    @BindView(R.id.buyerphone_order2)
    TextView buyerphoneOrder2;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.brand_model)
    RelativeLayout brandModel;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.et_release_pawn)
    EditText etReleasePawn;
    @BindView(R.id.tv_us_recipient1)
    TextView tvUsRecipient1;
    @BindView(R.id.tv_us_tittle1)
    TextView tvUsTittle1;
    @BindView(R.id.tv_us_addr1)
    TextView tvUsAddr1;
    @BindView(R.id.tv_us_phone1)
    TextView tvUsPhone1;
    @BindView(R.id.rl_addr_real)
    RelativeLayout rlAddrReal;
    @BindView(R.id.address_order2)
    TextView addressOrder2;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.tv_us_recipient2)
    TextView tvUsRecipient2;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.rl_category_condition)
    RelativeLayout rlCategoryCondition;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.iv_icon_money)
    ImageView ivIconMoney;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.rl_recycling_money)
    RelativeLayout rlRecyclingMoney;
    @BindView(R.id.tv_recycling_notice)
    TextView tvRecyclingNotice;
    @BindView(R.id.contact_service)
    TextView contactService;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.rl_us_address2)
    RelativeLayout rlUsAddress2;
    @BindView(R.id.textView6)
    TextView textView6;

    /**
     * A value of 0 gives the recycling title and any other value the consignment title; publish
     * sends it as a string, e.g. 1 becomes "1".
     */
    private int type; //0是回收,1是寄卖
    /**
     * The same list instance is handed to the adapter: new picks are appended to it, and a preview
     * return replaces its contents.
     */
    private ArrayList<ImageItem> selImageList; //当前选择结果
    private ImagePickerAdapter adapter;


    //可选图片的最大数量
    private int maxImgCount = 9;

    static final int SEND_ADDR_REQUEST = 0; //收货地址(发件人信息)
    public static final int REQUEST_CODE_SELECT = 100;  //选择图片
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Sentinel positions the adapter reports for the add tile and the photo-tips tile instead of a
     * real image index; onItemClick switches on them.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int IMAGE_ITEM_SHOW = -2;
    /**
     * Filled only by onNewIntent; publish refuses to run while BRANDID is empty.
     */
    private String SERIALID;//型号ID
    String BRANDID = "";//品牌ID
    String TYPEID = "";//款式ID
    String NAME = "";//款式名称
    String CATEGORYID = "";
    /**
     * The category actually sent to the presenter; onNewIntent overwrites it at its end from the
     * incoming extra.
     */
    private String categoryId;
    private String receiverAddrId;
    private String messageToServicer;
    private ArrayList<File> files;
    /**
     * Paths of compressed files; publish needs at least one, they are cleared before each new
     * batch and refilled by the batch callback.
     */
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * Bumped each time a batch starts so a late callback from an older batch can be told apart.
     * E.g. pick photos (batch 1), then delete one in preview (batch 2): when batch 1 finishes, its
     * paths are dropped.
     */
    private int compressGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_real_goods_testing);
        // Binding must come first because initView and the click handlers use the bound views.
        ButterKnife.bind(this);
        // Read before initView, because the title depends on it.
        type = getIntent().getIntExtra("type", 0);
        initImagePicker();
        initWidget();
        initView();
        // Used only when contacting customer service, where it follows a greeting.
        messageToServicer = getIntent().getStringExtra("messageToServicer");
    }

    private void initView() {
        imageReturnLeft.setImageResource(R.drawable.news_back);
        sold.setVisibility(View.VISIBLE);
        sold.setImageResource(R.drawable.icon_help);
        if (type == 0)
            tvHeadTitle.setText("在线回收");
        else
            tvHeadTitle.setText("在线寄卖");
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private void initWidget() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        // The adapter gets the live selection list and the nine-image cap.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * rl_addr_real_text has no bound field; it is wired only for clicks here.
     */
    @OnClick({R.id.image_return_left, R.id.rl_addr, R.id.btn_publish, R.id.brand_model, R.id.contact_service, R.id.rl_addr_real,R.id.rl_addr_real_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return_left:
                finish();
                break;
            case R.id.rl_addr:
            case R.id.rl_addr_real:
            case R.id.rl_addr_real_text:
                // The empty address row, the filled address card and its address text all open
                // the same address screen.
                Intent intent = new Intent(this, NewAddActivity.class);
                startActivityForResult(intent, SEND_ADDR_REQUEST);
                break;
            case R.id.btn_publish:
                publish();
                break;
            case R.id.brand_model:
                // Opened without a request code, so the chosen brand/model is read in onNewIntent,
                // not onActivityResult.
                Intent intent2 = new Intent(this, CategoryActivity.class);
                intent2.putExtra("type", "new_recycling");
                startActivity(intent2);
                break;
            case R.id.contact_service:
                ConnectServiceUtils utils = new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {
                    }
                });
                // The text passed on is "您好！" followed by the extra given at launch.
                utils.getServiceInfo(this, "您好！" + messageToServicer);
                break;
        }
    }

    /**
     * 点击发布按钮
     */
    private void publish() {
        // Checks run in order photos, description, address, brand, price; the first failure shows
        // its toast and returns, so only one message appears.
        String pawnDescription = etReleasePawn.getText().toString();
        String pawnPrice = etPrice.getText().toString();
        String addressReceiver = receiverAddrId;
        // Counts compressed outputs, not selected photos, so this fails while a batch is still
        // running even if thumbnails are visible.
        if (paths.size() <= 0) {
            ToastUtils.showShort(PubRealGoodsTestingActivity.this, "请至少上传一张照片");
            return;
        } else if (TextUtils.isEmpty(pawnDescription)) {
            ToastUtils.showShort(PubRealGoodsTestingActivity.this, "请完善描述信息");
            return;
        } else if (TextUtils.isEmpty(addressReceiver)) {
            ToastUtils.showShort(PubRealGoodsTestingActivity.this, "请完善地址信息");
            return;
        } else if (TextUtils.isEmpty(BRANDID)) {
            ToastUtils.showShort(PubRealGoodsTestingActivity.this, "请完善品类信息");
            return;
        } else if (TextUtils.isEmpty(pawnPrice)) {
            ToastUtils.showShort(PubRealGoodsTestingActivity.this, "请完善价格信息");
            return;
        }
        // The price is passed as the raw text typed; type goes as its decimal string.
        getPresenter().pubRecycling(type + "", pawnDescription, categoryId, BRANDID, TYPEID, SERIALID, pawnPrice, addressReceiver, paths);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one; type and
        // messageToServicer were read in onCreate and stay unchanged.
        this.setIntent(intent);
        // The brand/model choice arrives here as a new intent. A typeId means a full model was
        // picked, so every ID is replaced. Otherwise the earlier IDs are cleared first.
        if (!TextUtils.isEmpty(intent.getExtras().getString("typeId"))) {
            // The label joins name and typename with no separator, e.g. "A" and "B" show as "AB".
            if (!TextUtils.isEmpty(intent.getExtras().getString("typename"))) {
                NAME = intent.getExtras().getString("name") + intent.getExtras().getString("typename");
            } else {
                NAME = intent.getExtras().getString("name");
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
            BRANDID = "";
            TYPEID = "";
            // The serial ID is reset to null rather than "", so a brand-only choice sends null to
            // the presenter.
            SERIALID = null;
            if (!TextUtils.isEmpty(intent.getExtras().getString("brandId"))) {
                BRANDID = intent.getExtras().getString("brandId");
            }
            tvModel.setText(NAME);
        }
        // Runs after both branches, and also when neither matched, so categoryId always follows
        // the latest extra.
        categoryId = intent.getExtras().getString("categoryId");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String receiverName;
        String receiverPhone;
        // Address data is taken only for this request with result code 0 and non-null data.
        if (requestCode == SEND_ADDR_REQUEST && resultCode == 0) {
            if (data != null) {
                receiverName = data.getStringExtra("receiverName");
                receiverPhone = data.getStringExtra("receiverPhone");
                // Only the ID is kept for upload; name, phone and address are just shown.
                receiverAddrId = data.getStringExtra("receiverAddrId");
                String province1 = data.getStringExtra("province");
                String city1 = data.getStringExtra("city");
                String town1 = data.getStringExtra("town");
                String detailAddr1 = data.getStringExtra("detailAddr");
                // Parts are joined with no separator, e.g. province, city, town and street appear
                // as one run of text.
                String address1 = province1 + city1 + town1 + detailAddr1;
                nicknameConsignee2.setText(receiverName);
                buyerphoneOrder2.setText(receiverPhone);
                addressOrder2.setText("收货地址:  " + address1);
                // Shows the filled address card once an address has been returned.
                rlAddrReal.setVisibility(View.VISIBLE);
            }
        }

        // Checked independently of the address branch above; the request code is checked inside
        // each case.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are appended. The picker's limit was lowered to the free slots
                    // before it opened, so the total stays within nine.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    // The file list is rebuilt from the whole selection, so every photo is
                    // compressed again, and paths is cleared so earlier outputs are not counted
                    // twice.
                    files = new ArrayList<>();
                    for (int i = 0; i < selImageList.size(); i++) {
                        File file = new File(selImageList.get(i).path);
                        files.add(file);
                    }
                    paths.clear();
                    compressWithLs(files);
                    // compressWithLs already disabled the button; its callback enables it again.
                    btnPublish.setClickable(false);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    // The preview returns the remaining list after deletions, so the selection is
                    // replaced, not appended to.
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    files = new ArrayList<>();
                    for (int i = 0; i < selImageList.size(); i++) {
                        File file = new File(images.get(i).path);
                        files.add(file);
                    }
                    paths.clear();
                    compressWithLs(files);
                    btnPublish.setClickable(false);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions other than the two sentinels are image indexes and open the preview at that
        // index.
        switch (position) {
            case IMAGE_ITEM_ADD:
                final List<String> listItems = new ArrayList<>();
                listItems.add("拍照");
                listItems.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                // Caps the picker at the free slots, e.g. with 3 selected it
                                // allows 6 more.
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                //打开相机
                                Intent intent = new Intent(PubRealGoodsTestingActivity.this, ImageGridActivity.class);
                                // Makes the grid screen open the camera straight away instead of
                                // the album.
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(PubRealGoodsTestingActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }
                    }
                }, listItems);
                break;
            case IMAGE_ITEM_SHOW:
                //拍照技巧
                Intent intent = new Intent(this, PhotoSkillActivity.class);
                startActivity(intent);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's list and the tapped index; its result comes back
                // with RESULT_CODE_BACK.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // Showing a dialog on a finishing activity is skipped; the dialog is returned either way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private void compressWithLs(List<File> photos) {
        // Compresses at quality 84 with the shared config from Constant and without keeping the
        // sampled size.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.config = Constant.mConfig;
        options.quality = 84;
        options.isKeepSampling = false;//采样
        //压缩多个图片
        File[] filesFilter = photos.toArray(new File[photos.size()]);
        // The callback captures this batch's number so it can compare it with the latest one.
        final int generation = ++compressGeneration;
        Log.e(TAG, "compress start");
        btnPublish.setClickable(false);
        // Runs asynchronously; the callback gets one output path per input, in input order.
        Tiny.getInstance().source(filesFilter).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                // A newer batch has started since this one began, so these outputs are ignored and
                // the newer batch controls the button.
                if (generation != compressGeneration) {
                    return;
                }
                // On failure paths stays empty, so publish will refuse, but the button is enabled
                // again so the user gets that message.
                if (!isSuccess) {
                    ToastUtils.showShort(PubRealGoodsTestingActivity.this, "batch compress file failed!");
                    btnPublish.setClickable(true);
                    return;
                }
                // Each output path is appended in order, which is the list publish uploads.
                for (int i = 0; i < outfile.length; i++) {
                    paths.add(outfile[i]);
                }
                btnPublish.setClickable(true);
                Log.e(TAG, "compress end");
            }

        });
    }
}
