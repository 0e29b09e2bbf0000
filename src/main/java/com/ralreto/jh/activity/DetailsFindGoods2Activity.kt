/*
 * Shows the detail screen for one wanted-goods post. A server HTML page is loaded into a WebView
 * with the session cookie, while the same record is fetched as JSON into a GoodsBean that the buy,
 * chat and share actions use. A comment list below the page is loaded through the presenter. One
 * shared popup editor posts either a top-level comment or a reply, depending on Commen_TYPE and
 * COMMENTEDID, which are set just before the popup opens. Page script calls back through
 * JsOperation, registered as "client", to open the gallery, notice, category, goods and shop
 * screens.
 */
package com.ralreto.jh.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.hyphenate.chat.EMClient
import com.hyphenate.chatuidemo.PawnHelper
import com.hyphenate.chatuidemo.ui.ChatActivity
import com.ralreto.jh.R
import com.ralreto.jh.adapter.CommentGoodAdapter
import com.ralreto.jh.bean.GoodsBean
import com.ralreto.jh.bean.ImageBean
import com.ralreto.jh.bean.ServiceInfoBean
import com.ralreto.jh.network.service.UrlHelper
import com.ralreto.jh.presenter.DetailsFindGoods2Presenter
import com.ralreto.jh.utils.AsyncCookieUtils
import com.ralreto.jh.utils.CookieUtils
import com.ralreto.jh.utils.Logger
import com.ralreto.jh.utils.NetUtils2
import com.ralreto.jh.utils.NewHxUtils
import com.ralreto.jh.utils.PreferenUtil
import com.ralreto.jh.utils.ProgressUtils
import com.ralreto.jh.utils.ShareUtil
import com.ralreto.jh.utils.ToastUtils
import com.ralreto.jh.utils.bindView
import com.ralreto.jh.widget.BackPressWebView
import com.ralreto.jh.widget.ListViewForScrollView
import com.ralreto.jh.widget.ShareDialog
import com.jude.beam.bijection.RequiresPresenter
import com.jude.beam.expansion.BeamBaseActivity
import com.loopj.android.http.PersistentCookieStore
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import org.json.JSONException
import org.json.JSONObject

/**
 * 找货详情
 */
@RequiresPresenter(DetailsFindGoods2Presenter::class)
class DetailsFindGoods2Activity : BeamBaseActivity<DetailsFindGoods2Presenter>(), AdapterView.OnItemClickListener {
    val webview: BackPressWebView by bindView(R.id.webview)
    val tv_head_title: TextView by bindView(R.id.tv_head_title)
    val image_return_left: ImageView by bindView(R.id.image_return_left)
    /**
     * The header's right-hand icon is reused as the share button in onCreate.
     */
    val sold: ImageView by bindView(R.id.sold)
    //底部
    val tv_btn_buy_now: TextView by bindView(R.id.tv_btn_buy_now)//立即购买/我的的货
    val rl_service: RelativeLayout by bindView(R.id.rl_service)//联系客服
    val rl_comment: RelativeLayout by bindView(R.id.rl_comment)//评论
    val first_comments: RelativeLayout by bindView(R.id.first_comments)//发表第一条评论
    //详情listview
    val lv_detail_sellgoods: ListViewForScrollView by bindView(R.id.lv_detail_sellgoods)

    /**
     * Created once in initListViewForScrollView and handed to the presenter both for loading
     * comments and for posting them. It must exist before getComment runs in onCreate.
     */
    var adapter: CommentGoodAdapter? = null

