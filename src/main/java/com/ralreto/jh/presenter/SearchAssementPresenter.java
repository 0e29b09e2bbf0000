/*
 * Searches appraisal requests by title one page at a time, merges each page into the list field
 * and gives the whole list to the view. getData bumps replaceCount for each request that replaces
 * the list. Each callback compares the count it captured with the current one, so only responses
 * from the latest replace round are parsed. Before parsing, the callback puts back its own
 * request's isAppend, because parseData reads the field. getHotSearch and parseSearchData fetch
 * hot search terms for displayHistory.
 */
package com.ralreto.jh.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.activity.SearchAssementActivity;
import com.ralreto.jh.bean.HotSearchBean;
import com.ralreto.jh.bean.SearchAssementBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;

public class SearchAssementPresenter extends Presenter<SearchAssementActivity> {

    private static final String TAG = "SearchAssementPresenter";
    private Activity mActivity;

    /**
     * Every page shown so far. A replacing response makes this the response's own list object.
     */
    ArrayList<SearchAssementBean.DataBean.DataListBean> list = new ArrayList<>();
    private String orderId;
    private boolean isAppend;
    // Counts the requests that replace the list. A response to a request sent before the latest
    // of them is dropped, so a late load-more does not add its page.
    private int replaceCount;


    @Override
    protected void onCreateView(@NonNull SearchAssementActivity view) {
        super.onCreateView(view);
        mActivity = getView();

    }

    /**
     * isAppend is stored in a field because parseData reads it. Each response sets it back to its
     * own request's value.
     */
    public void getData(PullToRefreshListView view, final Activity mActivity, final int pageNow, int pageSize, final boolean isAppend,final String title ) {
        this.isAppend= isAppend;
        // Incremented before capture. Example: a replace makes the count 1, a load-more captures
        // 1, and a second replace makes it 2. The load-more's late response sees 1 ≠ 2 and is
        // dropped.
        if (!isAppend) replaceCount++;
        final int requestReplaceCount = replaceCount;
        this.mActivity =mActivity;

        String url = "identify/searchRequest?" ;
        // Values must stay in the same order as keys: pageNow, pageSize, title.
        String [] params =  {  pageNow +"", pageSize +"",title};
        String pageNow1 = "pageNow";
        String pageSize1 = "pageSize";
        String searchKeyword1 = "title";
        String [] keys = { pageNow1,pageSize1,searchKeyword1};


        new NetUtils2()
                .setPtrAutionList(view)
                .setKeys(keys)
                .setValues(params)
                .getHttp(mActivity, url)
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        // A stale response is dropped completely, including its error toast and
                        // none-data display.
                        if (requestReplaceCount != replaceCount) return;
                        SearchAssementPresenter.this.isAppend = isAppend;
                        parseData(json);
                    }

                    @Override
                    public void onNetFailure(Exception error) {

                    }
                });
    }
    /**
     * 解析鉴定搜索结果
     */
    private void parseData(String json) {



        SearchAssementBean searchNewsBean = SearchAssementBean.objectFromData(json);
        // A non-zero code shows the server message and leaves the list unchanged.
        if(searchNewsBean.getCode()!=0){
            ToastUtils.showShort(getView(),searchNewsBean.getMessage());
        }else{
            SearchAssementBean.DataBean dataBeans =searchNewsBean.getData();
            if(dataBeans !=null){
                // The cast assumes getDataList returns an ArrayList.
                ArrayList<SearchAssementBean.DataBean.DataListBean> dataLists =(ArrayList<SearchAssementBean.DataBean.DataListBean>) dataBeans.getDataList();
                if(dataLists!=null){
                    // The view always gets the whole accumulated list, with isAppend telling it
                    // whether this page was added or replaced the list.
                    if (isAppend) {
                        list.addAll(dataLists);
                    }else{

                        list = dataLists ;
                    }
                    getView().displayData(list, isAppend);
                }else{
                    // A null page shows an empty list and the none-data view. The list field keeps
                    // its old items, so a later append adds to them.
                    getView().displayData(new ArrayList<>(), isAppend);
                    getView().displayNoneData();
                }
            }else{
                getView().displayData(new ArrayList<>(), isAppend);
                getView().displayNoneData();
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
