/*
 * Builds the signed-in user's profile page: avatar, nickname, account phone, certification badges,
 * order-count badges and a grid of entries that each open another screen. Every onStart rewires
 * all click listeners, asks the presenter to load data and picks the notice icon from a stored
 * flag. displayUserInfo takes the loaded bean, writes its auth values back to PreferenUtil and
 * sets badges, counts and the seller sections' visibility. setNum is the shared rule for showing
 * or hiding one count badge. View fields are only usable once onCreateView has returned the
 * inflated layout.
 */
package com.ralreto.jh.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ralreto.jh.R
import com.ralreto.jh.activity.AllOrderActivity
import com.ralreto.jh.activity.BrowseHistoryActivity
import com.ralreto.jh.activity.DetailsAssessmentsActivity
import com.ralreto.jh.activity.MineGoodsActivity
import com.ralreto.jh.activity.MyAssementListActivity
import com.ralreto.jh.activity.MyCollectionList2Activity
import com.ralreto.jh.activity.MyFollowListActivity
import com.ralreto.jh.activity.MyRecyclingAndConsignmentActivity
import com.ralreto.jh.activity.NewAlertActivity
import com.ralreto.jh.activity.NoticeActivity
import com.ralreto.jh.activity.NotifyActivity
import com.ralreto.jh.activity.PersonActivity
import com.ralreto.jh.activity.SellOrderActivity
import com.ralreto.jh.activity.SettingsActivity
import com.ralreto.jh.activity.WalletActivity
import com.ralreto.jh.bean.UserInfoBean3
import com.ralreto.jh.network.service.UrlHelper
import com.ralreto.jh.presenter.PersonFragment3Presenter
import com.ralreto.jh.utils.ConnectServiceUtils
import com.ralreto.jh.utils.GlideUtil
import com.ralreto.jh.utils.PreferenUtil
import com.ralreto.jh.utils.bindView
import com.jude.beam.bijection.BeamFragment
import com.jude.beam.bijection.RequiresPresenter

/**
 * Binds PersonFragment3Presenter as the presenter type that BeamFragment exposes through the
 * presenter property used in onStart.
 */
@RequiresPresenter(PersonFragment3Presenter::class)
class Person3Fragment:BeamFragment<PersonFragment3Presenter>(){
    /**
     * Each field is resolved through bindView by its id in fragment_person_3. Despite its id,
     * clicking this view opens SettingsActivity.
     */
    val iv_btn_return by bindView<ImageView>(R.id.iv_btn_return)
    val isauth_person by bindView<ImageView>(R.id.isauth_person)
    val iv_orgAuth by bindView<ImageView>(R.id.iv_orgAuth)
    val iv_student by bindView<ImageView>(R.id.iv_student)
    /**
     * Notice icon: red while the stored isMessage flag is set, plain otherwise; clicking it opens
     * NoticeActivity and clears the flag.
     */
    val iv_btn_help by bindView<ImageView>(R.id.iv_btn_help)
    val iv_shop_header by bindView<ImageView>(R.id.iv_shop_header)
    val tv_shop_name by bindView<TextView>(R.id.tv_shop_name)
    val tv_account_name by bindView<TextView>(R.id.tv_account_name)
    //买家信息
    val tv_buy_1 by bindView<TextView>(R.id.tv_buy_1)
    val tv_buy_2 by bindView<TextView>(R.id.tv_buy_2)
    val tv_buy_3 by bindView<TextView>(R.id.tv_buy_3)
    //卖家信息
    val tv_sell_1 by bindView<TextView>(R.id.tv_sell_1)
    /**
     * The three seller counts show notPaySell, payedSell and sendSell; they are only refreshed
     * when the buyer block is present.
     */
    val tv_sell_2 by bindView<TextView>(R.id.tv_sell_2)
    val tv_sell_3 by bindView<TextView>(R.id.tv_sell_3)

