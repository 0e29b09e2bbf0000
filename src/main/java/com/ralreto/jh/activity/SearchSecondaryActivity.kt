/*
 * Drives a search screen for second-hand goods in two categories: watches, with category 1 and
 * hot-search type 5, and bags, with category 2 and hot-search type 8. A keyword comes from the
 * text box, a hot tag, a hot list item or a history row, and always passes through
 * searchBykeyWord. That method saves the keyword to history and asks the presenter for results.
 * The presenter calls back into displayData, displayNoneData and displayHotSearchList. Every
 * category switch updates categoryId and type together, so results and hot keywords stay in the
 * same category.
 */
package com.ralreto.jh.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.ralreto.jh.R
import com.ralreto.jh.adapter.HotSearchListAdapter
import com.ralreto.jh.adapter.SearchHistoryAdapter
import com.ralreto.jh.adapter.SearchSecondaryListAdapter
import com.ralreto.jh.bean.HotSearchBean
import com.ralreto.jh.bean.SearchSecondaryCategoryBean
import com.ralreto.jh.presenter.SearchSecondaryPresenter
import com.ralreto.jh.utils.DimensionConvert
import com.ralreto.jh.utils.PreferenUtil
import com.ralreto.jh.utils.StringUtils1
import com.ralreto.jh.utils.ToastUtils
import com.ralreto.jh.utils.bindView
import com.ralreto.jh.widget.CatePopupWindow
import com.ralreto.jh.widget.FlowLayout
import com.jude.beam.bijection.RequiresPresenter
import com.jude.beam.expansion.BeamBaseActivity
import zhangphil.iosdialog.widget.AlertDialogOne

/**
 * Description :二手平台搜索
 *
 */
@RequiresPresenter(SearchSecondaryPresenter::class)
class SearchSecondaryActivity : BeamBaseActivity<SearchSecondaryPresenter>() {
    val mReturn: ImageView by bindView(R.id.image_search)
    val ivRefresh: ImageView by bindView(R.id.ivRefresh)
    val ivClearHistory: ImageView by bindView(R.id.ivClearHistory)
    val mSearchContent: EditText by bindView(R.id.search_content)
    val mSearch: TextView by bindView(R.id.search)
    val tv_cata: TextView by bindView(R.id.tv_cata)//选择分类
    val tv_condition: TextView by bindView(R.id.tv_condition)//二手表
    val tv_condition1: TextView by bindView(R.id.tv_condition1)//名包

