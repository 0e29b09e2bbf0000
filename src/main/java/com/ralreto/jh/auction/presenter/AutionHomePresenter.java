package com.ralreto.jh.auction.presenter;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.ralreto.jh.auction.adapter.AutionAdapter;
import com.ralreto.jh.auction.bean.AutionBean;
import com.ralreto.jh.auction.ui.AuctionHomeActivity;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads auction rooms page by page and installs the adapter on the activity's list.
 */
public class AutionHomePresenter extends Presenter<AuctionHomeActivity> {
    private static final String TAG = "AutionHomePresenter";
    private List<AutionBean.DataBean.DataListBean> list = new ArrayList<>();
    public AutionAdapter autionAdapter;
    @Override
    protected void onCreateView(@NonNull AuctionHomeActivity view) {
        super.onCreateView(view);
        list = new ArrayList<>();
    }

    public void getAutionRoomList(final int isEnd, final int pageNow, final int pageSize, final boolean isAppend) {
        // Handed to parseData with this call's own response, so a later call does not change how
        // this page is merged.
        String[] keys = {"isEnd", "pageNow", "pageSize"};
        String[] values = {isEnd + "", pageNow + "", pageSize + ""};
        NetUtils2.getInstance()
                .setPtrAutionList(getView().ptrAutionList)
                .setKeys(keys)
                .setValues(values)
                .getHttp(getView(), "auction/getRoomList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        parseData(s, isEnd, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        if (isAppend) getView().page--;
                    }
                });
    }

    private void parseData(String s, int isEnd, boolean isAppend) {
        AutionBean result = new Gson().fromJson(s, AutionBean.class);
        AutionBean.DataBean data = result.getData();
        if (data != null) {
            List<AutionBean.DataBean.DataListBean> dataList = data.getDataList();
            if (dataList != null) {
                // A non-append load starts a new list. An append load extends the existing one.
                if(!isAppend){
                    list = new ArrayList<>();
                    list.addAll(dataList);
                } else {
                    list.addAll(dataList);
                }

            }
            // An append load only redraws the adapter already on the list, whose list it extended, so
            // the list keeps its place; any other response builds and sets a new adapter, even when
            // dataList is null. The cast holds because list is always an ArrayList here.
            if (isAppend && autionAdapter != null) {
                autionAdapter.notifyDataSetChanged();
            } else {
                autionAdapter = new AutionAdapter((ArrayList<AutionBean.DataBean.DataListBean>) list, getView());
                getView().refreshableView.setAdapter(autionAdapter);
            }
        }
    }


}
