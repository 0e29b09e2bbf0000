/*
 * Searches friends by a name, note or phone text and shows the matches. searchFriend sends the
 * text through the shared NetUtils2 instance, and a successful reply goes to parseData. parseData
 * checks the code, stores the list in dataList and passes it to displaySearchFriendList. Network
 * failures are ignored.
 */
package com.ralreto.jh.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.ralreto.jh.activity.SearchFriendActivity;
import com.ralreto.jh.bean.SearchFriendBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendPresenter extends Presenter<SearchFriendActivity> {

    private static final String TAG = "SearchFriendPresenter";

    /**
     * Keeps the last result. A null result is stored as an empty list.
     */
    private List<SearchFriendBean.DataBean.DataListBean> dataList = new ArrayList<>();

    @Override
    protected void onCreate(@NonNull SearchFriendActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull SearchFriendActivity view) {
        super.onCreateView(view);
    }

    public void searchFriend(String nameNoteOrPhone) {

        // keys and values are paired by index, so both arrays must keep the same order and length.
        String[] keys = {"nameNoteOrPhone"};
        String[] values = {nameNoteOrPhone};

        NetUtils2.getInstance().setKeys(keys)
                .setValues(values)
        .getHttp(getView(), "user/searchFriend?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String jsonData) {
                        parseData(jsonData);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });

    }

    /**
     * data is read before the code check. A nonzero code only shows the message. A null data
     * object changes neither dataList nor the view.
     */
    private void parseData(String json) {

        SearchFriendBean bean = SearchFriendBean.objectFromData(json);

        SearchFriendBean.DataBean data = bean.getData();

        if (bean.getCode() != 0) {
            ToastUtils.showShort(getView(), bean.getMessage());
            return;
        }

        if(data != null){
            // This local shadows the field until it is copied into this.dataList below.
            List<SearchFriendBean.DataBean.DataListBean> dataList = data.getDataList();
            // A null or empty list replaces the previous results, so the view shows an empty list.
            this.dataList = dataList != null ? dataList : new ArrayList<SearchFriendBean.DataBean.DataListBean>();

            getView().displaySearchFriendList(this.dataList);
        }

    }
}
