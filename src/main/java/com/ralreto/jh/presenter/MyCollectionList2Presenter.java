/*
 * Loads the user's followed goods page by page for the collection screen, and sends requests that
 * cancel either the goods named by given ids or all followed goods. Every request goes through the
 * NetUtils2 singleton as one chain: set parameters, start a GET against a path, then attach a
 * listener whose onNetSuccess handles the reply. A page reply reaches the view only when its code
 * is 0 and it carries a data object. After either cancel request succeeds, page 1 is reloaded with
 * isAppend false, so the screen shows the list as the server now holds it.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.activity.MyCollectionList2Activity;
import com.ralreto.jh.bean.MyCollectionListBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionList2Presenter extends Presenter<MyCollectionList2Activity> {
    private static final String TAG = "NotifyPresenter";
    private String orderId;
    private MyCollectionList2Activity activity;
    private ArrayList<List<MyCollectionListBean.DataBean.DataListBean>> list5;

    @Override
    protected void onCreateView(@NonNull MyCollectionList2Activity view) {
        super.onCreateView(view);
        // The attached view is cached here, but the request methods below call getView() directly.
        activity = getView();
    }

    public void getData(final boolean isAppend, int pageNow) {
        // pageNow is sent as a decimal string, for example 3 becomes "3", and the page size is
        // fixed at 10 items.
        NetUtils2.getInstance().setParams("pageNow",pageNow + "")
                .setParams("pageSize","10")
                .getHttp(getView(), "/user/getFollowGoodsPageList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        MyCollectionListBean myCollectionListBean = MyCollectionListBean.objectFromData(data);
                        int code = myCollectionListBean.getCode();
                        // A non-zero code is a server-side rejection: its message is toasted and
                        // the view is not called, so the list keeps what it showed before.
                        if (code != 0) {
                            ToastUtils.showShort(getView(), myCollectionListBean.getMessage());
                            return;
                        }

                        MyCollectionListBean.DataBean dataBean = myCollectionListBean.getData();
                        // A reply with code 0 but no data object leaves the screen unchanged.
                        if (dataBean != null){
                            parseData(dataBean, isAppend);
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void parseData(MyCollectionListBean.DataBean dataBean, boolean isAppend) {
        // The page's data list goes to the view exactly as parsed, with no merging with earlier
        // pages in this method.
        getView().displayData2(dataBean.getDataList());
    }

    public void cancelAllFollowGoods() {
        NetUtils2.getInstance()
                .getHttp(getView(), "/user/cancelAllFollowGoods?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        // The reply body is not read. Any success tells the view to show its
                        // cancel-all state, then reloads page 1 as a fresh list.
                        getView().displayCancleAll();
                        getData(false,1);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * The ids string is sent as the single goodsIds parameter, so its format is set by the caller.
     */
    public void cancelFollowGoods(String ids) {
        NetUtils2.getInstance()
                .setParams("goodsIds",ids)
                .getHttp(getView(), "/user/cancelFollowGoods?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        // Reloading from page 1 without appending replaces the list, so the
                        // cancelled goods drop out of the screen.
                        getData(false,1);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }
}
