/*
 * Lets a user submit an item for online recycling, online consignment or physical-item
 * authentication, chosen by the integer "type" extra (0, 1 or 2). Up to nine photos are picked
 * through ImagePicker and shown in a four-column grid. After every change to the selection, all
 * selected files are recompressed with Tiny, and the output paths are what gets submitted.
 * Category, brand and address choices arrive through onNewIntent and onActivityResult. publish()
 * checks the collected fields and hands them to the presenter.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ralreto.jh.bean.ServiceInfoBean;
import com.ralreto.jh.presenter.PubRecyclingGoodsV3Presenter;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.CustomPopWindow;
import com.ralreto.jh.utils.GlideImageLoader;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.utils.ann_util.DialogUtils;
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
 * Beam creates and binds the presenter named here. The activity also receives the grid adapter's
 * cell clicks through onItemClick.
 */
@RequiresPresenter(PubRecyclingGoodsV3Presenter.class)
public class PubRecyclingGoodsV3Activity extends BeamBaseActivity<PubRecyclingGoodsV3Presenter> implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * Read once in onCreate from the "type" extra, defaulting to 0. The titles in initView map 0
     * to online recycling, 1 to online consignment and 2 to physical authentication, and 2 also
     * changes which fields publish() requires.
     */
    private int type;

    /**
     * Also handed to the adapter and used to compute how many more photos each picker launch may
     * add.
     */
    private int maxImgCount = 9;              //允许选择图片最大数
    /**
     * The adapter is built over this same list. Picker results append to it, and preview results
     * replace its contents.
     */
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private ImagePickerAdapter adapter;
    /**
     * Negative position the adapter reports for its add cell, which can never clash with a real
     * image index.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Handled exactly like IMAGE_ITEM_ADD in onItemClick.
     */
    public static final int IMAGE_ITEM_SHOW = -2;

    /**
     * Request code for the picker grid; its results append to the selection.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for the preview screen; its results replace the selection.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;


    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.rl_category_condition)
    RelativeLayout rlCategoryCondition;
    @BindView(R.id.et_release_pawn)
    EditText etReleasePawn;
    @BindView(R.id.tv_us_addr1)
    TextView tvUsAddr1;
    @BindView(R.id.tv_us_tittle1)
    TextView tvUsTittle1;
    @BindView(R.id.tv_us_recipient1)
    TextView tvUsRecipient1;
    @BindView(R.id.tv_us_phone1)
    TextView tvUsPhone1;
    @BindView(R.id.tv_us_recipient2)
    TextView tvUsRecipient2;
    @BindView(R.id.address_order2)
    TextView addressOrder2;
    @BindView(R.id.buyerphone_order2)
    TextView buyerphoneOrder2;
    @BindView(R.id.rl_us_address2)
    RelativeLayout rlUsAddress2;
    @BindView(R.id.iv_icon_money)
    ImageView ivIconMoney;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.tv_recycling_notice)
    TextView tvRecyclingNotice;
    @BindView(R.id.rl_money)
    RelativeLayout rlMoney;
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.rl_addr_real)
    RelativeLayout rlAddrReal;
    @BindView(R.id.nickname_consignee2)
    TextView nicknameConsignee2;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.brand_model)
    RelativeLayout brandModel;
    @BindView(R.id.rl_recycling_money)
    RelativeLayout rlRecyclingMoney;
    //联系客服
    @BindView(R.id.contact_service)
    TextView contactService;
    /**
     * Read from the launching intent in onCreate and appended to a greeting when the
     * contact-service button is pressed.
     */
    private String messageToServicer;//客服消息

    private SelectorImageView mSelected_iv;
    private TextView mTextView_rates;




    /**
     * Display text built in onNewIntent from the chosen name plus an optional type name.
     */
    String NAME = "";
    String CATEGORYID = "";
    /**
     * Stays empty until onNewIntent supplies a brand, and publish() refuses to submit while it is
     * empty.
     */
    String BRANDID = "";
    String TYPEID = "";
    private String categoryId;
    /**
     * Set only when a type-level selection arrives; a category-only selection resets it to null.
     */
    private String SERIALID;
    /**
     * Rebuilt from the full selection each time it changes, so it always mirrors selImageList
     * rather than only the new picks.
     */
    private ArrayList<File> files;
    /**
     * Compressed output paths of the latest batch only. They are cleared before each
     * recompression, so an empty list means either no photos or compression still running or
     * failed.
     */
    private ArrayList<String> paths = new ArrayList<>();
    /**
     * Incremented at the start of every compression batch, so a callback can tell whether its
     * batch is still the current one.
     */
    private int compressGeneration;
    /**
     * Filled from the address screen's result and required by publish().
     */
    private String receiverAddrId;

    /**
     * Request code for NewAddActivity, used by both address rows.
     */
    static final int SEND_ADDR_REQUEST = 0; // The request code
    private CustomPopWindow mCustomPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initView runs, because initView writes to bound views; type
        // is read first because initView branches on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_recycling_v3_goods);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        //init image picker
        initImagePicker();
        //init recyclerview
        initWidget();
        initView();

        messageToServicer = getIntent().getStringExtra("messageToServicer");

        findViewById(R.id.photograph).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PubRecyclingGoodsV3Activity.this, PhotoSkillActivity.class);//当前界面跳转到下一界面
                startActivity(intent);
            }
        });
        //快速回收费率
        findViewById(R.id.TextView_rates).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fetches service info on demand. On code 0 it offers a dial dialog for the first
                // listed service phone number.
                new NetUtils2().getHttp(PubRecyclingGoodsV3Activity.this, "sys/getServiceInfo?")
                        .setOnNetListener(new NetUtils2.OnNetListener() {
                            @Override
                            public void onNetSuccess(String data) {

                                ServiceInfoBean serviceInfoBean = ServiceInfoBean.objectFromData(data);
                                if (serviceInfoBean != null) {
                                    int code = serviceInfoBean.getCode();
                                    if (code == 0) { //成功

                                        ServiceInfoBean.DataBean dataBean = serviceInfoBean.getData();

                                        // Guards against a missing or empty phone list; only entry
                                        // 0 is shown, even if several are returned.
                                        if(dataBean.getServiceTel()!=null && !dataBean.getServiceTel().isEmpty()){
                                            final String value = dataBean.getServiceTel().get(0).getValue();
                                            DialogUtils.showCenterDialog(PubRecyclingGoodsV3Activity.this, "客服电话："+value, "拨打", "取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value));
                                                    // Opens the dialer as a new task; ACTION_DIAL only
                                                    // fills in the number and does not place the call.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onNetFailure(Exception e) {

                            }
                        });
            }
        });


    }


    /**
     * Sets the header per type. A type outside 0 to 2 leaves the layout's title unchanged. Type 2
     * hides the recycling price row, matching publish(), which skips the price check for that
     * type.
     */
    private void initView() {

        imageReturnLeft.setImageResource(R.drawable.news_back);
        sold.setVisibility(View.VISIBLE);
        sold.setImageResource(R.drawable.icon_help);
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

    /**
     * ImagePicker is a process-wide singleton, so these settings affect every later picker launch.
     * The select limit set here is overwritten before each launch with the remaining capacity.
     */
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

    /**
     * Looks up the grid by the same id as the bound field and configures that view. The adapter
     * shares selImageList, so later setImages calls pass the same list back.
     */
    private void initWidget() {
        //init recyclerview
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The two address rows open the same address screen with the same request code, so
     * onActivityResult treats them alike.
     */
    @OnClick({R.id.brand_model, R.id.image_return_left, R.id.btn_publish, R.id.contact_service, R.id.rl_addr, R.id.rl_addr_real, R.id.sold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sold:
                startActivity(new Intent(this, IdentificationDescriptionActivity.class));
                break;
            case R.id.contact_service:
                // The success callback is empty, so whatever happens after getServiceInfo is left
                // to ConnectServiceUtils.
                new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {

                    }
                }).getServiceInfo(this, "您好！" + messageToServicer);
                break;
            case R.id.image_return_left:
                finish();
                break;
            case R.id.brand_model:
                Intent intent = new Intent(this, CategoryActivity.class);
                // Tags the category screen with this flow's name; the selection is read back in
                // onNewIntent.
                intent.putExtra("type", "new_recycling_v3");
                startActivity(intent);
                break;
            case R.id.rl_addr_real:
                startActivityForResult(new Intent(this, NewAddActivity.class), SEND_ADDR_REQUEST); //当前界面跳转到下一界面
                break;
            case R.id.rl_addr:
                startActivityForResult(new Intent(this, NewAddActivity.class), SEND_ADDR_REQUEST);
                break;

            case R.id.btn_publish:
                publish();

                break;
        }
    }



    /**
     * Checks run in a fixed order: photos, description, address, brand, then price except for type
     * 2. Only the first failure is toasted before returning. The photo check reads compressed
     * paths, not the selection. While a batch is running the publish button is unclickable, and
     * after a failed batch paths stays empty.
     */
    private void publish() {

        String describe = etReleasePawn.getText().toString();
        String expectedPrice = etPrice.getText().toString();
        String recipientInfoId = receiverAddrId;

        if (paths.size() <= 0) {
            ToastUtils.showShort(this, "请至少上传一张照片");
            return;
        }

        if (TextUtils.isEmpty(describe)) {
            ToastUtils.showShort(this, "请完善描述信息");
            return;
        }

        if (TextUtils.isEmpty(recipientInfoId)) {
            ToastUtils.showShort(this, "请完善地址信息");
            return;
        }

        if (TextUtils.isEmpty(BRANDID)) {
            ToastUtils.showShort(this, "请完善品类信息");
            return;
        }

        // Authentication (type 2) hides the price row, so an empty price is allowed there and
        // passed through as an empty string.
        if (type != 2) {
            if (TextUtils.isEmpty(expectedPrice)) {
                ToastUtils.showShort(this, "请完善价格信息");
                return;
            }
        }


        // Type 2 goes to the authentication call. Types 0 and 1 go to pubRecycling with the type
        // as a string, for example "1" for consignment.
        if (type == 2) {
            getPresenter().pubRealGoodsTesting(describe, categoryId, BRANDID, TYPEID, SERIALID, expectedPrice, receiverAddrId, paths);
        } else {
            getPresenter().pubRecycling(type + "", describe, categoryId, BRANDID, TYPEID, SERIALID, expectedPrice, receiverAddrId, paths);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the newly delivered extras.
        setIntent(intent);
        // A non-empty typeId means a full selection down to type level. All ids are taken from it,
        // and the label joins name and typename, for example "A" + "B" gives "AB".
        if (!TextUtils.isEmpty(intent.getExtras().getString("typeId"))) {
            if (TextUtils.isEmpty(intent.getExtras().getString("typename"))) {
                NAME = intent.getExtras().getString("name");
            } else
                NAME = intent.getExtras().getString("name") + intent.getExtras().getString("typename");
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
            SERIALID = null;
            if (!TextUtils.isEmpty(intent.getExtras().getString("brandId"))) {
                BRANDID = intent.getExtras().getString("brandId");
            }
            tvModel.setText(NAME);
        }
        // Runs after both branches and even when neither matched, so categoryId always follows the
        // latest delivered intent.
        categoryId = intent.getExtras().getString("categoryId");


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The address branch does not return, so the image checks below still run; they key on
        // ImagePicker result codes and do not match this result.
        if (requestCode == SEND_ADDR_REQUEST) { //快速卖
            // Only result code 0 is treated as a chosen address, and a null intent leaves the
            // previous address in place.
            if (resultCode == 0) { //设置收货地址
                if (intent == null) return;


                String receiverName = intent.getStringExtra("receiverName");
                String receiverPhone = intent.getStringExtra("receiverPhone");

                receiverAddrId = intent.getStringExtra("receiverAddrId");

                String province = intent.getStringExtra("province");
                String city = intent.getStringExtra("city");
                String town = intent.getStringExtra("town");
                String detailAddr = intent.getStringExtra("detailAddr");

                // Joins the parts with no separators, for example province "P", city "C", town "T"
                // and detail "D" give "PCTD".
                String addr = province + city + town + detailAddr;

                nicknameConsignee2.setText(receiverName);
                buyerphoneOrder2.setText(receiverPhone);
                addressOrder2.setText("收货地址:  " + addr);

                rlAddrReal.setVisibility(View.VISIBLE);
            }
        }


        // Picker result: new images are appended, then every selected file is recompressed. For
        // example, 3 existing plus 2 new means 5 files go into the new batch.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (intent != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                    files = new ArrayList<File>();
                    for (int i = 0; i < selImageList.size(); i++) {
                        files.add(new File(selImageList.get(i).path));
                    }

                    // paths is cleared before compressing so the new batch's outputs do not stack
                    // on the old ones.
                    paths.clear();
                    compressWithLs(files);

                    btnPublish.setClickable(false);

                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (intent != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) intent.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);


                    files = new ArrayList<File>();
                    for (int i = 0; i < selImageList.size(); i++) {
                        // Indexing images by the selImageList bound is safe here because
                        // selImageList was just refilled from images alone.
                        files.add(new File(images.get(i).path));
                    }

                    paths.clear();
                    compressWithLs(files);
                    btnPublish.setClickable(false);
                }
            }
        }
    }


    /**
     * Both sentinel positions open a camera-or-album dialog; any other position opens the preview
     * of that image.
     */
    @Override
    public void onItemClick(View view, int position) {

        switch (position) {
            case IMAGE_ITEM_ADD: {
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");


                showDialog(new SelectDialog.SelectDialogListener() {
                               @Override
                               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                   switch (position) {
                                       case 0: // 直接调起相机
                                           //打开选择,本次允许选择的数量
                                           ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                           Intent intent = new Intent(PubRecyclingGoodsV3Activity.this, ImageGridActivity.class);
                                           // This extra makes the grid screen open the camera
                                           // directly instead of showing the album.
                                           intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                           startActivityForResult(intent, REQUEST_CODE_SELECT);

                                           break;
                                       case 1:
                                           //打开选择,本次允许选择的数量
                                           ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                           Intent intent1 = new Intent(PubRecyclingGoodsV3Activity.this, ImageGridActivity.class);
                                           startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                           break;
                                       default:
                                           break;
                                   }
                               }
                           }, names

                );
                break;
            }

            case IMAGE_ITEM_SHOW: {

                List<String> names = new ArrayList<>();

                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                               @Override
                               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                   switch (position) {
                                       case 0: // 直接调起相机
                                           //打开选择,本次允许选择的数量
                                           ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                           Intent intent = new Intent(PubRecyclingGoodsV3Activity.this, ImageGridActivity.class);
                                           intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                           startActivityForResult(intent, REQUEST_CODE_SELECT);

                                           break;
                                       case 1:
                                           //打开选择,本次允许选择的数量
                                           ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                           Intent intent1 = new Intent(PubRecyclingGoodsV3Activity.this, ImageGridActivity.class);
                                           startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                           break;
                                       default:
                                           break;
                                   }
                               }
                           }, names
                );

                break;
            }
            // Passes the adapter's current list and the tapped index. Edits come back under
            // REQUEST_CODE_PREVIEW.
            default: {
                Intent intent = new Intent(this, ImagePreviewDelActivity.class);
                intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                break;
            }
        }
    }

    /**
     * The dialog is not shown while the activity is finishing, which avoids attaching a window to
     * a closing activity. It is returned either way, though every caller here ignores it.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * Compresses all given files as one async batch, at quality 84 with the shared config from
     * Constant. The publish button stays unclickable until the current batch reports back.
     */
    private void compressWithLs(List<File> list) {
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.config = Constant.mConfig;
        options.quality = 84;
        options.isKeepSampling = false;

        File[] srcFiles = list.toArray(new File[list.size()]);
        // Captures this batch's number. For example, if batch 1 is still running when a preview
        // edit starts batch 2, batch 1's callback sees 1 != 2 and returns without touching paths
        // or the button.
        final int generation = ++compressGeneration;
        btnPublish.setClickable(false);
        Tiny.getInstance().source(srcFiles).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                // Only the most recently started batch may touch paths.
                if (generation != compressGeneration) {
                    return;
                }
                // On failure the button is re-enabled but paths stays empty, so publish() will ask
                // for a photo until a later batch succeeds.
                if (!isSuccess) {
                    ToastUtils.showShort(PubRecyclingGoodsV3Activity.this, "batch compress file failed!");
                    btnPublish.setClickable(true);
                    return;
                }
                // Appends this batch's outputs in Tiny's returned order to the list cleared before
                // the batch began.
                for (int i = 0; i < outfile.length; i++) {
                    paths.add(outfile[i]);
                }
                btnPublish.setClickable(true);
            }
        });
    }




}