    val rl_my_goods by bindView<RelativeLayout>(R.id.rl_my_goods)
    val rl_my_assement by bindView<RelativeLayout>(R.id.rl_my_assement)
    val rl_my_find_goods by bindView<RelativeLayout>(R.id.rl_my_find_goods)
    val rl_my_recycling by bindView<RelativeLayout>(R.id.rl_my_recycling)
    val rl_my_bids by bindView<RelativeLayout>(R.id.rl_my_bids)
    //买家订单
    val rl_my_buy_order by bindView<RelativeLayout>(R.id.rl_my_buy_order)
    /**
     * These four rows open AllOrderActivity with position "1" to "4"; rl_my_buy_order opens it
     * with no position extra.
     */
    val rl_my_order_unpay by bindView<RelativeLayout>(R.id.rl_my_order_unpay)
    val rl_my_order_unship by bindView<RelativeLayout>(R.id.rl_my_order_unship)
    val rl_my_order_unreceipt by bindView<RelativeLayout>(R.id.rl_my_order_unreceipt)
    val rl_my_order_done by bindView<RelativeLayout>(R.id.rl_my_order_done)
    //卖家订单
    val rl_my_sell_order by bindView<RelativeLayout>(R.id.rl_my_sell_order)
    /**
     * Same "1" to "4" position scheme as the buyer rows, but for SellOrderActivity.
     */
    val rl_my_order_unpay1 by bindView<RelativeLayout>(R.id.rl_my_order_unpay1)
    val rl_my_order_unship1 by bindView<RelativeLayout>(R.id.rl_my_order_unship1)
    val rl_my_order_unreceipt1 by bindView<RelativeLayout>(R.id.rl_my_order_unreceipt1)
    val rl_my_order_done1 by bindView<RelativeLayout>(R.id.rl_my_order_done1)

    val rl_my_wallet by bindView<RelativeLayout>(R.id.rl_my_wallet)
    val rl_my_evaler by bindView<RelativeLayout>(R.id.rl_my_evaler)
    val rl_my_server by bindView<RelativeLayout>(R.id.rl_my_server)
    val rl_view by bindView<RelativeLayout>(R.id.rl_view)
    /**
     * Made visible when orgAuth is 1; nothing in this class hides it again.
     */
    val ll_all_sell_order by bindView<LinearLayout>(R.id.ll_all_sell_order)
    val rlMyWallet by bindView<RelativeLayout>(R.id.rlMyWallet)
    val rlCoupon by bindView<RelativeLayout>(R.id.rlCoupon)
    val rlMyFollow by bindView<RelativeLayout>(R.id.rlMyFollow)
    val contract_business by bindView<ImageView>(R.id.contract_business)
    /**
     * Shows the yes image when payMargin is above zero.
     */
    val ivNewMargin by bindView<ImageView>(R.id.ivNewMargin)
    val rl_pics by bindView<RelativeLayout>(R.id.rl_pics)
    val rlMyCollection by bindView<RelativeLayout>(R.id.rlMyCollection)
    val rlBrowseHistory by bindView<RelativeLayout>(R.id.rlBrowseHistory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the returned view is attached to container by the fragment
        // framework.
        return inflater?.inflate(R.layout.fragment_person_3, null)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so listeners are set again and data is fetched each time the page
        // comes back; setOnClickListener replaces the previous listener, so clicks do not stack.
        initClicker()
        presenter.getData()
        // The flag is read fresh here, so clearing it in the notice click shows the plain icon on
        // the next onStart.
        if(PreferenUtil(context).isMessage){
            iv_btn_help.setImageResource(R.drawable.btn_notice_red)
        }else{
            iv_btn_help.setImageResource(R.drawable.btn_notice)
        }
    }

