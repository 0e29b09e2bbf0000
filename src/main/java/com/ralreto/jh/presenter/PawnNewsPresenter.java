/*
 * Loads pages of theme news for PawnNewsFragment, decides which entries show a date header, and
 * passes the accumulated list to the fragment. The append flag is stored in a field when a request
 * is sent and read back when the reply arrives. A later getData call made before an earlier reply
 * arrives therefore changes how that earlier reply is merged.
 */
package com.ralreto.jh.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.adapter.NewHomeAdapter;
import com.ralreto.jh.bean.NewHomeBean;
import com.ralreto.jh.fragment.PawnNewsFragment;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class PawnNewsPresenter extends Presenter<PawnNewsFragment> {
    List<NewHomeBean.DataBean.DataListBean> list = new ArrayList<>();
    private boolean isAppend;
    private Activity mActivity;
    private NewHomeAdapter newHomeAdapter;

    @Override
    protected void onCreateView(@NonNull PawnNewsFragment view) {
        super.onCreateView(view);
    }

    public void getData(PullToRefreshListView ptrlv_auction_communal,
                        Activity activity, int pageNow, int pageSize,
                        boolean isAppend) {
        // The flag is stored in a field because parseData takes only the JSON and reads this field
        // to decide whether to append or replace.
        this.isAppend = isAppend;
        this.mActivity = activity;


        String[] keys = {"systemType", "pageNow","pageSize"};
        // systemType is always "0". pageSize is sent alongside pageNow.
        String[] values = {"0", pageNow + "",pageSize+""};
        new NetUtils2().setPtrAutionList(ptrlv_auction_communal).setKeys(keys).setValues(values)
                .getHttp(activity, "sys/getThemePageList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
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
            NewHomeBean newHomeBean = NewHomeBean.objectFromData(json);
            NewHomeBean.DataBean data = newHomeBean.getData();
            if (data != null) {
                List<NewHomeBean.DataBean.DataListBean> dataList = data.getDataList();
                // The first entry of each page always shows its date. Every later entry shows it
                // only when the first six characters of its formatted creation time differ from
                // those of the entry before it on the same page. For example, if both formatted
                // strings start with the same six characters, the second entry hides its date.
                for (int i = 0; i < dataList.size(); i++) {
                    NewHomeBean.DataBean.DataListBean bean = dataList.get(i);
                    if (i==0){
                        bean.setShowDate(true);
                    }else {
                        //当前数据和上一条数据
                        NewHomeBean.DataBean.DataListBean previousData = dataList.get(i - 1);
                        String currentDate = DateUtil1.setTimeFormat2Us(bean.getCreateTime());
                        String previousDate = DateUtil1.setTimeFormat2Us(previousData.getCreateTime());
                        if (currentDate.substring(0,6).equals(previousDate.substring(0,6))){
                            bean.setShowDate(false);
                        }else
                            bean.setShowDate(true);
                    }

                }

                // Appending adds the page to the list field. Otherwise the field is replaced by
                // the page's list. When the data object is missing, neither happens and the
                // fragment is not called.
                if (isAppend) {
                    list.addAll(dataList);
                } else
                    list = dataList;

                getView().displayData(list,isAppend);
            }
    }
}
