/*
 * Requests the user's goods browse history for BrowseHistoryActivity and clears it on demand.
 * getData asks for one page of ten records and passes the parsed data to the view's displayData
 * with the isAppend flag, so merging pages is left to the view. deleteAllGoodsBrowseRecord calls
 * the delete endpoint. When that succeeds, it reloads page one as a refresh, so the view shows
 * what the server now holds.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.activity.BrowseHistoryActivity;
import com.ralreto.jh.bean.BrowseHistoryBean;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

public class BrowseHistoryPresenter extends Presenter<BrowseHistoryActivity> {
    @Override
    protected void onCreateView(@NonNull BrowseHistoryActivity view) {
        super.onCreateView(view);
    }

    public void getData(int pageNow, final boolean isAppend, PullToRefreshListView ptr) {
        NetUtils2.getInstance()
                .setParams("pageNow", pageNow + "")
                .setParams("pageSize", "10")
                .setPtrAutionList(ptr)
                .getHttp(getView(), "user/getGoodsBrowseRecord?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        BrowseHistoryBean browseHistoryBean = BrowseHistoryBean.objectFromData(data);
                        // A non-zero code shows the server message. A zero code with no data
                        // leaves the view as it was, and failures are ignored.
                        if (browseHistoryBean.getCode()!=0) {
                            ToastUtils.showShort(getView(), browseHistoryBean.getMessage());
                        }else{
                            if (browseHistoryBean.getData() != null) {
                                getView().displayData(browseHistoryBean.getData(), isAppend);
                            }
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    public void deleteAllGoodsBrowseRecord() {
        NetUtils2.getInstance()
                .getHttp(getView(), "user/deleteAllGoodsBrowseRecord?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        ResponseBean response = ResponseBean.objectFromData(data);
                        if (response.getCode() == 0) {
                            // Passing isAppend false makes the view replace its rows instead of
                            // adding page one after the records just deleted.
                            getData(1, false, getView().lvMain);
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }
}
