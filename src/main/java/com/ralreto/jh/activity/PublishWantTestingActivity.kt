/*
 * Drives an order form where the user picks brand and model, writes a description, adds up to nine
 * photos and a return address, then submits through PublishWantTestingActivityPresenter. Its
 * public displayPrice, displayAddr, noAddr and payOrder methods take back price, address and order
 * data. Photos go from ImagePicker results into selImageList, which the grid adapter shares, then
 * into files and through Tiny compression into paths. Submit is made unclickable while a batch
 * compresses, and only the newest batch may fill paths. Brand picks arrive in onNewIntent and the
 * address in onActivityResult or displayAddr, and the submit click reads the fields both fill.
 * After an order is made, payOrder opens the payment popup, and a WxPayEventType on the EventBus
 * moves the user to the order list.
 */
package com.ralreto.jh.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ralreto.jh.Constant
import com.ralreto.jh.R
import com.ralreto.jh.adapter.ImagePickerAdapter
import com.ralreto.jh.bean.NewAddrBean
import com.ralreto.jh.bean.ZhongJianPriceBean
import com.ralreto.jh.bean.ZhongjianOrderBean
import com.ralreto.jh.eventtype.WxPayEventType
import com.ralreto.jh.presenter.PublishWantTestingActivityPresenter
import com.ralreto.jh.utils.bindView
import com.ralreto.jh.utils.ConnectServiceUtils
import com.ralreto.jh.utils.CustomPopWindow
import com.ralreto.jh.utils.GlideImageLoader
import com.ralreto.jh.utils.ToastUtils
import com.ralreto.jh.widget.PayPopupWindow
import com.ralreto.jh.widget.SelectDialog
import com.jude.beam.bijection.RequiresPresenter
import com.jude.beam.expansion.BeamBaseActivity
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.lzy.imagepicker.ui.ImagePreviewDelActivity
import com.lzy.imagepicker.view.CropImageView
import com.zxy.tiny.Tiny
import com.zxy.tiny.callback.FileBatchCallback

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我要中检
 */
