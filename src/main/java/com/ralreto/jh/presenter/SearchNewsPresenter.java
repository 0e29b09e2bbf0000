/*
 * Runs a paged keyword search over news and keeps the pages loaded so far in list. getData sends
 * systemType "0", pageNow, pageSize and searchKeyword. Its listener passes a fresh reply to
 * parseData, which appends to list or replaces it before calling displayData. replaceCount drops
 * replies that a newer refresh has superseded. getHotSearch separately loads hot terms for
 * displayHistory.
 */
package com.ralreto.jh.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.activity.SearchNewsActivity;
import com.ralreto.jh.bean.HotSearchBean;
import com.ralreto.jh.bean.SearchNewsBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsPresenter extends Presenter<SearchNewsActivity> {

    private static final String TAG = "SearchNewsPresenter";

    private String orderId;

    private boolean isAppend;
    // Counts the requests that replace the list. A response to a request sent before the latest
    // of them is dropped, so a late load-more neither adds its page nor steps pageNow back.
    private int replaceCount;
    private Activity mActivity;

    List<SearchNewsBean.DataBean.DataListBean> list = new ArrayList<>();

    @Override
    protected void onCreateView(@NonNull SearchNewsActivity view) {
        super.onCreateView(view);
        mActivity = getView();
    }

    /**
     * append false replaces the results and append true adds the next page; each call builds its
     * own NetUtils2 around the given pull-to-refresh view.
     */
    public void getData(PullToRefreshListView pullToRefreshView, Activity mActivity, int pageNow, int pageSize, boolean append, String searchKeyword) {
        this.isAppend = append;
        // Kept so the success path can restore isAppend for this request after a later call has
        // overwritten the field.
        final boolean requestAppend = append;
        if (!append) replaceCount++;
        // Example: a refresh raising the count to 3 makes a load-more reply that captured 2 fail
        // the check below, so that reply is ignored.
        final int requestReplaceCount = replaceCount;
        this.mActivity = mActivity;
        String[] keys = {"systemType", "pageNow", "pageSize", "searchKeyword"};
        // Index-paired with keys; systemType is always sent as "0".
        String[] values = {"0", pageNow + "", pageSize + "", searchKeyword};

        new NetUtils2()
                .setPtrAutionList(pullToRefreshView)
                .setKeys(keys)
                .setValues(values)
                .getHttp(mActivity, "news/searchKeyword?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String jsonData) {
                        if (requestReplaceCount != replaceCount) return;
                        isAppend = requestAppend;
                        parseData(jsonData);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Only a failed load-more that is still current lowers the view's pageNow
                        // by one.
                        if (append && requestReplaceCount == replaceCount) getView().pageNow--;
                    }
                });


    }

    /**
     * A nonzero code shows the message and changes nothing else. A null data object or list shows
     * the empty state with a new empty list, and list keeps its earlier pages. On a refresh, list
     * becomes the parsed list object itself.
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
     * Uses the shared NetUtils2 instance; failures are ignored, and null data leaves the view
     * unchanged.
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
