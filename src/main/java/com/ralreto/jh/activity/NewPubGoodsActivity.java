/*
 * Drives the screen that publishes or edits a second-hand listing: it gathers images, category,
 * brand and model, condition, style, an accessories bitmask, bag or watch attributes and sizes,
 * then hands them to NewPubGoodsPresenter. onCreate picks new, supply-edit or stock-edit mode from
 * sticky EventBus beans. The edit modes download old images on a single-thread queue and add them
 * to the grid once an ImageNumtype count reaches the old image total. Picked images are compressed
 * into paths while the publish button is disabled. Publishing validates input in onViewClicked and
 * someJudge, and stock goods first upload their files through OkGo to obtain file ids.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralreto.jh.Constant;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ImagePickerAdapter;
import com.ralreto.jh.adapter.SecondHandAdapter;
import com.ralreto.jh.adapter.SecondHandAdapter1;
import com.ralreto.jh.bean.GoodsDetailsBean;
import com.ralreto.jh.bean.ImageNumtype;
import com.ralreto.jh.bean.OtherProperty;
import com.ralreto.jh.bean.SecondHandAdapterBean;
import com.ralreto.jh.bean.SecondHandBean;
import com.ralreto.jh.bean.SecondHandBean1;
import com.ralreto.jh.bean.ddqv2.GetMapBaen;
import com.ralreto.jh.bean.ddqv3.EditExhGoodsBean;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.presenter.NewPubGoodsPresenter;
import com.ralreto.jh.utils.CommonUtil;
import com.ralreto.jh.utils.DownLoadImageService;
import com.ralreto.jh.utils.GlideImageLoader;
import com.ralreto.jh.utils.ProgressUtils;
import com.ralreto.jh.utils.ShareUtil;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.SelectDialog;
import com.ralreto.jh.widget.ShareDialog;
import com.ralreto.jh.widget.anim.PaddingTopAnim;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zhangphil.iosdialog.widget.AlertDialog;
import zhangphil.iosdialog.widget.AlertDialogOne;

/**
 * 发布商品
 */