    val mLLSearchNotData: LinearLayout by bindView(R.id.ll_search)
    val mListView: ListView by bindView(R.id.lv_search_all)
    val rvHotSearch: RecyclerView by bindView(R.id.rvHotSearch)
    val rvHistory: RecyclerView by bindView(R.id.rvHistory)//展示搜索历史
    val rlHotSearchAndHistory: ScrollView by bindView(R.id.rlHotSearchAndHistory)//热门搜索，搜索历史的父布局
    val rlHotSerach: RelativeLayout by bindView(R.id.rlHotSerach)//热门搜索
    val rl_head: RelativeLayout by bindView(R.id.rl_head)
    val view: View by bindView(R.id.view)
    val rlSearchHistory: RelativeLayout by bindView(R.id.rlSearchHistory)
    /**
     * Assigned only in displayData, so reading it before the first result arrives throws.
     */
    private lateinit var list: ArrayList<SearchSecondaryCategoryBean>
    val flowLayout: FlowLayout by bindView(R.id.fl)
    /**
     * Starts at 0, but onCreate requests type 5 directly; each category switch sets it to 5 or 8
     * to match categoryId.
     */
    var type: Int = 0//热门搜索的类型
    /**
     * Placeholder adapter over an empty list with category 1. It is replaced on every non-append
     * displayData, which keeps append calls from touching an uninitialized adapter.
     */
    private var searchAllListAdapter: SearchSecondaryListAdapter = SearchSecondaryListAdapter(arrayListOf(), this, 1)
    /**
     * Passed to the presenter with each search and to each new result adapter.
     */
    var categoryId = 1//1二手表，2名包
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_secondary)
        initView()
        // Loads hot keywords for the default watch category, matching the initial categoryId of 1.
        getPresenter().getHotSearch(5)
    }

    private fun initView() {
        initFlowLayout()
        rvHistory.setHasFixedSize(true)
        // Vertical scrolling is disabled so the history list lays out in full and the enclosing
        // ScrollView handles scrolling.
        rvHistory.layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rvHotSearch.setHasFixedSize(true)
        rvHotSearch.layoutManager = GridLayoutManager(this, 4)
        ivRefresh.setOnClickListener {

        }
        // Overwrites the stored history with an empty string, then rebuilds the list so the
        // cleared state shows at once.
        ivClearHistory.setOnClickListener {
            val preferenUtil = PreferenUtil(this)
            preferenUtil.setSEARCH_HISTORY("")
            getSearchHistory()
        }
        mListView.setSelection(0)
        mListView.divider = null
        mReturn.setOnClickListener {          //返回键，关闭页面
            finish()
        }
        mSearchContent.setOnClickListener {
            rlHotSearchAndHistory.visibility = View.VISIBLE
        }
        getSearchHistory()
        // The history is rebuilt here and again inside searchBykeyWord. An empty box stops at the
        // toast there but still refreshes the history list.
        mSearch.setOnClickListener { //搜索按钮
            val trim = mSearchContent.text.toString()
            searchBykeyWord("$trim")
            getSearchHistory()
        }
        tv_cata.setOnClickListener {
            showFirstPopupWindow(view)
        }
        // Switching category clears the old hot tags right away; the new ones arrive later through
        // displayHotSearchList.
        tv_condition.setOnClickListener {
            categoryId = 1
            setCatogoryId(categoryId)
            type = 5
            getPresenter().getHotSearch(type)
            flowLayout.setDataToFlowLayout(arrayListOf<String>())
            flowLayout.removeAllViews()
        }
        tv_condition1.setOnClickListener {
            categoryId = 2
            setCatogoryId(categoryId)
            type = 8
            getPresenter().getHotSearch(type)
            flowLayout.removeAllViews()
            flowLayout.setDataToFlowLayout(arrayListOf<String>())
        }
    }

    /**
     * All three spacing values come from the same dp6 resource. Each tag TextView that the
     * FlowLayout creates is styled here, and tapping a tag copies its text into the box and
     * searches.
     */
    private fun initFlowLayout() {
        val vPadding = DimensionConvert.getDimens(this, R.dimen.dp6)
        val hPadding = DimensionConvert.getDimens(this, R.dimen.dp6)
        val dimens = DimensionConvert.getDimens(this, R.dimen.dp6)
        flowLayout.setPaddingAndSpacing(dimens, hPadding, vPadding)
        flowLayout.setmTextViewListener(object : FlowLayout.TextViewListener {
            override fun settextView(tv: TextView) {
                tv.textSize = 12f
                tv.gravity = Gravity.CENTER
                tv.setTextColor(Color.BLACK)
                tv.setPadding(hPadding, vPadding, hPadding, vPadding)
                tv.setBackgroundResource(R.drawable.shape_comments9)
                tv.setOnClickListener {
                    mSearchContent.setText(tv.text)
                    searchBykeyWord("${tv.text}")
                }
            }
        })

    }

    /**
     * Highlights the chosen category button and un-highlights the other. Any value other than 1 is
     * treated as category 2.
     */
    private fun setCatogoryId(categoryId: Int) {
        if (categoryId == 1) {
            tv_condition.setBackgroundResource(R.drawable.second_hand_bg)
            tv_condition1.setBackgroundResource(R.drawable.second_hand_bg_none)
        } else {
            tv_condition1.setBackgroundResource(R.drawable.second_hand_bg)
            tv_condition.setBackgroundResource(R.drawable.second_hand_bg_none)
        }
    }

    /**
     * 按关键字搜索
     * @param searchKeyword 搜索关键字
     */
    internal fun searchBykeyWord(searchKeyword: String) {
        // An empty keyword only shows a toast, so neither history nor results change.
        if (TextUtils.isEmpty(searchKeyword)) {
            ToastUtils.showShort(this, "搜索内容不能为空")
            return
        } else {
            StringUtils1.saveSecondarySearchHistory(this, searchKeyword)
            getSearchHistory()
            // Always requests page 1 with 20 items as a fresh load, not an append, in the current
            // category. For example, searching "abc" while bags are selected sends categoryId 2.
            presenter.getData(mListView, 1, 20, false, searchKeyword, categoryId)
        }

    }

    private fun getSearchHistory() {
        // Parses the single history string stored in preferences into a list. A new adapter and
        // click listener are bound on every call.
        val list = StringUtils1.getHistory(PreferenUtil(this).getSEARCH_HISTORY())
        val adapter = SearchHistoryAdapter(R.layout.item_search_history, list)
        rvHistory.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            var toString = list[position]
            mSearchContent.setText(toString)
            searchBykeyWord(toString)
        }
    }

    /**
     *  设置数据源后回调
     * @param dataList 数据的返回回来的数据源
     * @param isAppend 是否是加载得数据，如果是点击加载更多，返回true，否则返回false；
     * isAppend为true得时候是加入数据源，false说明是刷新数据
     */
    fun displayData(dataList: ArrayList<SearchSecondaryCategoryBean>, isAppend: Boolean) {
        list = dataList
        // Results hide the empty-state view and the hot/history panel. An empty result brings the
        // panel back but leaves the list's visibility as it was.
        if (dataList.size > 0) {
            mListView.visibility = View.VISIBLE
            mLLSearchNotData.visibility = View.GONE
            rlHotSearchAndHistory.visibility = View.GONE
        } else {
            rlHotSearchAndHistory.visibility = View.VISIBLE
        }
        // Append only calls notifyDataSetChanged on the existing adapter. A refresh builds a new
        // adapter over dataList, stamped with the current categoryId.
        if (isAppend) {
            searchAllListAdapter.notifyDataSetChanged()
        } else {
            searchAllListAdapter = SearchSecondaryListAdapter(list, this, categoryId)
            mListView.adapter = searchAllListAdapter
        }
    }

    /**
     * 显示没有相关数据的提醒
     *
     */
    fun displayNoneData() {
        AlertDialogOne(this).builder()
                .setTitle("提示")
                .setMsg("没有相关数据")
                .setNegativeButton("确认") {

                }.show()
    }

    /**
     * Shows the same keywords in two places: as text tags in the FlowLayout and as items in
     * rvHotSearch. Clicking either one sets the text box and runs the search.
     */
    fun displayHotSearchList(data: List<HotSearchBean.DataBean>) {
        val titleList = arrayListOf<String>()
        for (key in data) {
            val keyword = key.keyword
            titleList.add(keyword)
        }
        flowLayout.setDataToFlowLayout(titleList)

        rvHotSearch.setHasFixedSize(true)
        // Replaces the four-column grid set in initView with a wrapping row layout, so items take
        // their natural width.
        var flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.alignItems = AlignItems.FLEX_START
        rvHotSearch.layoutManager = flexboxLayoutManager
        val adapter = HotSearchListAdapter(R.layout.list_item_hot_search, data)
        rvHotSearch.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val bean = data[position]
            mSearchContent.setText(bean.keyword)
            searchBykeyWord(bean.keyword)

        }
    }


    /**
     * 显示第一个popupWindos
     *
     * @param view
     */
    private fun showFirstPopupWindow(view: View) {
        var list = ArrayList<String>()
        list.add("手表")
        list.add("名包")
        var window = CatePopupWindow(this, list)
        //显示窗口
        window.showPopupWindow(view)

        // Choosing from the popup maps the position to a category. Position 0 means watches (type
        // 5, category 1) and position 1 means bags (type 8, category 2); any other position
        // changes nothing. Unlike the two category buttons, this path also relabels tv_cata and
        // does not clear the current hot tags before the reload.
        window.setOnDismissListener {
        }

        window.setCallBackInterFace(object : CatePopupWindow.CallBackInterFace {
            override fun setPopOnClickListener(position: Int) {
                when (position) {
                    0 -> {
                        tv_cata.text = "手表"
                        type = 5
                        getPresenter().getHotSearch(type)
                        categoryId = 1
                        setCatogoryId(categoryId)
                    }
                    1 -> {
                        tv_cata.text = "名包"
                        type = 8
                        categoryId = 2
                        setCatogoryId(categoryId)

                        getPresenter().getHotSearch(type)
                    }

                }
            }

        })

    }


}
