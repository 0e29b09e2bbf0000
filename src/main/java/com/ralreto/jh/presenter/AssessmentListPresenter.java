/*
 * Loads pages of assessment rows for AssessmentListActivity through NetUtils2 and keeps the rows
 * already shown in the list field. getData sends pageNow and categoryId to the identify list
 * endpoint. parseData turns the reply into beans and merges them, and the merged list goes to the
 * view's displayData. The isAppend flag decides whether a page is added or replaces the rows.
 * After a failed append, the view's pageNow is stepped back.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.activity.AssessmentListActivity;
import com.ralreto.jh.bean.AssessmentBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class AssessmentListPresenter extends Presenter<AssessmentListActivity> {

    private static final String TAG = "BidHelpPresenter";
    private AssessmentListActivity activity;
    private String orderId;
    /**
     * Rows shown so far. A refresh swaps in the parsed list object itself, so later appends grow
     * that object.
     */
    List<AssessmentBean.DataBean.DataListBean> list = new ArrayList<AssessmentBean.DataBean.DataListBean>();

    @Override
    protected void onCreateView(@NonNull AssessmentListActivity view) {
        super.onCreateView(view);
        activity = getView();
    }

    public void getData(int categoryId, final boolean isAppend, int page, PullToRefreshListView ptr) {
        String[] keys = {"pageNow", "categoryId"};
        String[] values = {page + "", categoryId + ""};
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .setPtrAutionList(ptr)
                .getHttp(getView(), "identify/getIdentifyListNew?")
                .setOnNetListener(new NetUtils2.OnNetListener() {

                    @Override
                    public void onNetSuccess(String data) {
                        parseData(data, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Undoes one step of the view's page counter, so a failed next-page load
                        // does not leave the counter ahead of the rows actually shown.
                        if (isAppend) getView().pageNow--;
                    }
                });
    }

    private void parseData(String data, boolean isAppend) {
        AssessmentBean assessmentBean = AssessmentBean.objectFromData(data);
        AssessmentBean.DataBean dataBean = assessmentBean.getData();
        // A non-zero code shows the server message and leaves both the list and the view
        // untouched. With a zero code but no data object, nothing is displayed either.
        if (assessmentBean.getCode() != 0) {
            ToastUtils.showShort(getView(), assessmentBean.getMessage());
        } else {
            if (dataBean != null) {
                List<AssessmentBean.DataBean.DataListBean> dataList = dataBean.getDataList();
                if (dataList != null) {
                    if (isAppend) {
                        list.addAll(dataList);
                    } else {
                        list = dataList;
                    }
                } else if (!isAppend) {
                    // A missing dataList clears the rows on a refresh; appended pages keep them.
                    list = new ArrayList<AssessmentBean.DataBean.DataListBean>();
                }
                getView().displayData(list, isAppend);
            }

        }
    }
}
