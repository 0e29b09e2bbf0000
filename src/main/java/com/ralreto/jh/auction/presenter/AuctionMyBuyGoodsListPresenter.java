package com.ralreto.jh.auction.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.ralreto.jh.auction.bean.AuctionBean;
import com.ralreto.jh.auction.ui.AuctionMyBuyGoodsListActivity;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's goods from auction/getMyBidGoodsList, one page at a time, into
 * AuctionMyBuyGoodsListActivity.
 */
public class AuctionMyBuyGoodsListPresenter extends Presenter<AuctionMyBuyGoodsListActivity> {
    private static final String TAG = "DetailsAuctionPresenter";
    private AuctionMyBuyGoodsListActivity activity;

    private List<AuctionBean.DataBean.DataListBean> list = new ArrayList<>();

    @Override
    protected void onCreateView(@NonNull AuctionMyBuyGoodsListActivity view) {
        super.onCreateView(view);
        // Assigned in both onCreateView and onCreate. getMySellGoodsList dereferences it for
        // ptrMyAutionList.
        activity = getView();
    }

    @Override
    protected void onCreate(@NonNull AuctionMyBuyGoodsListActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        activity = getView();
    }

    // goodsStatus: 拍品状态, omitted when null
    public void getMySellGoodsList(int pageNow, boolean append, String goodsStatus) {
        // keys and values are parallel arrays and must match in length and order. goodsStatus is
        // sent only when it is non-null.
        String[] keys;
        String[] values;
        if (goodsStatus != null) {
            keys = new String[]{"pageNow", "goodsStatus"};
            values = new String[]{pageNow + "", goodsStatus};
        } else {
            keys = new String[]{"pageNow"};
            values = new String[]{pageNow + ""};
        }
        NetUtils2.getInstance()
                .setPtrAutionList(activity.ptrMyAutionList)
                .setKeys(keys)
                .setValues(values)
                .getHttp(getView(), "auction/getMyBidGoodsList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        parseGoodsList(s, append);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        if (append) getView().pageNow--;
                    }
                });
    }

    /**
     * With append, the page is added to the accumulated list; a page without dataList adds
     * nothing. Without append, the page list replaces it, or an empty list when it has none. Null
     * data resets to an empty list. A null bean leaves the list untouched. In every case the
     * current list is displayed.
     */
    private void parseGoodsList(String s, boolean append) {
        AuctionBean bean = AuctionBean.objectFromData(s);
        if (bean != null) {
            AuctionBean.DataBean data = bean.getData();
            if (data != null) {
                List<AuctionBean.DataBean.DataListBean> dataList = data.getDataList();
                if (append) {
                    if (dataList != null) {
                        list.addAll(dataList);
                    }
                } else {
                    // After this, list is the parsed page list itself, so later appends add into
                    // that object.
                    list = dataList != null ? dataList : new ArrayList<AuctionBean.DataBean.DataListBean>();
                }
            } else {
                list = new ArrayList<>();
            }
        }
        getView().displayMySellGoods(list, append);
    }
}
