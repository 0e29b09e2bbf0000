/*
 * Screen for refunding paid margin. It takes the "payMargin" extra to fill the balance and amount
 * labels, then asks the presenter for the bound bank account. The presenter reports back through
 * displayAcountInfo, and displayUserInfo can refresh both labels with a formatted value. The pay
 * button opens PwdActivity with style "refunds" and closes this screen.
 */
package com.ralreto.jh.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralreto.jh.R
import com.ralreto.jh.bean.BankAccountBean
import com.ralreto.jh.bean.UserInfoBean3
import com.ralreto.jh.presenter.RefundsMarginPresenter
import com.ralreto.jh.utils.ann_util.NumUtil
import com.ralreto.jh.utils.bindView
import com.jude.beam.bijection.RequiresPresenter
import com.jude.beam.expansion.BeamBaseActivity

/**
 * 退回 已缴纳 保证金
 */
@RequiresPresenter(RefundsMarginPresenter::class)
class RefundsMarginActivity : BeamBaseActivity<RefundsMarginPresenter>() {

    val image_return_left: ImageView by bindView(R.id.image_return_left)
    val tv_head_title: TextView by bindView(R.id.tv_head_title)

    val tvBankCardInfo: TextView by bindView(R.id.tvBankCardInfo)

    val tvPaidMargin: TextView by bindView(R.id.tvPaidMargin)

    val tvBtnPay: TextView by bindView(R.id.tvBtnPay)

    val etPrice: TextView by bindView(R.id.etPrice)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refunds_margin)
        // A missing extra yields 0.0, so the labels show "0.0".
        val payMargin = intent.getDoubleExtra("payMargin", 0.0)
        //获取绑定银行卡
        presenter.getPayAccount()
        initView(payMargin)

    }

    private fun initView(payMargin: Double) {
        // Uses Double.toString, so 200.0 shows as "保证金余额200.0元", while displayUserInfo formats
        // with customFormat00.
        tvPaidMargin.text = "保证金余额" + payMargin.toString() + "元"
        etPrice.text = "¥ " + payMargin.toString()
        tvBtnPay.setOnClickListener {
            val intent = Intent(this, PwdActivity::class.java)
            intent.putExtra("style", "refunds")
            intent.putExtra("tittle", "支付密码")
            startActivity(intent)
            // Closed so that finishing the password step does not return here.
            finish()
        }
        tv_head_title.text = "保证金"
        image_return_left.visibility = View.VISIBLE
        image_return_left.setImageResource(R.drawable.news_back)
        image_return_left.setOnClickListener { finish() }

    }

    //接口回调 取值 绑定银行 列表
    fun displayAcountInfo(data: List<BankAccountBean.DataBean>) {

        // Only the first account is shown, and an empty list leaves the label unchanged.
        if (data.size > 0) {
            val dataBean = data[0]
            // Builds the bank name plus the last four characters of the account; for example, an
            // account ending in 1234 gives "<bankName>尾号(1234)".
            var text = dataBean.cardAttr.bankName + "尾号(" +
                    dataBean.payAccount.substring(dataBean.payAccount.length - 4) + ")"
            tvBankCardInfo.text = text

        }
    }

    //接口回调 取值 获取用户信息
    fun displayUserInfo(content: String) {

        val userInfoBean3 = UserInfoBean3.objectFromData(content)
        // Both labels are overwritten only when parsing gives a result with code 0; otherwise the
        // values from the intent extra remain.
        if (userInfoBean3 != null && userInfoBean3.code == 0) {

            // 保证金余额
            tvPaidMargin.text = "保证金余额" + NumUtil.customFormat00(userInfoBean3.data.payMargin) + "元"
            // 支付金额
            etPrice.text = "¥" + NumUtil.customFormat00(userInfoBean3.data.payMargin)
        }
    }
}
