/*
 * Fetches a page of news items for CaseFragment, marks date-group boundaries and passes the merged
 * rows to the fragment. The request runs on a new NetUtils2 object rather than the shared
 * instance. It uses the fragment's own activity as context, and type is fixed at 5 among the query
 * values. On success, parseData flags each item's showDate, then appends the page to list or
 * replaces list, and calls displayData. Failures produce no call.
 */
package com.ralreto.jh.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.adapter.NewHomeAdapter;
import com.ralreto.jh.bean.NewHomeBean;
import com.ralreto.jh.fragment.CaseFragment;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class CasePresenter extends Presenter<CaseFragment> {
    List<NewHomeBean.DataBean.DataListBean> list = new ArrayList<>();
    private Activity mActivity;
    private NewHomeAdapter newHomeAdapter;

    @Override
    protected void onCreateView(@NonNull CaseFragment view) {
        super.onCreateView(view);
    }

    public void getData(PullToRefreshListView ptr, android.app.Activity activity, int pageNow, int pageSize, final boolean isAppend) {
        this.mActivity = activity;
        String[] keys = {"systemType", "pageNow", "pageSize", "type"};
        String[] values = {"0", pageNow + "", pageSize + "", "5"};
        new NetUtils2().setPtrAutionList(ptr)
                .setKeys(keys)
                .setValues(values)
                .getHttp(getView().getActivity(), "news/getNewsPageList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {

                    @Override
                    public void onNetSuccess(String data) {
                        parseData(data, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void parseData(String data, boolean isAppend) {
        NewHomeBean newHomeBean = NewHomeBean.objectFromData(data);
        NewHomeBean.DataBean dataBean = newHomeBean.getData();
        if (dataBean != null) {
            List<NewHomeBean.DataBean.DataListBean> dataList = dataBean.getDataList();
            if (dataList != null) {
                // Within one page, an item shows its date when it is the first item, or when the
                // first six characters of its formatted createTime differ from the item before it.
                // For example, when two consecutive items have formatted strings that share those
                // six characters, the second gets showDate false.
                for (int i = 0; i < dataList.size(); i++) {
                    NewHomeBean.DataBean.DataListBean dataListBean = dataList.get(i);
                    if (i == 0) {
                        dataListBean.setShowDate(true);
                    } else {
                        NewHomeBean.DataBean.DataListBean dataListBean1 = dataList.get(i - 1);
                        String date = DateUtil1.setTimeFormat2Us(dataListBean.getCreateTime());
                        String date1 = DateUtil1.setTimeFormat2Us(dataListBean1.getCreateTime());
                        if (date.substring(0, 6).equals(date1.substring(0, 6))) {
                            dataListBean.setShowDate(false);
                        } else {
                            dataListBean.setShowDate(true);
                        }
                    }
                }
            }
            // A refresh makes list the parsed list itself and an append adds to it. A missing
            // dataList resets list to empty in both cases.
            if (dataList != null) {
                if (isAppend) {
                    list.addAll(dataList);
                } else {
                    list = dataList;
                }
            } else {
                list = new ArrayList<NewHomeBean.DataBean.DataListBean>();
            }
        }

        // This runs even when dataBean is null, so the previous list is shown again with the given
        // isAppend.
        getView().displayData(list, isAppend);

    }
}
