/*
 * Lets the user pay a margin deposit. On creation it requests the user's info to show the current
 * margin balance, and it shows or hides a currency symbol as the amount field changes. The pay
 * button creates an order of type "10" from the typed amount. A successful reply fills in the
 * price, stores the order id and opens a payment popup, whose choice goes either to
 * PromptPaymentActivity or to the presenter. The activity stays registered on EventBus from
 * onCreate to onDestroy, and a WxPayEventType closes it. When a "contract" extra was passed,
 * leaving through that event or the back arrow also opens WalletActivity.
 */
package com.ralreto.jh.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralreto.jh.R
import com.ralreto.jh.auction.bean.MarginOrderBean
import com.ralreto.jh.bean.UserInfoBean3
import com.ralreto.jh.eventtype.WxPayEventType
import com.ralreto.jh.presenter.PayMarginPresenter
import com.ralreto.jh.utils.NetUtils2
import com.ralreto.jh.utils.PreferenUtil
import com.ralreto.jh.utils.StringUtils
import com.ralreto.jh.utils.ToastUtils
import com.ralreto.jh.utils.ann_util.NumUtil
import com.ralreto.jh.utils.bindView
import com.ralreto.jh.widget.EasyTextWatcher
import com.ralreto.jh.widget.PayPopupWindow
import com.jude.beam.bijection.RequiresPresenter
import com.jude.beam.expansion.BeamBaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 缴纳 保证金
 */
@RequiresPresenter(PayMarginPresenter::class)
class PayMarginActivity : BeamBaseActivity<PayMarginPresenter>() {
    /**
     * Null until parseMarginOrder stores the id from a successful createOrder reply; the popup
     * callbacks in payOrder read it, so they only see an order once one has been created.
     */
    var orderId: String? = null

    val tvPrice: TextView by bindView(R.id.tvPrice)

    val tvBtnPay: TextView by bindView(R.id.tvBtnPay)

    val tv_head_title: TextView by bindView(R.id.tv_head_title)

    val image_return_left: ImageView by bindView(R.id.image_return_left)

    val llContainer: LinearLayout by bindView(R.id.llContainer)

    val balance_tv: TextView by bindView(R.id.balance_tv)

    val amount_et: EditText by bindView(R.id.amount_et)

    val rmb_symbol: TextView by bindView(R.id.rmb_symbol)

    /**
     * Copied from the "contract" intent extra, or empty when the extra is absent; when it is
     * non-empty, closing this screen also opens WalletActivity.
     */
    var contract = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_margin)
        intView()
        // Must be matched by the unregister in onDestroy so EventBus drops its reference to this
        // activity.
        EventBus.getDefault().register(this)
        contract = intent.getStringExtra("contract") ?: ""
    }

    /**
     * Delivered on the main thread for any WxPayEventType posted while this activity is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WxPayEventType) {
        finish()
        if (!TextUtils.isEmpty(contract)) {
            startActivity(Intent(this, WalletActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun intView() {
        // On success, payMargin is formatted by NumUtil.customFormatSingles into the balance
        // label; on failure the label keeps its layout text.
        NetUtils2.getInstance().getHttp(this, "user/getUserInfo?")
                .setOnNetListener(object : NetUtils2.OnNetListener {
                    override fun onNetSuccess(responseInfo: String?) {
                        val data = UserInfoBean3.objectFromData(responseInfo).data
                        balance_tv.text = "保证金余额" + NumUtil.customFormatSingles(data.payMargin) + "元"
                    }

                    override fun onNetFailure(e: Exception?) {}
                })
        amount_et.inputType = InputType.TYPE_CLASS_PHONE
        amount_et.addTextChangedListener(object : EasyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                StringUtils.isEmpty(s.toString())
                // The ¥ symbol is shown only while the field holds at least one character.
                if (!TextUtils.isEmpty(s)) {
                    rmb_symbol.visibility = View.VISIBLE
                } else {
                    rmb_symbol.visibility = View.GONE
                }
            }
        })
        tvBtnPay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The raw Editable is passed on, and its text becomes the order's totalPrice.
                getMarginOrder(amount_et.text)
            }
        })
        tv_head_title.text = "支付保证金"
        image_return_left.visibility = View.VISIBLE
        image_return_left.setImageResource(R.drawable.news_back)
        image_return_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
                if (!TextUtils.isEmpty(contract)) {
                    startActivity(Intent(this@PayMarginActivity, WalletActivity::class.java))
                }
            }
        })
    }

    /**
     * Sends entityId from the stored user id, orderType "10" and totalPrice as the field text to
     * pay/createOrder, then hands the reply body to parseMarginOrder.
     */
    private fun getMarginOrder(totalPrice: Editable) {
        NetUtils2.getInstance()
                .setParams("entityId", PreferenUtil(this).uId)
                .setParams("orderType", "10")
                .setParams("totalPrice", totalPrice.toString())
                .getHttp(this, "pay/createOrder?")
                .setOnNetListener(object : NetUtils2.OnNetListener {
                    override fun onNetSuccess(responseInfo: String?) {
                        parseMarginOrder(responseInfo)
                    }

                    override fun onNetFailure(e: Exception?) {

                    }
                })
    }

    private fun parseMarginOrder(responseInfo: String?) {
        val marginOrderBean = MarginOrderBean.objectFromData(responseInfo)
        // A non-zero code shows the server message and opens no popup; code 0 with null data does
        // nothing.
        if (marginOrderBean.code != 0) {
            ToastUtils.showShort(this, marginOrderBean.message)
        } else {
            if (marginOrderBean.data != null) {
                // The total is converted to an Int before display, so the label shows a whole
                // number after "¥ ".
                val price = marginOrderBean.data.totalPrice.toInt()
                tvPrice.text = "¥ " + price.toString()
                orderId = marginOrderBean.data.orderId
                payOrder()
            }
        }
    }

    /**
     * Anchors the popup to llContainer and routes its callbacks; it uses the orderId stored by
     * parseMarginOrder.
     */
    fun payOrder() {
        val popupWindow = PayPopupWindow(this@PayMarginActivity)
        popupWindow.showPopupWindow(llContainer)
        popupWindow.setCallBackInterFace(object : PayPopupWindow.CallBackInterFace {
            override fun cancelPay() {
                finish()
            }

            override fun pay(i: Int) {
                // Choice 3 opens the prompt-payment screen; any other choice is forwarded to the
                // presenter together with the order id.
                if (i == 3) {
                    gotoPromptPay(orderId)
                } else {
                    presenter.getPaysInfo(i, orderId)
                }
            }
        })
    }

    /**
     * Passes the order id with fixed trading, style and type extras, then closes this screen so
     * Back does not return to it.
     */
    private fun gotoPromptPay(orderId: String?) {
        val intent = Intent(this@PayMarginActivity, PromptPaymentActivity::class.java)
        intent.putExtra("trading", 1)
        intent.putExtra("style", 1)
        intent.putExtra("orderId", orderId)
        intent.putExtra("type", "sure")
        startActivity(intent)
        finish()
    }
}
