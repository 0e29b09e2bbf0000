/*
 * Shows two switchable lists: organisations the user follows, loaded from
 * user/getUserFollowOrgList, and a second list parsed as MyFansBean from
 * uom/getUserFollowListByOrgId. Both requests start in onCreate, and each success builds a new
 * adapter whose item clicks open DetailsShopActivity. A DisFollowEvent from EventBus opens
 * DisFollowPopupWindow. Confirming it posts uom/followOrg with userFollow 0 and then reloads the
 * followed list. The two tab labels only swap which RecyclerView is visible and restyle
 * themselves.
 */
package com.ralreto.jh.activity

import android.content.Intent
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralreto.jh.R
import com.ralreto.jh.adapter.FollowListAdapter
import com.ralreto.jh.adapter.MyFansListAdapter
import com.ralreto.jh.bean.MyFansBean
import com.ralreto.jh.bean.MyFollowListBean
import com.ralreto.jh.bean.ResponseBean
import com.ralreto.jh.eventtype.DisFollowEvent
import com.ralreto.jh.utils.bindView
import com.ralreto.jh.utils.NetUtils2
import com.ralreto.jh.utils.ToastUtils
import com.ralreto.jh.widget.DisFollowPopupWindow

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的关注列表
 */
class MyFollowListActivity : AppCompatActivity() {
    val recyclerView by bindView<RecyclerView>(R.id.recyclerView)
    val recyclerView2 by bindView<RecyclerView>(R.id.recyclerView2)
    val tv_head_title by bindView<TextView>(R.id.tv_head_title)
    val releaseAssessmentOne by bindView<TextView>(R.id.release_assessment_one)
    val releaseAssessmentTwo by bindView<TextView>(R.id.release_assessment_two)
    val image_return_left by bindView<ImageView>(R.id.image_return_left)
    val return_left_release_assessment by bindView<ImageView>(R.id.return_left_release_assessment)
    val ll_container by bindView<LinearLayout>(R.id.ll_container)
    /**
     * Stays null until the first successful followed-list response, and is replaced by a new
     * adapter on every reload.
     */
    var followListAdapter: FollowListAdapter? = null
    @RequiresApi(7)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_follow_list)
        // Layout managers are set here, before either request returns, so the adapters set later
        // in the response handlers can render at once.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView2.layoutManager = LinearLayoutManager(this)
        initView()
        getUserFollowOrgList()
        // The activity must be registered for DisFollowEvent to reach onEvent; onDestroy undoes
        // this so the bus no longer holds the finished activity.
        EventBus.getDefault().register(this)
        getMyFansList()
        // Starts on the first tab: followed list shown, second list hidden.
        changeToOne()


    }

    //获取我的粉丝列表
    private fun getMyFansList() {
        // Uses the shared NetUtils2 instance with no keys or values, and hands the raw response to
        // parseFansListData.
        NetUtils2.getInstance()
                .getHttp(this,"uom/getUserFollowListByOrgId?")
                .setOnNetListener(object : NetUtils2.OnNetListener{
                    override fun onNetSuccess(responseInfo: String?) {
                        parseFansListData(responseInfo)
                    }

                    override fun onNetFailure(e: Exception?) {

                    }

                })
    }

    private fun parseFansListData(responseInfo: String?) {

        val bean=MyFansBean.objectFromData(responseInfo)
        // A nonzero code is shown as a toast with the server message. Code 0 with null data leaves
        // recyclerView2 without an adapter.
        if (bean.getCode()!=0){
            ToastUtils.showShort(this,bean.getMessage())
        }else if (bean.getData()!=null){
            val dataList=bean.getData().getDataList()
            var adapter =MyFansListAdapter(R.layout.item_fans_list,dataList,this)
            recyclerView2.adapter=adapter
            // One Intent serves every click. putExtra overwrites the same two keys each time, so
            // values from an earlier click are not carried over.
            val intent=Intent(this@MyFollowListActivity,DetailsShopActivity::class.java)
            // The position indexes the dataList captured when this adapter was built, so it
            // matches the rows the adapter shows.
            adapter.setOnItemClickListener { baseAdapter, view, position ->

                intent.putExtra("orgId",dataList.get(position).userId)
                intent.putExtra("orgOrUser","1")
                startActivity(intent)
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() {
        tv_head_title.text = "我的关注"
        // Only this back arrow gets a listener here; image_return_left is bound but gets no click
        // handler.
        return_left_release_assessment.setOnClickListener { finish() }
        releaseAssessmentOne.setOnClickListener {
            changeToOne()
        }
        releaseAssessmentTwo.setOnClickListener {
            changeToTwo()
        }
    }

    //获取数据
    fun getUserFollowOrgList() {
        NetUtils2.getInstance()
                .getHttp(this, "user/getUserFollowOrgList?")
                .setOnNetListener(object : NetUtils2.OnNetListener {
                    // Same handling as the second list: nonzero code shows a toast, and only code
                    // 0 with non-null data is displayed.
                    override fun onNetSuccess(responseInfo: String?) {
                        val bean = MyFollowListBean.objectFromData(responseInfo)
                        if (bean.code != 0) {
                            ToastUtils.showShort(this@MyFollowListActivity, bean.message)
                        } else if (bean.data != null) {
                            displayData(bean.data)
                        }
                    }

                    override fun onNetFailure(e: Exception?) {

                    }

                })

    }

    /**
     * Builds a fresh adapter each time, so a reload after unfollowing replaces the whole list
     * instead of removing one row.
     */
    private fun displayData(data: List<MyFollowListBean.DataBean>) {
        followListAdapter = FollowListAdapter(R.layout.item_follow_list, data, this)
        recyclerView.adapter = followListAdapter
        val intent = Intent(this@MyFollowListActivity, DetailsShopActivity::class.java)
        followListAdapter!!.setOnItemClickListener { adapter, view, position ->
            intent.putExtra("orgId", data[position].orgId)
            intent.putExtra("orgOrUser", "1")
            startActivity(intent)
        }
    }

    /**
     * MAIN delivery runs the handler on the UI thread, so the popup can be shown even if the event
     * was posted from another thread. Events with a null bean are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DisFollowEvent) {
        if (event.bean != null) {
            val bean = event.bean
            disFollow(bean)
        }
    }

    private fun disFollow(dataBean: MyFollowListBean.DataBean) {
        // The popup is anchored to ll_container and shows the organisation's name.
        val window = DisFollowPopupWindow(this@MyFollowListActivity, dataBean.name)
        window.showPopupWindow(ll_container)
        window.setCallBackInterFace(object : DisFollowPopupWindow.CallBackInterFace {
            override fun disFollow() {
                // Follow flag 0 asks the server to unfollow this orgId.
                setFollowShop(dataBean.orgId, 0)
            }

            override fun cancelPay() {

            }

        })

    }
    //关注或取消关注
    fun setFollowShop(orgId: String, follow: Int) {
        // keys and values are parallel arrays, paired by index. For example, orgId "42" with
        // follow 0 sends orgId=42 and userFollow=0.
        var keys = arrayOf("orgId", "userFollow")
        var values = arrayOf(orgId, "" + follow.toString())
        NetUtils2()
                .setKeys(keys)
                .setValues(values)
                .getHttp(this, "uom/followOrg?")
                .setOnNetListener(object : NetUtils2.OnNetListener {
                    // The followed list is reloaded whether or not the server accepted the change;
                    // parseFollowShopData only toasts on a nonzero code.
                    override fun onNetSuccess(responseInfo: String) {
                        parseFollowShopData(responseInfo,orgId)
                        getUserFollowOrgList()
                    }


                    override fun onNetFailure(e: Exception) {

                    }
                })
    }

    private fun parseFollowShopData(result: String,orgId: String) {
        val bean = ResponseBean.objectFromData(result)
        if (bean.code != 0) {
            ToastUtils.showShort(this@MyFollowListActivity, bean.message)
        }
    }

    /**
     * INVISIBLE keeps the hidden list's adapter and data, so switching tabs needs no new request.
     */
    private fun changeToOne() {
        releaseAssessmentOne.setBackgroundResource(R.drawable.shape_left_click)
        releaseAssessmentOne.setTextColor(resources.getColor(R.color.white))
        releaseAssessmentTwo.setTextColor(resources.getColor(R.color.text_black))
        releaseAssessmentTwo.setBackgroundResource(R.drawable.shape_right_normal)

        recyclerView.visibility=View.VISIBLE
        recyclerView2.visibility=View.INVISIBLE

    }

    /**
     * Mirror of changeToOne: shows the second list and moves the selected background and white
     * text to the right tab.
     */
    private fun changeToTwo() {
        recyclerView.visibility=View.INVISIBLE
        recyclerView2.visibility=View.VISIBLE

        releaseAssessmentOne.setBackgroundResource(R.drawable.shape_left_normal)
        releaseAssessmentOne.setTextColor(resources.getColor(R.color.text_black))
        releaseAssessmentTwo.setBackgroundResource(R.drawable.shape_right_click)
        releaseAssessmentTwo.setTextColor(resources.getColor(R.color.white))
    }
}
