/*
 * Loads pages of news items for the policies fragment and keeps the items shown so far in one
 * list. getData remembers whether the page is appended, then asks for it with fixed systemType 0
 * and type 2 plus the page number and size. parseData marks which items show a date header, adds
 * the page to the list or puts it in place of the list, and hands the list to the view.
 */
package com.ralreto.jh.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.adapter.NewHomeAdapter;
import com.ralreto.jh.bean.NewHomeBean;
import com.ralreto.jh.fragment.PoliciesFragment;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class PoliciesPresenter extends Presenter<PoliciesFragment> {
    private NewHomeAdapter newHomeAdapter;
    private Activity mActivity;
    /**
     * Set by each getData call and read when its reply arrives, so overlapping requests all use
     * the value from the latest call.
     */
    private boolean isAppend;

    /**
     * On refresh this reference is replaced by the reply's own list rather than cleared, so later
     * appends add to that list.
     */
    List<NewHomeBean.DataBean.DataListBean> list = new ArrayList<>();
    @Override
    protected void onCreateView(@NonNull PoliciesFragment view) {
        super.onCreateView(view);
    }
    //获取数据
    public void getData(final PullToRefreshListView listView, final Activity activity, int pageNow, int pageSize, boolean isAppend){

        this.isAppend = isAppend;
        this.mActivity = activity;
        String[] keys = {"systemType", "pageNow","pageSize","type"};

        String[] values = {"0",pageNow + "",pageSize+"","2"};

        new NetUtils2().setPtrAutionList(listView).setKeys(keys).setValues(values).getHttp(activity, "news/getNewsPageList?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String v) {
                parseData(v);
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }

    /**
     * 解析数据
     */
    private void parseData(String v) {
        NewHomeBean newHomeBean = NewHomeBean.objectFromData(v);
        NewHomeBean.DataBean data = newHomeBean.getData();
        if (data != null) {
            List<NewHomeBean.DataBean.DataListBean> dataList = data.getDataList();
            for (int i = 0; dataList != null && i < dataList.size(); i++) {
                NewHomeBean.DataBean.DataListBean getDataList = dataList.get(i);
                // The first item of every page shows its date, including the first item of an
                // appended page, because the comparison never looks at earlier pages.
                if(i==0){
                    getDataList.setShowDate(true);
                }else{
                    NewHomeBean.DataBean.DataListBean dataListBeanUP = dataList.get(i - 1);
                    String upDate = DateUtil1.setTimeFormat2Us(getDataList.getCreateTime());
                    String downDate = DateUtil1.setTimeFormat2Us(dataListBeanUP.getCreateTime());
                    // Compares the first six characters of the two formatted times, which must
                    // each be at least six long; for items A, B, C where B shares A's prefix and C
                    // does not, B gets false and C gets true.
                    if(!upDate.substring(0,6).equals(downDate.substring(0,6))){
                        getDataList.setShowDate(true);
                    }else{
                        getDataList.setShowDate(false);
                    }
                }

            }
            if(dataList!=null){

                if(isAppend){//上拉加载
                    list.addAll(dataList);
                }else{
                    list = dataList;
                }
            }else{
                // A reply with data but no item list empties the display; a reply with no data
                // leaves the list as it was and still redraws it below.
                list = new ArrayList<>();
            }
        }
        getView().displayData(list,isAppend);
    }
}
