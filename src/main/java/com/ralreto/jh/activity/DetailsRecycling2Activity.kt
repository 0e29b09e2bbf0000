/*
 * Shows the details of one recycle-consignment record. onCreate reads the record id from the
 * launching intent and passes it to getData, which requests transfer/getRecycleConsignmentDetail
 * through NetUtils2. The success callback hands the raw response to parseData, which builds a
 * DetailsRecyclingBean and passes its data to displayData to fill the bound views. initHead sets
 * up the header's back button and a chat icon that contacts customer service, quoting the same id.
 */
package com.ralreto.jh.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralreto.jh.R
import com.ralreto.jh.bean.DetailsRecyclingBean
import com.ralreto.jh.presenter.DetailsRecycling2Presenter as DetailsRecyclingPresenter2
import com.ralreto.jh.utils.ConnectServiceUtils
import com.ralreto.jh.utils.DateUtil1
import com.ralreto.jh.utils.GlideUtil
import com.ralreto.jh.utils.NetUtils2
import com.ralreto.jh.utils.ToastUtils
import com.ralreto.jh.utils.bindView
import com.jude.beam.bijection.RequiresPresenter
import com.jude.beam.expansion.BeamBaseActivity

@RequiresPresenter(DetailsRecyclingPresenter2::class)
class DetailsRecycling2Activity : BeamBaseActivity<DetailsRecyclingPresenter2>(){
    val tvHeadTitle by bindView<TextView>(R.id.tv_head_title)
    val tvTittle by bindView<TextView>(R.id.tv_tittle)
    val tvNickName by bindView<TextView>(R.id.nickname_consignee2)
    val tvBuyerPhone by bindView<TextView>(R.id.buyerphone_order2)
    val tvAddr by bindView<TextView>(R.id.address_order2)
    val tvReply by bindView<TextView>(R.id.tv_platformReply)
    val tvContent by bindView<TextView>(R.id.tv_content)
    val tvStatus1  by bindView<TextView>(R.id.tv_status1)
    val tvPrice by bindView<TextView>(R.id.tv_price)
    val tvCreateTime by bindView<TextView>(R.id.tv_create_time)
    val tvUpdateTime by bindView<TextView>(R.id.tv_update_time)
    val ivBack by bindView<ImageView>(R.id.image_return_left)
    val ivIcon by bindView<ImageView>(R.id.iv_icon)
    val ivSold by bindView<ImageView>(R.id.sold)
    /**
     * Holds the record id from the launching intent. The chat click handler in initHead reads it
     * later to build its message, so it must be set before any click can happen.
     */
    var id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_details_recycling2)
        // This runs before getData and initHead, so both the request parameter and the chat
        // message use the received id.
        id = intent.getStringExtra("id")
        getData(id)
        initHead()
    }

    /**
     * Sends the id as the recycleConsignmentId query parameter. The response comes back
     * asynchronously through the listener, so the views are filled only after onCreate has
     * returned.
     */
    private fun getData(id: String){
        NetUtils2.getInstance()
                .setParams("recycleConsignmentId",id)
                .getHttp(this,"transfer/getRecycleConsignmentDetail?")
                .setOnNetListener(object : NetUtils2.OnNetListener{
                    override fun onNetSuccess(responseInfo: String?) {
                        parseData(responseInfo)
                    }

                    override fun onNetFailure(e: Exception?) {
                    }
                })
    }

    /**
     * A code other than 0 is treated as an error, and the server's message is shown as a toast.
     * When the code is 0 but data is null, nothing is displayed.
     */
    private fun parseData(result: String?) {
        val bean = DetailsRecyclingBean.objectFromData(result)
        if (bean.code != 0) {
            ToastUtils.showShort(this, bean.message)
        } else {
            val data = bean.data
            if (data != null) {

                displayData(data)
            }
        }
    }

    private fun displayData(data:DetailsRecyclingBean.DataBean) {
        val returnAddr = data?.returnAddr
        val returnPhone  = data?.returnPhone
        val returnReceiver   = data?.returnReceiver
        val platformReply  = data?.platformReply
        val createTime = data?.createTime
        val updateTime   = data?.updateTime
        // Concatenates category and brand without a separator. For example, a category "Watch" and
        // brand "X" give "Watch X" only if the brand itself begins with a space.
        tvTittle.text = data?.categoryName + data?.brandName
        tvNickName.text = returnReceiver
        tvBuyerPhone.text = returnPhone
        tvAddr.text = returnAddr
        tvReply.text = platformReply
        tvContent.text = platformReply
        val status  = data?.status
        // Maps status codes 0 through 11 to a fixed label after the same prefix. Any other value,
        // including null, leaves tvStatus1 with whatever text it already had.
        if (status == 0){
            tvStatus1.text = "处理状态:  " + "待处理"
        }else if (status == 1){
            tvStatus1.text = "处理状态:  " + "待用户发货"
        }else if (status == 2){
            tvStatus1.text = "处理状态:  " + "平台待收货"
        }else if (status == 3){
            tvStatus1.text = "处理状态:  " + "平台已收货待处理"
        }else if (status == 4){
            tvStatus1.text = "处理状态:  " + "平台销售中"
        }else if (status == 5){
            tvStatus1.text = "处理状态:  " + "平台交易中"
        }else if (status == 6){
            tvStatus1.text = "处理状态:  " + "平台已成交"
        }else if (status == 7){
            tvStatus1.text = "处理状态:  " + "平台结算中"
        }else if (status == 8){
            tvStatus1.text = "处理状态:  " + "已完成"
        }else if (status == 9){
            tvStatus1.text = "处理状态:  " + "审核失败"
        }else if (status == 10){
            tvStatus1.text = "处理状态:  " + "用户取消"
        }else if (status == 11){
            tvStatus1.text = "处理状态:  " + "平台退货"
        }

        tvPrice.text = "¥" + data?.expectedPrice?.toInt()
        // The !! operator throws a NullPointerException when createTime or updateTime is null. The
        // server must therefore always send both timestamps for the screen to render.
        tvCreateTime.text = "发布时间: " + DateUtil1.setTimeFormat3(createTime!!)
        tvUpdateTime.text = "更新时间: " + DateUtil1.setTimeFormat3(updateTime!!)
        // Only the thumbnail of the first image is loaded. A null or empty imgs list leaves ivIcon
        // unchanged.
        data.imgs?.firstOrNull()?.let { GlideUtil.setImageUrl(it.thumbUrl,ivIcon) }
    }


    private fun initHead() {
        tvHeadTitle.text = "详情"
        ivBack.setImageResource(R.drawable.news_back)
        ivBack.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        // The ivSold view is made visible here and given the chat icon. Tapping it asks
        // ConnectServiceUtils to open customer service with a greeting that appends the record id.
        ivSold.visibility = View.VISIBLE
        ivSold.setImageResource(R.drawable.chat_disclick_new)
        ivSold.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                ConnectServiceUtils(object : ConnectServiceUtils.OnChatConnectListener{
                    override fun onSuccess(intent: Intent?) {
                    }
                }).getServiceInfo(this@DetailsRecycling2Activity,"您好！回收寄卖:"+id)
            }
        })
    }
}
