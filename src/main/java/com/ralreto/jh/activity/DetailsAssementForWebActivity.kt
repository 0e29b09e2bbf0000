/*
 * An Android screen that shows one identification record as a web page and adds native buttons,
 * sharing and a JavaScript bridge around it. onCreate first reads the identifyId extra and loads
 * the page in initWebView, then wires the buttons, then asks the presenter for the same record by
 * that id. When displayData receives the record, it fills imageUrls and stores data and
 * detailsAssessmentBean. Those fields are then read by sharing, the edit jump, the publish button
 * and the bridge, so actions taken before displayData runs see null data or an empty image list.
 */
package com.ralreto.jh.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.ralreto.jh.R
import com.ralreto.jh.adapter.CommentGoodAdapter
import com.ralreto.jh.bean.DetailsAssessmentBean
import com.ralreto.jh.bean.GoodsBean
import com.ralreto.jh.bean.ImageBean
import com.ralreto.jh.network.service.UrlHelper
import com.ralreto.jh.presenter.DetailsAssementForWebPresenter
import com.ralreto.jh.utils.bindView
import com.ralreto.jh.utils.ConnectServiceUtils
import com.ralreto.jh.utils.PreferenUtil
import com.ralreto.jh.utils.ProgressUtils
import com.ralreto.jh.utils.ShareUtil
import com.ralreto.jh.widget.BackPressWebView
import com.ralreto.jh.widget.ShareDialog
import com.jude.beam.bijection.RequiresPresenter
import com.jude.beam.expansion.BeamBaseActivity
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import org.greenrobot.eventbus.EventBus

/**
 * Beam creates the presenter of this type and attaches it; onCreate reaches it through presenter.
 */
@RequiresPresenter(DetailsAssementForWebPresenter::class)
class DetailsAssementForWebActivity : BeamBaseActivity<DetailsAssementForWebPresenter>() {

    val webview: BackPressWebView by bindView(R.id.webview)
    //头部
    val tv_head_title: TextView by bindView(R.id.tv_head_title)
    val image_return_left: ImageView by bindView(R.id.image_return_left)
    //右上角
    val sold: ImageView by bindView(R.id.sold)
    val share: ImageView by bindView(R.id.share)
    //底部
    val tv_btn_buy_now: TextView by bindView(R.id.tv_btn_buy_now)
    private var COMMENTEDID: String? = null

    var adapter: CommentGoodAdapter? = null
    private var viewpop: View? = null
    private var pop: PopupWindow? = null
    val tv_btn_pub_assement: TextView by bindView(R.id.tv_btn_pub_assement)
    /**
     * Stays 0 until displayData copies the record's type; it is forwarded when publishing a
     * result.
     */
    var identifyType = 0
    private var imageBeens: ArrayList<ImageBean>? = null
    private var et_pop: EditText? = null
    private var detailsAssessmentBean: DetailsAssessmentBean? = null
    private var goodbean: GoodsBean? = null
    private var Commen_TYPE: Int = 0

    /**
     * Empty until initWebView reads the intent extra, which is why initWebView must run before
     * presenter.getData in onCreate.
     */
    private var identifyId: String = ""
    var url: String = ""
    /**
     * Built from url by appending "&share=1"; used as the link in every WeChat share and in the
     * customer-service greeting.
     */
    var shareUrl: String = ""
    /**
     * Starts as an empty list and is only appended to by displayData; nothing clears it, so each
     * call adds the images again.
     */
    private var imageUrls: ArrayList<ImageBean>? = ArrayList()
    val bean : DetailsAssessmentBean.DataBean = DetailsAssessmentBean.DataBean()
    /**
     * Null until displayData stores the fetched record; the share texts and the publish and edit
     * extras are read from it.
     */
    private var data: DetailsAssessmentBean.DataBean? = null

