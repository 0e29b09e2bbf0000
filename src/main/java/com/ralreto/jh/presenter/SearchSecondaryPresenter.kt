/*
 * Runs a paged keyword search and a hot-search request and pushes the results to
 * SearchSecondaryActivity. getData stores the isAppend flag in a field, and the success callback
 * later reads it. parseData then sorts the returned items into buckets by type 4 to 8, wraps each
 * non-empty bucket in a SearchSecondaryCategoryBean, and either appends these to list or replaces
 * it. Because isAppend is a field, a callback reads whatever the most recent getData call set.
 */
package com.ralreto.jh.presenter

import android.widget.ListView

import com.ralreto.jh.activity.SearchSecondaryActivity
import com.ralreto.jh.bean.HotSearchBean
import com.ralreto.jh.bean.SearchSecondaryBean
import com.ralreto.jh.bean.SearchSecondaryCategoryBean
import com.ralreto.jh.utils.NetUtils2
import com.ralreto.jh.utils.ToastUtils
import com.jude.beam.bijection.Presenter

class SearchSecondaryPresenter : Presenter<SearchSecondaryActivity>() {
    /**
     * Holds the categories shown so far. Paging grows it, and a fresh search replaces it; it is
     * internal, so other code in the module can read it.
     */
    internal var list = ArrayList<SearchSecondaryCategoryBean>()
    private var dataLists: ArrayList<SearchSecondaryCategoryBean>? = null
    /**
     * Read when the response arrives, not when the request is sent.
     */
    private var isAppend: Boolean = false

    fun getData(mLvSearch: ListView, pageNow: Int, pageSize: Int, isAppend: Boolean, searchKeyword: String, categoryId: Int) {
        this.isAppend = isAppend

        val netUtils = NetUtils2()
        netUtils.setParams("secondarySearch", searchKeyword)
        netUtils.setParams("pageNow", pageNow.toString())
        netUtils.setParams("categoryId", categoryId.toString())
        netUtils.setParams("pageSize", pageSize.toString())
        netUtils.getHttp(view, "sys/secondarySearch?").setOnNetListener(object : NetUtils2.OnNetListener {
            override fun onNetSuccess(responseInfo: String?) {
                parseData(responseInfo, searchKeyword)
            }

            override fun onNetFailure(e: java.lang.Exception?) {
            }

        })
    }


    private fun parseData(result: String?, searchKeyword: String) {
        val bean = SearchSecondaryBean.objectFromData(result)
        // A nonzero code is treated as an error, and the server's message is shown as a toast.
        if (bean.code != 0) {
            ToastUtils.showShort(view, bean.message)
        } else {
            // With no items, the accumulated list is left untouched and the view gets an empty
            // list plus the current isAppend flag.
            if (bean.data.isEmpty()) {
                view.displayNoneData()
                view@ view.displayData(ArrayList<SearchSecondaryCategoryBean>(), isAppend)
                return
            }

            val data = bean.data
            parseList(data, searchKeyword)
        }
    }

    private fun parseList(data: List<SearchSecondaryBean.DataBean>, searchKeyword: String) {
        val list0 = ArrayList<SearchSecondaryBean.DataBean>()
        val list1 = ArrayList<SearchSecondaryBean.DataBean>()
        val list2 = ArrayList<SearchSecondaryBean.DataBean>()
        val list3 = ArrayList<SearchSecondaryBean.DataBean>()
        val list4 = ArrayList<SearchSecondaryBean.DataBean>()

        // Items whose type is outside 4 to 8 are dropped. For types [5, 8, 5, 9], list1 gets two
        // items, list4 gets one, and the 9 is discarded.
        for (i in data.indices) {
            val dataBean = data[i]
            when (dataBean.type) {
                4 -> list0.add(dataBean)
                5 -> list1.add(dataBean)
                6 -> list2.add(dataBean)
                7 -> list3.add(dataBean)
                8 -> list4.add(dataBean)
            }
        }

        // Rebuilt for every response, so categories from an earlier page never carry over.
        dataLists = ArrayList()

        // Categories appear in the order 8, 7, 5, 4, 6, and empty buckets are skipped. The example
        // above yields [type 8 (1 item), type 5 (2 items)].
        setEachList(list4, 8, searchKeyword)
        setEachList(list3, 7, searchKeyword)
        setEachList(list1, 5, searchKeyword)
        setEachList(list0, 4, searchKeyword)
        setEachList(list2, 6, searchKeyword)



        // This can be empty even when bean.data was not, if every item had an unknown type; that
        // case takes the no-data path.
        if (dataLists!!.size > 0) {
            if (isAppend) {
                // New categories go after the existing ones, so the same type can appear once per
                // page.
                this@SearchSecondaryPresenter.list.addAll(dataLists!!)
            } else {
                // Assigns dataLists itself; the next parseList call creates a new dataLists, so
                // this list keeps its contents.
                this@SearchSecondaryPresenter.list = dataLists!!
            }

            view.displayData(this@SearchSecondaryPresenter.list, isAppend)
        } else {
            view.displayNoneData()
            view@ view.displayData(ArrayList<SearchSecondaryCategoryBean>(), isAppend)
        }
    }

    /**
     * Each category carries the search keyword along with its items and type.
     */
    private fun setEachList(list1: ArrayList<SearchSecondaryBean.DataBean>, categoryDataInfo: Int, searchKeyword: String) {
        if (list1.size > 0) {
            dataLists?.add(SearchSecondaryCategoryBean(list1, categoryDataInfo, searchKeyword))
        }
    }

    /**
     * Uses the shared NetUtils2 instance with chained setParams, unlike getData, which creates its
     * own instance.
     */
    fun getHotSearch(type: Int) {
        val netUtils2 = NetUtils2.getInstance()
        netUtils2.setParams("type", type.toString())
                .getHttp(view, "/sys/searchCount?")
                .setOnNetListener(object : NetUtils2.OnNetListener {
                    override fun onNetSuccess(responseInfo: String?) {
                        parseHotSearchData(responseInfo)

                    }

                    override fun onNetFailure(e: java.lang.Exception?) {
                    }

                })
    }

    private fun parseHotSearchData(responseInfo: String?) {
        val bean = HotSearchBean.objectFromData(responseInfo)
        if (bean.code != 0) {
            ToastUtils.showShort(view, bean.message)
        } else {
            // A null data field is skipped without telling the view.
            if (bean.data != null) {
                view.displayHotSearchList(bean.data)
            }
        }
    }

}
