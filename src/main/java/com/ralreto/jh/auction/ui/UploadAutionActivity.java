/*
 * Lets a user publish a new auction lot, or edit one passed in as a sticky GoodsDetailBean event.
 * The form holds a title, a description, three prices, category, brand and type ids, a condition
 * and a grid of images, and is handed to UploadAutionPresenter. When editing, the lot's server
 * images are downloaded on a shared single-thread executor, counted through ImageNumtype events,
 * and merged into the grid once every download has finished or failed. New picks are compressed
 * with Luban into files whose paths collect in paths, and a generation counter discards
 * compressions started before the preview screen rebuilds that list. someJudges validates the
 * form, refuses while compressions are pending, and then publishes or edits depending on whether
 * the sticky event was present at creation.
 */
package com.ralreto.jh.auction.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.activity.CategoryActivity;
import com.ralreto.jh.activity.ConditionActivity;
import com.ralreto.jh.activity.PhotoSkillActivity;
import com.ralreto.jh.adapter.ImagePickerAdapter;
import com.ralreto.jh.auction.bean.GoodsDetailBean;
import com.ralreto.jh.auction.presenter.UploadAutionPresenter;
import com.ralreto.jh.bean.ImageNumtype;
import com.ralreto.jh.utils.DownLoadImageService;
import com.ralreto.jh.utils.GlideImageLoader;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * 上传/编辑拍卖商品
 */