    private var progressUtils: ProgressUtils? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details_assement_web_goods)

        MobclickAgent.onEvent(this, "FindGoodsNum")

        // Must come before the getData call below because it sets identifyId; initView's click
        // handlers read their fields only when clicked.
        initWebView()
        initView()

        presenter.getData(identifyId)

    }

    private fun initView() {
        // The top-right icon is reused as an edit button; displayData makes it visible only for
        // the record's owner.
        sold.setImageResource(R.drawable.edit_black)
        sold.setOnClickListener{ jumpToEdit() }

        //右上角按钮
        share.setVisibility(View.VISIBLE)
        share.setImageResource(R.drawable.share_bottom)
        share.setOnClickListener { openShareDialog() }

        //头部
        tv_head_title.setText("鉴定详情")
        image_return_left.setImageResource(R.drawable.news_back)
        image_return_left.setOnClickListener { finish() }

        //底部
        tv_btn_buy_now.setOnClickListener {
            val intent = Intent(this@DetailsAssementForWebActivity, EditorSupplyActivity2::class.java)
            val bundle = Bundle()
            bundle.putSerializable("good", goodbean)
            intent.putExtras(bundle)
            intent.putExtra("type", "0")
            startActivity(intent)
        }

        //发布鉴定结果
        tv_btn_pub_assement.setOnClickListener {
            // This button is made visible only by displayData, so data is normally set when it is
            // clicked.
            val intent = Intent(this@DetailsAssementForWebActivity, EditAssessmentResultsActivity::class.java)
            intent.putExtra("identifyId", identifyId)
            intent.putExtra("identifyType", identifyType)
            intent.putExtra("categoryId", data?.getCategoryId())
            intent.putExtra("bagSize", data?.getBagSize())
            intent.putExtra("watchDiameter", data?.getWatchDiameter())
            startActivity(intent)
        }


    }

    private fun jumpToEdit() {
        var intent: Intent = Intent(this@DetailsAssementForWebActivity, NewEditAssessmentActivity::class.java)
        // Without data the edit screen opens with no extras and no event.
        if (data != null) {
            intent.putExtra("operName", "" + data!!.getCategoryId())
            // Posted as a sticky event so the edit screen, which registers only after it starts,
            // can still receive the whole response.
            EventBus.getDefault().postSticky(detailsAssessmentBean)
        }
        startActivity(intent)
    }

    private fun initWebView() {
        progressUtils = ProgressUtils(this@DetailsAssementForWebActivity, R.style.CustomDialog)
        identifyId = intent.getStringExtra("identifyId")
        // Example: with identifyId 42 this is DOMAIN_NAME_HOST +
        // "app/index.html#/identify?identifyId=42", and shareUrl becomes the same with "&share=1";
        // the query sits after the # route.
        url = UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/identify?identifyId=" + identifyId
        shareUrl = url + "&share=1"

        webview.loadUrl(url)
        Log.e("url", url)
        Log.e("shareUrl", shareUrl)
        val settings = webview.settings
        settings.useWideViewPort = true
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        webview.setWebChromeClient(MyWebChromeClient())
        webview.setWebChromeClient(MyWebChromeClient())
        // The page reaches JsOperation as window.Android; only its @JavascriptInterface methods
        // can be called from script, and WebView runs them on a background thread, not the UI
        // thread.
        webview.addJavascriptInterface(JsOperation(this@DetailsAssementForWebActivity), "Android")
    }

    //查看大图
    private fun seeImage(imagesUrl: ArrayList<ImageBean>, position: Int) {
        val intent = Intent(this@DetailsAssementForWebActivity, PhotoGalleryActivity::class.java)
        intent.putExtra("position", position)
        val bundle = Bundle()
        bundle.putSerializable("key", imagesUrl)
        intent.putExtras(bundle)
        startActivity(intent)

    }

    //分享
    private fun openShareDialog() {
        // Dialog codes 1, 2 and 3 map to WeChat chat, Moments and Favorites; any other code does
        // nothing.
        ShareDialog(this, object : ShareDialog.onClickback {
            override fun onShare(i: Int) {
                when (i) {
                    1 -> shareToMedia(SHARE_MEDIA.WEIXIN)
                    2 -> shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE)
                    3 -> shareToMedia(SHARE_MEDIA.WEIXIN_FAVORITE)
                }
            }
        }).show()
    }

    private fun shareToMedia(media: SHARE_MEDIA) {

        // With no images the share is plain text and a link; otherwise the first image's thumbnail
        // is attached.
        if (imageUrls?.size == 0) {
            //没有图片
            var shareTitle = "典当圈评估鉴定:" + data?.getIdentifyResult()?.getBrandName()
            if (TextUtils.isEmpty(data?.getIdentifyResult()?.getBrandName())) {
                shareTitle = "典当圈评估鉴定"
            }
            var price = ""
            val description: String?
            if (data?.getIdentifyResult() != null) {
                // Only getIsTrue() == 1 counts as passed; any other value, including null, gives
                // the failed text.
                val result = if (data?.getIdentifyResult()?.getIsTrue() == 1) "鉴定结果: 通过" else "鉴定结果: 未通过"
                // A value of 0.0 leaves price empty, so the description is just the result line
                // followed by a newline.
                if (data?.getIdentifyResult()?.getHighValue() != 0.0) {
                    price = "估价: " + data?.getIdentifyResult()?.getHighValue()?.toInt() +
                            " - " + data?.getIdentifyResult()?.getHighValue()?.toInt() + "元"
                }
                description = result + "\n" + price
            } else if (TextUtils.isEmpty(data?.getDescript())) {
                description = ""
            } else {
                description = data?.getDescript() as String
            }
            ShareUtil.shareToWeChat(this@DetailsAssementForWebActivity, media, shareTitle, description, shareUrl)

        } else {
            //有图片
            Thread(Runnable {
                try {
                    runOnUiThread {
                        // The record's description is used as the share text when present,
                        // otherwise its category name.
                        if (!TextUtils.isEmpty(data?.getDescript())) {
                            val title = "鉴定:" + data?.getTitle()
                            ShareUtil.shareToWeChat(this@DetailsAssementForWebActivity, media
                                    , title, data?.getDescript()
                                    , imageUrls?.get(0)?.thumbUrl, shareUrl, null)
                        } else {
                            val title = "鉴定:" + data?.getTitle()
                            ShareUtil.shareToWeChat(this@DetailsAssementForWebActivity, media
                                    , title, data?.getCategoryName(), imageUrls?.get(0)?.thumbUrl, shareUrl, null)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }).start()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to Umeng so share callbacks complete after returning from WeChat.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    inner class MyWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Each update below 100 calls showProgress again; reaching 100 hides the dialog on the
            // UI thread.
            if (newProgress == 100 && progressUtils != null) {
                runOnUiThread {
                    if (progressUtils != null) {
                        progressUtils!!.hideProgress()
                    }
                }
            }

            if (newProgress < 100) {
                if (progressUtils != null) {
                    progressUtils!!.showProgress()
                }
            }
        }

        override fun onReceivedTitle(view: WebView, title: String) {
        }
    }

    inner class JsOperation(var mActivity: Activity) {

        /*图片查看功能  ;*/
        @JavascriptInterface
        fun JumpImglist(id: Int) {
            // The page passes a position into imageUrls, so its order must match the order
            // displayData added the images in.
            seeImage(imageUrls!!, id)
        }

        @JavascriptInterface
        fun JumpQuality(id: String) {
            //调往鉴定品质
            val intent = Intent(this@DetailsAssementForWebActivity, ConditionActivity::class.java)
            // The page supplies the category id that the quality screen receives.
            intent.putExtra("categoryId", id)
            startActivity(intent)
        }

        @JavascriptInterface
        fun JumpGoodsDetailView(id: String) {
            // The id from the page is passed on as identifyId to the goods detail screen.
            val intent = Intent(this@DetailsAssementForWebActivity, DetailsGoodsNewWebActivity::class.java)
            intent.putExtra("identifyId", id)
            startActivity(intent)
        }

        @JavascriptInterface
        fun JumpUser(id: String) {
            val intent = Intent(this@DetailsAssementForWebActivity, DetailsShopActivity::class.java)
            intent.putExtra("userId", id)
            // "1" is passed as orgOrUser alongside the user id.
            intent.putExtra("orgOrUser", "1")
            startActivity(intent)
        }


        //在线客服

        @JavascriptInterface
        fun kefu() {
            // Opens customer service with a greeting that contains shareUrl; the success callback
            // ignores the returned intent.
            ConnectServiceUtils(object : ConnectServiceUtils.OnChatConnectListener {
                override fun onSuccess(intent: Intent?) {

                }
            }).getServiceInfo(this@DetailsAssementForWebActivity, "您好！鉴定:" + shareUrl)
        }

//打开认证页面

        @JavascriptInterface
        fun JumpRenz() {
            val intent = Intent(this@DetailsAssementForWebActivity, NotifyActivity::class.java)
            // Opens a fixed page under the same host in NotifyActivity.
            intent.putExtra("url", UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/static/renz")
            startActivity(intent)
        }

        @JavascriptInterface
        fun resize(height: Float) {
            runOnUiThread { }
        }
    }

    /**
     * Fills the image list, sets button visibility from the record and stores both objects for
     * later actions.
     */
    fun displayData(data: DetailsAssessmentBean.DataBean?, detailsAssessmentBean: DetailsAssessmentBean) {
        if (data?.getImgs() != null) {
            for (imgsBean in data?.getImgs()!!) {
                var imageBean = ImageBean()
                imageBean.setThumbUrl(imgsBean.getThumbUrl())
                imageBean.setSort(imgsBean.getSort())
                imageBean.setImageUrl(imgsBean.getOriUrl())
                imageUrls?.add(imageBean)
            }
        }
        // data must be non-null here; the !! throws otherwise, so the code below can treat data as
        // set.
        identifyType = data?.getIdentifyType()!!
        //鉴定無結果點發布才顯示
        if (data!!.getIdentifyStatus() == 0) {
            if (data!!.isCanAppraise()) {
                tv_btn_pub_assement.setVisibility(View.VISIBLE)
            } else {
                tv_btn_pub_assement.setVisibility(View.GONE)
            }
        } else {
            tv_btn_pub_assement.setVisibility(View.GONE)
        }

        this.data = data
        this.detailsAssessmentBean = detailsAssessmentBean
        // The owner of the record sees the edit icon and never the publish button, overriding the
        // choice made above.
        if (PreferenUtil(this@DetailsAssementForWebActivity).getUId() == data?.getUserId()) {
            sold.setVisibility(View.VISIBLE)
            tv_btn_pub_assement.setVisibility(View.GONE)
        }
    }

}
