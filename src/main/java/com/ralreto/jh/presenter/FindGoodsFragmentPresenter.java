/*
 * Loads one page of goods by type for the find-goods fragment and passes the accumulated list to
 * the view. getData stores the append flag in a field before the request, and parseData reads that
 * field when the response arrives, so the flag of the latest getData call applies.
 */
package com.ralreto.jh.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.adapter.NewHomeAdapter;
import com.ralreto.jh.bean.FindGoodsBean2;
import com.ralreto.jh.fragment.FindGoodsFragment;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class FindGoodsFragmentPresenter extends Presenter<FindGoodsFragment> {

    private Activity mActivity;
    private boolean isAppend;
    private NewHomeAdapter newHomeAdapter;
    /**
     * Starts non-null, so a first append can add to it; a first page replaces it with the parsed
     * list.
     */
    List<FindGoodsBean2.DataBean.DataListBean> list = new ArrayList<>();

    @Override
    protected void onCreateView(@NonNull FindGoodsFragment view) {
        super.onCreateView(view);
    }

    /*
    按类型搜索商品
     */
    public void getData(PullToRefreshListView ptr, Activity activity, int pageNow, int pageSize, boolean append) {
        this.isAppend = append;
        this.mActivity = activity;

        // sellOrBuy is sent as "1" here, while pageNow and pageSize go as strings, so 2 and 20
        // become "2" and "20".
        String[] keys = {"pageNow", "pageSize", "sellOrBuy"};
        String[] vlues = {"" + pageNow, "" + pageSize, "1"};

        new NetUtils2().setPtrAutionList(ptr).setKeys(keys).setValues(vlues)
                .getHttp(getView().getActivity(), "transfer/searchByType?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                parseData(json);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    private void parseData(String json) {
        FindGoodsBean2 findGoodsBean = FindGoodsBean2.objectFromData(json);
        FindGoodsBean2.DataBean data = findGoodsBean.getData();
        if (data != null) {
            List<FindGoodsBean2.DataBean.DataListBean> dataList = data.getDataList();
            if (dataList != null) {
                if (isAppend) {
                    list.addAll(dataList);
                } else {
                    list = dataList;
                }
            } else {
                list = new ArrayList<>();
            }
        }
        // displayData runs even when the response has no data object; the view then gets the
        // previous list unchanged.
        getView().displayData(list, isAppend);
    }
}