    //发表评论相关
    //弹窗
    private var viewpop: View? = null
    /**
     * The popup, its input field and its view are built once by initPopupWindow. The top-level
     * comment flow and the reply flow share them.
     */
    private var pop: PopupWindow? = null
    private var et_pop: EditText? = null
    /**
     * Created in onCreate before the WebView clients are attached, because MyWebViewClient shows
     * and hides it on page events.
     */
    private var progressUtils: ProgressUtils? = null
    //网络请求
    var findGoodsId: String = ""
    var url: String = ""
    /**
     * The page URL plus a share flag. For goodsId 42 it ends in
     * "getGoodsByIdJsp?goodsId=42&share=1".
     */
    var shareUrl: String = ""
    /**
     * Cleared and refilled by parseData with one ImageBean per image. The gallery (JumpImglist)
     * and shareToMedia read it.
     */
    private var imageUrls: ArrayList<ImageBean>? = ArrayList()

    /**
     * Filled field by field in parseData. shareToMedia reads this object directly, so sharing uses
     * whatever fields have been set so far.
     */
    val bean = GoodsBean()
    /**
     * Points to bean only after parseData reaches its last step. The buy and chat actions pass
     * goodbean, so before then they pass null or null fields.
     */
    private var goodbean: GoodsBean? = null
    private var imageBeens: ArrayList<ImageBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details_find_goods2)
        MobclickAgent.onEvent(this, "FindGoodsNum")
        findGoodsId = intent.getStringExtra("findGoodsId")
        // Example: with findGoodsId "42", url is DOMAIN_NAME_HOST followed by
        // "transfer/getGoodsByIdJsp?goodsId=42".
        url = UrlHelper.DOMAIN_NAME_HOST + "transfer/getGoodsByIdJsp?goodsId=$findGoodsId"
        shareUrl = "$url&share=1"
        Log.e("url", url)
        Log.e("shareUrl", shareUrl)
        //cookie
        val store = PersistentCookieStore(this)
        // Reads the first two stored cookies. Only the second one is turned into the "name=value;
        // domain=host" string passed to syncCookie.
        val cookie = store.cookies[0]
        val cookie2 = store.cookies[1]
        val cookiestr = cookie2.name + "=" + cookie2.value + ";" + " domain=" + cookie2.domain

        progressUtils = ProgressUtils(this, R.style.CustomDialog)
        // Runs before webview.loadUrl, so the cookie is handed over ahead of the first page
        // request.
        AsyncCookieUtils.syncCookie(url, cookiestr, this)
        val webSettings = webview.settings
        webSettings.useWideViewPort = true//简单的缩放处理
        // JavaScript must be on for the "client" bridge registered below. MyWebChromeClient also
        // calls that bridge through a javascript: URL.
        webSettings.javaScriptEnabled = true
        webview.webChromeClient = MyWebChromeClient()
        webview.webViewClient = MyWebViewClient()
        webview.addJavascriptInterface(JsOperation(this@DetailsFindGoods2Activity), "client")//1.JS调JAVA 传入java对象的名字（必须一样）
        webview.loadUrl(url)

        //头部
        sold.visibility = View.VISIBLE
        sold.setImageResource(R.drawable.share_bottom)
        sold.setOnClickListener{
            openShareDialog()
        }

        tv_head_title.text = "找货详情"
        image_return_left.setImageResource(R.drawable.news_back)
        image_return_left.setOnClickListener { finish() }
        //购买
        tv_btn_buy_now.setOnClickListener{
            // Opens the editor with the parsed record serialized under "good" and type "0".
            // parseData replaces this listener when the viewer is not the publisher.
            val intent = Intent(this@DetailsFindGoods2Activity,EditorSupplyActivity2::class.java)
            val bundle = Bundle()
            bundle.putSerializable("good", goodbean)
            intent.putExtras(bundle)
            intent.putExtra("type","0")
            startActivity(intent)
        }
        //联系客服
        rl_service.setOnClickListener{
            getServiceInfo()

        }
        //评论
        rl_comment.setOnClickListener {
            // Opens the editor for a top-level comment: the hint is cleared and Commen_TYPE is
            // reset to 0 so the publish button calls setPublished.
            pop?.showAtLocation(viewpop, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            et_pop?.setHint("")//输入框内容
            Commen_TYPE = 0//评论自己的点头
        }

        // The order matters: the adapter must exist before getComment receives it, and the popup
        // must exist before any comment or list-item click can open it.
        initListViewForScrollView()
        initPopupWindow()
        getData(findGoodsId)
        // Loads the first page of comments. first_comments is handed over with the adapter.
        presenter.getComment(false,findGoodsId,1,adapter,first_comments)
    }

    private fun initPopupWindow() {
        //弹窗评论布局内容填充
        val layoutInflater = layoutInflater
        viewpop = layoutInflater.inflate(R.layout.comments_pop, null)
        // The popup fills the whole window. Tapping its head area dismisses it, the same as
        // cancel.
        pop = PopupWindow(viewpop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val cancle_pop = viewpop?.findViewById<TextView>(R.id.cancle_pop) as TextView
        et_pop = viewpop?.findViewById<EditText>(R.id.et_pop) as EditText
        val pop_head = viewpop?.findViewById<RelativeLayout>(R.id.pop_head) as RelativeLayout
        val published = viewpop?.findViewById<TextView>(R.id.published) as TextView//发表回复

        // A focusable popup with INPUT_METHOD_NEEDED lets the EditText take keyboard input.
        // ADJUST_RESIZE keeps the field above the keyboard.
        pop?.isFocusable = true
        pop?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        pop?.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        //pop消失
        cancle_pop.setOnClickListener{
            // Clearing the text also fires afterTextChanged, which greys the publish button and
            // removes its listener before the popup closes.
            et_pop?.setText("")
            pop?.dismiss()
            et_pop?.clearFocus()
        }
        pop_head.setOnClickListener{
            et_pop?.setText("")
            pop?.dismiss()
            et_pop?.clearFocus()
        }
        //发表评论pop
        et_pop?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // The length is null only if et_pop is null. Null is not equal to 0, so that case
                // takes the enabled branch.
                val length = et_pop?.getText()?.length
                // Empty input greys out the publish button. The click listener is attached only
                // while text exists.
                if (length == 0) {
                    published.setTextColor(getResources()!!.getColor(R.color.gray_home))
                    published.isFocusable = false
                    // Without a listener, taps on the greyed button do nothing. The listener is
                    // attached again as soon as any text is typed.
                    published.setOnClickListener(null)
                } else {
                    published.setTextColor(getResources()!!.getColor(R.color.black_gray))
                    published.isFocusable = true
                    published.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            //发表
                            if (Commen_TYPE == 0) {
                                presenter.setPublished(findGoodsId,et_pop?.text.toString(),adapter)
                                et_pop?.setText("")
                                pop?.dismiss()
                                et_pop?.clearFocus()
                            } else if (Commen_TYPE == 1) {
                                presenter.setAffiliatedPublished(COMMENTEDID,et_pop?.text.toString(),findGoodsId,adapter)
                                et_pop?.setText("")
                                pop?.dismiss()
                                et_pop?.clearFocus()
                            }

                        }
                    })
                }
            }
        })
    }

    private fun initListViewForScrollView() {
        // Built only once. The goods id is passed as a string along with a fixed "0".
        if (adapter ==null){
            adapter = CommentGoodAdapter(this@DetailsFindGoods2Activity, "" + findGoodsId, "0")
        }
        lv_detail_sellgoods.adapter=adapter
        lv_detail_sellgoods.setOnScrollListener(object :AbsListView.OnScrollListener{
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    val lastVisiblePosition = view.lastVisiblePosition
                    if (lastVisiblePosition == view.count - 1) {
                    }
                }
            }

            override fun onScroll(arg0: AbsListView, arg1: Int, arg2: Int, arg3: Int) {
            }
        })
        // The activity itself handles row taps in onItemClick.
        lv_detail_sellgoods.onItemClickListener = this
    }

    /**
     * The popup mode and the target comment id are written when the popup opens, and read later
     * when publish is tapped.
     */
    private var Commen_TYPE: Int = 0//一级评论
    private var COMMENTEDID:String? = null
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
        val CommentNum = adapter?.getItem(position)?.commentNum//评论数
        val commentId = adapter?.getItem(position)?.commentId//评论id
        val useName = adapter?.getItem(position)?.userName//回复人
        // A comment with at most four replies is answered inline. For example, commentNum 4 opens
        // the popup with the hint "@name" and reply mode. commentNum 5 opens CommentsActivity with
        // that comment's id, author, time, avatar and content.
        if (CommentNum!! <= 4) {
            pop?.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            et_pop?.setHint("@" + useName)//输入框内容
            Commen_TYPE = 1//二级评论
            COMMENTEDID= commentId
        } else {
            //跳到一级评论界面
            val createTime = adapter?.getItem(position)?.createTime
            val avatar = adapter?.getItem(position)?.avatar
            val content = adapter?.getItem(position)?.content
            val intent = Intent(this@DetailsFindGoods2Activity, CommentsActivity::class.java)
            intent.putExtra("style", "news") //二级评论
            intent.putExtra("sellOrBuy", "0") //传评论的样式   二级评论
            intent.putExtra("commentedId", commentId) //评论的id
            intent.putExtra("nickname", useName) //评论回复人的昵称
            intent.putExtra("time", createTime)
            intent.putExtra("headimageurl", avatar)
            intent.putExtra("content", content)
            startActivity(intent)
        }
    }

    fun getServiceInfo(){
        // Requests the customer-service account. Failures are ignored. This runs from the service
        // button, and from the buy button when the viewer is not the publisher.
        NetUtils2().getHttp(this@DetailsFindGoods2Activity,"sys/getServiceInfo?").setOnNetListener(object :NetUtils2.OnNetListener{
            override fun onNetSuccess(result: String?) {
                sendFindGoods(result)
            }

            override fun onNetFailure(e: java.lang.Exception?) {

            }
        })
    }
    /**
     * 联系客服
     */
    private fun sendFindGoods(result:String?) {
        // If the response or its data field is null, nothing happens.
        val serviceInfoBean = ServiceInfoBean.objectFromData(result);
        if (serviceInfoBean!=null){
            if (serviceInfoBean.data!=null){
                val serviceAccount = serviceInfoBean!!.data.serviceAccount
                // If the current user is the service account, it opens NewChatActivity with no
                // extras instead of a chat with itself.
                if (PreferenUtil(this@DetailsFindGoods2Activity).uId==serviceAccount){
                    startActivity(Intent(this@DetailsFindGoods2Activity,NewChatActivity::class.java));
                }else{

                    // If the chat SDK is not logged in, it starts a login and returns, so the user
                    // has to tap again to open the chat.
                    if (!PawnHelper.getInstance().isLoggedIn) {
                        NewHxUtils.loginEMChat(this@DetailsFindGoods2Activity)
                        return;
                    }
                    EMClient.getInstance().chatManager().markAllConversationsAsRead()
                    //如果为空，再判断从数据库拿
                    // A null goodbean, null imgs or an empty list sends an empty oriUrl.
                    val oriUrl = goodbean?.imgs?.firstOrNull() ?: ""

                    // The goods details come from goodbean. They are null until parseData has
                    // finished for this screen.
                    val intent = Intent(this@DetailsFindGoods2Activity, ChatActivity::class.java)
                    intent.putExtra("address", goodbean?.address)
                    intent.putExtra("company", goodbean?.company)
                    intent.putExtra("price", goodbean?.price)
                    intent.putExtra("goodsId", goodbean?.goodsId)
                    intent.putExtra("nickName", goodbean?.userName)
                    intent.putExtra("descript", goodbean?.descript)
                    intent.putExtra("oriUrl", oriUrl)
                    intent.putExtra("firstType", goodbean?.categoryName)
                    intent.putExtra("secondType", goodbean?.brandName)
                    intent.putExtra("thirdType", goodbean?.typeName)
                    intent.putExtra("title", goodbean?.title)
                    intent.putExtra("createTime",goodbean?.createTime)
                    // The chat partner is the service account. type "3" is passed unchanged.
                    intent.putExtra("userId", serviceAccount)
                    intent.putExtra("type", "3")
                    // The sender's name, real name and phone come from stored preferences, not
                    // from the goods record.
                    val util = PreferenUtil(this@DetailsFindGoods2Activity)
                    val phone = util.phone
                    val userName = util.userName
                    val trueName = util.trueName
                    intent.putExtra("userNickname", userName)
                    intent.putExtra("trueName", trueName)
                    intent.putExtra("phone", phone)
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 获取数据
     */
    private fun getData(findGoodsId: String) {
        // The keys and values are parallel arrays: goodsId goes with findGoodsId, and sellOrBuy
        // goes with "1".
        val kes = arrayOf("goodsId", "sellOrBuy");
        val values = arrayOf(findGoodsId, "1");
        NetUtils2.getInstance().setKeys(kes).setValues(values).getHttp(this, "transfer/getGoodsById?").setOnNetListener(object : NetUtils2.OnNetListener {
            override fun onNetSuccess(responseInfo: String?) {
                // A null response or a network failure leaves bean and goodbean untouched.
                if (responseInfo!=null){
                    parseData(responseInfo)
                }
            }
            override fun onNetFailure(e: java.lang.Exception?) {

            }
        })
    }

    /**
     * 解析数据
     */
    private fun parseData(content: String) {
        try {
            val `object` = JSONObject(content)
            val code = `object`.getInt("code")
            // For -997 the cookie refresh starts and parsing still continues. Any other non-zero
            // code shows the server message and stops.
            if (code == -997) {
                CookieUtils.RefreshCookie(this@DetailsFindGoods2Activity)
            } else if (code != 0) {
                ToastUtils.showShort(this@DetailsFindGoods2Activity, `object`.getString("message"))
                return
            }
            if (!`object`.isNull("data")) {
                val data = `object`.getJSONObject("data")
                // goodsId, userId and createTime are read with getString or getLong. If one is
                // missing, a JSONException jumps to the catch, and goodbean is never set.
                bean.goodsId = data.getString("goodsId")
                //各种赋值
                bean.userId = data.getString("userId")
                // When the viewer is not the publisher, the button label changes and its listener
                // is replaced, so it contacts customer service instead of opening the editor.
                if (PreferenUtil(this@DetailsFindGoods2Activity).uId!=bean.userId){
                    tv_btn_buy_now.setText("我有货")
                    tv_btn_buy_now.setOnClickListener{
                        getServiceInfo()
                    }
                }
                // Nullable text fields fall back to "" and price falls back to 0. Other optional
                // fields keep their previous value when they are null.
                if (!data.isNull("nickName")) {
                    bean.userName = data.getString("nickName")
                } else {
                    bean.userName = ""
                }
                if (!data.isNull("address")) {
                    bean.address = data.getString("address")
                }
                if (!data.isNull("purposePrice")) {
                    bean.purposePrice = data.getInt("purposePrice")
                }
                if (!data.isNull("company")) {
                    bean.company = data.getString("company")
                }
                if (!data.isNull("title")) {
                    bean.title = data.getString("title")
                } else {
                    bean.title = ""
                }
                if (!data.isNull("descript")) {
                    bean.descript = data.getString("descript")
                } else {
                    bean.descript = ""
                }
                if (!data.isNull("price")) {
                    bean.price = data.getInt("price")
                } else {
                    bean.price = 0
                }
                if (!data.isNull("categoryName")) {
                    bean.categoryName = data.getString("categoryName")
                }
                if (!data.isNull("categoryId")) {
                    bean.categoryId = data.getString("categoryId")
                }
                if (!data.isNull("brandName")) {
                    bean.brandName = data.getString("brandName")
                }
                if (!data.isNull("brandId")) {
                    bean.brandId = data.getString("brandId")
                }
                if (!data.isNull("typeName")) {
                    bean.typeName = data.getString("typeName")
                }
                if (!data.isNull("typeId")) {
                    bean.typeId = data.getString("typeId")
                }
                if (!data.isNull("isParts")) {
                    bean.isParts = data.getInt("isParts")
                }
                bean.createTime= data.getLong("createTime")
                //图片链接数组
                if (!data.isNull("imgs")) {
                    val images = data.getJSONArray("imgs")
                    val images_url_list = ArrayList<String>()
                    val fildids_url_list = ArrayList<String>()
                    // Cleared before refilling so that a repeated parse does not append
                    // duplicates.
                    imageUrls?.clear()
                    // For each image, oriUrl and fileId are required and go into two parallel
                    // lists. The ImageBean gets sort (default 0) and the original and thumbnail
                    // URLs (default "").
                    for (i in 0..images.length()-1) {
                        val imageBean = ImageBean()
                        val image = images.getJSONObject(i)
                        images_url_list.add(image.getString("oriUrl"))
                        fildids_url_list.add(image.getString("fileId"))

                        if (!image.isNull("sort")) {
                            imageBean.sort = image.getInt("sort")
                        } else {
                            imageBean.sort = 0
                        }
                        if (!image.isNull("oriUrl")) {
                            imageBean.imageUrl = image.getString("oriUrl")
                        } else {
                            imageBean.imageUrl = ""
                        }
                        if (!image.isNull("thumbUrl")) {
                            imageBean.thumbUrl = image.getString("thumbUrl")
                        } else {
                            imageBean.thumbUrl = ""
                        }
                        imageUrls?.add(imageBean)
                    }
                    // imgs and fileIds are set only when the response has an images array.
                    bean.imgs = images_url_list
                    bean.fileIds = fildids_url_list
                }

                //处理用户的头像
                if (!data.isNull("avatar")) {
                    val avatar = data.getJSONObject("avatar")
                    bean.avatarUrl=avatar.getString("oriUrl")
                }
                // Assigned last, so the buy and chat actions see the record only after every
                // earlier read has succeeded.
                goodbean = bean

            }
        } catch (e: JSONException) {
            e.printStackTrace()
            Logger.e("", e.toString())
        }
    }

    /**
     * 查看大图
     */
    private fun seeImage(imagesUrl: ArrayList<ImageBean>, position: Int) {
        // The gallery receives the serialized image list and the start index.
        val intent = Intent(this@DetailsFindGoods2Activity, PhotoGalleryActivity::class.java)
        // activity  位置position
        intent.putExtra("position", position)
        val bundle = Bundle()
        // 序列化，将类序列化 传递
        bundle.putSerializable("key", imagesUrl)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * js 调用 java
     */
    inner class JsOperation(var mActivity: Activity) {//mActivity 调java 方法里的代码
        @JavascriptInterface//3.
        fun JumpImglist(id: Int) {
            //轮播图
            seeImage(imageUrls!!, id)
        }

        @JavascriptInterface
        fun JumpRenz() {
            //认证说明
            val intent = Intent(this@DetailsFindGoods2Activity, NotifyActivity::class.java)
            // Opens the fixed static page under DOMAIN_NAME_HOST in NotifyActivity.
            intent.putExtra("url", UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/static/renz")
            this@DetailsFindGoods2Activity.startActivity(intent)
        }

        @JavascriptInterface
        fun JumpQuality(id: String) {
            //统一说明
            val intent = Intent(this@DetailsFindGoods2Activity, ConditionActivity::class.java)
            intent.putExtra("categoryId", id)
            this@DetailsFindGoods2Activity.startActivity(intent)
        }

        @JavascriptInterface
        fun JumpGoodsDetailView(id: String) {
            //相关商品
            val intent = Intent(this@DetailsFindGoods2Activity, DetailsGoodsNewWebActivity::class.java)
            intent.putExtra("goodsId", id)
            this@DetailsFindGoods2Activity.startActivity(intent)
        }

        @JavascriptInterface
        fun JumpUser(id: String) {
            //用户店铺
            val intent = Intent(this@DetailsFindGoods2Activity, DetailsShopActivity::class.java)
            intent.putExtra("userId", id)
            // orgOrUser is passed as "1".
            intent.putExtra("orgOrUser", "1")
            this@DetailsFindGoods2Activity.startActivity(intent)
        }

        @JavascriptInterface
        fun resize(height: Float) {
            runOnUiThread {
            }

        }
    }

    /**
     * Shows progress when a page starts loading and hides it on finish or on error.
     */
    private inner class MyWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (progressUtils != null) {
                progressUtils!!.showProgress()
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (progressUtils != null) {
                progressUtils!!.hideProgress()
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            if (progressUtils != null) {
                progressUtils!!.hideProgress()
            }
        }

        //覆盖此接口，本站链接在当前页面打开，其他链接交给系统处理
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // A null URL is consumed and nothing is loaded.
            if (url == null) {
                return true
            }
            val target = Uri.parse(url)
            val home = Uri.parse(this@DetailsFindGoods2Activity.url)
            val scheme = target.scheme
            val host = target.host
            if ((scheme.equals("https", ignoreCase = true) || scheme.equals("http", ignoreCase = true))
                    && host != null && host.equals(home.host, ignoreCase = true)) {
                view?.loadUrl(url)
            } else {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, target))
                } catch (e: ActivityNotFoundException) {
                    Logger.e("", e.toString())
                }
            }
            return true
        }
    }

    private inner class MyWebChromeClient : WebChromeClient() {
        //表示接收到一个标题
        override fun onReceivedTitle(view: WebView, title: String) {}
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // When loading reaches 100, it calls the bridge's resize with the page body height,
            // using a javascript: URL.
            if (newProgress == 100) {
                webview.loadUrl("javascript:client.resize(document.body.getBoundingClientRect().height)")
            }
        }
    }


    private fun openShareDialog() {
        val dialog = ShareDialog(this@DetailsFindGoods2Activity, object : ShareDialog.onClickback {
            override fun onShare(i: Int) {
                // Dialog index 1 shares to WeChat chat, 2 to moments and 3 to favorites. Other
                // indexes are ignored.
                when (i) {
                    1 -> shareToMedia(SHARE_MEDIA.WEIXIN)
                    2 -> shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE)
                    3 -> shareToMedia(SHARE_MEDIA.WEIXIN_FAVORITE)
                }
            }
        })
        dialog.show()
    }

    private fun shareToMedia(share_MEDIA: SHARE_MEDIA) {
        // With no images, it shares title, description and link without a thumbnail. Otherwise it
        // uses the first image's thumbnail, and the category name stands in for an empty
        // description. The title always has the same prefix before bean.title.
        if (imageUrls?.size == 0) {
            ShareUtil.shareToWeChat(this@DetailsFindGoods2Activity, share_MEDIA, "求购:${bean.title}", bean.descript, shareUrl)
        } else if (!TextUtils.isEmpty(bean.descript)) {
            ShareUtil.shareToWeChat(this@DetailsFindGoods2Activity, share_MEDIA, "求购:${bean.title}", bean.descript, imageUrls?.get(0)?.thumbUrl, shareUrl, null)
        } else {
            ShareUtil.shareToWeChat(this@DetailsFindGoods2Activity, share_MEDIA, "求购:${bean.title}", bean.categoryName, imageUrls?.get(0)?.thumbUrl, shareUrl, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded to UMShareAPI after the default handling.
        UMShareAPI.get(this@DetailsFindGoods2Activity).onActivityResult(requestCode, resultCode, data)
    }
}
