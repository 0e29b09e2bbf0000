/*
 * Shows the user's profile page: a header with avatar, nickname, account number and certification
 * badges, counts of buy and sell orders, and rows that each open another screen. Each time the
 * fragment starts, it attaches the click listeners, calls presenter.getData() and picks the notice
 * icon from a stored message flag. The public displayUserInfo fills the header, badges and counts
 * from a UserInfoBean3.DataBean. It also writes the auth, student and merchant flags into
 * PreferenUtil. The view fields are bound by id to the fragment_person_2 layout that onCreateView
 * inflates.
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
import com.ralreto.jh.activity.AllIndentActivity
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
import com.ralreto.jh.presenter.PersonFragment2Presenter
import com.ralreto.jh.utils.ConnectServiceUtils
import com.ralreto.jh.utils.GlideUtil
import com.ralreto.jh.utils.PreferenUtil
import com.ralreto.jh.utils.bindView
import com.jude.beam.bijection.BeamFragment
import com.jude.beam.bijection.RequiresPresenter

/**
 * Ties this fragment to PersonFragment2Presenter, the type of the presenter property that onStart
 * calls.
 */
@RequiresPresenter(PersonFragment2Presenter::class)
class Person2Fragment : BeamFragment<PersonFragment2Presenter>() {

    /**
     * Every field from here to me_line_2 is bound by id to a view in fragment_person_2, so none of
     * them can be used before onCreateView has returned that layout.
     */
    val iv_btn_return by bindView<ImageView>(R.id.iv_btn_return)
    val isauth_person by bindView<ImageView>(R.id.isauth_person)
    val iv_orgAuth by bindView<ImageView>(R.id.iv_orgAuth)
    val iv_student by bindView<ImageView>(R.id.iv_student)
    val iv_btn_help by bindView<ImageView>(R.id.iv_btn_help)
    val service_new by bindView<ImageView>(R.id.service_new)
    val iv_shop_header by bindView<ImageView>(R.id.iv_shop_header)
    val tv_shop_name by bindView<TextView>(R.id.tv_shop_name)
    val tv_account_name by bindView<TextView>(R.id.tv_account_name)
    val tv_buy_1 by bindView<TextView>(R.id.tv_buy_1)
    val tv_buy_2 by bindView<TextView>(R.id.tv_buy_2)
    val tv_buy_3 by bindView<TextView>(R.id.tv_buy_3)
    val tv_sell_1 by bindView<TextView>(R.id.tv_sell_1)
    val tv_sell_2 by bindView<TextView>(R.id.tv_sell_2)
    val tv_sell_3 by bindView<TextView>(R.id.tv_sell_3)
    val rl_my_goods by bindView<RelativeLayout>(R.id.rl_my_goods)
    val rl_my_assement by bindView<RelativeLayout>(R.id.rl_my_assement)
    val rl_my_find_goods by bindView<RelativeLayout>(R.id.rl_my_find_goods)
    val rl_my_recycling by bindView<RelativeLayout>(R.id.rl_my_recycling)
    val rl_my_bids by bindView<RelativeLayout>(R.id.rl_my_bids)
    val rl_my_order_unpay by bindView<RelativeLayout>(R.id.rl_my_order_unpay)
    val rl_my_order_unship by bindView<RelativeLayout>(R.id.rl_my_order_unship)
    val rl_my_order_unreceipt by bindView<RelativeLayout>(R.id.rl_my_order_unreceipt)
    val rl_my_order_done by bindView<RelativeLayout>(R.id.rl_my_order_done)
    val rl_my_sell_order by bindView<RelativeLayout>(R.id.rl_my_sell_order)
    val rl_my_order_unpay1 by bindView<RelativeLayout>(R.id.rl_my_order_unpay1)
    val rl_my_order_unship1 by bindView<RelativeLayout>(R.id.rl_my_order_unship1)
    val rl_my_order_unreceipt1 by bindView<RelativeLayout>(R.id.rl_my_order_unreceipt1)
    val rl_my_order_done1 by bindView<RelativeLayout>(R.id.rl_my_order_done1)
    val rl_my_wallet by bindView<RelativeLayout>(R.id.rl_my_wallet)
    val rl_my_evaler by bindView<RelativeLayout>(R.id.rl_my_evaler)
    val rl_my_server by bindView<RelativeLayout>(R.id.rl_my_server)
    val rl_view by bindView<RelativeLayout>(R.id.rl_view)
    val ll_all_sell_order by bindView<LinearLayout>(R.id.ll_all_sell_order)
    /**
     * Both rlMyWallet and rl_my_wallet open WalletActivity, through separate listeners in
     * initClicker.
     */
    val rlMyWallet by bindView<RelativeLayout>(R.id.rlMyWallet)
    val rlMyFollow by bindView<RelativeLayout>(R.id.rlMyFollow)
    val contract_business by bindView<ImageView>(R.id.contract_business)
    val ivNewMargin by bindView<ImageView>(R.id.ivNewMargin)
    val rl_pics by bindView<RelativeLayout>(R.id.rl_pics)
    val rlMyCollection by bindView<RelativeLayout>(R.id.rlMyCollection)
    val rlBrowseHistory by bindView<RelativeLayout>(R.id.rlBrowseHistory)
    /**
     * no_merchant and yes_merchant are toggled as a pair in displayUserInfo, and exactly one of
     * them is visible, chosen by orgAuth.
     */
    val no_merchant by bindView<LinearLayout>(R.id.no_merchant)
    val yes_merchant by bindView<LinearLayout>(R.id.yes_merchant)
    /**
     * me_line_1 and me_line_2 take the shared mOnClickListener instead of their own lambdas.
     */
    val me_line_1 by bindView<RelativeLayout>(R.id.me_line_1)
    val me_line_2 by bindView<RelativeLayout>(R.id.me_line_2)

