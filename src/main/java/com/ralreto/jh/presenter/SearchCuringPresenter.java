/*
 * Runs a paged keyword search against the maintenance endpoint, merges each page into the list
 * field and passes the whole list to the view. getData counts replacing requests in replaceCount.
 * Each callback checks its captured count, so responses to superseded rounds are ignored, and
 * restores its own isAppend before parseData reads the field. A failed load-more in the current
 * round steps the view's pageNow back by one. getHotSearch and parseSearchData fetch hot search
 * terms for displayHistory.
 */
package com.ralreto.jh.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.activity.SearchCuringActivity;
import com.ralreto.jh.bean.HotSearchBean;
import com.ralreto.jh.bean.SearchNewsBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class SearchCuringPresenter extends Presenter<SearchCuringActivity> {

    private static final String TAG = "SearchNewsPresenter";
    private Activity mActivity;

    /**
     * Every page shown so far; a replacing response makes this the response's own list object.
     */
    List<SearchNewsBean.DataBean.DataListBean> list = new ArrayList<>();
    private String orderId;
    private boolean isAppend;
    // Counts the requests that replace the list. A response to a request sent before the latest
    // of them is dropped, so a late load-more neither adds its page nor steps pageNow back.
    private int replaceCount;


    @Override
    protected void onCreateView(@NonNull SearchCuringActivity view) {
        super.onCreateView(view);
        mActivity = getView();

    }

    /**
     * isAppend is kept in a field for parseData; each response sets it back to its own request's value.
     */
    public void getData(PullToRefreshListView view, final Activity mActivity, final int pageNow, int pageSize, final boolean isAppend,final String searchKeyword ) {
        this.isAppend= isAppend;
        // Incremented before capture, so a load-more sent before a newer replace holds a smaller
        // count and its response is skipped.
        if (!isAppend) replaceCount++;
        final int requestReplaceCount = replaceCount;
        this.mActivity =mActivity;

        String url = "maintenance/searchByTitlePageList?" ;
        // Values must stay in the same order as keys: pageNow, pageSize, searchKeyword.
        String [] params =  {  pageNow +"", pageSize +"" ,searchKeyword};
        String pageNow1 = "pageNow";
        String pageSize1 = "pageSize";
        String searchKeyword1 = "searchKeyword";
        String [] keys = {pageNow1,pageSize1,searchKeyword1};


        new NetUtils2()
                .setPtrAutionList(view)
                .setKeys(keys)
                .setValues(params)
                .getHttp(mActivity, url)
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        // A stale response is dropped before any toast, display or isAppend
                        // change.
                        if (requestReplaceCount != replaceCount) return;
                        SearchCuringPresenter.this.isAppend = isAppend;
                        parseData(json);
                    }

                    @Override
                    public void onNetFailure(Exception error) {
                        // Example: a current-round load-more that fails with the view's pageNow at
                        // 3 sets it to 2. A failed replace or a stale request leaves pageNow
                        // alone.
                        if (isAppend && requestReplaceCount == replaceCount) getView().pageNow--;
                    }
                });
    }
    /**
     * 解析养护搜索结果
     */
    private void parseData(String json) {
        SearchNewsBean searchNewsBean = SearchNewsBean.objectFromData(json);
        // A non-zero code shows the server message and leaves the list unchanged.
        if(searchNewsBean.getCode()!=0){
            ToastUtils.showShort(getView(),searchNewsBean.getMessage());
        }else{
            SearchNewsBean.DataBean dataBeans =searchNewsBean.getData();
            if(dataBeans !=null){
                List<SearchNewsBean.DataBean.DataListBean> dataLists =dataBeans.getDataList();
                if(dataLists!=null){
                    // On append, the new page is added and the full list is sent. Otherwise the
                    // list becomes exactly this page.
                    if (isAppend) {
                        list.addAll(dataLists);
                    }else{

                        list = dataLists ;
                    }
                    getView().displayData(list, isAppend);
                }else{
                    // A null page shows none-data and an empty list. The list field keeps its old
                    // items, so a later append adds to them.
                    getView().displayNoneData();
                    getView().displayData(new ArrayList<>(), isAppend);
                }
            }else{
                getView().displayNoneData();
                getView().displayData(new ArrayList<>(), isAppend);
            }

        }

    }

    public void getHotSearch(int type) {
        String type1 = type + "";
        // Uses the shared NetUtils2 instance; a failure is ignored.
        NetUtils2.getInstance()
                .setParams("type", type1)
                .getHttp(getView(), "/sys/searchCount?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        parseSearchData(json);
                    }

                    @Override
                    public void onNetFailure(Exception error) {

                    }
                });
    }
    /**
     * 解析热门搜索数据
     */
    private void parseSearchData(String json) {

        HotSearchBean hotSearchBean = HotSearchBean.objectFromData(json);
        // A non-zero code shows the message. A zero code with null data changes nothing.
        if(hotSearchBean.getCode()!=0){
            ToastUtils.showShort(getView(),hotSearchBean.getMessage());
        }else{
            if(hotSearchBean.getData()!=null){
                getView().displayHistory(hotSearchBean.getData());

            }
        }


    }

}
