/*
 * Loads pages of the user's identify requests for the assessment list screen and keeps a running
 * list that the view redraws. getData sends the page, a fixed page size of 20 and the method id.
 * parseData replaces the list on a first page or extends it on an append.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.activity.MyAssementListActivity;
import com.ralreto.jh.bean.MyAssementListBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class MyAssementListPresenter extends Presenter<MyAssementListActivity> {
    private static final String TAG = "NotifyPresenter";
    /**
     * The same object as getView(), cached once the view is created.
     */
    private MyAssementListActivity activity;
    private String orderId;
    private List<MyAssementListBean.DataBean.DataListBean> list;

    @Override
    protected void onCreateView(@NonNull MyAssementListActivity view) {
        super.onCreateView(view);
        this.activity = getView();
    }


    public void getData(int page, final boolean isAppend, PullToRefreshListView ptrList, int methodId) {
        String[] key = {"pageNow", "pageSize", "method"};
        String[] values = {"" + page, "20", "" + methodId};
        NetUtils2.getInstance()
                .setPtrAutionList(ptrList)
                .setKeys(key).setValues(values)
                .getHttp(getView(), "identify/getMyRequest?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {

                        parseData(json, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Only a failed append lowers the view's pageNow by one; a failed first
                        // load leaves it as it is.
                        if (isAppend) getView().pageNow--;
                    }
                });
    }

    /**
     * 解析数据
     */
    private void parseData(String json, boolean isAppend) {
        MyAssementListBean objectFromData = MyAssementListBean.objectFromData(json);
        int code = objectFromData.getCode();
        // A non-zero code shows the server's message and leaves both the list and the screen
        // unchanged.
        if (code != 0) {
            ToastUtils.showShort(getView(), objectFromData.getMessage());
            return;
        }

        MyAssementListBean.DataBean data = objectFromData.getData();
        if (data != null) {
            List<MyAssementListBean.DataBean.DataListBean> dataList = data.getDataList();
            if (dataList != null) {
                // An append that arrives before any list exists starts a new list from this page.
                if (isAppend && list != null) {
                    list.addAll(dataList);
                } else {
                    list = dataList;
                }
                getView().displayData((ArrayList<MyAssementListBean.DataBean.DataListBean>) list, isAppend);
            } else {
                // With no dataList (and likewise with no data below), the view first shows its
                // empty state and then receives an empty list with the same append flag.
                getView().displayNoData();
                getView().displayData(new ArrayList<MyAssementListBean.DataBean.DataListBean>(), isAppend);
            }
        } else {
            getView().displayNoData();
            getView().displayData(new ArrayList<MyAssementListBean.DataBean.DataListBean>(), isAppend);
        }

    }

}
