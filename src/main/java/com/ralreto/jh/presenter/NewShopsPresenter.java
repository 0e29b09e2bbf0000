/*
 * Loads one page of the organization or user list for NewShopsFragment and hands the accumulated
 * list to the fragment. Pages are either appended to the list field or replace it.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.bean.OrgListBean;
import com.ralreto.jh.fragment.NewShopsFragment;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class NewShopsPresenter extends Presenter<NewShopsFragment> {
    /**
     * Holds every page loaded so far. It is either extended or replaced in parseData.
     */
    List<OrgListBean.DataBean.DataListBean> list = new ArrayList<>();
    private boolean isAppend;


    @Override
    protected void onCreateView(@NonNull NewShopsFragment view) {
        super.onCreateView(view);
    }

    public void getData(final PullToRefreshListView ptrlv_auction_communal, FragmentActivity activity, final int pageNow, final int areaId, final boolean isAppend, String orgOrUser) {

        // An areaId of 0 means the area filter is left off. Any other value is added as a third
        // key, so for example pageNow 2 with areaId 5 sends pageNow=2, areaId=5 and orgOrUser.
        String[] keys = {"pageNow", "orgOrUser"};
        String[] values = {pageNow + "", orgOrUser};
        if (areaId != 0) {
            keys = new String[]{"pageNow", "areaId","orgOrUser"};
            values = new String[]{pageNow + "", areaId + "",orgOrUser};

        }
        new NetUtils2().setKeys(keys)
                .setValues(values).setPtrAutionList(ptrlv_auction_communal)
                .getHttp(activity, "uom/getOrgByName?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {

                parseData(json, isAppend);

            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    /**
     * A missing data object leaves the list unchanged. A missing dataList resets it to empty, even
     * in append mode. In every case the fragment is asked to display the current list.
     */
    private void parseData(String json, boolean isAppend) {
        OrgListBean orgListBean = OrgListBean.objectFromData(json);
        OrgListBean.DataBean data = orgListBean.getData();
        if (data != null) {
            List<OrgListBean.DataBean.DataListBean> dataList = data.getDataList();
            if (dataList != null) {
                if (isAppend) {
                    list.addAll(dataList);
                } else {
                    // The list field now refers to the parsed page's own list, so a later append
                    // adds to that list.
                    list = dataList;

                }
            } else {
                list = new ArrayList<>();
            }

        }
        getView().displayData(list, isAppend);
    }
}
