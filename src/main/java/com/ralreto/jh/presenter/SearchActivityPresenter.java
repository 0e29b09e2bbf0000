/*
 * Searches goods by keyword, sale status and category, turns each JSON row into a GoodsBean and
 * shows the page in the view's pull-to-refresh list. getGoodsListData first saves the keyword to
 * search history and reloads that panel, then sends the request; its success callback hands the
 * body to parseData. parseData either builds a new NewGoodsAdapter (first page) or appends to the
 * existing one, and then shows or hides the hot-search panel based on list2. Because
 * newGoodsAdapter is only created by a non-append parse, an append that arrives before any such
 * parse is dropped. getHotSearch and parseSearchData fetch hot search terms and pass them to the
 * view's displayHistory.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.activity.SearchActivity;
import com.ralreto.jh.adapter.NewGoodsAdapter;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.bean.HotSearchBean;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.ListUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.StringUtils1;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivityPresenter extends Presenter<SearchActivity> {

    /**
     * Tag used only when logging a JSON parse failure in parseData.
     */
    private static final String TAG = "NotifyPresenter";
    /**
     * Holds the "data" object of the latest response that had one.
     */
    private JSONObject data;
    /**
     * Rebuilt on every parsed page, so it holds only the goods of that page, not everything shown.
     */
    private ArrayList<GoodsBean> list = new ArrayList<>();
    private String orderId;

    private SearchActivity activity;
    /**
     * The latest page after regrouping by ListUtils.createList2. On an append it holds only the
     * new page, so the empty check at the end of parseData looks at that page alone.
     */
    public ArrayList<List<GoodsBean>> list2;
    public NewGoodsAdapter newGoodsAdapter;



    @Override
    protected void onCreateView(@NonNull SearchActivity view) {
        super.onCreateView(view);
        // Cached for parseData, which uses it for toasts and the cookie refresh.
        activity = getView();


    }

    /**
     * @param pageNow      当前页
     */
    public void getGoodsListData(int pageNow, final boolean isAppend, PullToRefreshListView view, String searchKeyword,int  sellStatus,String categoryId) {
        // History is saved and reloaded before the request is sent, so it changes even if the
        // request fails.
        StringUtils1.saveGoodsSearchHistory(getView(),searchKeyword);
        getView().getSearchHistory();
        String pageNow1 = pageNow + "";
        String pageSize = "10";
        String sellStatus1 = sellStatus + "";

        String[] keys = {"searchKeyword","pageNow", "pageSize","sellStatus","categoryId"};
        String[] values = { searchKeyword,pageNow1 + "", pageSize,sellStatus1,categoryId};
        String URL ="transfer/searchKeyword?";

        // Parameters go out as strings. The pull-to-refresh view is handed to NetUtils2 along with
        // them.
        NetUtils2.getInstance()
                .setParams("searchKeyword", searchKeyword)
                .setParams("pageNow", pageNow1)
                .setParams("pageSize", pageSize)
                .setParams("sellStatus", sellStatus1)
                .setParams("categoryId", categoryId)
                .setPtrAutionList(view)
                .getHttp(getView(), URL)
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        parseData(json, isAppend);
                    }

                    // A failed request does nothing here: the list, the adapter and both panels
                    // keep their state.
                    @Override
                    public void onNetFailure(Exception error) {

                    }
                });
    }

    /**
     * 解析搜索到的商品列表
     */
    private void parseData(String json, boolean isAppend) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing or non-integer "code" throws JSONException, which the catch at the end
            // only logs.
            int status = object.getInt("code");

            // On -997 the cookie is refreshed and parsing goes on into the data block. Any other
            // non-zero code shows the server message and returns.
            if (status == -997) { //登录过期，重登一次
                CookieUtils.RefreshCookie(activity);
            } else if (status != 0) {
                String message=  object.getString("message");
                ToastUtil.showToast(activity, message, 500);
                return;
            }
            // A null or missing "data" goes to the else branch, which sets list2 to an empty page.
            if(!object.isNull("data")){
                data = object.getJSONObject("data");
                if(!data.isNull("dataList")){
                    JSONArray jsonArray = data.getJSONArray("dataList");
                    // An empty page on an append returns before list2 or the adapter change. The
                    // rows already shown and the hot-search panel stay as they were.
                    if (jsonArray.length() == 0 && isAppend) {
                        ToastUtil.showToast(activity, "没有更多数据", 500);
                        return;
                    }

                    // The list is replaced before the loop, so any earlier page's beans are not in
                    // it.
                    list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        GoodsBean bean = new GoodsBean();
                        JSONObject json1 = jsonArray.getJSONObject(i);

                        // goodsId, userId, title, isParts and createTime are read without a null
                        // check. If any of them is missing, JSONException aborts the whole page
                        // before the adapter changes.
                        bean.setGoodsId(json1.getString("goodsId"));
                        bean.setUserId(json1.getString("userId"));
                        if(!json1.isNull("isProprietary")){
                            bean.setIsProprietary(json1.getInt("isProprietary"));
                        }
                        if(!json1.isNull("isAuth")){
                            bean.setIsAuth(json1.getInt("isAuth"));
                        }
                        if(!json1.isNull("orgAuth")){
                            bean.setOrgAuth(json1.getInt("orgAuth"));
                        }
                        if(!json1.isNull("contractAuth")){
                            bean.setContractAuth(json1.getInt("contractAuth"));
                        }
                        if(!json1.isNull("goodsQuality")){
                            bean.setGoodsQuality(json1.getString("goodsQuality"));
                        }
                        // A missing name becomes an empty string. Missing status, price and count
                        // fields below fall back to 0, "0" or false.
                        if(!json1.isNull("nickName")){
                            bean.setUserName(json1.getString("nickName"));
                        }else{
                            bean.setUserName("");
                        }

                        if(!json1.isNull("goodsStatus")){
                            bean.setGoodsStatus(json1.getInt("goodsStatus"));
                        }else{
                            bean.setGoodsStatus(0);
                        }

                        if(!json1.isNull("sellStatus")){
                            bean.setSellStatus(json1.getInt("sellStatus"));
                        }else{
                            bean.setSellStatus(0);
                        }

                        if(!json1.isNull("isSold")){
                            bean.setSold(json1.getBoolean("isSold"));
                        }else{
                            bean.setSold(false);
                        }

                        if(!json1.isNull("address")){
                            bean.setAddress(json1.getString("address"));
                        }

                         if(!json1.isNull("company")){
                             bean.setCompany(json1.getString("company"));
                        }

                        bean.setTitle(json1.getString("title"));
                         if(!json1.isNull("descript")){
                             bean.setDescript(json1.getString("descript"));
                        }

                        if(!json1.isNull("price")){
                            bean.setPrice(json1.getInt("price"));
                        }else{
                            bean.setPrice(0);
                        }

                        if(!json1.isNull("coverUrl")){
                            bean.setCoverUrl(json1.getString("coverUrl"));
                        }else{
                            bean.setCoverUrl("");
                        }

                        if(!json1.isNull("consumerPrice")){
                            bean.setConsumerPrice(json1.getInt("consumerPrice"));
                        }else{
                            bean.setConsumerPrice(0);
                        }

                         if(!json1.isNull("categoryName")){
                             bean.setCategoryName(json1.getString("categoryName"));
                        }

                        if(!json1.isNull("categoryId")){
                            bean.setCategoryId(json1.getString("categoryId"));
                        }

                         if(!json1.isNull("brandName")){
                             bean.setBrandName(json1.getString("brandName"));
                        }
                         if(!json1.isNull("brandId")){
                             bean.setBrandId(json1.getString("brandId"));
                        }
                         if(!json1.isNull("typeName")){
                             bean.setTypeName(json1.getString("typeName"));
                        }
                        if(!json1.isNull("typeId")){
                            bean.setTypeId(json1.getString("typeId"));
                        }
                        // isParts is required; unlike its neighbours it has no default.
                        bean.setIsParts(json1.getInt("isParts"));

                        if(!json1.isNull("readTimes")){
                            bean.setReadTimes(json1.getString("readTimes"));
                        }else{
                            bean.setReadTimes("0");
                        }

                        // Comes from stored preferences, not from the row, so every bean on the
                        // page gets the same value: true only when the stored value is "1".
                        bean.setUserIsOrg(("1".equals(new PreferenUtil(getView()).getORGAUTH()))? true:false);

                        bean.setCreateTime(json1.getLong("createTime"));
                         // When "imgs" is missing, setImgs is never called and the bean keeps
                         // whatever default it has.
                         ArrayList<String >imgs =null;
                        if(!json1.isNull("imgs")){
                            JSONArray jsonArray1 = json1.getJSONArray("imgs");
                            imgs =new ArrayList<>();
                            for (int a = 0; a <  jsonArray1.length(); a++) {
                                JSONObject jsonObject =  jsonArray1.getJSONObject(a);
                                // Only each image's thumbUrl is kept. An entry without it throws
                                // and aborts the page.
                                String imgUrl =  jsonObject.getString("thumbUrl");
                                imgs.add(imgUrl);
                            }
                            bean.setImgs(imgs);
                        }
                        list.add(bean);
                    }
                    // The cast assumes createList2 returns an ArrayList.
                    ArrayList<List<GoodsBean>>  list3 = (ArrayList<List<GoodsBean>>) ListUtils.createList2(list, 2);
                    list2 = list3;

                    // A first page gets a fresh adapter bound to the list view. An append goes
                    // through the existing adapter, or is dropped if none exists yet.
                    if (!isAppend) {
                        newGoodsAdapter = new NewGoodsAdapter(list3, getView(), "0");
                        getView().lv_search.getRefreshableView().setAdapter(newGoodsAdapter);
                        newGoodsAdapter.updatelist(list3);
                    } else {
                        if (newGoodsAdapter != null)
                            newGoodsAdapter.append(list3);
                    }

                }
            }else{
                // With no "data", an append leaves the adapter alone. A first page replaces it
                // with an empty one.
                list2 = new ArrayList<>();
                if (!isAppend) {
                    newGoodsAdapter = new NewGoodsAdapter( list2, getView(), "0");
                    getView().lv_search.getRefreshableView().setAdapter(newGoodsAdapter);
                    newGoodsAdapter.updatelist(list2);
                }
            }



            // Example: a first page with 4 goods makes list2 non-empty and hides the hot-search
            // panel. An empty first page shows the none-data view and the panel. When "dataList"
            // is missing, list2 keeps its previous value.
            if (list2 == null || list2.size() < 1) {
                getView().displayNoneData();
                getView().rlHotSearchAndHistory.setVisibility(View.VISIBLE);
            } else {
                getView().rlHotSearchAndHistory.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            // Parse errors are only logged; the view keeps whatever it showed before.
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }


    /**
     * 热门搜索
     *
     */
    public void getHotSearch(int type) {
        String type1 = type + "";
        // Uses the shared NetUtils2 instance with one "type" parameter. A failure is ignored.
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

        // A non-zero code shows the server message. A zero code with null data changes nothing.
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
