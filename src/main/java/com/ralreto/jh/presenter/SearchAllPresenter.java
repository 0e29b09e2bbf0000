/*
 * Runs a keyword search across several result types, sorts the returned items into per-type
 * SearchAllCategoryBean sections and hands them to the view's displayData. getData stores isAppend
 * and the activity in fields and sends the request with parallel key and value arrays; its
 * callback passes the body and keyword to parseData. parseData reads isAppend from the field, so
 * it follows the most recent getData call rather than the request being answered. The list field
 * keeps the sections shown so far. getHotSearch and parseSearchData fetch hot search terms and
 * hand them to displayHistory.
 */
package com.ralreto.jh.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.activity.SearchAllActivity;
import com.ralreto.jh.bean.HotSearchBean;
import com.ralreto.jh.bean.SearchAllBean;
import com.ralreto.jh.bean.SearchAllCategoryBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

public class SearchAllPresenter extends Presenter<SearchAllActivity> {

    private static final String TAG = "SearchNewsPresenter";
    private Activity mActivity;
    private ArrayList<SearchAllCategoryBean> dataLists;
    private String orderId;
    private boolean isAppend;
      /**
       * Sections accumulated across appends; a non-append parse replaces it with that response's
       * sections.
       */
      ArrayList<SearchAllCategoryBean> list = new ArrayList<>();


    @Override
    protected void onCreateView(@NonNull SearchAllActivity view) {
        super.onCreateView(view);
        mActivity = getView();

    }

    public void getData(PullToRefreshListView view, final Activity mActivity, final int pageNow, int pageSize, final boolean isAppend, final String searchKeyword ) {
        this.isAppend= isAppend;
        this.mActivity =mActivity;

        String url = "sys/searchKeyword?" ;
        // Must stay in the same order as keys: systemType is always "0", then pageNow, pageSize
        // and searchKeyword.
        String [] params =  {"0", pageNow +"", pageSize +"", searchKeyword};
        String  system_type = "systemType";
        String pageNow1 = "pageNow";
        String pageSize1 = "pageSize";
        String searchKeyword1 = "searchKeyword";
        String [] keys = {system_type,pageNow1,pageSize1,searchKeyword1};


        // Each request builds its own NetUtils2 instead of using the shared instance.
        new NetUtils2()
                .setPtrAutionList(view)
                .setKeys(keys)
                .setValues(params)
                .getHttp(mActivity, url)
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        // The keyword is passed along so every section built from this response
                        // carries it.
                        parseData(json,searchKeyword);
                    }

                    @Override
                    public void onNetFailure(Exception error) {

                    }
                });
    }
    /**
     * 按类型分组搜索结果
     */

    private void parseData(String json,String keyword) {

        SearchAllBean searchAllBean = SearchAllBean.objectFromData(json);
        // A non-zero code only shows the message; the list field and the view keep their state.
        if(searchAllBean.getCode()!=0){
            ToastUtils.showShort(getView(),searchAllBean.getMessage());
        }else{
            List<SearchAllBean.DataBean> dataBeans= searchAllBean.getData();
            ArrayList<SearchAllBean.DataBean>  list0 =new  ArrayList<>();
            ArrayList<SearchAllBean.DataBean>  list1 =new  ArrayList<>();
            ArrayList<SearchAllBean.DataBean>  list2 =new  ArrayList<>();
            ArrayList<SearchAllBean.DataBean>  list3 =new  ArrayList<>();
            ArrayList<SearchAllBean.DataBean>  list4 =new  ArrayList<>();

            // Null data skips grouping, leaves every bucket empty and ends in the none-data branch
            // below. An empty list shows none-data straight away and leaves the list field
            // untouched.
            if(dataBeans !=null){
                if(dataBeans.size()<=0){
                    getView().displayNoneData();
                    getView().displayData(new ArrayList<SearchAllCategoryBean >(), isAppend);
                    return;
                }
                for (int i = 0;i<dataBeans.size();i++){
                    SearchAllBean.DataBean dataBean = dataBeans.get(i);
                    int  type  = dataBean.getType();
                    // Only types 0, 1, 2, 3 and 9 are kept; any other type is dropped. Example:
                    // types [0, 9, 5, 0] put two items in list0 and one in list4, and discard the
                    // 5.
                    switch (type){
                        case   0:
                            list0.add(dataBean);
                            break;
                        case   1:
                            list1.add(dataBean);
                            break;
                        case   2:
                            list2.add(dataBean);
                            break;
                        case   3:
                            list3.add(dataBean);
                            break;
                        case   9:
                            list4.add(dataBean);
                            break;
                    }

                }
            }

            // Sections always come out in the order 0, 1, 2, 3, 9, whatever the response order,
            // and empty buckets get no section.
            dataLists = new ArrayList<SearchAllCategoryBean>();
            if (list0.size() >0){
                dataLists.add(new SearchAllCategoryBean(list0,0,keyword));

            }
            if (list1.size()>0){
                dataLists.add(new SearchAllCategoryBean(list1,1,keyword));

            } if (list2.size() >0 ){
                dataLists.add(new SearchAllCategoryBean(list2,2,keyword));

            }
            if (list3.size() >0 ){
                dataLists.add(new SearchAllCategoryBean(list3,3,keyword));

            } if (list4.size() >0 ){
                dataLists.add(new SearchAllCategoryBean(list4,9,keyword));

            }
            if(dataLists.size()>0){
                // On append, new sections are added after the old ones, so a type can appear
                // twice. Example: page one gives sections 0 and 1, page two gives 1, and the list
                // becomes 0, 1, 1.
                if (isAppend) {
                     list.addAll(dataLists);
                }else{

                    list = dataLists ;
                }
                getView().displayData(list, isAppend);
            }else{
                // Reached when every item had an unlisted type or data was null. The list field
                // itself keeps its old sections.
                getView().displayNoneData();
                getView().displayData(new ArrayList<>(), isAppend);
            }
        }

    }
    /**
     * 热门搜索
     *
     */
    public void getHotSearch(int type) {
        String type1 = type + "";
        // Same hot-search request as the other screens: one "type" parameter, failures ignored.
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

        // A non-zero code shows the message. A zero code with null data changes nothing.
        HotSearchBean hotSearchBean = HotSearchBean.objectFromData(json);
        if(hotSearchBean.getCode()!=0){
            ToastUtils.showShort(getView(),hotSearchBean.getMessage());
        }else{
            if(hotSearchBean.getData()!=null){
                getView().displayHistory(hotSearchBean.getData());

            }
        }


    }
}