@RequiresPresenter(NewPubGoodsPresenter.class)
public class NewPubGoodsActivity extends BeamBaseActivity<NewPubGoodsPresenter> implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Sentinel positions that ImagePickerAdapter passes to onItemClick for its add cell and its
     * show cell; any other position is an index into the shown images and opens the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int IMAGE_ITEM_SHOW = -2;
    /**
     * REQUEST_CODE_SELECT is matched with ImagePicker.RESULT_CODE_ITEMS and REQUEST_CODE_PREVIEW
     * with ImagePicker.RESULT_CODE_BACK in onActivityResult; the condition and style screens are
     * started with request codes 9 and 10 instead.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;

    /**
     * Boolean extra read in onCreate into isExhibition; when true, publishing first uploads the
     * compressed files with uploadImage and then releases or edits the goods with the returned
     * file ids.
     */
    public static final String INTENT_ENTRANCE = "intent_entrance";
    private String content;
    private String price;
    private String tittle;
    private String condition_code;
    /**
     * Rows for the bag and watch attribute lists shown in rvList. The presenter fills them, blank
     * for a new listing or parsed from an edited bean, and resetList or resetListWatch change a
     * row's value in place when a pick event arrives.
     */
    private ArrayList<SecondHandAdapterBean> bag_list;
    private ArrayList<SecondHandAdapterBean> watch_list;

    /**
     * Category, brand and model ids and the shown model name, filled from an edited bean or from
     * the bundle in parseBundle. someJudge refuses to publish while NAME or BRANDID is empty.
     */
    String NAME="", CATEGORYID="", BRANDID="", TYPEID="";
    /**
     * "1" selects the watch layout and "2" the bag layout. setAnimStart and parseBundle switch on
     * this value, and a switch on a null String throws NullPointerException, so both need it set
     * first.
     */
    private String categoryId;
    private String qualityId;
    private String goodsParts;
    /**
     * JSON of the bag or watch attribute bean, built only when the publish button passes its
     * category checks.
     */
    private String secondHand;
    private String defect;

    /**
     * Files rebuilt from the whole current selection before each compression run.
     */
    private ArrayList<File> files;
    /**
     * Upper bound for the whole grid; each picker launch allows only the slots still free,
     * maxImgCount minus the images already selected.
     */
    private int maxImgCount = 9;
    private static final String TAG = "NewPubGoodsActivity";
    private String typeId;
    /**
     * Progress dialog shown while uploadImage sends files; it is created at the end of onCreate,
     * so uploads must not start earlier.
     */
    public ProgressUtils mProgressUtils;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList;             //当前选择的所有图片

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_publish)
    public TextView btnPublish;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.et_defect)
    EditText etDefect;

    @BindView(R.id.brand_model)
    RelativeLayout brandModel;
    @BindView(R.id.iv_icon_second_hand)
    ImageView ivIconSecondHand;
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Attribute beans serialized into secondHand at publish. Bag picks write secondHandJsonBeanBag
     * and watch picks write secondHandJsonBeanWatch; when a stock watch is edited both names refer
     * to one object.
     */
    private GoodsDetailsBean.DataBean.SecondHandBean secondHandJsonBeanBag;
    private GoodsDetailsBean.DataBean.SecondHandBean secondHandJsonBeanWatch;

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.iv_btn_return)
    ImageView ivBtnReturn;
    @BindView(R.id.iv_icon_help)
    ImageView ivIconHelp;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.et_peer_price)
    EditText etPeerPrice;
    @BindView(R.id.et_release_pawn)
    EditText etReleasePawn;

    //配件标记
    @BindView(R.id.tv_accessories1)
    TextView tvAccessories1;
    @BindView(R.id.tv_box)
    TextView tvBox;
    @BindView(R.id.tv_manual)
    TextView tvManual;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_dust_bag)
    TextView tvDustBag;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_accessories)
    TextView tvAccessories;

    //其他属性
    @BindView(R.id.rl_watch_diameter)
    RelativeLayout rlWatchDiameter;
    @BindView(R.id.rl_watch_gauge)
    RelativeLayout rlWatchGauge;
    @BindView(R.id.rlBagSize)
    RelativeLayout rlBagSize;
    @BindView(R.id.rl_rv_below)
    RelativeLayout rlRvBelow;
    @BindView(R.id.tv_btn_watch_diameter)
    ImageView tvBtnWatchDiameter;
    @BindView(R.id.et_watch_diameter)
    EditText etWatchDiameter;
    @BindView(R.id.et_watch_gauge)
    EditText etWatchGauge;
    @BindView(R.id.etBagSize)
    EditText etBagSize;
    @BindView(R.id.rl_peer_price)
    RelativeLayout rlPeerPrice;

    /**
     * Negative top padding that hides the detail panel of rlContainer, stored by the layout
     * listener registered in setAnimStart and used by playAnim as the collapsed end of the
     * animation.
     */
    private int minPAddingTop;
    /**
     * Each flag is 0 or its bit value (1, 2, 4, 8, 16, 1024).
     */
    private int accessoriesFlag, boxFlag, manualFlag, idcardFlag, dustBagFlag, otherFlag;
    public String goodsId;
    private String SERIALID;
    private String watchDiameter;
    private String watchBandLength;
    private String bagSize;
    /**
     * Old images of an edited listing. Its size is the count onEvent(ImageNumtype) waits for, and
     * someJudge compares it with the current selection to find which old images were kept.
     */
    private List<GoodsDetailsBean.DataBean.ImgsBean> goodsImgs;
    private int maxPaddingTop;
    /**
     * True once an edited bean has been applied; someJudge then calls the edit methods instead of
     * the release ones.
     */
    private boolean editable = false;
    public AlertDialog dialog_edit;

    @BindView(R.id.rl_category_condition)
    RelativeLayout rlCategoryCondition;
    @BindView(R.id.rl_category_style)
    RelativeLayout rlCategoryStyle;
    @BindView(R.id.tv_btn_watch_gauge)
    ImageView tvBtnWatchGauge;
    @BindView(R.id.tv_btn_show_alert)
    ImageView tvBtnShowAlert;
    /**
     * isExtend tells whether the detail panel is open and flips on each full playAnim run;
     * isPlaying is set by MyAnimListener while the arrow rotates, and playAnim returns early while
     * it is true.
     */
    boolean isExtend = false;
    PaddingTopAnim anim;
    boolean isPlaying = false;
    private OtherProperty otherProperty;
    /**
     * JSON of otherProperty holding watch diameter, band length and bag size, in the form sent to
     * the presenter.
     */
    private String otherProperty1;
    /**
     * Style code: the edit beans map 0, 1 and 99 to labels, a style result replaces it, and it is
     * sent to the presenter as a decimal string.
     */
    private int goodsStyle;
    /**
     * Old images downloaded in edit mode, appended by the download callbacks in the order the
     * queue finishes them.
     */
    private ArrayList<ImageItem> images;
    /**
     * Downloads that failed; added to images.size() so the finished count can still reach the old
     * image total.
     */
    private int failedImageCount;
    /**
     * Text shown for the style or condition row; publishing stops with a prompt while it is empty.
     * Edit mode sets it from the goods quality code, and a style result replaces it.
     */
    private String styleName;
    private boolean isExhibition;
    private SecondHandAdapter secondHandAdapter;
    private SecondHandAdapter1 secondHandAdapter1;
    /**
     * Files that will be sent: paths of downloaded old images, then the outputs of each
     * compression run, which first clears it. someJudge removes entries by selection index, so it
     * has to keep the same order as selImageList.
     */
    private ArrayList<String> paths = new ArrayList<String>();
    /**
     * Counter bumped by each compressWithLs call; a callback whose captured value is no longer
     * current returns without touching paths or the button.
     */
    private int compressGeneration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pub_goods);

        Intent intent = getIntent();
        isExhibition = intent.getBooleanExtra(INTENT_ENTRANCE, false);

        secondHandJsonBeanBag = new GoodsDetailsBean.DataBean.SecondHandBean();
        secondHandJsonBeanWatch = new GoodsDetailsBean.DataBean.SecondHandBean();

        // The subscriber is registered and the views bound before the sticky beans are read,
        // because setEditPubGoods and setEditEXHGoods write into bound views and start downloads
        // whose counts arrive as events.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        // A supply bean takes priority over a stock bean; with neither, the screen starts a new
        // listing with blank bag and watch rows from the presenter.
        GoodsDetailsBean.DataBean dataBean = EventBus.getDefault().getStickyEvent(GoodsDetailsBean.DataBean.class);
        EditExhGoodsBean.DataBean dataBean1 = EventBus.getDefault().getStickyEvent(EditExhGoodsBean.DataBean.class);

        if (dataBean != null) {
            setEditPubGoods(dataBean);
        } else if (dataBean1 != null) {
            setEditEXHGoods(dataBean1);
        } else {
            bag_list = getPresenter().initBagList();
            watch_list = getPresenter().initWatchList();
        }

        // initWidget creates selImageList and the grid adapter, which onEvent(ImageNumtype) fills
        // once the old images have arrived.
        initImagePicker();
        initWidget();
        initView();

        mProgressUtils = new ProgressUtils(this, R.style.CustomDialog);
    }

    /**
     * ----------------------------------------------------------
     * 编辑供应的情况下的商品列表
     * ----------------------------------------------------------
     *
     * @param dataBean
     */
    private void setEditPubGoods(GoodsDetailsBean.DataBean dataBean) {
        // Callers pass a non-null bean, as onCreate does, since the getters below read from it
        // directly.
        if (null != dataBean) {
            editable = true;
        } else {
            editable = false;
        }
        //先显示 然后预加载
        rlRvBelow.setVisibility(View.VISIBLE);

        goodsImgs = dataBean.getImgs();
        watchDiameter = dataBean.getWatchDiameter();
        watchBandLength = dataBean.getWatchBandLength();
        bagSize = dataBean.getBagSize();
        // The stored sizes are kept in otherProperty and its JSON, and shown in the three size
        // fields so the user can change them.
        otherProperty = new OtherProperty();
        otherProperty.setWatchDiameter(watchDiameter);
        otherProperty.setWatchBandLength(watchBandLength);
        otherProperty.setBagSize(dataBean.getBagSize());
        otherProperty1 = new Gson().toJson(this.otherProperty);
        if (otherProperty != null) {
            otherProperty1 = new Gson().toJson(otherProperty);

            etWatchDiameter.setText(watchDiameter);
            etWatchGauge.setText(watchBandLength);
            etBagSize.setText(bagSize);
        }

        String userId = dataBean.getUserId();
        this.categoryId = dataBean.getCategoryId();
        // Watch goods show the diameter and band length rows.
        if ("1".equals(this.categoryId)) {
            rlWatchDiameter.setVisibility(View.VISIBLE);
            rlWatchGauge.setVisibility(View.VISIBLE);
        }
        this.BRANDID = dataBean.getBrandId();
        this.CATEGORYID = dataBean.getCategoryId();
        this.content = dataBean.getDescript();
        this.qualityId = dataBean.getQualityId();
        this.goodsId = dataBean.getGoodsId();
        this.SERIALID = dataBean.getSerialId();
        this.goodsStyle = dataBean.getGoodsStyle();
        GoodsDetailsBean.DataBean.GoodsQualityBean goodsQuality = dataBean.getGoodsQuality();
        if (goodsQuality != null) {
            styleName = goodsQuality.getCode();
        }

        this.TYPEID = dataBean.getTypeId();
        // The price becomes text by string concatenation and is shown as it is in the peer price
        // field.
        this.price = dataBean.getPrice() + "";
        this.tittle = dataBean.getTitle();
        // The second-hand bean must not be null, since its defect is read right away.
        GoodsDetailsBean.DataBean.SecondHandBean secondHand = dataBean.getSecondHand();

        defect = secondHand.getDefect();
        etDefect.setText(defect);

        editText.setText(tittle);
        etReleasePawn.setText(content);

        // The shown model name joins category, brand and type names with no separator.
        this.NAME = dataBean.getCategoryName()+dataBean.getBrandName()+dataBean.getTypeName();
        tvModel.setText(NAME);
        tvCondition.setText(styleName);
        etPeerPrice.setText("" + this.price);

        // The stored parts value is a hex string decoded into the six accessory flags and their
        // styles.
        dislpayGoodsParts(dataBean.getGoodsParts());

        // 0 and 1 map to the two gender labels and 99 to the unrestricted label; any other code
        // leaves the style row as it was.
        switch (goodsStyle) {
            case 0:
                tvStyle.setText("男款");
                break;
            case 1:
                tvStyle.setText("女款");
                break;
            case 99:
                tvStyle.setText("不限");
            default:
                break;
        }

        // Old images are downloaded and only added to the grid after all of them finish; see
        // onEvent(ImageNumtype).
        diaplayOldImage(dataBean.getImgs());

        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        // The edited bean becomes the bean that pick events update, and the presenter turns it
        // into rows: parseSecondHand1 with SecondHandAdapter1 for watches, parseSecondHand with
        // SecondHandAdapter for bags. Other categories get no attribute list.
        switch (categoryId) {
            case "1":
                secondHandJsonBeanWatch = secondHand;
                watch_list = NewPubGoodsActivity.this.getPresenter().parseSecondHand1(secondHand);
                secondHandAdapter1 = new SecondHandAdapter1(R.layout.item_second_hand, watch_list);

                rvList.setAdapter(secondHandAdapter1);
                rlBagSize.setVisibility(View.GONE);
                rlWatchGauge.setVisibility(View.VISIBLE);
                break;
            case "2":
                secondHandJsonBeanBag = secondHand;
                bag_list = NewPubGoodsActivity.this.getPresenter().parseSecondHand(secondHand);
                secondHandAdapter = new SecondHandAdapter(R.layout.item_second_hand, bag_list);
                rvList.setAdapter(secondHandAdapter);

                rlBagSize.setVisibility(View.VISIBLE);
                rlWatchGauge.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * ----------------------------------------------------------
     * 编辑现货的情况下的商品列表
     * ----------------------------------------------------------
     *
     * @param dataBean
     */
    private void setEditEXHGoods(EditExhGoodsBean.DataBean dataBean) {
        // Same flow as setEditPubGoods, except that the stock image and second-hand beans are
        // first converted into the supply bean types. A null bean leaves the screen as a new
        // listing without touching any view.
        if (null == dataBean) {
            editable = false;
            return;
        }
        editable = true;
        //先显示 然后预加载
        rlRvBelow.setVisibility(View.VISIBLE);

        // Stock images carry only file ids, so they are turned into supply image beans with
        // thumbnail URLs before downloading.
        goodsImgs = imageBeanTransition(dataBean.getImgList());

        watchDiameter = dataBean.getWatchDiameter();
        watchBandLength = dataBean.getWatchBandLength();
        bagSize = dataBean.getBagSize();
        otherProperty = new OtherProperty();
        otherProperty.setWatchDiameter(watchDiameter);
        otherProperty.setWatchBandLength(watchBandLength);
        otherProperty.setBagSize(dataBean.getBagSize());
        otherProperty1 = new Gson().toJson(this.otherProperty);
        if (otherProperty != null) {
            otherProperty1 = new Gson().toJson(otherProperty);

            etWatchDiameter.setText(watchDiameter);
            etWatchGauge.setText(watchBandLength);
            etBagSize.setText(bagSize);
        }

        this.categoryId = dataBean.getCategoryId();
        if ("1".equals(this.categoryId)) {
            rlWatchDiameter.setVisibility(View.VISIBLE);
            rlWatchGauge.setVisibility(View.VISIBLE);
        }
        this.BRANDID = dataBean.getBrandId();
        this.CATEGORYID = dataBean.getCategoryId();
        this.content = dataBean.getDescript();
        this.qualityId = dataBean.getQualityId();
        this.goodsId = dataBean.getGoodsId();
        this.SERIALID = dataBean.getSerialId();
        this.goodsStyle = dataBean.getGoodsStyle();
        EditExhGoodsBean.DataBean.GoodsQualityBean goodsQuality = dataBean.getGoodsQuality();
        if (goodsQuality != null) {
            styleName = goodsQuality.getCode();
        }

        this.TYPEID = dataBean.getTypeId();
        this.price = dataBean.getPrice() + "";
        this.tittle = dataBean.getTitle();
        // Must not be null, since its defect is read next.
        EditExhGoodsBean.DataBean.SecondHandBean secondHand = dataBean.getSecondHand();

        defect = secondHand.getDefect();
        etDefect.setText(defect);

        editText.setText(tittle);
        etReleasePawn.setText(content);

        this.NAME = dataBean.getCategoryName()+dataBean.getBrandName()+dataBean.getTypeName();
        tvModel.setText(NAME);
        tvCondition.setText(styleName);
        etPeerPrice.setText("" + this.price);

        dislpayGoodsParts(dataBean.getGoodsParts());

        switch (goodsStyle) {
            case 0:
                tvStyle.setText("男款");
                break;
            case 1:
                tvStyle.setText("女款");
                break;
            case 99:
                tvStyle.setText("不限");
            default:
                break;
        }

        diaplayOldImage(goodsImgs);

        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        switch (categoryId) {
            case "1":
                // The stock second-hand values are copied into secondHandJsonBeanBag before the
                // list is parsed from it; that bean is also the watch bean the picks update and
                // the publish checks.
                javaBeanTransition(secondHand);
                secondHandJsonBeanWatch = secondHandJsonBeanBag;
                watch_list = NewPubGoodsActivity.this.getPresenter().parseSecondHand1(secondHandJsonBeanBag);
                secondHandAdapter1 = new SecondHandAdapter1(R.layout.item_second_hand, watch_list);

                rvList.setAdapter(secondHandAdapter1);
                rlBagSize.setVisibility(View.GONE);
                rlWatchGauge.setVisibility(View.VISIBLE);
                break;
            case "2":
                // Bag values are copied into secondHandJsonBeanBag, which the bag pick events and
                // the publish checks use.
                javaBeanTransition(secondHand);
                bag_list = NewPubGoodsActivity.this.getPresenter().parseSecondHand(secondHandJsonBeanBag);
                secondHandAdapter = new SecondHandAdapter(R.layout.item_second_hand, bag_list);
                rvList.setAdapter(secondHandAdapter);

                rlBagSize.setVisibility(View.VISIBLE);
                rlWatchGauge.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 转换Bean
     * @param secondHand
     */
    private void javaBeanTransition(EditExhGoodsBean.DataBean.SecondHandBean secondHand) {
        // All eight fields are overwritten with the stock values, so the target holds exactly what
        // the stock bean carried; the method serves both watch and bag stock goods.
        secondHandJsonBeanBag.setBandMaterial(secondHand.getBandMaterial());
        secondHandJsonBeanBag.setBottom(secondHand.getBottom());
        secondHandJsonBeanBag.setClasp(secondHand.getClasp());
        secondHandJsonBeanBag.setColor(secondHand.getColor());
        secondHandJsonBeanBag.setDefect(secondHand.getDefect());
        secondHandJsonBeanBag.setDiamond(secondHand.getDiamond());
        secondHandJsonBeanBag.setLined(secondHand.getLined());
        secondHandJsonBeanBag.setZipper(secondHand.getZipper());
    }

    /**
     * 转换现货照片Bean
     * @param dataBean
     * @return
     */
    private List<GoodsDetailsBean.DataBean.ImgsBean> imageBeanTransition(List<EditExhGoodsBean.DataBean.ImgListBean> dataBean) {
        // Order and sort values are kept, and each thumbnail URL is UrlHelper.PicBreviaryUrl
        // followed by the file id. The list must not be null, since the loop iterates it directly.
        List<GoodsDetailsBean.DataBean.ImgsBean> imgsBeans = new ArrayList<>();

        for (EditExhGoodsBean.DataBean.ImgListBean imgListBean : dataBean) {
            GoodsDetailsBean.DataBean.ImgsBean imgsBean = new GoodsDetailsBean.DataBean.ImgsBean();
            imgsBean.setFileId(imgListBean.getFileId());
            imgsBean.setSort(imgListBean.getSort());
            imgsBean.setThumbUrl(UrlHelper.PicBreviaryUrl + imgListBean.getFileId());
            imgsBeans.add(imgsBean);
        }

        return imgsBeans;
    }

    /**
     * 显示标记
     * @param goodsParts
     */
    private void dislpayGoodsParts(String goodsParts) {
        // Parsed in base 16, the inverse of Integer.toHexString at publish. For example "1b" is
        // 27, which sets the accessories, box, id card and dust bag flags to 1, 2, 8 and 16 and
        // leaves manual and other at 0. A null or non-hex value throws NumberFormatException.
        int intParts = Integer.parseInt(goodsParts, 16);
        accessoriesFlag = intParts & 1;
        boxFlag = intParts & 2;
        manualFlag = intParts & 4;
        idcardFlag = intParts & 8;
        dustBagFlag = intParts & 16;
        otherFlag = intParts & 1024;

        // The third argument is true when the part is not selected; setgoodsParts picks the
        // style from it.
        setgoodsParts(tvAccessories1, accessoriesFlag, accessoriesFlag != 1);
        // Each call's returned power is discarded; only the text style changes, and the flags keep
        // the masked values set above.
        setgoodsParts(tvBox, boxFlag, boxFlag != 2);
        setgoodsParts(tvManual, manualFlag, manualFlag != 4);
        setgoodsParts(tvIdcard, idcardFlag, idcardFlag != 8);
        setgoodsParts(tvDustBag, dustBagFlag, dustBagFlag != 16);
        setgoodsParts(tvOther, otherFlag, otherFlag != 1024);
    }

    /**
     * 下载旧的图片，下载完成后显示出来
     * @param imgs
     */
    private void diaplayOldImage(List<GoodsDetailsBean.DataBean.ImgsBean> imgs) {
        // images is replaced with a fresh list, then one download job per old image is queued in
        // list order. A null list leaves images as it was, and an empty one queues nothing, so no
        // count event is posted.
        if (imgs != null) {
            images = new ArrayList<>();

            if (imgs != null && imgs.size() > 0) {
                for (int i = 0; i <imgs.size(); i++) {
                    onDownLoad(imgs.get(i));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImageNumtype imageNumtype) {
        // images is appended only when every old image has finished downloading, for example after
        // the third of three. Failed downloads count as finished, so the images that did arrive
        // are still added. Images keep download order, which matches request order because the
        // queue runs one job at a time.
        if (goodsImgs != null) {
            if (imageNumtype.num == goodsImgs.size()) {
                // goodsImgs is null for a new listing, so counts are ignored then. Old images are
                // appended after any images the user has already picked, and the same list object
                // is handed to the adapter.
                selImageList.addAll(images);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setImages(selImageList);
                    }
                });
            }
        }

    }

    /**
     * Bag attribute picks: the event's name selects which field of secondHandJsonBeanBag receives
     * the value, and resetList shows it in the row with the same label. Names outside the five bag
     * labels are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SecondHandBean secondHandBean) {
        String name = secondHandBean.name;
        String value = secondHandBean.value;

        switch (name) {
            case "上色":
                secondHandJsonBeanBag.setColor(value);
                resetList(value,"上色");
                break;
            case "拉链":
                secondHandJsonBeanBag.setZipper(value);
                resetList(value,"拉链");
                break;
            case "底应":
                secondHandJsonBeanBag.setBottom(value);
                resetList(value,"底应");
                break;
            case "包扣":
                resetList(value,"包扣");
                secondHandJsonBeanBag.setClasp(value);
                break;
            case "内衬":
                resetList(value,"内衬");
                secondHandJsonBeanBag.setLined(value);
                break;

            default:
                break;
        }
    }

    /**
     * Watch attribute picks: the three watch labels write secondHandJsonBeanWatch and update the
     * matching row in watch_list; other names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SecondHandBean1 secondHandBean1) {
        String name = secondHandBean1.name;
        String value = secondHandBean1.value;

        switch (name) {
            case "镶钻":
                resetListWatch(value, "镶钻");
                secondHandJsonBeanWatch.setDiamond(value);
                break;
            case "表带":
                resetListWatch(value, "表带");
                secondHandJsonBeanWatch.setBandMaterial(value);
                break;
            case "表扣":
                resetListWatch(value, "表扣");
                secondHandJsonBeanWatch.setClasp(value);
                break;

            default:
                break;
        }
    }

    /**
     * Every row whose label equals name gets the value, then the whole bag list redraws. bag_list
     * and secondHandAdapter must already exist, which holds once a bag category has been applied.
     */
    private void resetList(String value, String name) {
        for (SecondHandAdapterBean secondHandAdapterBean1 : bag_list) {
            String cn = secondHandAdapterBean1.cn;
            if (name.equals(cn)) {
                secondHandAdapterBean1.value = value;
            }
        }
        secondHandAdapter.notifyDataSetChanged();
    }

    /**
     * Watch counterpart of resetList; it needs watch_list and secondHandAdapter1 from a watch
     * category.
     */
    private void resetListWatch(String value, String name) {
        for (SecondHandAdapterBean secondHandAdapterBean1 : watch_list) {
            String cn = secondHandAdapterBean1.cn;
            if (name.equals(cn)) {
                secondHandAdapterBean1.value = value;
            }
        }
        secondHandAdapter1.notifyDataSetChanged();
    }

    /**
     * Sticky events are cleared so a later launch does not reopen the same goods in edit mode;
     * this removes every sticky event on the default bus, not only the two edit beans.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /*
     *  在单线程队列中依次执行任务
     * */
    private static ExecutorService singleExecutor;
    /**
     * The executor is static, so all instances share one worker thread, created on first use and
     * not shut down in this class. One thread means jobs run strictly in submission order, which
     * keeps downloaded images in request order.
     */
    public void runOnQueue(Runnable job){
        if (singleExecutor == null){
            singleExecutor = Executors.newSingleThreadExecutor();
        }
        singleExecutor.submit(job);
    }

    /**
     * 下载图片
     * @param item
     */
    private void onDownLoad(final GoodsDetailsBean.DataBean.ImgsBean item){
        // Downloads one old thumbnail on the queue. On success the file becomes an ImageItem whose
        // mimeType holds the old file id rather than a MIME type; someJudge relies on that to tell
        // kept old images from new picks, which carry image/jpeg or image/png. The path also joins
        // paths, so it counts as an image to send.
        String imageUrl = item.getThumbUrl();
        final String fileId = item.getFileId();
        DownLoadImageService imageLoadService = new DownLoadImageService(this, imageUrl, new DownLoadImageService.ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(File file) {
                ImageItem imageItem = new ImageItem();

                imageItem.path = file.getPath();

                paths.add(imageItem.path);
                imageItem.mimeType = fileId;
                imageItem.addTime = System.currentTimeMillis();

                images.add(imageItem);

                // Posts the running count of finished downloads. The subscriber adds the images
                // only once the count equals the number of old images.
                EventBus.getDefault().post(new ImageNumtype(images.size() + failedImageCount));

            }

            @Override
            public void onDownLoadFailed() {
                // A failure still advances the count, so the finished total can reach the old
                // image count.
                failedImageCount++;
                EventBus.getDefault().post(new ImageNumtype(images.size() + failedImageCount));

            }
        });
        runOnQueue(imageLoadService);
    }


    /**
     * 初始化View
     */
    private void initView() {
        // dialog_edit is only constructed here. The arrow icon turns 90 degrees at start, and
        // MyAnimListener marks the animation as playing meanwhile.
        dialog_edit = new AlertDialog(this);

        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));

        ViewPropertyAnimator.animate(ivIconSecondHand).rotationBy(90).setDuration(400).setListener(new MyAnimListener()).start();
    }


    @NonNull
    private List<String> getStringsList(int res) {
        String[] stringArray = CommonUtil.getStringArray(res);
        List<String> stringsList = new ArrayList<>();
        for (String str : stringArray) {
            stringsList.add(str);
        }
        return stringsList;
    }


    private void initImagePicker() {
        // ImagePicker is a shared singleton, so these settings carry over to later picker screens;
        // the select limit set here is lowered before each launch in onItemClick. Crops and output
        // are square, 800 by 800 pixels.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(800);                          //保存文件的宽度。单位像素
        imagePicker.setOutPutY(800);                          //保存文件的高度。单位像素
    }

    private void initWidget() {
        // The adapter receives selImageList itself and the cap of nine, and this activity handles
        // its clicks. Images appear in a four-column grid.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

    }

    /**
     * The dialog is shown only while the activity is not finishing, but it is returned either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


    /**
     * Handles grid clicks by position: the add cell offers camera or album, the show cell opens
     * PhotoSkillActivity, and an image index opens the preview with deletion.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                //打开选择,本次允许选择的数量
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0: // 直接调起相机
                                //跳转到拍照界面
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent = new Intent(NewPubGoodsActivity.this, ImageGridActivity.class);
                                intent.putExtra("TAKE", true); // 是否是直接打开相机
                                startActivityForResult(intent, REQUEST_CODE_SELECT);
                                break;
                            case 1:
                                //打开选择,本次允许选择的数量
                                ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
                                Intent intent1 = new Intent(NewPubGoodsActivity.this, ImageGridActivity.class);
                                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                                break;
                            default:
                                break;
                        }

                    }
                }, names);

                break;
            case IMAGE_ITEM_SHOW:
                Intent intent = new Intent(NewPubGoodsActivity.this, PhotoSkillActivity.class);
                startActivity(intent);
                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview gets the adapter's current list and the tapped index; its edited
                // list comes back with RESULT_CODE_BACK.
                intentPreview.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * Results 9 and 10 are matched on resultCode alone: 9 carries the condition text and
     * qualityId, 10 carries goodsStyle and styleName. Null extras keep earlier values.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 9) {
                String result = data.getExtras().getString("result");
                String qualityId = data.getExtras().getString("qualityId");
                if (qualityId != null) {
                    this.qualityId = qualityId;
                }
                if (result != null) {
                    Log.e(TAG, result);
                    condition_code = result;
                    this.tvCondition.setText(condition_code);
                }
            } else if (resultCode == 10) {
                // A missing goodsStyle extra reads as 0.
                goodsStyle = data.getExtras().getInt("goodsStyle");
                styleName = data.getExtras().getString("styleName");
                if (styleName != null) {
                    tvStyle.setText(styleName);
                }
            }
        }
        // resultCode为图片选择器的返回码，requestCode为请求码
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // New picks are appended, then the whole selection is recompressed: paths is cleared
            // and refilled by the callback, and publishing stays disabled until it runs. Old
            // downloaded images are recompressed too, since their paths are in the selection.
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                //Intent.getSerializableExtra()用于activity之间传递对象
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);

                    files = new ArrayList<>();

                    for (int i = 0; i < selImageList.size(); i++) {
                        File file = new File(selImageList.get(i).path);
                        files.add(file);
                    }
                    paths.clear();
                    compressWithLs(files);

                    btnPublish.setClickable(false);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            // The preview returns the list after deletions, which replaces the selection before
            // the same recompression.
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);

                    files = new ArrayList<>();

                    for (int i = 0; i < images.size(); i++) {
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

    /**
     * 先压缩图片
     */
    private void compressWithLs(List<File> list) {
        // Compresses the files in one Tiny batch with quality 84 and the shared config. The
        // generation check drops stale results: if the user picks again before run 1 ends, run 2
        // takes value 2, and run 1's callback sees 1 != 2 and returns. Failure shows a toast and
        // re-enables publishing; success appends every output path in the order returned.
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.config = Constant.mConfig;
        options.quality = 84;
        options.isKeepSampling = false;

        File[] array1 = list.toArray(new File[list.size()]);
        final int generation = ++compressGeneration;
        Log.e(TAG, "compress start");
        Tiny.getInstance().source(array1).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
            @Override
            public void callback(boolean isSuccess, String[] outfile) {
                if (generation != compressGeneration) {
                    return;
                }
                if (!isSuccess) {
                    ToastUtils.showShort(NewPubGoodsActivity.this,"batch compress file failed!");
                    btnPublish.setClickable(true);
                    return;
                }
                for (int i = 0; i < outfile.length; i++) {
                    paths.add(outfile[i]);
                    Log.e(TAG, "压缩图片返回: " + outfile[i]);
                }
                btnPublish.setClickable(true);
                Log.e(TAG, "compress end");
            }
        });
    }


    /**
     * setIntent makes getIntent return this latest intent. An intent with extras is read as a
     * category, brand and model choice; the detail row is then shown and the panel animated.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            parseBundle(bundle);
            rlDetail.setVisibility(View.VISIBLE);

            playAnim();
        }
    }

    /**
     * ----------------------------------------
     * 解析二手商品类型
     * ----------------------------------------
     *
     * @param bundle
     */
    private void parseBundle(Bundle bundle) {
        // A typeId means a full model choice: NAME joins name and typename, so "A" and "B" give
        // "AB", and every id is replaced. Otherwise a bare name sets only NAME and the category,
        // and the brand only if one is given, keeping the earlier serial and type ids.
        if (!TextUtils.isEmpty(bundle.getString("typeId"))) {      // 系列
            if (TextUtils.isEmpty(bundle.getString("typename"))) { //没有型号时只用名称
                NAME = bundle.getString("name");
            } else {
                NAME = bundle.getString("name") + bundle.getString("typename");
            }
            CATEGORYID = bundle.getString("categoryId");
            categoryId = CATEGORYID;
            BRANDID = bundle.getString("brandId");
            SERIALID = bundle.getString("serialId");
            TYPEID = bundle.getString("typeId");
            tvModel.setText(NAME);
        } else if (!TextUtils.isEmpty(bundle.getString("name"))) {
            NAME = bundle.getString("name");
            CATEGORYID = bundle.getString("categoryId");
            if (!TextUtils.isEmpty(bundle.getString("brandId"))) {
                BRANDID = bundle.getString("brandId");
            }
            tvModel.setText(NAME);
        }
        // categoryId is taken from the bundle in every case and must be present, since the switch
        // below and setAnimStart cannot run on null.
        categoryId = bundle.getString("categoryId");

        // The watch branch reuses watch_list and the bag branch bag_list; onCreate builds both of
        // these only for a new listing, and a missing one is built here.
        switch (categoryId) {
            case "1":
                if (watch_list == null) {
                    watch_list = getPresenter().initWatchList();
                }
                secondHandAdapter1 = new SecondHandAdapter1(R.layout.item_second_hand, watch_list);
                rvList.setAdapter(secondHandAdapter1);
                rlWatchDiameter.setVisibility(View.VISIBLE);
                rlWatchGauge.setVisibility(View.VISIBLE);
                rlBagSize.setVisibility(View.GONE);
                break;
            case "2":
                rlWatchDiameter.setVisibility(View.GONE);
                rlWatchGauge.setVisibility(View.GONE);
                rlBagSize.setVisibility(View.VISIBLE);
                if (bag_list == null) {
                    bag_list = getPresenter().initBagList();
                }
                secondHandAdapter = new SecondHandAdapter(R.layout.item_second_hand, bag_list);
                rvList.setAdapter(secondHandAdapter);
                break;
            default:
                rlWatchDiameter.setVisibility(View.GONE);
                rlWatchGauge.setVisibility(View.GONE);
                break;
        }

        // The collapsed padding is set up for the new category before any animation.
        setAnimStart();
    }

    /**
     * One handler for all clickable views, picked by id. The accessory cases keep the bitmask
     * flags, and the publish case validates category-specific fields, serializes them and passes
     * on to someJudge.
     */
    @OnClick({R.id.rl_category_style,R.id.tv_btn_show_alert,R.id.rl_category_condition,R.id.tv_btn_watch_gauge, R.id.tv_btn_watch_diameter, R.id.brand_model, R.id.iv_icon_help, R.id.iv_btn_return, R.id.rl_detail, R.id.btn_publish, R.id.tv_manual, R.id.tv_accessories1, R.id.tv_box, R.id.tv_dust_bag, R.id.tv_idcard, R.id.tv_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.brand_model:
                //选择品牌和型号
                Intent intent = new Intent(this, CategoryActivity.class);
                intent.putExtra("type", "new_normal");
                startActivity(intent);
                // Opening the picker resets isExtend, so the next playAnim run expands the panel.
                isExtend = false;
                break;
            case R.id.iv_icon_help:
                //帮助与消息界面
                startActivity(new Intent(NewPubGoodsActivity.this, SellerNoticeActivity.class));
                break;
            case R.id.iv_btn_return:
                finish();
                break;
            case R.id.rl_category_condition:
                // Condition choices depend on the category, so one must be chosen first; the
                // result returns with code 9.
                if (TextUtils.isEmpty(categoryId)) {
                    ToastUtils.showShort(this,"请先选择品类");
                } else {
                    Intent intent6 = new Intent(this, ConditionActivity.class);
                    intent6.putExtra("categoryId",categoryId);
                    startActivityForResult(intent6,9);
                }
                break;
            case R.id.rl_category_style:
                // categoryId is passed even when empty; the result returns with code 10.
                Intent intent6 = new Intent(this, StyleActivity.class);
                intent6.putExtra("categoryId",categoryId);
                startActivityForResult(intent6,10);
                break;
            case R.id.rl_detail:
                // The panel toggles only after a category is chosen, since setAnimStart needs one.
                if (TextUtils.isEmpty(categoryId)) {
                    ToastUtils.showShort(this,"请先选择品类");
                } else {
                    rlRvBelow.setVisibility(View.VISIBLE);
                    playAnim();
                }
                break;
            /**
             * 配件
             */
            case R.id.tv_manual:
                // The flag keeps the bit for this part (4 here) only while the part is selected.
                this.manualFlag = toggleGoodsPart(view, 2, manualFlag);
                break;
            case R.id.tv_accessories1:
                //flag为tag，主要是记录顺序 ，此值是直接转化为16进制的参数
                this.accessoriesFlag = toggleGoodsPart(view, 0, accessoriesFlag);
                break;
            case R.id.tv_box:
                this.boxFlag = toggleGoodsPart(view, 1, boxFlag);
                break;
            case R.id.tv_dust_bag:
                this.dustBagFlag = toggleGoodsPart(view, 4, dustBagFlag);
                break;
            case R.id.tv_idcard:
                this.idcardFlag = toggleGoodsPart(view, 3, idcardFlag);
                break;
            case R.id.tv_other:
                // Bit 10 gives 1024, written as "400" in the hex string.
                this.otherFlag = toggleGoodsPart(view, 10, otherFlag);
                break;
            case R.id.tv_btn_watch_diameter:
                // Opens the help screen for watch diameter.
                Intent intentd = new Intent(this, HelpAssessmentActivity.class);
                intentd.putExtra("style", "watch_diameter");
                startActivity(intentd);
                break;
            case R.id.tv_btn_watch_gauge:
                new AlertDialogOne(this)
                        .builder()
                        .setTitle("提示")
                        .setMsg("请输入表节或表带长度")
                        .setNegativeButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
                break;
            case R.id.tv_btn_show_alert:
                new AlertDialogOne(this)
                        .builder()
                        .setTitle("提示")
                        .setMsg("同行价仅对示例平台认证同行开放")
                        .setNegativeButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
                break;

            /**
             * 发布按钮
             */
            case R.id.btn_publish:
                // Flags are OR-ed into one mask; accessories 1, manual 4 and other 1024 give 1029,
                // sent as "405".
                int goodsParts = accessoriesFlag | boxFlag | manualFlag | idcardFlag | dustBagFlag | otherFlag;

                // A style must be set for every category.
                if (TextUtils.isEmpty(styleName)) {
                    ToastUtils.showShort(NewPubGoodsActivity.this, "请完善款式信息");
                    return;
                }

                // Watch rules: the defect text is stored, the three watch attributes and the
                // diameter are required, and otherProperty carries diameter, band length and bag
                // size.
                if ("1".equals(categoryId)) {
                    secondHandJsonBeanWatch.setDefect(etDefect.getText().toString());

                    if (TextUtils.isEmpty(secondHandJsonBeanWatch.getDiamond())) {
                        ToastUtils.showShort(NewPubGoodsActivity.this, "请完善二手属性");
                        return;
                    } else if (TextUtils.isEmpty(secondHandJsonBeanWatch.getBandMaterial())) {
                        ToastUtils.showShort(NewPubGoodsActivity.this, "请完善二手属性");
                        return;
                    } else if (TextUtils.isEmpty(secondHandJsonBeanWatch.getClasp())) {
                        ToastUtils.showShort(NewPubGoodsActivity.this, "请完善二手属性");
                        return;
                    }
                    secondHand = new Gson().toJson(secondHandJsonBeanWatch);

                    watchDiameter = etWatchDiameter.getText().toString();
                    watchBandLength = etWatchGauge.getText().toString();
                    bagSize = etBagSize.getText().toString();
                    if (TextUtils.isEmpty(watchDiameter)) {
                        ToastUtils.showShort(NewPubGoodsActivity.this, "请填写表径");
                        return;
                    }
                    //塞入Json
                    otherProperty = new OtherProperty();
                    otherProperty.setWatchDiameter(watchDiameter);
                    otherProperty.setWatchBandLength(watchBandLength);
                    otherProperty.setBagSize(bagSize);
                    otherProperty1 = new Gson().toJson(this.otherProperty);

                } else if ("2".equals(categoryId)) {
                    // Bag rules: all five bag attributes and the bag size are required;
                    // otherProperty carries only the bag size, and secondHand ends as the bag bean
                    // with the defect text.
                    if (TextUtils.isEmpty(secondHandJsonBeanBag.getColor())) {
                        ToastUtils.showShort(NewPubGoodsActivity.this, "请完善二手属性");
                        return;
                    } else if (TextUtils.isEmpty(secondHandJsonBeanBag.getZipper())) {
                        ToastUtils.showShort(NewPubGoodsActivity.this, "请完善二手属性");
                        return;
                    } else if (TextUtils.isEmpty(secondHandJsonBeanBag.getBottom())) {
                        ToastUtils.showShort(NewPubGoodsActivity.this, "请完善二手属性");
                        return;
                    } else if (TextUtils.isEmpty(secondHandJsonBeanBag.getClasp())) {
                        ToastUtils.showShort(NewPubGoodsActivity.this, "请完善二手属性");
                        return;
                    } else if (TextUtils.isEmpty(secondHandJsonBeanBag.getLined())) {
                        ToastUtils.showShort(NewPubGoodsActivity.this, "请完善二手属性");
                        return;
                    }

                    secondHand = new Gson().toJson(secondHandJsonBeanWatch);

                    bagSize = etBagSize.getText().toString();
                    if (TextUtils.isEmpty(bagSize)) {
                        ToastUtils.showShort(NewPubGoodsActivity.this, "请填写包包尺寸");
                        return;
                    }
                    otherProperty = new OtherProperty();
                    otherProperty.setBagSize(bagSize);
                    otherProperty1 = new Gson().toJson(this.otherProperty);
                    secondHandJsonBeanBag.setDefect(etDefect.getText().toString());
                    secondHand = new Gson().toJson(secondHandJsonBeanBag);
                } else {
                    // Other categories need no attributes and send the watch bean with all three
                    // sizes.
                    secondHandJsonBeanWatch.setDefect(etDefect.getText().toString());
                    secondHand = new Gson().toJson(secondHandJsonBeanWatch);

                    watchDiameter = etWatchDiameter.getText().toString();
                    watchBandLength = etWatchGauge.getText().toString();
                    bagSize = etBagSize.getText().toString();

                    otherProperty = new OtherProperty();
                    otherProperty.setWatchDiameter(watchDiameter);
                    otherProperty.setWatchBandLength(watchBandLength);
                    otherProperty.setBagSize(bagSize);
                    otherProperty1 = new Gson().toJson(this.otherProperty);
                }
                // The button stays disabled from here on; each early return in someJudge and each
                // upload failure turns it back on.
                btnPublish.setClickable(false);

                // Hex form of the mask, read back by dislpayGoodsParts when the goods are edited.
                this.goodsParts = Integer.toHexString(goodsParts);
                someJudge();

            default:
                break;
        }
    }

    /**
     * Opens or closes the detail panel by animating rlContainer's top padding over 400 ms: closed
     * goes from minPAddingTop to 0, open goes from 0 back to minPAddingTop. The arrow turns 180
     * degrees each time. A call while the arrow still turns returns after setAnimStart, so
     * isExtend does not flip.
     */
    private void playAnim() {
        setAnimStart();
        if (isPlaying) return;
        if (!isExtend) {
            anim = new PaddingTopAnim(rlContainer, minPAddingTop, 0);
        } else {
            anim = new PaddingTopAnim(rlContainer, 0, minPAddingTop);
        }
        anim.start(400);
        isExtend = !isExtend;
        ViewPropertyAnimator.animate(ivIconSecondHand).rotationBy(180).setDuration(400).setListener(new MyAnimListener()).start();
    }

    /**
     * 设置动画值
     */
    private void setAnimStart() {
        // Stores the current top padding and registers a one-shot layout listener that sets the
        // collapsed padding for the category, with different values for watches and bags.
        // minPAddingTop changes only when that layout pass runs. Other categories register nothing
        // and keep the earlier minPAddingTop, which is 0 at first.
        switch (categoryId) {
            case "1":
                maxPaddingTop = rlContainer.getPaddingTop();
                rlContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        rlContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        minPAddingTop = -1 * rlContainer.getMeasuredHeight();
                        minPAddingTop = -540;
                        rlContainer.setPadding(rlContainer.getPaddingLeft(), minPAddingTop, rlContainer.getPaddingRight(), rlContainer.getPaddingBottom());
                    }
                });
                break;
            case "2":
                maxPaddingTop = rlContainer.getPaddingTop();
                rlContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        rlContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        minPAddingTop = -1 * rlContainer.getMeasuredHeight();
                        minPAddingTop = -810;
                        rlContainer.setPadding(rlContainer.getPaddingLeft(), minPAddingTop, rlContainer.getPaddingRight(), rlContainer.getPaddingBottom());
                    }
                });
                break;
            default:
                break;
        }

    }

    /**
     * Reads title, description and price from their fields, then checks images, title,
     * description, price, quality, name and brand in that order; the first failure shows a prompt
     * and re-enables publishing. It then picks a path: stock goods upload files first, supply
     * edits send the kept old file ids with the new files, and new supply goods go straight to
     * ReleaseSupplyData.
     */
    private void someJudge() {
        tittle = editText.getText().toString();
        content = etReleasePawn.getText().toString();
        price = etPeerPrice.getText().toString();

        if (paths.size() < 1) {
            ToastUtils.showShort(NewPubGoodsActivity.this, "请至少上传一张图片");
            btnPublish.setClickable(true);
            return;
        }

        if (TextUtils.isEmpty(tittle)) {
            ToastUtils.showShort(NewPubGoodsActivity.this, "标题不能为空");
            btnPublish.setClickable(true);
            return;
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(NewPubGoodsActivity.this, "描述不能为空");
            btnPublish.setClickable(true);
            return;
        }
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showShort(NewPubGoodsActivity.this, "价格不能为空");
            btnPublish.setClickable(true);
            return;
        }
        if (TextUtils.isEmpty(qualityId)) {
            ToastUtils.showShort(NewPubGoodsActivity.this, "成色不能为空");
            btnPublish.setClickable(true);
            return;
        }
        if (TextUtils.isEmpty(NAME)) {
            ToastUtils.showShort(NewPubGoodsActivity.this, "品牌不能为空");
            btnPublish.setClickable(true);
            return;
        }
        if (TextUtils.isEmpty(this.BRANDID)) {
            ToastUtils.showShort(NewPubGoodsActivity.this, "品类不能为空");
            btnPublish.setClickable(true);
            return;
        }

        //编辑供应品
        if (editable) {

            if (isExhibition) {
                uploadImage(getImageFiles());
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder stringBuilder1 = new StringBuilder();

                // Fewer selected than old images means some old ones were deleted. Old images are
                // then walked in stored order, and each one still selected adds its file id and
                // stored sort: old f1, f2, f3 with sorts 0, 1, 2 and f2 deleted give "f1,f3," and
                // "0,2,". Otherwise each old image in the selection adds its file id and its grid
                // position.
                if (goodsImgs.size() > selImageList.size()) {
                    for (int i = 0; i < goodsImgs.size(); i++) {
                        GoodsDetailsBean.DataBean.ImgsBean imgsBean = goodsImgs.get(i);
                        int sort = imgsBean.getSort();
                        String fileId1 = imgsBean.getFileId();
                        for (int j = 0; j < selImageList.size(); j++) {
                            ImageItem imageItem = selImageList.get(j);
                            String mimeType = imageItem.mimeType;
                            if (!"image/jpeg".equals(mimeType) && !"image/png".equals(mimeType)) {
                                if (fileId1.equals(imageItem.mimeType)) {
                                    stringBuilder.append(mimeType + ",");
                                    stringBuilder1.append(sort + ",");
                                }
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < selImageList.size(); i++) {
                        ImageItem imageItem = selImageList.get(i);
                        String mimeType = imageItem.mimeType;
                        if (!"image/jpeg".equals(mimeType) && !"image/png".equals(mimeType)) {
                            stringBuilder.append(mimeType + ",");
                            stringBuilder1.append(i + ",");
                        }
                    }
                }

                // 取最后一个序号，没有旧图时为0
                int index = stringBuilder1.length() == 0 ? 0 : Integer.parseInt(stringBuilder1.substring(stringBuilder1.lastIndexOf(",", stringBuilder1.length() - 2) + 1, stringBuilder1.length() - 1));

                // With "0,2," the index above is 2. Trailing commas are then dropped, and paths
                // loses the entries of old images, walked from the end so removals do not shift
                // indices still to visit; only the new files remain to upload.
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    stringBuilder1.deleteCharAt(stringBuilder1.length() - 1);

                    for (int i = selImageList.size() - 1; i >= 0; i--) {
                        ImageItem imageItem = selImageList.get(i);
                        String mimeType = imageItem.mimeType;
                        if (!"image/jpeg".equals(mimeType) && !"image/png".equals(mimeType)) {
                            paths.remove(i);
                        }
                    }
                }
                // The presenter gets the new files, the kept old ids with their sorts, and the
                // last sort as index.
                getPresenter().editNewPubGoods(paths, content, price, tittle, TYPEID, qualityId, categoryId, BRANDID, goodsParts, goodsStyle + "", stringBuilder, stringBuilder1, secondHand, SERIALID, otherProperty1,index);
            }
        } else {
            //发布供应品
            if (paths.size() < 1) {
                ToastUtils.showShort(NewPubGoodsActivity.this, "请至少选择一张照片");
            } else {
                if (isExhibition) {
                    uploadImage(getImageFiles());
                } else {
                    getPresenter().ReleaseSupplyData(paths, content, price, tittle, "1", qualityId, categoryId, BRANDID, goodsParts, goodsStyle + "", secondHand, SERIALID, TYPEID, otherProperty1);
                }
            }
        }
    }

    /**
     * Flips one part and returns its new flag: a selected part (flag != 0) gets the plain style
     * and 0, an unselected one the highlighted style and 2 to the power of bit.
     */
    private int toggleGoodsPart(View view, int bit, int flag) {
        // Tapping manual with flag 0 highlights it and returns 4; tapping again with flag 4
        // restores the plain style and returns 0.
        boolean off = flag != 0;
        int value = setgoodsParts(view, bit, off);
        return off ? 0 : value;
    }

    /**
     * Returns 2 to the power of flag by repeated doubling, so flag 2 gives 4 and flag 10 gives
     * 1024; int wrapping makes flag 31 negative and 32 or more 0. ddtTagSwitch false applies the
     * highlighted background and main color, true the plain background and gray text.
     */
    private int setgoodsParts(View view, int flag, boolean ddtTagSwitch) {
        TextView textView = (TextView) view;
        int current = 1;
        for (int i = 0; i < flag; i++) {
            current *= 2;
        }
        if (!ddtTagSwitch) {
            textView.setBackgroundResource(R.drawable.second_hand_bg);
            textView.setTextColor(getResources().getColor(R.color.main_color));
        } else {
            textView.setBackgroundResource(R.drawable.second_hand_bg_none);
            textView.setTextColor(getResources().getColor(R.color.black_gray));
        }
        return current;
    }

    /**
     * One File per entry of paths, in order; a null or empty paths yields an empty list.
     */
    public List<File> getImageFiles() {
        List<File> files = new ArrayList<>();
        if (paths == null || paths.size() == 0) return files;
        for (int i = 0; i < paths.size(); i++) {
            files.add(new File(paths.get(i)));
        }

        return files;
    }

    /**
     * Posts all files in one multipart request under the field name file, tagged with this
     * activity; the progress dialog stays up until a failure hides it.
     */
    public void uploadImage(List<File> files) {
        mProgressUtils.showProgress();

        OkGo.post(UrlHelper.PicUploadUrl)
                .tag(this)
                .addFileParams("file",files)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        GetMapBaen getMapBaen = new Gson().fromJson(s, GetMapBaen.class);
                        // Only code 0 with data proceeds. The returned ids are joined with commas,
                        // for example [a, b] gives "a,b", and editable decides between release and
                        // edit. Any other answer is reported as onError reports a failure.
                        if (getMapBaen.getData() != null && getMapBaen.getCode() == 0) {
                            List<String> fileIds = getMapBaen.getData().getUPLOAD_FILE_ID();
                            StringBuilder stringBuilder = new StringBuilder();
                            for (String fileId : fileIds) {
                                stringBuilder.append(fileId);
                                stringBuilder.append(",");
                            }

                            // Drops the trailing comma.
                            String substring = stringBuilder.substring(0, stringBuilder.length() - 1);

                            if (!editable) {
                                NewPubGoodsActivity.this.releaseExhibitionGoods(substring);
                            } else {
                                NewPubGoodsActivity.this.editExhibitionGoods(substring);
                            }
                        } else {
                            mProgressUtils.hideProgress();
                            btnPublish.setClickable(true);
                            ToastUtil.showToast(NewPubGoodsActivity.this, "图片上传失败", 1000);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mProgressUtils.hideProgress();
                        btnPublish.setClickable(true);
                        ToastUtil.showToast(NewPubGoodsActivity.this, "图片上传失败", 1000);
                    }
                });
    }

    /**
     * 发布现货商品
     * @param substring
     */
    private void releaseExhibitionGoods(String substring) {
        // Passes the joined file ids with the values gathered at publish; content, price and title
        // come from someJudge.
        getPresenter().releaseExhibitionGoods(substring, content, price, tittle, qualityId, categoryId, BRANDID, goodsParts, goodsStyle + "", SERIALID, TYPEID, secondHand, otherProperty1);
    }

    /**
     * 编辑现货商品
     * @param substring
     */
    private void editExhibitionGoods(String substring) {
        // Edit counterpart of releaseExhibitionGoods, which also passes TYPEID before the quality
        // id.
        getPresenter().editExhibitionGoods(substring, content, price, tittle, TYPEID, qualityId, categoryId, BRANDID, goodsParts, goodsStyle + "", secondHand, SERIALID, otherProperty1);
    }

    /**
     * 打开分享面板
     */
    public void openShareDialog(String goodsId,String STYLE) {
        // Choices 1, 2 and 3 map to the SHARE_MEDIA targets WEIXIN, WEIXIN_CIRCLE and
        // WEIXIN_FAVORITE; any other choice shares nothing.
        new ShareDialog(NewPubGoodsActivity.this, new ShareDialog.onClickback() {
            @Override
            public void onShare(int which) {
                switch (which) {
                    case 1:
                        shareToMedia(SHARE_MEDIA.WEIXIN, goodsId,STYLE);
                        break;
                    case 2:
                        shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE, goodsId,STYLE);
                        break;
                    case 3:
                        shareToMedia(SHARE_MEDIA.WEIXIN_FAVORITE, goodsId,STYLE);
                        break;
                }
            }
        }).show();
    }
    /**
     * 分享商品到:
     * 微信 , 微信朋友圈, 微信收藏
     */
    private void shareToMedia(SHARE_MEDIA shareMedia, String id, String shareStyle) {
        // The description falls back to NAME when content is empty. Style "0" shares the sell page
        // and "1" the buy page, each with the id appended as a query value; a null id or any other
        // style shares nothing. The title is a fixed prefix plus the current title text.
        String thumbnail = "", shareUrl = "";
        if (!TextUtils.isEmpty(this.content)) {
            thumbnail = this.content;
        } else {
            thumbnail = NAME;
        }

        switch (shareStyle) {
            case "0":
                if (id != null) {
                    shareUrl = "http://share.goods.example/index.php/home/apphtml/sell_goods?id=" + id;
                    ShareUtil.shareToWeChat(NewPubGoodsActivity.this, shareMedia, "出售:" + editText.getText().toString(), thumbnail, shareUrl);
                }
                break;
            case "1":
                if (id != null) {
                    shareUrl = "http://share.goods.example/index.php/home/apphtml/buy_goods?id=" + id;
                    ShareUtil.shareToWeChat(NewPubGoodsActivity.this, shareMedia, "出售:" + editText.getText().toString(), thumbnail, shareUrl);
                }
                break;
        }
    }
    /**
     * Keeps isPlaying true from the start to the end of the arrow rotation, so playAnim skips
     * clicks meanwhile; cancel and repeat leave it as it is.
     */
    class MyAnimListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {
            isPlaying = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            isPlaying = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }
}
