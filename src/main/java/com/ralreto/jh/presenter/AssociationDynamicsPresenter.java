/*
 * Fetches a page of news items for AssociationDynamicsFragment and marks which items start a new
 * date group before handing them to the view. getData sends systemType, pageNow, pageSize and type
 * through the shared NetUtils2 instance. A successful reply goes to parseData with the same
 * isAppend flag. parseData sets each item's showDate flag, then appends the page to list or
 * replaces list with it, and calls displayData with the result. Failures are ignored, so the view
 * gets no call.
 */
package com.ralreto.jh.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.adapter.NewHomeAdapter;
import com.ralreto.jh.bean.NewHomeBean;
import com.ralreto.jh.fragment.AssociationDynamicsFragment;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class AssociationDynamicsPresenter extends Presenter<AssociationDynamicsFragment> {
    List<NewHomeBean.DataBean.DataListBean> list = new ArrayList<>();
    private Activity mActivity;
    private NewHomeAdapter newHomeAdapter;

    @Override
    protected void onCreateView(@NonNull AssociationDynamicsFragment view) {
        super.onCreateView(view);
    }

    public void getData(PullToRefreshListView ptr, Activity activity, int pageNow, int pageSize, final boolean isAppend) {
        this.mActivity = activity;
        String[] keys = {"systemType", "pageNow", "pageSize", "type"};
        // Values match the keys above by position, and type is fixed at 4 here.
        String[] values = {"0", pageNow + "", pageSize + "", "4"};
        NetUtils2.getInstance().setPtrAutionList(ptr)
                .setKeys(keys)
                .setValues(values)
                .getHttp(activity, "news/getNewsPageList?")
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
                // Each item is compared only with the item before it in the same page. The first
                // item always shows its date, and later items show it only when the first six
                // characters of their formatted createTime differ from the previous item's. So the
                // first item of an appended page shows its date even if the last page ended on the
                // same date. Each formatted string must be at least six characters long, or
                // substring throws.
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

        getView().displayData(list, isAppend);

    }


}