@RequiresPresenter(UploadAutionPresenter.class)
public class UploadAutionActivity extends BeamBaseActivity<UploadAutionPresenter>
        implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    /**
     * onItemClick treats these two negative positions as the add tile and the show tile; real
     * image indexes start at 0, so they never clash.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int IMAGE_ITEM_SHOW = -2;
    /**
     * onActivityResult pairs these request codes with the picker's result codes: SELECT with
     * RESULT_CODE_ITEMS, and PREVIEW with RESULT_CODE_BACK.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private static final int REQUEST_IMAGE = 2;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.title_assessment)
    public EditText titleAssessment;
    @BindView(R.id.name_editor)
    TextView nameEditor;
    @BindView(R.id.yuan)
    TextView yuan;
    @BindView(R.id.yuan2)
    TextView yuan2;
    @BindView(R.id.yuan3)
    TextView yuan3;
    @BindView(R.id.category_assessment)
    RelativeLayout categoryAssessment;
    @BindView(R.id.category_condition)
    RelativeLayout categoryCondition;
    @BindView(R.id.category_condition1)
    RelativeLayout categoryCondition1;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.content_assessment)
    public EditText contentAssessment;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_scrow)
    ImageView ivScrow;
    @BindView(R.id.tv_condition_id)
    TextView tvConditionId;
    @BindView(R.id.tv_condition_id1)
    TextView tvConditionId1;
    @BindView(R.id.release_editor)
    Button releaseEditor;
    @BindView(R.id.rl_tishi)
    RelativeLayout rlTishi;
    @BindView(R.id.rl_price_editor)
    RelativeLayout rlPriceEditor;
    @BindView(R.id.price_editor)
    public EditText priceEditor;
    @BindView(R.id.rl_price_editor2)
    RelativeLayout rlPriceEditor2;
    @BindView(R.id.rl_price_editor3)
    RelativeLayout rlPriceEditor3;
    @BindView(R.id.price_editor2)
    public EditText priceEditor2;
    @BindView(R.id.price_editor3)
    public EditText priceEditor3;
    private RelativeLayout rl_tishi;
    /**
     * Condition text shown in tvConditionId; it comes from the edited lot or from a "result" extra
     * returned by any launched activity.
     */
    private String condition_code;
    private ArrayList<String> imagefiles;
    private AlertDialog dialog_edit;
    ImageLoader imageLoader;
    private String goodsId;
    private static final String TAG = "UploadAutionActivity";
    //变量部分
    public String qualityId;
    /**
     * Gates opening ConditionActivity and the condition check. onNewIntent overwrites it with the
     * incoming "categoryId" extra every time, even when neither name branch ran.
     */
    private String categoryId;
    String NAME = "";
    /**
     * CATEGORYID, BRANDID and TYPEID go to the presenter on release; they come from the edited lot
     * or from the extras onNewIntent receives.
     */
    String CATEGORYID = "";
    String BRANDID = "";
    String SERIALID;
    String TYPEID = "";

    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 9;               //允许选择图片最大数
    private ArrayList<String> mSelectPath;
    private ImagePickerAdapter adapter;

    ViewSwitcher viewSwitcher;
    public String roomId;
    ArrayList<String> imagefiles_new;
    /**
     * Downloaded server images of the lot being edited; someJudges and the preview result use
     * membership in this list to tell server images apart from new picks.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Failed downloads still count toward the total, so the count can reach imgs.size(). With
     * three server images and one failure, 2 + 1 = 3 triggers the merge.
     */
    private int failedImageCount;
    /**
     * Server image list of the lot; onEvent compares the running count of finished downloads
     * against its size.
     */
    private List<GoodsDetailBean.DataBean.ImgsBean> imgs;
    /**
     * Static, so every instance of this activity shares it; runOnQueue creates it on first use.
     */
    private static ExecutorService singleExecutor;

    /**
     * True only when a sticky GoodsDetailBean existed in onCreate; someJudges uses it to choose
     * between editing and publishing.
     */
    private boolean editable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_aution);
        ButterKnife.bind(this);
        // Registered before the downloads start, so no finished download goes uncounted; onEvent
        // runs on the main thread, after this onCreate has created selImageList.
        EventBus.getDefault().register(this);
        //存在粘性的商品详情事件时为编辑已有拍品
        GoodsDetailBean stickyEvent = EventBus.getDefault().getStickyEvent(GoodsDetailBean.class);
        if (stickyEvent != null) {
            imgs = stickyEvent.getData().getImgs();
            setGoodImgs(imgs);
        }

        if (stickyEvent != null) {
            editable = true;
        } else {
            editable = false;
        }
        // roomId comes from the launching intent and is passed to both publish and edit.
        roomId = getIntent().getStringExtra("roomId");
        initImageLoader();
        initHead("上传拍品");
        initView();
        initImagePicker();
        // Creates selImageList and the adapter, which onItemClick, onActivityResult and onEvent
        // all use.
        initWidget();
        // Fills the form from the sticky lot; for a new upload it returns at once.
        setEditAuctionGoods(stickyEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, download counts posted once the screen is gone no longer reach
        // onEvent.
        EventBus.getDefault().unregister(this);
        // The lot posted for editing is dropped once the screen closes, so the next upload is a
        // new lot; a screen that is only recreated keeps it.
        if (isFinishing()) {
            EventBus.getDefault().removeStickyEvent(GoodsDetailBean.class);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageNumtype num) {
        // Fires once per finished download, but only the last one, when every server image has
        // downloaded or failed, adds the downloaded ones to selImageList.
        if (imgs != null && num.num == imgs.size()) {
            // Appends the server images after whatever the grid already holds, so images picked
            // before the downloads finished stay in front.
            selImageList.addAll(images);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //刷新列表.放在主线程
                    adapter.setImages(selImageList);
                }
            });
        }
    }

    /**
     * A single thread runs the submitted tasks one at a time in submission order, so downloads
     * queued by setGoodImgs never overlap.
     */
    public void runOnQueue(Runnable runnable) {
        if (singleExecutor == null) {
            //创建单线程
            singleExecutor = Executors.newSingleThreadExecutor();
        }
        singleExecutor.submit(runnable);
    }

    /***
     * 下载图片
     *
     * @param imgsBean
     */
    private void onDownLoad(GoodsDetailBean.DataBean.ImgsBean imgsBean) {

        String fileUrl = imgsBean.getThumbUrl();
        String fileId = imgsBean.getFileId();
        // Each download reports back through the callback, and both outcomes post the updated
        // count of finished downloads.
        runOnQueue(new DownLoadImageService(this, fileUrl, new DownLoadImageService.ImageDownLoadCallBack() {

            @Override
            public void onDownLoadSuccess(File file) {
                ImageItem item = new ImageItem();
                item.path = file.getPath();
                // Adding the downloaded path keeps paths non-empty, so an edited lot passes the
                // at-least-one-image check before any new pick.
                paths.add(item.path);
                // mimeType holds the server fileId, not a MIME type; someJudges sends this id for
                // the image while the grid still shows it.
                item.mimeType = fileId;
                item.addTime = System.currentTimeMillis();
                images.add(item);
                // Posts the running count of finished downloads; onEvent only pushes the
                // downloaded images into the grid once this count equals imgs.size().
                EventBus.getDefault().post(new ImageNumtype(images.size() + failedImageCount));
            }

            @Override
            public void onDownLoadFailed() {
                // A failure adds nothing to images or paths, but it still advances the count that
                // onEvent waits on.
                failedImageCount++;
                EventBus.getDefault().post(new ImageNumtype(images.size() + failedImageCount));
            }
        }));
    }

    /***
     * 设置图片
     *
     * @param imgs
     */
    private void setGoodImgs(List<GoodsDetailBean.DataBean.ImgsBean> imgs) {
        // Swaps in a fresh images list, then queues one download per server image; a null or empty
        // list queues none, so onEvent never merges anything.
        if (imgs != null) {
            images = new ArrayList<>();
            if (imgs != null && imgs.size() > 0) {
                for (int i = 0; i < imgs.size(); i++) {
                    GoodsDetailBean.DataBean.ImgsBean imgsBean = imgs.get(i);
                    onDownLoad(imgsBean);
                }
            }

        }
    }

    private void setEditAuctionGoods(GoodsDetailBean editBean) {
        if (editBean == null) {
            return;
        }
        GoodsDetailBean.DataBean.GoodsQualityBean goodsQuality = editBean.getData().getGoodsQuality();
        qualityId = goodsQuality.getQualityId();
        categoryId = goodsQuality.getCategoryId();

        condition_code = goodsQuality.getCode();
        GoodsDetailBean.DataBean.GoodsBean goods = editBean.getData().getGoods();
        // The (int) casts truncate; if the getters return fractional values, a price of 99.9 shows
        // as 99.
        int minPrice = (int) goods.getMinPrice();
        int step = (int) goods.getAddPrice();
        int price = (int) goods.getStartPrice();
        String name = goods.getTitle();
        String content = goods.getDescript();
        nameEditor.setText(name + "");
        titleAssessment.setText(name + "");
        tvConditionId.setText(condition_code + "");
        priceEditor.setText(price + "");
        priceEditor2.setText(minPrice + "");
        priceEditor3.setText(step + "");
        contentAssessment.setText(content + "");
        // These ids are kept from the lot, so an edit resends them unless onNewIntent replaces
        // them.
        CATEGORYID = goods.getCategoryId();
        BRANDID = goods.getBrandId();
        TYPEID = goods.getTypeId();
        // goodsId identifies the lot to editAuctionGoods; the publish path does not use it.
        goodsId = goods.getGoodsId();


    }


    private void initImagePicker() {
        // ImagePicker is a shared singleton, so these settings apply to every picker launch until
        // changed; onItemClick narrows the select limit before each launch.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //是否裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }


    private void initWidget() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // The list is created here, after onCreate has already queued the downloads; onEvent,
        // which appends to it, runs on the main thread after onCreate returns.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        // Four images per row in the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launching one.
        setIntent(intent);
        Log.e(TAG, "onNewIntent: " +
                intent.getExtras().getString("name")
        );
        // A typeId selects the full branch, which joins name and typename (name "A" and typename
        // "B" give the title "AB") and takes all four ids.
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
            nameEditor.setText(NAME);
            titleAssessment.setText(NAME);
        } else if (!TextUtils.isEmpty(intent.getExtras().getString("name"))) {

            NAME = intent.getExtras().getString("name");
            CATEGORYID = intent.getExtras().getString("categoryId");

            // The name-only path clears the earlier ids and takes a brandId only when one is sent.
            BRANDID = "";
            SERIALID = null;
            TYPEID = "";
            if (!TextUtils.isEmpty(intent.getExtras().getString("brandId")))
                BRANDID = intent.getExtras().getString("brandId");
            nameEditor.setText(NAME);
            titleAssessment.setText(NAME);
        }


        // Runs in every case, so categoryId becomes null when the intent carries no "categoryId"
        // extra.
        categoryId = intent.getExtras().getString("categoryId");
    }

    private void initHead(String title) {
        tvHeadTitle.setText(title);
        lvHeadReturn.setVisibility(View.VISIBLE);
        imageReturnLeft.setVisibility(View.VISIBLE);
        imageReturnLeft.setImageResource(R.drawable.return_left);


    }

    private void initView() {

        dialog_edit = new AlertDialog(UploadAutionActivity.this);

        imagefiles = new ArrayList<>();
    }

    /**
     * Checks run in order: title, special characters, pending compressions, image count,
     * condition. The first failure shows a toast and returns, so only a form that passes every
     * check reaches the presenter.
     */
    private void someJudges() {

        // 标题不能为空
        if (!chkEditText(titleAssessment)) {
            ToastUtils.showShort(UploadAutionActivity.this, "标题不能为空");
            return;
        }
        String content = contentAssessment.getText().toString();
        // A field that differs from its filtered copy holds a filtered character; for example
        // "12*3" filters to "123" and is rejected.
        String content1 = stringFilter(content);
        String price = priceEditor.getText().toString();
        String price1 = stringFilter(price);

        String price2 = priceEditor2.getText().toString();
        String price1__1 = stringFilter(price2);

        String price3 = priceEditor3.getText().toString();
        String price1__2 = stringFilter(price3);
        //1.判断内容和价格是否包含特殊字符
        boolean con = !content.equals(content1);
        boolean price_con = !price.equals(price1);
        boolean pdrice2_con = !price2.equals(price1__1);
        boolean pdrice3_con = !price3.equals(price1__2);
        if (con) {
            ToastUtils.showShort(UploadAutionActivity.this, "内容携带特殊字符");
            return;
        } else if (price_con | pdrice2_con | pdrice3_con) {
            ToastUtils.showShort(UploadAutionActivity.this, "价格携带特殊字符");
            return;
        }
        // Compressed files reach paths only when Luban finishes, so releasing earlier would send
        // an incomplete list.
        if (pendingCompressions > 0) {
            ToastUtils.showShort(UploadAutionActivity.this, "图片处理中，请稍候");
            return;
        }
        //2.判断图片是否为空
        if (paths.size() == 0) {
            ToastUtils.showShort(UploadAutionActivity.this, "至少传一张图片");
            return;

        }
        //3.判断成色item是否为空
        if ((TextUtils.isEmpty(qualityId) && ("1".equals(categoryId) || "2".equals(categoryId)))) {
            ToastUtils.showShort(UploadAutionActivity.this, "请先选择成色");
            return;
        }

        // Content and prices are sent as typed; the checks above have already rejected any value
        // that filtering would change.
        String title = titleAssessment.getText().toString();

        if (editable) {
            // A downloaded image that the grid still shows is already on the server, so only its
            // fileId (kept in mimeType) and its slot in the grid are sent. For fileIds a and b at
            // grid slots 0 and 2 this builds "a,b" and "0,2".
            StringBuilder imageAccount = new StringBuilder();
            StringBuilder imagePosition = new StringBuilder();

            for (int i = 0; i < selImageList.size(); i++) {
                String ss = selImageList.get(i).mimeType;
                // An item counts as a server image only if it is in images; having a non-null
                // mimeType alone is not enough.
                if (ss != null && images.contains(selImageList.get(i))) {
                    imageAccount.append(ss + ",");
                    imagePosition.append(i + ",");
                }
            }
            // Drops the trailing comma once at least one image with a fileId was appended.
            if (imageAccount.length() > 0) {
                imageAccount.deleteCharAt(imageAccount.length() - 1);
                imagePosition.deleteCharAt(imagePosition.length() - 1);
            }


            // Takes each downloaded file out of paths by its path, wherever new picks or the
            // preview put it; after the loop paths keeps only files that still need uploading.
            for (int i = images.size() - 1; i >= 0; i--) {
                if (images.get(i).mimeType != null) {
                    paths.remove(images.get(i).path);
                }
            }

            //编辑拍卖商品
            getPresenter().editAuctionGoods(goodsId, title, content, CATEGORYID, BRANDID, TYPEID,
                    price, price2, price3, qualityId, roomId, imageAccount, imagePosition);
        } else {
            //发布拍卖商品
            getPresenter().publishAuctionGoods(title, content, CATEGORYID, BRANDID, TYPEID,
                    price, price2, price3, qualityId, roomId);
            // Only the publish path disables the button, so a second tap cannot publish again
            // while the screen stays open.
            releaseEditor.setClickable(false);
        }


    }

    private void initImageLoader() {
        // 初始化ImageLoader
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc()//设置磁盘缓存
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565)

                .build();
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(UploadAutionActivity.this)
                .defaultDisplayImageOptions(options).memoryCache(new WeakMemoryCache())
                .build();
        // ImageLoader is a process-wide singleton; init hands it this configuration with disk
        // caching, RGB_565 bitmaps and a weak memory cache.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(configuration);

    }

    private String getTime() {
        // Gives seconds since the epoch as text; compressWithLs joins it with position to form
        // names like "<seconds>_0" and "<seconds>_1".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 把空格替换为%20
     */
    public String removeAllSpace(String str) {
        // For example "a b" becomes "a%20b"; no other character is changed.
        return str.replace(" ", "%20");
    }


    @OnClick({R.id.image_return_left, R.id.category_condition, R.id.category_assessment, R.id.release_editor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.release_editor:
                someJudges();
                break;
            case R.id.image_return_left:
                finish();
                break;
            case R.id.category_condition:
                // Conditions are listed per category, so a category must be chosen before
                // ConditionActivity opens.
                if (TextUtils.isEmpty(categoryId)) {
                    ToastUtils.showShort(UploadAutionActivity.this, "请先选择品类");
                    return;
                }
                Intent intent = new Intent(UploadAutionActivity.this, ConditionActivity.class);
                intent.putExtra("categoryId", categoryId);
                // onActivityResult does not check request code 9; it reads "result" and
                // "qualityId" from any returned extras.
                startActivityForResult(intent, 9);
                break;
            case R.id.category_assessment:
                Intent intent1 = new Intent(UploadAutionActivity.this, CategoryActivity.class);
                intent1.putExtra("type", "f word");
                // Started without awaiting a result; category data is read back in onNewIntent.
                startActivity(intent1);
                break;
            default:
                break;


        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;

            case IMAGE_ITEM_SHOW:
                Intent startIntent = new Intent(this, PhotoSkillActivity.class);
                startActivity(startIntent);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // Preview receives the grid's current list and the tapped index, and may return a
                // changed list with RESULT_CODE_BACK.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Any returned intent with extras can update the condition here, whatever its request
            // code.
            String result = data.getExtras().getString("result");
            String qualityId = data.getExtras().getString("qualityId");
            // A missing extra leaves the earlier choice in place instead of clearing it.
            if (qualityId != null) {
                this.qualityId = qualityId;
            }
            if (result != null) {
                Log.e(TAG, result);
                condition_code = result;
                tvConditionId.setText(condition_code);
            }
        }
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                selImageList.addAll(images);
                adapter.setImages(selImageList);

                // Each new pick is compressed in the background; its path joins paths only when
                // compression succeeds.
                for (int i = 0; i < images.size(); i++) {
                    compressWithLs(new File(images.get(i).path));
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);

                // Preview can delete or reorder images, so paths is rebuilt from scratch from what
                // remains: downloaded images by their file unchanged, new picks compressed again.
                paths.clear();
                // Raising the generation makes callbacks from compressions started earlier ignore
                // themselves. With two pending at generation 0, the preview sets generation 1 and
                // the count to 0, and a late generation-0 onSuccess returns without adding a path
                // or lowering the count.
                compressGeneration++;
                pendingCompressions = 0;
                for (int i = 0; i < images.size(); i++) {
                    if (this.images.contains(images.get(i))) paths.add(images.get(i).path);
                    else compressWithLs(new File(images.get(i).path));
                }

                // The grid now follows the preview's order and keeps only the images that survived
                // it.
                selImageList.clear();
                selImageList.addAll(images);
                adapter.setImages(selImageList);
            }
        }
    }

    /**
     * Files to upload: compressed new picks, plus downloaded server images until someJudges
     * removes those before editing.
     */
    public ArrayList<String> paths = new ArrayList<>();
    /**
     * Raised after each compression and never reset, so file names stay distinct within this
     * activity.
     */
    private int position = 0;
    /**
     * Tags each compression with the list build it belongs to; onActivityResult raises it whenever
     * the preview rebuilds paths.
     */
    private int compressGeneration = 0;
    /**
     * Counts compressions of the current generation still running; someJudges refuses to release
     * while it is above zero.
     */
    private int pendingCompressions = 0;

    private void compressWithLs(File file) {
        // Captured when the compression starts, so the callbacks can tell whether paths has been
        // rebuilt since.
        final int generation = compressGeneration;
        pendingCompressions++;
        Luban.get(this)
                .load(file)                     //传人要压缩的图片
                .putGear(Luban.THIRD_GEAR) //设定压缩档次
                .setFilename(getTime() + "_" + position)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                        Logger.e(TAG, "开始压缩");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        if (generation != compressGeneration) {
                            return;
                        }
                        pendingCompressions--;
                        Log.i("path", file.getAbsolutePath());
                        Logger.e(TAG, "压缩完成");
                        paths.add(file.getAbsolutePath());
                        Logger.e(TAG, "压缩后图片size:" + Luban.get(getApplicationContext()).getImageSize(file.getPath())[0] + " * " + Luban.get(getApplicationContext()).getImageSize(file.getPath())[1]);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        if (generation == compressGeneration) {
                            // An error still lowers the count, so a failed compression cannot
                            // block release; its image just never enters paths.
                            pendingCompressions--;
                        }
                    }
                }).launch();
        // The file name above used the value from before this increment.
        position++;
    }

    /**
     * Returns false at the first empty field; with no arguments it returns true.
     */
    public boolean chkEditText(EditText... texts) {
        for (EditText et : texts)
            if (TextUtils.isEmpty(et.getText().toString()))
                return false;
        return true;
    }

    public static String stringFilter(String str) throws PatternSyntaxException {
        // In the regex "\:" is an escaped colon, so the class removes / : * ? < > | " newline and
        // tab; for example "a*b" becomes "ab".
        String regEx = "[/\\:*?<>|\"\n\t]";    //要过滤掉的字符
        //运用正则表达式把符合条件的字符给替换成空字符串""
        return str.replaceAll(regEx, "");
    }
}
