/*
 * Loads one auction room's goods page by page and hands them to AutionGoodsListActivity grouped
 * into rows. Each request sends roomId, pageNow and pageSize to auction/getGoodsList and reports
 * through the activity's ptrAutionGoodsList. A successful response is regrouped and then either
 * appended to the rows kept in list or used to replace them.
 */
package com.ralreto.jh.auction.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.auction.bean.AuctionBean;
import com.ralreto.jh.auction.ui.AutionGoodsListActivity;
import com.ralreto.jh.utils.ListUtils;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class AutionGoodsListPresenter extends Presenter<AutionGoodsListActivity> {
    private static final String TAG = "UploadAutionPresenter";
    /**
     * The rows shown so far, each entry one group built by ListUtils.createList3. The list is
     * shared across requests, so appended pages build on it.
     */
    private ArrayList<List<AuctionBean.DataBean.DataListBean>> list;

    @Override
    protected void onCreateView(@NonNull AutionGoodsListActivity view) {
        super.onCreateView(view);

    }

    public void getAutionGoodsList(final String roomId, final int pageNow, final int pageSize, final boolean isAppend) {
        String[] keys = {"roomId", "pageNow", "pageSize"};
        String[] values = {roomId + "", pageNow + "", pageSize + ""};
        NetUtils2.getInstance()
                .setKeys(keys)
                .setPtrAutionList(getView().ptrAutionGoodsList)
                .setValues(values)
                .getHttp(getView(), "auction/getGoodsList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        parseGoodsList(s, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Only a failed append moves the activity's pageNow back by one. A failed
                        // first-page load changes nothing and shows nothing new.
                        if (isAppend) getView().pageNow--;
                    }
                });
    }

    /**
     * A null bean or null data keeps the previous rows. list starts null, and nothing is shown
     * until a load has succeeded.
     */
    private void parseGoodsList(String s, boolean isAppend) {
        AuctionBean bean = AuctionBean.objectFromData(s);
        if (bean != null && bean.getData() != null) {
            List<AuctionBean.DataBean.DataListBean> dataList = bean.getData().getDataList();
            // rows of two items each
            ArrayList<List<AuctionBean.DataBean.DataListBean>> rows = (ArrayList<List<AuctionBean.DataBean.DataListBean>>) ListUtils.createList3(dataList, 2);
            // An append adds the new rows after the kept ones, creating the list on the first
            // append; any other load replaces the list. Example: 3 kept rows plus a page that
            // yields 2 rows give 5 rows when isAppend is true, and 2 rows when it is false.
            if(isAppend){
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.addAll(rows);
            }else{
                list = (ArrayList<List<AuctionBean.DataBean.DataListBean>>) ListUtils.createList3(dataList, 2);
            }

        }
        if (list != null) {
            getView().displayGoodsList(list, isAppend);
        }
    }

}