    /**
     * Branches on the clicked view's id, so both me_line rows open AllIndentActivity; a click from
     * any other id falls through to the empty else branch and does nothing.
     */
    private val mOnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.me_line_1,
            R.id.me_line_2 -> startActivity(Intent(activity, AllIndentActivity::class.java))
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with no parent, so the view comes back unattached and the fragment framework
        // adds it to the container.
        return inflater?.inflate(R.layout.fragment_person_2, null)
    }


    /**
     * Runs every time the fragment becomes visible, so the listeners are set again (replacing the
     * earlier ones) and the data is requested again.
     */
    override fun onStart() {
        super.onStart()
        initClicker()
        presenter.getData()
        // A stored message flag of true shows the red notice icon and false shows the plain one;
        // tapping the icon clears the flag, so the next onStart shows the plain icon.
        if (!PreferenUtil(context).isMessage) {
            iv_btn_help!!.setImageResource(R.drawable.btn_notice)
        } else {
            iv_btn_help!!.setImageResource(R.drawable.btn_notice_red)
        }
    }

    private fun initClicker() {
        me_line_1.setOnClickListener(mOnClickListener)
        me_line_2.setOnClickListener(mOnClickListener)
        rlBrowseHistory.setOnClickListener { startActivity(Intent(context, BrowseHistoryActivity::class.java)) }
        rlMyCollection.setOnClickListener { startActivity(Intent(context, MyCollectionList2Activity::class.java)) }
        rl_pics.setOnClickListener {
            val intent = Intent(activity, NotifyActivity::class.java)
            // Builds the page address by appending a fixed path to UrlHelper.DOMAIN_NAME_HOST,
            // then passes it with a title under the keys url and tittle.
            intent.putExtra("url", UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/static/renz")
            intent.putExtra("tittle", "认证详情")
            startActivity(intent)
        }

        rlMyWallet.setOnClickListener { v -> startActivity(Intent(context, WalletActivity::class.java)) }

        rlMyFollow.setOnClickListener { v -> startActivity(Intent(activity, MyFollowListActivity::class.java)) }

        iv_btn_return.setOnClickListener { v -> startActivity(Intent(context, SettingsActivity::class.java)) }

        iv_btn_help.setOnClickListener { v ->
            startActivity(Intent(context, NoticeActivity::class.java))
            // The flag is cleared after the notice screen is launched, and onStart reads it again
            // when this fragment returns.
            PreferenUtil(context).setIsMessage(false)
        }

        rl_view.setOnClickListener { v -> startActivity(Intent(context, PersonActivity::class.java)) }

        rl_my_goods.setOnClickListener { v ->
            val intent = Intent(activity, MineGoodsActivity::class.java)
            // MineGoodsActivity is shared by two rows: style "0" here and style "1" for
            // rl_my_find_goods.
            intent.putExtra("style", "0")
            startActivity(intent)
        }

        rl_my_assement.setOnClickListener { v -> startActivity(Intent(activity, MyAssementListActivity::class.java)) }

        rl_my_find_goods.setOnClickListener { v ->
            val intent = Intent(activity, MineGoodsActivity::class.java)
            intent.putExtra("style", "1")
            startActivity(intent)
        }

        rl_my_recycling.setOnClickListener { v -> startActivity(Intent(activity, MyRecyclingAndConsignmentActivity::class.java)) }

        rl_my_bids.setOnClickListener { v -> startActivity(Intent(activity, NewAlertActivity::class.java)) }

        // The four buy-order rows open AllOrderActivity with position "1" to "4" as strings, in
        // the order unpay, unship, unreceipt, done.
        rl_my_order_unpay.setOnClickListener { v ->
            val intent = Intent(context, AllOrderActivity::class.java)
            intent.putExtra("position", "1")
            startActivity(intent)
        }

        rl_my_order_unship.setOnClickListener { v ->
            val intent = Intent(context, AllOrderActivity::class.java)
            intent.putExtra("position", "2")
            startActivity(intent)
        }

        rl_my_order_unreceipt.setOnClickListener { v ->
            val intent = Intent(context, AllOrderActivity::class.java)
            intent.putExtra("position", "3")
            startActivity(intent)
        }

        rl_my_order_done.setOnClickListener { v ->
            val intent = Intent(context, AllOrderActivity::class.java)
            intent.putExtra("position", "4")
            startActivity(intent)
        }

        // Without a position extra, SellOrderActivity gets no preselected value; the four rows
        // below pass "1" to "4" in the same way as the buy rows.
        rl_my_sell_order.setOnClickListener { v -> startActivity(Intent(context, SellOrderActivity::class.java)) }

        rl_my_order_unpay1.setOnClickListener { v ->
            val intent = Intent(context, SellOrderActivity::class.java)
            intent.putExtra("position", "1")
            startActivity(intent)
        }

        rl_my_order_unship1.setOnClickListener { v ->
            val intent = Intent(context, SellOrderActivity::class.java)
            intent.putExtra("position", "2")
            startActivity(intent)
        }

        rl_my_order_unreceipt1.setOnClickListener { v ->
            val intent = Intent(context, SellOrderActivity::class.java)
            intent.putExtra("position", "3")
            startActivity(intent)
        }

        rl_my_order_done1.setOnClickListener { v ->
            val intent = Intent(context, SellOrderActivity::class.java)
            intent.putExtra("position", "4")
            startActivity(intent)
        }

        rl_my_wallet.setOnClickListener { v -> startActivity(Intent(context, WalletActivity::class.java)) }

        rl_my_evaler.setOnClickListener { v ->
            val intent = Intent(activity, DetailsAssessmentsActivity::class.java)
            // The uid comes from the stored preferences, not from the data passed to
            // displayUserInfo.
            intent.putExtra("uid", PreferenUtil(context).uId)
            startActivity(intent)
        }

        // rl_my_server and service_new make the same ConnectServiceUtils call with the same
        // greeting, and the connect callback does nothing.
        rl_my_server.setOnClickListener { v ->
            ConnectServiceUtils(ConnectServiceUtils.OnChatConnectListener {
                // 会话连接回调
            }).getServiceInfo(activity, "您好！我的")
        }

        service_new.setOnClickListener { v ->
            ConnectServiceUtils(ConnectServiceUtils.OnChatConnectListener {
                // 会话连接回调
            }).getServiceInfo(
                activity,
                "您好！我的"
            )
        }

    }


    /**
     * 展示用户信息（头像、昵称、认证状态、订单数量等）。
     * @param data 用户信息
     */
    fun displayUserInfo(data: UserInfoBean3.DataBean?) {

        // The avatar loads only when one is present; otherwise iv_shop_header keeps its current
        // image.
        if (data?.avatar != null) {
            GlideUtil.setCircleImageUrlForHead(data?.avatar?.thumbUrl,iv_shop_header,100000);
        }

        // The cast and the !! assertions below need data, payMargin, isAuth, isStudent and orgAuth
        // to be non-null, and they throw if any one is null.
        val margin = data?.payMargin as Double
        tv_shop_name.setText(data?.nickName)
        val spref = PreferenUtil(context)
        val phone= spref.phone.toString()
        val isauth=data?.getIsAuth()!!
        val isstudnet=data?.isStudent!!
        val  ORGAUTH=data?.orgAuth!!
        // Only isAuth is stored as a boolean (1 gives true); isStudent is stored as its raw value,
        // and orgAuth as text, so 1 becomes "1".
        spref.setIsAuth(isauth==1)//是否实名认证
        spref.setIsStudent(isstudnet)//是否学生
        spref.setORGAUTH(ORGAUTH.toString())//是否认证商家
        // contractAuth equal to 1 picks the yes image for contract_business, and any other value
        // picks the no image.
        if(data!!.contractAuth==1){
            contract_business.setImageResource(R.drawable.contract_business_yes);
        }else{
            contract_business.setImageResource(R.drawable.contract_business_no);
        }
        tv_account_name.setText("账号: " + phone)

        if (isauth == 1) {
            isauth_person.setImageResource(R.drawable.personal_certification_yes)
        } else {
            isauth_person.setImageResource(R.drawable.personal_certification_no)
        }
        // orgAuth 1 sets the company badge and shows yes_merchant while hiding no_merchant; any
        // other value does the reverse.
        if (ORGAUTH == 1) {
            iv_orgAuth.setImageResource(R.drawable.company_certification_yes)
            no_merchant.visibility = View.GONE
            yes_merchant.visibility = View.VISIBLE
        } else {
            no_merchant.visibility = View.VISIBLE
            yes_merchant.visibility = View.GONE
            iv_orgAuth.setImageResource(R.drawable.company_certification_no)
        }

        // Only 0 counts as not a student; any other value shows the certified image.
        if (isstudnet == 0) {
            iv_student.setImageResource(R.drawable.sudent_certify_no)

        } else {
            iv_student.setImageResource(R.drawable.sudent_certify_yes)
        }
        // Only buy is checked for null, but sell is read inside this same branch.
        if (data.buy != null) {
            //订单数字
            setNum(data.buy.notPayBuy, tv_buy_1)
            setNum(data.buy.payedBuy, tv_buy_2)
            setNum(data.buy.sendBuy, tv_buy_3)
            setNum(data.sell.notPaySell, tv_sell_1)
            setNum(data.sell.payedSell, tv_sell_2)
            setNum(data.sell.sendSell, tv_sell_3)
        }
        val hasAppraises  = data?.hasAppraisers
        if (hasAppraises != null) {
            if ("0".equals(hasAppraises)) {
            }
        }
        // A payMargin above zero, such as 0.5, shows the yes icon; 0.0 or a negative value shows
        // the no icon.
        if (margin > 0) {
            ivNewMargin.setImageResource(R.drawable.icon_new_margin_yes);
        } else {
            ivNewMargin.setImageResource(R.drawable.icon_new_margin_no);
        }
        // This step runs after the orgAuth branch, so when contractAuth is 1, iv_orgAuth ends with
        // the contract image no matter which company badge was set above.
        if(data!!.contractAuth==1){
            iv_orgAuth.setImageResource(R.drawable.contract_business_yes);
        }
    }

    /**
     * A count that is not zero is shown with a space on each side and made visible, so 3 shows as
     * " 3 " and 12 as " 12 "; a zero hides the badge.
     */
    private fun setNum(notPayBuy: Int, tv: TextView) {
        if (notPayBuy != 0) {
            if (notPayBuy < 10) {
                tv.text = " ${notPayBuy} "
            } else {
                tv.text = " ${notPayBuy} "
            }
            tv.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the badge's space in the layout, so the row does not shift when a
            // count drops to zero.
            tv.visibility = View.INVISIBLE
        }

    }


}