@RequiresPresenter(PublishWantTestingActivityPresenter::class)
class PublishWantTestingActivity : BeamBaseActivity<PublishWantTestingActivityPresenter>(),
        ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Log tag used for the start and end markers of photo compression.
     */
    private val TAG = "PublishWantTestingActivity"

    //选择价格
    val rlSelectPrice: RelativeLayout by bindView(R.id.rlSelectPrice)
    val tvSelectPrice: TextView by bindView(R.id.tvSelectPrice)

    //品牌车系
    val rlBrandModel: RelativeLayout by bindView(R.id.rlBrandModel)
    val tvBrandModel: TextView by bindView(R.id.tvBrandModel)

    //订单价格
    val tvOrderPrice: TextView by bindView(R.id.tvOrderPrice)
    //提交中检
    val tvBtnSubmitOrder: TextView by bindView(R.id.tvBtnSubmitOrder)

    val etDesc: EditText by bindView(R.id.etDesc)
    val recyclerView: RecyclerView by bindView(R.id.recyclerView)

    //标题名字
    val tv_head_title: TextView by bindView(R.id.tv_head_title)
    //在线客服导航
    val sold: ImageView by bindView(R.id.sold)
    //返回键
    val image_return_left: ImageView by bindView(R.id.image_return_left)


    //收件地址
    //-----------------------------------------------------------
    val SEND_ADDR_REQUEST = 0x0000
    val tvTittle: TextView by bindView(R.id.tv_tittle)
    val tvRecipient: TextView by bindView(R.id.tv_recipient)
    val tvPhone: TextView by bindView(R.id.tv_phone)
    val tvAddr: TextView by bindView(R.id.tv_addr)
    val tvNoAddr: TextView by bindView(R.id.tv_no_addr)
    val rl_address: RelativeLayout by bindView(R.id.rl_address)
    //-----------------------------------------------------------

    val ll_container: LinearLayout by bindView(R.id.ll_container)

    /**
     * Set to false on each brand-model click; nothing else in this class reads or changes it.
     */
    private var isExtend: Boolean = false

    /**
     * Built anew on each click of the rates text; the popup's buttons dismiss whichever instance
     * was built last.
     */
    private var mCustomPopWindow: CustomPopWindow? = null

    /**
     * Created in initWidget over the same list object as selImageList, so changes to that list
     * followed by setImages refresh the grid.
     */
    private var adapter: ImagePickerAdapter? = null
    /**
     * Upper bound on photos; also the base for the remaining pick limit, e.g. 9 minus 4 chosen
     * leaves 5.
     */
    private val maxImgCount = 9
    /**
     * Position value that onItemClick checks to tell a tap on the add tile from a tap on a real
     * photo.
     */
    val IMAGE_ITEM_ADD = -1
    val IMAGE_ITEM_SHOW = -2
    /**
     * All photos chosen so far, in grid order; every compression run starts from this full list.
     */
    private var selImageList: ArrayList<ImageItem>? = null//当前选择的所有图片

    /**
     * Request code for picker results that add photos; preview results use REQUEST_CODE_PREVIEW
     * and replace the list instead.
     */
    val REQUEST_CODE_SELECT = 100
    val REQUEST_CODE_PREVIEW = 101

    /**
     * Source files for the latest compression run, rebuilt from selImageList on each pick or
     * preview result.
     */
    private var files: ArrayList<File>? = ArrayList()

    /**
     * Paths of the compressed photos that the submit click sends; cleared before each new batch,
     * so it stays empty until that batch succeeds.
     */
    private val paths = ArrayList<String>()

    /**
     * Counts compression runs so that callbacks from older, superseded runs can be told apart and
     * ignored.
     */
    private var compressBatch = 0

    /**
     * Brand and model fields filled only by onNewIntent and passed as they are to the presenter on
     * submit.
     */
    internal var name: String = ""
    internal var categoryId = ""
    internal var brandId = ""
    internal var typeId = ""
    internal var serialId = ""
    /**
     * Id of the first price entry from displayPrice; stays empty if the price list comes back
     * empty.
     */
    var pkGlobalId = ""
    /**
     * 发货地址的ID
     */
    private var receiverAddrId: String? = ""

    /**
     * The views are delegates bound by bindView, so setContentView must run before any init step
     * touches them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_want_testing)
        initView()
        initClicker()
        initImagePicker()
        initWidget()
        // Starts the price and address loads; their results come back through displayPrice,
        // displayAddr or noAddr.
        presenter.getPriceData()
        presenter.getAddrList()  //获取发货地址
        // Registered here and removed in onDestroy, so pay events reach only a live screen.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WxPayEventType) {
        val intent = Intent(this, AllOrderActivity::class.java)
        startActivity(intent)
        finish()
    }


    private fun initView() {
        sold.visibility = View.VISIBLE
        sold.setImageResource(R.drawable.service_details)
        // Opens the support chat with a fixed greeting; the connect listener does nothing.
        sold.setOnClickListener {
            ConnectServiceUtils(
                    ConnectServiceUtils.OnChatConnectListener {

                    }).getServiceInfo(this@PublishWantTestingActivity, "您好！我要中检")

        }
        image_return_left.setImageResource(R.drawable.news_back)
        image_return_left.setOnClickListener { finish() }
        findViewById<View>(R.id.photograph).setOnClickListener {
            val intent = Intent(this@PublishWantTestingActivity, PhotoSkillActivity::class.java)
            startActivity(intent)
        }

        // Each tap inflates a fresh popup layout and builds a new bottom-anchored popup over a
        // dimmed background.
        val ratesView = findViewById<TextView>(R.id.TextView_rates)

        ratesView.setOnClickListener { v ->
            val contentView = LayoutInflater.from(this@PublishWantTestingActivity).inflate(R.layout.pop_rates, null)
            //处理popWindow 显示内容
            initPopRatesControl(contentView)
            //创建并显示popWindow
            mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(this@PublishWantTestingActivity)
                    .setView(contentView)
                    .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(0.5f)//控制亮度
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)//显示大小
                    .setFocusable(true)//是否获取焦点
                    .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                    .create()//创建PopupWindow
                    .showAtLocation(ratesView, Gravity.BOTTOM, 0, 0)
        }
        tv_head_title.text = "我要中检"
    }

    /**
     * The listeners are attached before mCustomPopWindow is assigned, but they only run on a later
     * tap, once the popup exists.
     */
    private fun initPopRatesControl(contentView: View) {
        val btnConfirm = contentView.findViewById<TextView>(R.id.pop_btn_confirm)
        val btnRates = contentView.findViewById<TextView>(R.id.pop_rates)
        val btnCancel = contentView.findViewById<TextView>(R.id.pop_btn)
        btnConfirm.setOnClickListener {
            mCustomPopWindow!!.dissmiss()
        }

        btnRates.setOnClickListener {
            mCustomPopWindow!!.dissmiss()
        }

        btnCancel.setOnClickListener { mCustomPopWindow!!.dissmiss() }
    }


    /**
     * 图片
     */
    private fun initImagePicker() {
        // ImagePicker is a shared singleton, so these settings, including selectLimit, hold for
        // every picker launch until changed again.
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()
        imagePicker.isShowCamera = true  //显示拍照按钮
        imagePicker.isCrop = true        //允许裁剪
        imagePicker.isSaveRectangle = true //是否按矩形区域保存
        imagePicker.selectLimit = maxImgCount    //选中数量限制
        imagePicker.style = CropImageView.Style.RECTANGLE  //裁剪框的形状
        // Crop frame and saved output are both 800 by 800 pixels, so photos reach compression at
        // that size.
        imagePicker.focusWidth = 800  //裁剪框的宽度。单位像素
        imagePicker.focusHeight = 800  //裁剪框的高度。单位像素
        imagePicker.outPutX = 800//保存文件的宽度。单位像素
        imagePicker.outPutY = 800//保存文件的高度。单位像素
    }

    private fun initWidget() {
        selImageList = ArrayList<ImageItem>()
        // The adapter keeps a reference to selImageList, so the list must be created before this
        // call.
        adapter = ImagePickerAdapter(this@PublishWantTestingActivity, selImageList, maxImgCount)
        adapter!!.setOnItemClickListener(this@PublishWantTestingActivity)

        // Photos and the add tile are laid out four to a row.
        recyclerView.layoutManager = GridLayoutManager(this@PublishWantTestingActivity, 4)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An address result with data shows the chosen receiver; one without data falls back to
        // noAddr.
        if (requestCode == SEND_ADDR_REQUEST && resultCode == 0)
            if (data != null) {
                tvTittle.visibility = View.VISIBLE
                val receiverName = data.getStringExtra("receiverName")
                val receiverPhone = data.getStringExtra("receiverPhone")
                receiverAddrId = data.getStringExtra("receiverAddrId")
                val province = data.getStringExtra("province")
                val city = data.getStringExtra("city")
                val town = data.getStringExtra("town")
                val detailAddr = data.getStringExtra("detailAddr")
                // The parts are joined with no separator, e.g. province, city, town and street run
                // together as one line.
                val address = province + city + town + detailAddr
                tvRecipient.text = receiverName
                tvPhone.text = receiverPhone
                tvAddr.text = address
                tvNoAddr.visibility = View.GONE
                tvNoAddr.text = ""
            } else {
                noAddr()
            }
        // Picker results are told apart by result code first and request code second; the address
        // branch above is checked on its own.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                val images = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                if (images != null) {
                    // New picks are appended; e.g. 3 existing plus 2 new gives 5 entries, and all
                    // 5 are compressed again.
                    selImageList?.addAll(images)
                    adapter?.setImages(selImageList)
                    files = ArrayList()
                    for (i in 0..selImageList!!.size - 1) {
                        files!!.add(File(selImageList!![i].path))
                        if (i == selImageList!!.size - 1) break
                    }
                    // Old output is dropped before the new batch, and submit stays unclickable
                    // until that batch calls back.
                    paths.clear()
                    compressWithLs(files!!)
                    tvBtnSubmitOrder.setClickable(false)
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                val images = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>
                if (images != null) {
                    // The preview screen returns the full remaining list after deletions, so the
                    // list is replaced, not added to.
                    selImageList?.clear()
                    selImageList?.addAll(images)
                    adapter?.setImages(selImageList)
                    files = ArrayList()
                    for (i in 0..selImageList!!.size - 1) {
                        files!!.add(File(images[i].path))
                        if (i == selImageList!!.size - 1) break
                    }
                    paths.clear()
                    compressWithLs(files!!)
                    tvBtnSubmitOrder.setClickable(false)
                }
            }
        }
    }

    /**
     * The adapter reports the add tile as IMAGE_ITEM_ADD or IMAGE_ITEM_SHOW; any other value is
     * the index of a photo.
     */
    override fun onItemClick(view: View, position: Int) {
        when (position) {
            IMAGE_ITEM_ADD ->
                //打开选择,本次允许选择的数量
                showDialog(object : SelectDialog.SelectDialogListener {
                    override fun onItemClick(parent: AdapterView<*>, view1: View, position: Int, id: Long) {
                        when (position) {
                            0 -> {
                                // The singleton limit is cut to the free slots before launch, e.g.
                                // 9 minus 7 chosen lets 2 more be picked.
                                ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                //照相
                                val intent1 = Intent(this@PublishWantTestingActivity, ImageGridActivity::class.java)
                                // Option 0 opens the camera directly; option 1 opens the album
                                // grid.
                                intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true) // 是否是直接打开相机
                                startActivityForResult(intent1, REQUEST_CODE_SELECT)
                            }
                            1 -> {
                                ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                val intent = Intent(this@PublishWantTestingActivity, ImageGridActivity::class.java)
                                startActivityForResult(intent, REQUEST_CODE_SELECT)
                            }
                        }
                    }
                }, listOf("拍照", "相册"))
            IMAGE_ITEM_SHOW -> {
                showDialog(object : SelectDialog.SelectDialogListener {
                    override fun onItemClick(parent: AdapterView<*>, view1: View, position: Int, id: Long) {
                        when (position) {
                            0 -> {
                                ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                //照相
                                val intent1 = Intent(this@PublishWantTestingActivity, ImageGridActivity::class.java)
                                intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true) // 是否是直接打开相机
                                startActivityForResult(intent1, REQUEST_CODE_SELECT)
                            }
                            1 -> {
                                ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                val intent = Intent(this@PublishWantTestingActivity, ImageGridActivity::class.java)
                                startActivityForResult(intent, REQUEST_CODE_SELECT)
                            }
                        }
                    }
                }, listOf("拍照", "相册"))
            }
            else ->{
                //打开预览
                val intentPreview = Intent(this, ImagePreviewDelActivity::class.java)
                // The preview gets the adapter's current list and the tapped index, and reports
                // back under REQUEST_CODE_PREVIEW.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, adapter?.images as java.util.ArrayList<ImageItem>)
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position)
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true)
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW)
            }
        }
    }


    /**
     * The dialog is returned even when the screen is finishing and it was never shown.
     */
    private fun showDialog(listener: SelectDialog.SelectDialogListener, names: List<String>): SelectDialog {
        val dialog = SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names)
        if (!this.isFinishing) {
            dialog.show()
        }
        return dialog
    }

    /**
     * 压缩多张图片
     */
    private fun compressWithLs(list: List<File>?) {
        val options = Tiny.FileCompressOptions()
        options.config = Constant.mConfig
        // Each photo is recompressed at quality 84 with the shared bitmap config from Constant.
        options.quality = 84
        options.isKeepSampling = false
        val fileArray = list!!.toTypedArray()
        Log.e(TAG, "compress start")
        // Each call takes a new number; a callback whose number is no longer current returns at
        // once, so only the latest run touches paths and the button.
        val batch = ++compressBatch
        Tiny.getInstance().source(fileArray).batchAsFile().withOptions(options).batchCompress(object : FileBatchCallback {
            override fun callback(isSuccess: Boolean, outfile: Array<String>) {
                if (batch != compressBatch) return
                // On failure paths stays empty from the clear done before this run, yet submit is
                // made clickable again.
                if (!isSuccess) {
                    ToastUtils.showShort(this@PublishWantTestingActivity, "batch compress file failed!")
                    tvBtnSubmitOrder.setClickable(true)
                    return
                }
                // Output paths are appended in the order Tiny returns them.
                for (i in 0..outfile.size - 1) {
                    paths.add(outfile[i])
                    if (i == outfile.size - 1) break
                }
                tvBtnSubmitOrder.setClickable(true)
                Log.e(TAG, "compress end")
            }
        })
    }

    private fun initClicker() {
        //收货地址
        rl_address.setOnClickListener {
            val intent = Intent(this@PublishWantTestingActivity, NewAddActivity::class.java)
            startActivityForResult(intent, SEND_ADDR_REQUEST)
        }

        //选择价格
        rlSelectPrice.setOnClickListener {
        }

        //品牌车型
        rlBrandModel.setOnClickListener {

            // Starts the category picker with the type newZhongJian; the brand and model fields
            // are read from whatever intent onNewIntent receives.
            val intent = Intent(this@PublishWantTestingActivity, CategoryActivity::class.java)
            intent.putExtra("type", "newZhongJian")
            startActivity(intent)
            isExtend = false
        }

        //提交中检订单
        tvBtnSubmitOrder.setOnClickListener {
            // Sends the current description, brand fields, compressed paths, address id and price
            // id; paths may still be empty if no batch has succeeded.
            presenter.pubRealGoodsTesting(etDesc.text.toString(), categoryId, brandId, typeId, serialId, paths, receiverAddrId, pkGlobalId)
        }


    }


    /**
     * Brand and model picks arrive here as a new intent. setIntent makes getIntent return this
     * latest one. A non-empty typeId means a full model pick. A bare name means a partial pick,
     * which clears the earlier brandId, serialId and typeId and takes a brandId if one is sent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        if (!TextUtils.isEmpty(intent.extras.getString("typeId"))) {//选择品牌
            // With a typename the two are joined, e.g. name A and typename B show as AB.
            name = if (TextUtils.isEmpty(intent.extras.getString("typename")))
                intent.extras.getString("name")
            else
                intent.extras.getString("name")!! + intent.extras.getString("typename")!!
            categoryId = intent.extras.getString("categoryId")
            brandId = intent.extras.getString("brandId")
            serialId = intent.extras.getString("serialId")
            typeId = intent.extras.getString("typeId")
            tvBrandModel.text = name

        } else if (!TextUtils.isEmpty(intent.extras.getString("name"))) {
            name = intent.extras.getString("name")
            categoryId = intent.extras.getString("categoryId")
            brandId = ""
            serialId = ""
            typeId = ""
            if (!TextUtils.isEmpty(intent.extras.getString("brandId"))) {
                brandId = intent.extras.getString("brandId")
            }
            tvBrandModel.text = name
        }

        // Runs after both branches, so categoryId always takes the value in the latest intent.
        categoryId = intent.extras.getString("categoryId")


    }

    /**
     * 中检单价格
     */
    fun displayPrice(data: List<ZhongJianPriceBean.DataBean>) {
        // Only the first entry counts; an empty list leaves pkGlobalId and both price labels as
        // they were.
        if (data.size > 0) {
            pkGlobalId = data[0].pkGlobalId
            val price: Int = data[0].price.toInt()
            // The price is shown as an Int, e.g. a price of 200 shows as ¥ 200 in both labels.
            tvSelectPrice.text = "¥ " + price
            tvOrderPrice.text = "¥ " + price
        }
    }

    /**
     *发货地址
     */
    fun displayAddr(dataListBean: NewAddrBean.DataBean.DataListBean) {
        // Sets the address id that submit sends; a later pick in onActivityResult overwrites it.
        receiverAddrId = dataListBean.receiverAddrId
        tvTittle.visibility = View.VISIBLE
        // This label has a recipient prefix, while a pick returned in onActivityResult shows the
        // bare name.
        tvRecipient.text = "收件人: ${dataListBean.receiverName}"
        tvPhone.text = dataListBean.receiverPhone
        tvAddr.text =
                dataListBean.province + dataListBean.city + dataListBean.town + dataListBean.detailAddr

    }

    fun noAddr() {
        // The prompt is shown only while the title label has no text.
        if (TextUtils.isEmpty(tvTittle.text.toString())) {
            tvNoAddr.text = "请填写商品回寄地址"
        }
    }


    /**
     * The order id may be null, and it is passed on unchanged.
     */
    fun payOrder(orderBean: ZhongjianOrderBean.DataBean?) {
        val mPayPopWindow = PayPopupWindow(this)
        mPayPopWindow.showPopupWindow(ll_container)
        mPayPopWindow.setCallBackInterFace(object : PayPopupWindow.CallBackInterFace {
            override fun pay(id: Int) {
                // 3 selects the prompt-payment flow
                if (id == 3)
                    gotoPromptPay(orderBean?.orderId)
                else
                    presenter.getPaysInfo(id, orderBean?.orderId)
            }

            override fun cancelPay() {
                // Closing the popup without paying closes this form as well.
                finish()
            }
        })
    }

    private fun gotoPromptPay(orderId: String?){
        val intent = Intent(this, PromptPaymentActivity::class.java)
        intent.putExtra("trading", 1)
        intent.putExtra("style", 1)
        intent.putExtra("orderId", orderId)
        intent.putExtra("type", "sure")
        startActivity(intent)
        // The form is finished so that going back from the prompt screen does not return to it.
        finish()
    }

}