    private fun initClicker() {
        rlBrowseHistory.setOnClickListener {
            startActivity(Intent(context, BrowseHistoryActivity::class.java))
        }
        rlMyCollection.setOnClickListener {
            startActivity(Intent(context, MyCollectionList2Activity::class.java))
        }
        rl_pics.setOnClickListener{
            val intent = Intent(activity, NotifyActivity::class.java)
            // Opens the certification page as a web URL built from UrlHelper.DOMAIN_NAME_HOST plus
            // a fixed path; the title travels under the key "tittle".
            intent.putExtra("url", UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/static/renz")
            intent.putExtra("tittle", "认证详情")
            startActivity(intent)
        }
        rlMyWallet.setOnClickListener{
            startActivity(Intent(context, WalletActivity::class.java))
        }
        rlCoupon.setOnClickListener{
            // rlCoupon and rl_my_bids both open NewAlertActivity.
            startActivity(Intent(activity, NewAlertActivity::class.java))
        }
        rlMyFollow.setOnClickListener{
            startActivity(Intent(activity, MyFollowListActivity::class.java))
        }
        iv_btn_return.setOnClickListener {
            startActivity(Intent(context, SettingsActivity::class.java))
        }
        iv_btn_help.setOnClickListener {
            startActivity(Intent(context, NoticeActivity::class.java))
            // The flag is cleared only after the notice screen is started, so returning to this
            // page shows the plain icon.
            PreferenUtil(context).setIsMessage(false)
        }
        rl_view.setOnClickListener {
            startActivity(Intent(context, PersonActivity::class.java))
        }
        rl_my_goods.setOnClickListener {
            val intent = Intent(activity, MineGoodsActivity::class.java)
            // My goods and rl_my_find_goods share MineGoodsActivity, told apart by style "0" and
            // "1".
            intent.putExtra("style", "0")
            startActivity(intent)
        }
        rl_my_assement.setOnClickListener {
            val intent = Intent(activity, MyAssementListActivity::class.java)
            startActivity(intent)
        }
        rl_my_find_goods.setOnClickListener {
            val intent = Intent(activity, MineGoodsActivity::class.java)
            intent.putExtra("style", "1")
            startActivity(intent)
        }
        rl_my_recycling.setOnClickListener {
            startActivity(Intent(activity, MyRecyclingAndConsignmentActivity::class.java))
        }
        rl_my_bids.setOnClickListener {
            startActivity(Intent(activity, NewAlertActivity::class.java))
        }
        //买家订单
        rl_my_buy_order.setOnClickListener {
            startActivity(Intent(context, AllOrderActivity::class.java))
        }
        rl_my_order_unpay.setOnClickListener {
            val intent = Intent(context, AllOrderActivity::class.java)
            intent.putExtra("position", "1")
            startActivity(intent)
        }
        rl_my_order_unship.setOnClickListener {
            val intent = Intent(context, AllOrderActivity::class.java)
            intent.putExtra("position", "2")
            startActivity(intent)
        }
        rl_my_order_unreceipt.setOnClickListener {
            val intent = Intent(context, AllOrderActivity::class.java)
            intent.putExtra("position", "3")
            startActivity(intent)
        }
        rl_my_order_done.setOnClickListener {
            val intent = Intent(context, AllOrderActivity::class.java)
            intent.putExtra("position", "4")
            startActivity(intent)
        }
        rl_my_sell_order.setOnClickListener {
            startActivity(Intent(context, SellOrderActivity::class.java))
        }
        rl_my_order_unpay1.setOnClickListener {
            val intent = Intent(context, SellOrderActivity::class.java)
            intent.putExtra("position", "1")
            startActivity(intent)
        }
        rl_my_order_unship1.setOnClickListener {
            val intent = Intent(context, SellOrderActivity::class.java)
            intent.putExtra("position", "2")
            startActivity(intent)
        }
        rl_my_order_unreceipt1.setOnClickListener {
            val intent = Intent(context, SellOrderActivity::class.java)
            intent.putExtra("position", "3")
            startActivity(intent)
        }
        rl_my_order_done1.setOnClickListener {
            val intent = Intent(context, SellOrderActivity::class.java)
            intent.putExtra("position", "4")
            startActivity(intent)
        }
        rl_my_wallet.setOnClickListener {
            startActivity(Intent(context, WalletActivity::class.java))
        }
        rl_my_evaler.setOnClickListener {
            val intent = Intent(activity, DetailsAssessmentsActivity::class.java)
            // The user id comes from PreferenUtil, not from the loaded profile data.
            intent.putExtra("uid", PreferenUtil(context).uId)
            startActivity(intent)
        }
        rl_my_server.setOnClickListener {
            // Passes the activity and a fixed greeting to getServiceInfo; the success callback
            // takes no action.
            ConnectServiceUtils(object : ConnectServiceUtils.OnChatConnectListener{
                override fun onSuccess(intent: Intent?) {

                }
            }).getServiceInfo(activity, "您好！我的")
        }
    }

    /**
     * Expects non-null data with non-null payMargin, isAuth, isStudent and orgAuth; the cast and
     * the !! operators throw otherwise.
     */
    fun displayUserInfo(data: UserInfoBean3.DataBean?){
        if (data?.avatar != null) {
            GlideUtil.setCircleImageUrlForHead(data?.avatar?.thumbUrl, iv_shop_header, 100000)
        }
        var margin = data?.payMargin as Double
        tv_shop_name.text = data?.nickName

        val preferUtil = PreferenUtil(context)
        // The account line shows the phone stored in PreferenUtil, not a field of data.
        val phone = preferUtil.phone

        val isAuth = data?.getIsAuth()!!
        val isStudent = data?.isStudent!!
        val orgAuth = data?.orgAuth!!

        // Each value is stored in a different form: isAuth as a boolean (1 gives true, 2 gives
        // false), isStudent as the raw value, orgAuth as its string, such as "1".
        preferUtil.setIsAuth( isAuth == 1)
        preferUtil.setIsStudent(isStudent)
        preferUtil.setORGAUTH(orgAuth.toString())

        // contractAuth 1 picks the yes image; any other value, null included, picks the no image.
        if(data?.contractAuth == 1){
            contract_business.setImageResource(R.drawable.contract_business_yes)
        } else {
            contract_business.setImageResource(R.drawable.contract_business_no)
        }

        tv_account_name.setText("账号: " + phone)

        if (isAuth == 1) {
            isauth_person.setImageResource(R.drawable.personal_certification_yes)
        } else {
            isauth_person.setImageResource(R.drawable.personal_certification_no)
        }
        // orgAuth 1 shows the seller order block and My goods; any other value hides only My goods
        // and leaves the two seller views as the layout or an earlier call set them.
        if (orgAuth == 1) {
            //企业认证：1显示卖家订单
            iv_orgAuth.setImageResource(R.drawable.company_certification_yes)
            ll_all_sell_order.setVisibility(View.VISIBLE)
            rl_my_sell_order.setVisibility(View.VISIBLE)
            rl_my_goods.setVisibility(View.VISIBLE)
        } else {
            iv_orgAuth.setImageResource(R.drawable.company_certification_no)
            rl_my_goods.setVisibility(View.GONE)
        }
        // Only 0 counts as not certified; any other value shows the student badge.
        if (isStudent == 0) {
            iv_student.setImageResource(R.drawable.sudent_certify_no)
        } else {
            iv_student.setImageResource(R.drawable.sudent_certify_yes)
        }
        // Only buy is checked for null; sell is read in the same block, so a non-null buy needs a
        // non-null sell. When buy is null, all six badges keep their earlier text and visibility.
        if (data.buy != null){
            setNum(data.buy.notPayBuy, tv_buy_1)
            setNum(data.buy.payedBuy, tv_buy_2)
            setNum(data.buy.sendBuy, tv_buy_3)
            setNum(data.sell.notPaySell, tv_sell_1)
            setNum(data.sell.payedSell, tv_sell_2)
            setNum(data.sell.sendSell, tv_sell_3)
        }
        // hasAppraisers is compared as the string "0"; null or any other value shows the appraiser
        // row.
        if("0" == data?.hasAppraisers){
            rl_my_evaler.visibility = View.GONE
        } else {
            rl_my_evaler.visibility = View.VISIBLE
        }
        // A margin of exactly 0.0 or below shows the no image; 0.01 shows yes.
        if(margin>0){
            ivNewMargin.setImageResource(R.drawable.icon_new_margin_yes)
        } else {
            ivNewMargin.setImageResource(R.drawable.icon_new_margin_no)
        }
        // Runs after the orgAuth check, so contractAuth 1 replaces the company badge: with orgAuth
        // 0 and contractAuth 1, iv_orgAuth ends with contract_business_yes.
        if(data?.contractAuth == 1){
            iv_orgAuth.setImageResource(R.drawable.contract_business_yes)
        }
    }

    /**
     * Zero hides the badge with INVISIBLE, so it keeps its space; any other number, negatives
     * included, is shown padded with one space on each side, such as 5 giving " 5 " and 12 giving
     * " 12 ".
     */
    private fun setNum(notPayBuy: Int, tv: TextView) {
        if(notPayBuy == 0){
            tv.visibility = View.INVISIBLE
        } else {
            // Both branches produce the same padded text, so the under-ten check does not change
            // the result.
            if(notPayBuy < 10){
                tv.setText(" " + notPayBuy + " ")
            } else {
                tv.setText(" " + notPayBuy + " ")
            }
            tv.visibility = View.VISIBLE
        }
    }
}
