/*
 * Loads the user's recycling and consignment records one page at a time, filtered by a numeric
 * type, and keeps the records loaded so far in list. getData sends type and pageNow through
 * NetUtils2 with the caller's pull-to-refresh list attached, and hands a successful reply to
 * praseData. praseData appends the new page to list or replaces list with it, then calls
 * displayData. A reply with no data object or no data list makes the view show its no-data state
 * along with an empty list. A failed append moves the view's pageNow back by one.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.activity.MyRecyclingAndConsignmentActivity;
import com.ralreto.jh.bean.MyRecyclingListBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class MyRecyclingAndConsignmentPresenter extends Presenter<MyRecyclingAndConsignmentActivity> {
    private static final String TAG = "NotifyPresenter";
    private String orderId;
    private MyRecyclingAndConsignmentActivity activity;
    private List<MyRecyclingListBean.DataBean.DataListBean> list = new ArrayList<>();

    @Override
    protected void onCreateView(@NonNull MyRecyclingAndConsignmentActivity view) {
        super.onCreateView(view);
        activity = getView();
    }

    public void getData(int type, int pageNow, PullToRefreshListView pullToRefreshListView,final boolean isAppend) {
        NetUtils2.getInstance().setPtrAutionList(pullToRefreshListView)
                .setParams("type",type+"")
                .setParams("pageNow",pageNow+"" )
                .getHttp(getView(), "transfer/getRecycleConsignmentPageList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        praseData(data,isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Only a failed append rolls back the view's page counter, for example
                        // from 3 to 2; a failed refresh leaves it as it is.
                        if (isAppend) getView().pageNow--;
                    }
                });
    }

    private void praseData(String data, final boolean isAppend) {
        MyRecyclingListBean myRecyclingListBean = MyRecyclingListBean.objectFromData(data);
        int code = myRecyclingListBean.getCode();
        // A non-zero code only toasts the message; list and the view keep their previous content.
        if (code != 0){
            ToastUtils.showShort(getView(),myRecyclingListBean.getMessage());
        }else {
            MyRecyclingListBean.DataBean dataBean = myRecyclingListBean.getData();
            if(dataBean!= null){
                List<MyRecyclingListBean.DataBean.DataListBean> dataList = dataBean.getDataList();
                if (dataList != null){
                    if (isAppend){
                        // Appending keeps every earlier page, so after pages 1 and 2 of 10 items
                        // each, list holds 20.
                        list.addAll(dataList);
                    }else {
                        // After a refresh, list refers to the parsed bean's own list object rather
                        // than a copy, so later appends grow that object.
                        list = dataList;
                    }
                    getView().displayData(list,isAppend);
                }else {
                    // The view gets both the no-data call and an empty list, while list itself
                    // keeps the records it held before.
                    getView().displayNoData();
                    getView().displayData(new ArrayList<MyRecyclingListBean.DataBean.DataListBean>(),isAppend);
                }
            }else {
                getView().displayNoData();
                getView().displayData(new ArrayList<MyRecyclingListBean.DataBean.DataListBean>(),isAppend);
            }
        }
    }
}
