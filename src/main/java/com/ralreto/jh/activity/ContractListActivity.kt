/*
 * Shows a paged, pull-to-refresh list of contract entries under a banner header, with a release
 * button that opens the apply screen and a back button. onCreate sets up the views and asks the
 * presenter for the banner images and for page 1. The presenter answers through displayBanner and
 * displayData. Pull-down reloads from page 1 and replaces the adapter, while pull-up requests the
 * next page in append mode. pageNow always holds the next page to ask for, because every request
 * is followed by an increment.
 */
package com.ralreto.jh.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.ralreto.jh.R
import com.ralreto.jh.adapter.ContractListAdapter
import com.ralreto.jh.bean.ContractListBean
import com.ralreto.jh.presenter.ContractListPresenter
import com.ralreto.jh.utils.GlideImageLoader2
import com.ralreto.jh.utils.bindView
import com.jude.beam.bijection.RequiresPresenter
import com.jude.beam.expansion.BeamBaseActivity
import com.youth.banner.Banner
import java.util.ArrayList

/**
 * 合约列表
 */
@RequiresPresenter(ContractListPresenter::class)
class ContractListActivity : BeamBaseActivity<ContractListPresenter>(), PullToRefreshBase.OnRefreshListener2<ListView> {
    val tv_head_title: TextView by bindView(R.id.tv_head_title)
    val image_return_left: ImageView by bindView(R.id.image_return_left)
    val lvMain: PullToRefreshListView by bindView(R.id.lv_main)
    val llSearch: LinearLayout by bindView(R.id.ll_search)
    val sold: ImageView by bindView(R.id.sold)
    private var banner: Banner? = null
    var contractListAdapter: ContractListAdapter? = null
    /**
     * Assigned in initView before initHeadView reads it.
     */
    private lateinit var headerView: View
    var isAppend = false
    private var refreshableView: ListView? = null
    private var list: List<ContractListBean.DataBean.DataListBean> = arrayListOf()
    /**
     * Example: after page 3 has loaded, pageNow is 4. Pull-down resets it to 1, requests page 1
     * with isAppend false, and leaves it at 2.
     */
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<ListView>?) {
        pageNow = 1
        isAppend = false
        presenter.getContractPageList(pageNow, isAppend, lvMain)
        pageNow++
    }

    /**
     * Requests the page stored in pageNow with isAppend true, so displayData keeps the current
     * adapter instead of building a new one.
     */
    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<ListView>?) {
        isAppend = true
        presenter.getContractPageList(pageNow, isAppend, lvMain)
        pageNow++
    }

    var pageNow = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_list)
        initView()
        presenter.getBanner()
        pageNow = 1
        isAppend = false
        presenter.getContractPageList(pageNow, isAppend, lvMain)
        pageNow++
    }

    private fun initView() {
        sold.visibility = View.VISIBLE
        sold.setImageResource(R.drawable.release)
        sold.setOnClickListener {
            startActivity(Intent(this, ContractBusinessApplyBeforeActivity::class.java))
        }
        tv_head_title.text = "认证商家"
        image_return_left.visibility = View.VISIBLE
        image_return_left.setImageResource(R.drawable.news_back)
        image_return_left.setOnClickListener {
            finish()
        }
        // The header must exist before initHeadView runs, because initHeadView looks up the banner
        // inside it.
        headerView = View.inflate(this, R.layout.head_contract, null)
        initHeadView()
        refreshableView = lvMain.refreshableView
        refreshableView?.addHeaderView(headerView)
        // BOTH turns on pull-down and pull-up, and setOnRefreshListener(this) routes them to the
        // two callbacks above.
        lvMain.mode = PullToRefreshBase.Mode.BOTH
        refreshableView?.setSelection(0)
        lvMain.setOnRefreshListener(this)
    }

    private fun initHeadView() {
        banner = headerView.findViewById(R.id.banner)
        banner?.setImageLoader(GlideImageLoader2())
        // Tapping a banner image triggers no action.
        banner?.setOnBannerListener {

        }
    }

    /**
     * Called by the presenter with the loaded rows and the same isAppend flag that was passed to
     * getContractPageList.
     */
    fun displayData(list: ArrayList<ContractListBean.DataBean.DataListBean>, isAppend: Boolean) {
        this.list = list
        // The search bar is hidden once a non-empty list arrives.
        if (list.size > 0)
            llSearch.visibility = View.GONE
        // Append mode only notifies the existing adapter. A fresh load builds a new adapter over
        // the given list and attaches it.
        if (isAppend) {
            contractListAdapter?.notifyDataSetChanged()
        } else {
            contractListAdapter = ContractListAdapter(list, this)
            refreshableView?.adapter = contractListAdapter
            contractListAdapter?.notifyDataSetChanged()
        }

        // The listener is replaced on every call and reads the list passed to that call.
        refreshableView?.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // ListView positions count the header rows ahead of the data, so 2 is subtracted.
                // Position 2 maps to list[0].
                var userId = list[position - 2].userId
                var intent = Intent(this@ContractListActivity, DetailsShopActivity::class.java)
                intent.putExtra("userId", userId)
                intent.putExtra("orgOrUser", "1")
                startActivity(intent)
            }
        })

    }

    /**
     * The images are set before start so the banner begins cycling with the new set.
     */
    fun displayBanner(arrayList: ArrayList<String>) {
        banner?.setImages(arrayList)
        banner?.start()
    }

    /**
     * Does nothing, so the list keeps whatever it showed before.
     */
    fun displayNoData() {

    }
}
