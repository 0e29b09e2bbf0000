/*
 * Loads the user's listed goods page by page, optionally filtered by goods status, and hands the
 * whole accumulated list to the activity each time. The activity owns pageNow; a failed append
 * steps it back so the next attempt asks for the same page. The pull-to-refresh view is passed to
 * the network helper with each request.
 */
package com.ralreto.jh.auction.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ralreto.jh.auction.bean.AuctionBean;
import com.ralreto.jh.auction.ui.MyAuctionActivity;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class MyAuctionPresenter extends Presenter<MyAuctionActivity> {
    private MyAuctionActivity activity;
    private int pageNow;
    private boolean isAppend;
    /**
     * Holds every page loaded so far; a non-append load replaces it.
     */
    private List<AuctionBean.DataBean.DataListBean> list= new ArrayList<>();
    private static final String TAG = "DetailsAuctionPresenter";


    @Override
    protected void onCreateView(@NonNull MyAuctionActivity view) {
        super.onCreateView(view);
        activity = getView();
    }

    @Override
    protected void onCreate(@NonNull MyAuctionActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        // Set in both lifecycle hooks because the request reads activity.ptrMyAutionList.
        activity = getView();
    }

    /**
     * 获取用户发布的商品列表信息
     *
     * @param page
     */
    public void getMySellGoodsList(final int page, final boolean isAppend , String status) {
        String[] paramsKey, paramsValue;
        // With no status, only the page number is sent, so goods of every status are returned.
        if (status != null) {
            paramsKey = new String[]{"pageNow", "goodsStatus"};
            paramsValue = new String[]{"" + page,status};
        } else {
            paramsKey = new String[]{"pageNow"};
            paramsValue = new String[]{"" + page};
        }
        Log.e(TAG, "getMySellGoodsList: "+ paramsKey.toString());
        Log.e(TAG, "getMySellGoodsList: "+paramsValue.toString());
        NetUtils2.getInstance().setPtrAutionList(activity.ptrMyAutionList).setKeys(paramsKey).setValues(paramsValue).
                getHttp(getView(), "auction/getMySellGoodsList?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseGoodsList(result, isAppend);
            }
            @Override
            public void onNetFailure(Exception e) {
                // Undoes the page increment so a retry asks for the same page again.
                if (isAppend) getView().pageNow--;
            }

        });
    }

    /**
     * Appending adds the new page to the held list, so 10 held plus 5 returned shows 15. A refresh
     * uses the returned list, or an empty one if it is null. Missing data empties the list even
     * when appending. A response that cannot be parsed leaves the view unchanged.
     */
    private  void parseGoodsList(String result, boolean isAppend) {
        AuctionBean auctionBean = AuctionBean.objectFromData(result);
        if (auctionBean != null) {
            AuctionBean.DataBean dataBean = auctionBean.getData();
            if (dataBean != null) {
                List<AuctionBean.DataBean.DataListBean> dataList = dataBean.getDataList();
                if(isAppend){
                    if (dataList != null) {
                        list.addAll(dataList);
                    }
                }else {
                    list = dataList != null ? dataList : new ArrayList<AuctionBean.DataBean.DataListBean>();
                }
            }else  {
                list=new ArrayList<>();
            }
            getView().displayMySellGoods(list, isAppend);//接口返回的数据重新设值给<商品列表>
        }

    }

}
