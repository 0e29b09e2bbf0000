/*
 * Lets the user publish an online recycling, online consignment or physical authentication
 * request, chosen by the int "type" extra, with photos, a description, a price, a return address
 * and a product category. Picked images are kept in selImageList, which the grid adapter shares,
 * and each change to the selection recompresses all of them with Tiny into paths. The publish
 * button stays unclickable until that compression reports back. The address comes back through
 * onActivityResult from NewAddActivity, and the category, brand and model come back through
 * onNewIntent from CategoryActivity. publish checks that every required piece is present and then
 * hands it all to the presenter.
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
import com.ralreto.jh.presenter.PubRecyclingGoodsPresenter;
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
 * 发布回收/寄卖/实物鉴定页面
 */
@RequiresPresenter(PubRecyclingGoodsPresenter.class)
public class PubRecyclingGoodsActivity extends BeamBaseActivity<PubRecyclingGoodsPresenter> implements
        ImagePickerAdapter.OnRecyclerViewItemClickListener{

    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.brand_model)
    RelativeLayout brandModel;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.rl_recycling_money)
    RelativeLayout rlRecyclingMoney;
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.tv_us_recipient1)
    TextView tvUsRecipient1;
    @BindView(R.id.tv_us_tittle1)
    TextView tvUsTittle1;
    @BindView(R.id.tv_us_addr1)
    TextView tvUsAddr1;
    @BindView(R.id.tv_us_phone1)
    TextView tvUsPhone1;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.contact_service)
    TextView contactService;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.et_release_pawn)
    EditText etReleasePawn;
    @BindView(R.id.rl_category_condition)
    RelativeLayout rlCategoryCondition;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_recycling_notice)
    TextView tvRecyclingNotice;
    @BindView(R.id.tv_us_recipient2)
    TextView tvUsRecipient2;
    @BindView(R.id.buyerphone_order2)
    TextView buyerphoneOrder2;
    @BindView(R.id.rl_us_address2)
    RelativeLayout rlUsAddress2;
    @BindView(R.id.nickname_consignee2)
    TextView nicknameConsignee2;
    @BindView(R.id.address_order2)
    TextView addressOrder2;
    @BindView(R.id.rl_addr_real)
    RelativeLayout rlAddrReal;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.iv_icon_money)
    ImageView ivIconMoney;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;

    /**
     * 0：在线回收
     * 1：在线寄卖
     * 2：实物鉴定
     */
    private int type;
    /**
     * Set only by the address page result; publish refuses to continue while it is empty.
     */
    private String receiverAddrId;

    /**
     * The same list instance is given to the adapter, so each change here is followed by
     * adapter.setImages to redraw the grid.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    /**
     * The picker's select limit is reset to the remaining slots before each launch, so the total
     * stays within this count.
     */
    private int maxImgCount = 9;               //允许选择图片最大数
    /**
     * Request code for NewAddActivity; onActivityResult also requires result code 0 before it
     * reads the address.
     */
    static final int SEND_ADDR_REQUEST = 0;  // The request code
    private ImagePickerAdapter adapter;
    /**
     * onItemClick treats this position as the add tile, IMAGE_ITEM_SHOW as the photo-tips tile,
     * and any other position as an image index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int IMAGE_ITEM_SHOW = -2;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    private static final String TAG = "PubRecyclingGoodsActivity";

    /**
     * Rebuilt from the whole selection each time, so every image is compressed again, not just the
     * new ones.
     */
    private ArrayList<File> files;
    /**
     * Compressed output paths sent with the request; cleared before each recompression and filled
     * only by the newest successful batch.
     */
    private ArrayList<String> paths = new ArrayList();
    /**
     * Incremented for each compression run so that callbacks from older runs are dropped; for
     * example, if run 1 is still working when a preview edit starts run 2, run 1's callback sees 1
     * != 2 and returns.
     */
    private int compressGeneration;

    /**
     * 品类选择页面返回的机型数据
     */
    String NAME = "";
    /**
     * CATEGORYID and categoryId are kept equal, and publish sends categoryId.
     */
    String CATEGORYID = "";
    /**
     * Must be non-empty for publish to continue, so choosing only a category name without a brand
     * blocks publishing.
     */
    String BRANDID = "";
    String TYPEID = "";
    private String categoryId;
    /**
     * Left null when the selection has no typeId.
     */
    private String SERIALID;
    private String messageToServicer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_recycling_goods);
        ButterKnife.bind(this);
        // A missing extra defaults to 0, online recycling.
        type = getIntent().getIntExtra("type", 0);

        // ImagePicker is a shared singleton, so these settings apply to every picker opened from
        // this screen; only the select limit is changed again later.
        initImagePicker();
        initWidget();
        initView();

        // Used only as part of the greeting sent when the contact-service button is tapped.
        messageToServicer = getIntent().getStringExtra("messageToServicer");
    }

    private void initView() {
        imageReturnLeft.setImageResource(R.drawable.news_back);
        sold.setVisibility(View.VISIBLE);
        sold.setImageResource(R.drawable.icon_help);

        // An unknown type leaves the title unchanged; type 2 hides the recycling price row, which
        // matches publish skipping the price check for that type.
        switch (type) {
            case 0:
                tvHeadTitle.setText("在线回收");
                break;
            case 1:
                tvHeadTitle.setText("在线寄卖");
                break;
            case 2:
                tvHeadTitle.setText("实物鉴定");
                rlRecyclingMoney.setVisibility(View.GONE);
                break;
        }
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private void initWidget() {
        // Looks up the same view id as the bound field, so it sets up the same RecyclerView.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(PubRecyclingGoodsActivity.this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        // Shows the image tiles in four columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.btn_publish, R.id.image_return_left, R.id.contact_service, R.id.rl_addr, R.id.rl_addr_real, R.id.brand_model})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_publish:
                publish();
                break;
            case R.id.image_return_left:
                PubRecyclingGoodsActivity.this.finish();
                break;
            case R.id.contact_service:
                new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {
                    }
                }).getServiceInfo(this, "您好！" + messageToServicer);
                break;
            case R.id.rl_addr:
            // Both address rows open the same page; the chosen address returns in onActivityResult
            // under SEND_ADDR_REQUEST.
            case R.id.rl_addr_real:
                startActivityForResult(new Intent(this, NewAddActivity.class), SEND_ADDR_REQUEST);
                break;
            case R.id.brand_model:
                // Started without a request code, so the chosen model arrives through onNewIntent
                // instead of onActivityResult.
                Intent intent = new Intent(this, CategoryActivity.class);
                intent.putExtra("type", "new_recycling");
                startActivity(intent);
                break;

        }
    }

    /**
     * 点击发布按钮，执行该代码
     */
    private void publish() {
        // Checks run in this order: photos, description, address, brand, then price unless type is
        // 2; the first one that fails shows a toast and stops.
        String description = etReleasePawn.getText().toString();
        String price = etPrice.getText().toString();
        String address = receiverAddrId;

        // paths is filled only after compression succeeds, so this also blocks publishing while
        // compression is running or after it has failed.
        if (paths.size() <= 0) {
            ToastUtils.showShort(this, "请至少上传一张照片");
            return;
        }
        if (TextUtils.isEmpty(description)) {
            ToastUtils.showShort(this, "请完善描述信息");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showShort(this, "请完善地址信息");
            return;
        }
        if (TextUtils.isEmpty(BRANDID)) {
            ToastUtils.showShort(this, "请完善品类信息");
            return;
        }
        if (type != 2 && TextUtils.isEmpty(price)) {
            ToastUtils.showShort(this, "请完善价格信息");
            return;
        }

        if (type == 2) {
            // Authentication has no separate type argument, and the price is passed even though it
            // may be empty here.
            getPresenter().pubRealGoodsTesting(description, categoryId, BRANDID, TYPEID, SERIALID, price, address, paths);
        } else {
            // The type goes as the text "0" or "1".
            getPresenter().pubRecycling(type + "", description, categoryId, BRANDID, TYPEID, SERIALID, price, address, paths);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest category
        // selection.
        setIntent(intent);
        // A typeId means a full model was chosen, so all ids are taken. Otherwise the name and
        // category are taken, the brand only if present, and the earlier ids are cleared.
        if (!TextUtils.isEmpty(intent.getExtras().getString("typeId"))) {
            // Without a typename the display text is just the name; otherwise it is the name and
            // typename joined with no separator.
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
            tvModel.setText(NAME);
        } else if (!TextUtils.isEmpty(intent.getExtras().getString("name"))) {
            NAME = intent.getExtras().getString("name");
            CATEGORYID = intent.getExtras().getString("categoryId");
            // The brand, model and serial are reset so ids from an earlier, fuller selection do
            // not carry over.
            BRANDID = "";
            TYPEID = "";
            SERIALID = null;
            if (!TextUtils.isEmpty(intent.getExtras().getString("brandId"))) {
                BRANDID = intent.getExtras().getString("brandId");
            }
            tvModel.setText(NAME);
        }
        // Runs for every new intent, including one that matches neither branch, so categoryId can
        // differ from CATEGORYID after it.
        categoryId = intent.getExtras().getString("categoryId");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // the address page returns its data with result code 0
        if (requestCode == SEND_ADDR_REQUEST && resultCode == 0 && data != null) {
            String recipient = data.getStringExtra("receiverName");
            String phone = data.getStringExtra("receiverPhone");
            receiverAddrId = data.getStringExtra("receiverAddrId");
            // The parts are joined with no separators, in province, city, town, then detail order.
            String address = data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("town") + data.getStringExtra("detailAddr");
            nicknameConsignee2.setText(recipient);
            buyerphoneOrder2.setText(phone);
            addressOrder2.setText("收货地址:  " + address);
            // The chosen address block stays hidden until the first address comes back.
            rlAddrReal.setVisibility(View.VISIBLE);
        }

        // Checked on its own, apart from the address result above; the picker's result code tells
        // a new selection from a return from preview.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // New picks are added to those already chosen; the select limit set before
                    // launch keeps the total within maxImgCount.
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    // With 3 images already chosen and 2 new ones, all 5 files go into this
                    // compression run.
                    files = new ArrayList();
                    for (int i = 0; i < selImageList.size(); i++) {
                        File file = new File(selImageList.get(i).path);
                        files.add(file);
                    }

                    // Clearing first keeps output from an earlier run from mixing with the new
                    // batch.
                    paths.clear();
                    compressWithLs(files);
                    btnPublish.setClickable(false);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // Preview returns the images left after deletions, and they replace the whole
                // selection.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    files = new ArrayList();
                    for (int i = 0; i < selImageList.size(); i++) {
                        // Reads from images, which now holds the same items in the same order as
                        // selImageList.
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
        switch (position) {
            case IMAGE_ITEM_ADD:
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                // Limits the picker to the free slots, for example 9 - 4 = 5 when
                                // four images are already chosen.
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(PubRecyclingGoodsActivity.this, ImageGridActivity.class);
                                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1: // 跳转到相册
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(PubRecyclingGoodsActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                        }
                    }
                }, names);
                break;
            case IMAGE_ITEM_SHOW:
                startActivity(new Intent(this, PhotoSkillActivity.class));
                break;
            default: // 打开预览
                Intent intentPreview = new Intent(PubRecyclingGoodsActivity.this, ImagePreviewDelActivity.class);
                // Sends the adapter's current list and the tapped index; the edited list comes
                // back with RESULT_CODE_BACK under REQUEST_CODE_PREVIEW.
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
        // Showing a dialog on a finishing activity is skipped, but the dialog is still created and
        // returned.
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 将所选图片批量压缩为文件，完成后记录压缩后的文件路径并恢复发布按钮。
     * @param fileLists
     */
    private void compressWithLs(List<File> fileLists) {
        // Each run uses the same settings: the bitmap config from Constant and quality 84.
        Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();
        compressOptions.config = Constant.mConfig;
        compressOptions.quality = 84;
        compressOptions.isKeepSampling = false;

        File[] files = fileLists.toArray(new File[fileLists.size()]);
        // Records this run's number; the callback compares it with compressGeneration to find out
        // whether a newer run has started since.
        final int generation = ++compressGeneration;
        Log.e(TAG, "compress start");
        // Stays unclickable until the callback of the newest run arrives.
        btnPublish.setClickable(false);
        Tiny.getInstance().source(files).batchAsFile().withOptions(compressOptions).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, final String[] outfile) {
                //return list of file path of compressed image
                if (generation != compressGeneration) {
                    return;
                }
                if (isSuccess) {
                    // Output paths are added to paths, which was cleared before this run started.
                    for (int i = 0; i < outfile.length; i++) {
                        paths.add(outfile[i]);
                    }
                    btnPublish.setClickable(true);
                    Log.e(TAG, "compress end");
                } else {
                    ToastUtils.showShort(PubRecyclingGoodsActivity.this, "batch compress file failed!");
                    // On failure the button is clickable again, but paths stays empty, so publish
                    // then stops with the photo toast.
                    btnPublish.setClickable(true);
                }
            }
        });
    }

}
