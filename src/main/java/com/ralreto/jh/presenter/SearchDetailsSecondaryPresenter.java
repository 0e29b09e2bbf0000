/*
 * Requests one page of secondary search results and keeps the pages loaded so far in list for the
 * view. getData sends pageNow, pageSize, secondarySearch and categoryId to one of three endpoints,
 * chosen by the view's type. Its listener passes a successful reply to parseData, which appends to
 * list or replaces it and then calls displayData. replaceCount lets the listener drop replies made
 * stale by a newer refresh. getHotSearch is a separate request whose result goes to
 * displayHistory.
 */
package com.ralreto.jh.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.activity.SearchDetailsSecondaryActivity;
import com.ralreto.jh.bean.HotSearchBean;
import com.ralreto.jh.bean.SearchNewsBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailsSecondaryPresenter extends Presenter<SearchDetailsSecondaryActivity> {

    private static final String TAG = "SearchNewsPresenter";

    private String orderId;

    private boolean isAppend;
    // Counts the requests that replace the list. A response to a request sent before the latest
    // of them is dropped, so a late load-more neither adds its page nor steps pageNow back.
    private int replaceCount;
    private Activity mActivity;

    List<SearchNewsBean.DataBean.DataListBean> list = new ArrayList<>();

    @Override
    protected void onCreateView(@NonNull SearchDetailsSecondaryActivity view) {
        super.onCreateView(view);
        mActivity = getView();
    }


    /**
     * append false loads a fresh result set and append true adds the next page; the caller
     * supplies pageNow, and each call builds its own NetUtils2 around the given pull-to-refresh
     * view.
     */
    public void getData(PullToRefreshListView pullToRefreshView, Activity mActivity, int pageNow, int pageSize, boolean append, String secondarySearch, String categoryId) {
        this.isAppend = append;
        if (!append) replaceCount++;
        // Captured at send time for the listener. Example: a load-more sent while the count is 2
        // captures 2; if a refresh then raises the count to 3, the load-more reply sees 2 != 3 and
        // is ignored on both the success and failure paths.
        final int requestReplaceCount = replaceCount;
        this.mActivity = mActivity;
        String[] keys = {"pageNow", "pageSize", "secondarySearch", "categoryId"};
        String[] values = {pageNow + "", pageSize + "", secondarySearch, categoryId};

        NetUtils2  netUtils2 = new NetUtils2().setPtrAutionList(pullToRefreshView)
                .setParams("pageNow", pageNow+"")
                .setParams("pageSize", pageSize + "")
                .setParams("secondarySearch", secondarySearch + "")
                .setParams("categoryId", categoryId);

        // Type 1 goes to secondaryResultSearch, type 8 to secondaryThirdSearch, and any other type
        // to secondarySearch; all three get the same parameters.
        if(getView().type==1){ //商品属性搜索结果
            netUtils2.getHttp(mActivity, "identify/secondaryResultSearch?");

        }else if(getView().type==8){ //三级分类搜索
            netUtils2.getHttp(mActivity, "identify/secondaryThirdSearch?");

        }else{
            netUtils2.getHttp(mActivity, "identify/secondarySearch?");
        }


        netUtils2.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                if (requestReplaceCount != replaceCount) return;
                // Another getData call may have overwritten the field since this request was sent,
                // so it is set from this request's own flag before parseData reads it.
                isAppend = append;
                parseData(json);
            }

            @Override
            public void onNetFailure(Exception e) {
                // A failed load-more lowers the view's pageNow by one; a failed refresh leaves it
                // unchanged.
                if (append && requestReplaceCount == replaceCount) getView().pageNow--;
            }
        });


    }

    /**
     * A nonzero code shows the server message and leaves list and the view untouched. Missing data
     * or a missing list shows the empty state and passes a new empty list, while list keeps its
     * earlier pages.
     */
    private void parseData(String json) {
        SearchNewsBean searchNewsBean = SearchNewsBean.objectFromData(json);
        if (searchNewsBean.getCode() != 0) {
            ToastUtils.showShort(getView(), searchNewsBean.getMessage());
            return;
        }
        SearchNewsBean.DataBean data = searchNewsBean.getData();
        if (data != null) {
            List<SearchNewsBean.DataBean.DataListBean> dataList = data.getDataList();
            if(dataList != null) {
                if (isAppend) {
                    list.addAll(dataList);
                } else {
                    // A refresh adopts the parsed list object itself, so later pages are added to
                    // that object.
                    list = dataList;
                }
                getView().displayData(list,isAppend);
            }else {
                getView().displayNoneData();
                getView().displayData(new ArrayList<SearchNewsBean.DataBean.DataListBean>(),isAppend);
            }
        }else {
            getView().displayNoneData();
            getView().displayData(new ArrayList<SearchNewsBean.DataBean.DataListBean>(),isAppend);
        }
    }


    /**
     * Sent through the shared NetUtils2 instance; failures are ignored, and null data leaves the
     * view unchanged.
     */
    public void getHotSearch(int type) {

        NetUtils2.getInstance()
                .setParams("type",type+"")
                .getHttp(getView(), "/sys/searchCount?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String jsonData) {
                parseSearchData(jsonData);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }
    private void parseSearchData(String json) {
        HotSearchBean hotSearchBean= HotSearchBean.objectFromData(json);
        if (hotSearchBean.getCode() != 0) {
            ToastUtils.showShort(getView(), hotSearchBean.getMessage());
            return;
        }
        if (hotSearchBean.getData() != null) {
            getView().displayHistory(hotSearchBean.getData());
        }
    }

}
