/*
 * Loads the user's followed goods page by page and regroups each page before the collection screen
 * shows it. getData sends the page number, attaches the view's lvGoods pull-to-refresh list to the
 * NetUtils2 singleton and starts a GET. A reply with code 0 and a data object goes to parseData,
 * which rebuilds list5 from the page and passes it to displayData with the caller's isAppend flag.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.activity.MyCollectionListActivity;
import com.ralreto.jh.bean.MyCollectionListBean;
import com.ralreto.jh.utils.ListUtils;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionListPresenter extends Presenter<MyCollectionListActivity> {
    private static final String TAG = "NotifyPresenter";
    private String orderId;
    private MyCollectionListActivity activity;
    private ArrayList<List<MyCollectionListBean.DataBean.DataListBean>> list5;

    @Override
    protected void onCreateView(@NonNull MyCollectionListActivity view) {
        super.onCreateView(view);
        activity = getView();
    }

    public void getData(final boolean isAppend, int pageNow) {
        // Only pageNow is set here; unlike the request in MyCollectionList2Presenter, no pageSize
        // parameter is sent.
        NetUtils2.getInstance().setParams("pageNow",pageNow + "")
                .setPtrAutionList(getView().lvGoods)
                .getHttp(getView(), "/user/getFollowGoodsPageList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        MyCollectionListBean myCollectionListBean = MyCollectionListBean.objectFromData(data);
                        int code = myCollectionListBean.getCode();
                        // On a non-zero code the server message is toasted and list5 and the view
                        // stay as they were.
                        if (code != 0) {
                            ToastUtils.showShort(getView(), myCollectionListBean.getMessage());
                            return;
                        }

                        MyCollectionListBean.DataBean dataBean = myCollectionListBean.getData();
                        if (dataBean != null){
                            parseData(dataBean,isAppend);
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void parseData(MyCollectionListBean.DataBean dataBean, boolean isAppend) {
        // createList5 receives the flat data list and 2 as its size argument, and its result is
        // cast to a list of lists. list5 is rebuilt from the current page alone, and isAppend is
        // left for the view to act on.
        list5 = (ArrayList<List<MyCollectionListBean.DataBean.DataListBean>>) ListUtils.createList5((ArrayList) dataBean.getDataList(), 2);
        getView().displayData(list5, isAppend);
    }
}
