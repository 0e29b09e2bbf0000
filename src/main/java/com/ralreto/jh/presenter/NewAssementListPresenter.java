/*
 * Drives the appraisal list screen. It loads appraisal entries page by page, and fetches the
 * finished-appraisal count, the appraiser list and the user's identify and query-price flags. Each
 * method sends one GET through the NetUtils2 singleton and reports the parsed result to one
 * display method of the view. Entries build up in list: getListData with isAppend true adds a
 * page, false replaces the contents, and a failed append steps the view's pageNow back by one.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.activity.NewAssementListActivity;
import com.ralreto.jh.bean.AppraiserBean;
import com.ralreto.jh.bean.FinishCountBean;
import com.ralreto.jh.bean.NewAssementBean;
import com.ralreto.jh.bean.NewAssementListBean;
import com.ralreto.jh.bean.UserInfoBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class NewAssementListPresenter extends Presenter<NewAssementListActivity> {
    private static final String TAG = "NewAssementListPresenter";
    private String orderId;
    private NewAssementListActivity activity;
    /**
     * Holds every entry shown so far across appended pages. It is package-private and starts
     * empty.
     */
    ArrayList<NewAssementBean> list = new ArrayList<>();

    @Override
    protected void onCreateView(@NonNull NewAssementListActivity view) {
        super.onCreateView(view);
        activity = getView();
    }

    public void getListData(PullToRefreshListView pullToRefreshListView, String pageNow, final boolean isAppend) {
        String[] keys = new String[]{"pageNow","pageSize"};
        String[] values = new String[]{""+pageNow,"5"};
        NetUtils2.getInstance()
                .setParams("pageNow",pageNow)
                .setParams("pageSize","5")
                .setPtrAutionList(pullToRefreshListView)
                .getHttp(getView(), "identify/getIdentifyListNew?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        parseData(data,isAppend);
                    }
                    @Override
                    public void onNetFailure(Exception e) {
                        // A failed append rolls the view's counter back, for example from 4 to 3;
                        // a failed refresh leaves it unchanged.
                        if (isAppend) getView().pageNow--;
                    }
                });
    }

    public void getListCount(){
        NetUtils2.getInstance()
                .getHttp(getView(), "identify/getFinishCount?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        parseListCount(data);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void parseListCount(String data) {
        FinishCountBean finishCountBean = FinishCountBean.objectFromData(data);
        // The code field is not checked. A missing data object leaves the displayed count as it
        // was.
        FinishCountBean.DataBean dataBean = finishCountBean.getData();
        if (dataBean != null){
            int finishCount = dataBean.getFinishCount();
            getView().displayFinishCount(finishCount);
        }
    }

    private void parseData(String data, boolean isAppend) {
        NewAssementListBean newAssementListBean = NewAssementListBean.objectFromData(data);
        // A non-zero code toasts the server message and skips displayData, so the screen keeps its
        // current entries.
        if (newAssementListBean.getCode()!= 0){
            ToastUtils.showShort(getView(),newAssementListBean.getMessage());
        }else {
            NewAssementListBean.DataBean dataBean = newAssementListBean.getData();
            if (dataBean != null){
                List<NewAssementBean> dataList = dataBean.getDataList();
                if (dataList != null){
                    if (isAppend){
                        list.addAll(dataList);
                    }else {
                        // The cast requires the parser to have produced an ArrayList. list then
                        // refers to that same object, so later appends extend it.
                        list = (ArrayList<NewAssementBean>) dataList;
                    }
                }else if (!isAppend){
                    // A null dataList resets list to empty when not appending.
                    list = new ArrayList<>();
                }
            }
            // This runs for every code-0 reply, even when the data object is null, and then
            // resends list as it stands. For example, an append whose data list is null passes the
            // accumulated entries again with isAppend true.
            getView().displayData(list,isAppend);
        }
    }

    public void getAppraisers() {
        NetUtils2.getInstance()
                .getHttp(getView(), "uom/getAppraisers?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        AppraiserBean appraiserBean = AppraiserBean.objectFromData(data);
                        // Both failure paths, a non-zero code and a missing data object, toast the
                        // server message and skip the view update.
                        if (appraiserBean.getCode() != 0){
                            ToastUtils.showShort(getView(),appraiserBean.getMessage());
                            return;
                        }

                        AppraiserBean.DataBean dataBean = appraiserBean.getData();
                        if (dataBean == null){
                            ToastUtils.showShort(getView(),appraiserBean.getMessage());
                            return;
                        }

                        List<AppraiserBean.DataBean.DataListBean> dataList = dataBean.getDataList();
                        // The data list is passed through as parsed and may be null.
                        getView().displayAppraisersData(dataList);
                    }
                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }
    /**
     * index is not used in the request; it is passed unchanged to displayCanIdentify along with
     * the two permission flags.
     */
    public void getUserInfo(final int index) {
        NetUtils2.getInstance().getHttp(getView(), "user/getUserInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String data) {
                UserInfoBean userInfoBean = UserInfoBean.objectFromData(data);

                // A non-zero code ends the handler silently, with no toast.
                if (userInfoBean.getCode() != 0) {
                    return;
                }

                UserInfoBean.DataBean dataBean = userInfoBean.getData();
                if (dataBean != null){
                    boolean canIdentify = dataBean.isCanIdentify();
                    boolean canQueryPrice = dataBean.isCanQueryPrice();
                    getView().displayCanIdentify(canIdentify, canQueryPrice, index);
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

}
