/*
 * Loads the user's deposit records page by page. It shows the accumulated list together with the
 * total deposit, cast to int. The activity owns pageNow; a failed append steps it back so a retry
 * asks for the same page.
 */
package com.ralreto.jh.auction.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.auction.bean.MyMarginBean;
import com.ralreto.jh.auction.ui.MyMarginActivity;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class MyMarginPresenter extends Presenter<MyMarginActivity> {
    private MyMarginActivity activity;
    private String orderId;
    private static final String TAG = "DetailsAuctionPresenter";


    @Override
    protected void onCreateView(@NonNull MyMarginActivity view) {
        super.onCreateView(view);
        activity = getView();
    }


    /**
     * 获取用户保证金列表
     *
     * @param page
     * @param isAppend
     */
    public void getMyDepositList(final int page, final boolean isAppend) {
        String[] paramsKey, paramsValue;
        paramsKey = new String[]{"pageNow"};
        paramsValue = new String[]{"" + page};
        NetUtils2.getInstance().setPtrAutionList(getView().ptrAutionGoodsList).setKeys(paramsKey).setValues(paramsValue).
                getHttp(getView(), "auction/getMyDepositList?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseMarginList(result, isAppend);
            }

            @Override
            public void onNetFailure(Exception e) {
                // Undoes the page increment so the same page is requested again.
                if (isAppend) getView().pageNow--;
            }

        });
    }

    /**
     * Accumulated deposit records; a refresh replaces it with the server list, which may be null.
     */
    List<MyMarginBean.DataBean.DepositListBean.DataListBean> list = new ArrayList<>();

    /**
     * 解析获取保证金列表
     * @param result
     * @param isAppend
     */
    private void parseMarginList(String result, boolean isAppend) {
        // The total is cast to int, so 1234.56 shows as 1234. If the response, its data or its
        // deposit list is missing, nothing is displayed. A null list after a refresh also skips
        // the display call.
        MyMarginBean myMarginBean = MyMarginBean.objectFromData(result);
        if (myMarginBean != null) {
            MyMarginBean.DataBean dataBean = myMarginBean.getData();
            if (dataBean != null) {
                int depositSum = (int) dataBean.getDepositSum();
                MyMarginBean.DataBean.DepositListBean depositList = dataBean.getDepositList();
                if (depositList != null) {
                    List<MyMarginBean.DataBean.DepositListBean.DataListBean> dataList = depositList.getDataList();
                    if (isAppend) {
                        // A refresh that returned no list leaves this null, so it is recreated
                        // before pages are appended.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (dataList != null) {
                            list.addAll(dataList);
                        }
                    } else {
                        list = dataList;
                    }
                    if (list != null) {
                        getView().displayMyMarginList( list, depositSum);
                    }

                }


            }
        }
    }


}
