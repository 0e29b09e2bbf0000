/*
 * Shows goods matching the search filters passed in the fragment arguments, in a pull-to-refresh
 * list that loads more pages on pull-up. onCreateView reads the filters and loads page 1.
 * Pull-down reloads page 1, and pull-up loads pageNow, the next page to fetch. getData builds the
 * query from the filters that are set and sends it through NetUtils2, whose callback passes the
 * JSON to parseData. parseData turns each entry into a GoodsBean, then replaces or extends the
 * adapter's rows, and toggles the ll_search view when a search comes back empty.
 */
package com.ralreto.jh.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.NewGoodsAdapter;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.presenter.SearchFragmentPresenter;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.ListUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtil;
import com.jude.beam.bijection.BeamFragment;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Beam annotation names the presenter bound to this fragment; the loading and parsing shown
 * here happen in the fragment itself.
 */
@RequiresPresenter(SearchFragmentPresenter.class)
public class SearchFragment extends BeamFragment<SearchFragmentPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private static final String TAG = "SearchFragment";
    /**
     * Filter values from the arguments. getData sends each only when set: categoryId other than
     * "0", a non-empty brandId, non-zero prices and Style, and a non-null qualityId.
     */
    private String categoryId;
    private String brandId;
    private String orderType;
    private int Style;
    private String qualityId;
    private double minPrice, maxPrice;
    private LinearLayout ll_search;
    /**
     * Only onPullUpToRefresh writes and reads this field, and it passes true; every other path
     * passes its mode as an argument.
     */
    private boolean isAppend = false;
    /**
     * Created anew on each non-append reply; an append reply is dropped while this is still null.
     */
    private NewGoodsAdapter newGoodsAdapter;
    private ListView refreshableView;
    @BindView(R.id.lv_goods)
    PullToRefreshListView mLvGoods;
    private ArrayList<GoodsBean> list;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_goods, null);
        ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
        // Binding must happen before initView, which reads mLvGoods.
        ButterKnife.bind(this, view);
        //获取布局
        initView();
        // Bundle getters return 0 for a missing Style or price, which getData treats as no filter;
        // missing strings stay null.
        if (this.getArguments() != null){
            categoryId = this.getArguments().getString("categoryId");
            brandId = this.getArguments().getString("brandId");
            orderType = this.getArguments().getString("orderType");
            Style = this.getArguments().getInt("Style");
            qualityId = this.getArguments().getString("qualityId");
            minPrice = this.getArguments().getDouble("minPrice");
            maxPrice = this.getArguments().getDouble("maxPrice");
        }

        // Loads page 1 as a fresh list, then moves pageNow to 2 so the first pull-up asks for the
        // second page.
        getData(1,false);
        pageNow++;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Mode BOTH enables both pull directions, which the library reports to onPullDownToRefresh and
     * onPullUpToRefresh because this fragment is the listener.
     */
    private void initView(){
        //获取ListView对象
        refreshableView = mLvGoods.getRefreshableView();
        //设置下拉和加载更多
        mLvGoods.setMode(PullToRefreshBase.Mode.BOTH);
        //回到第一个位置
        refreshableView.setSelection(0);
        //监听
        mLvGoods.setOnRefreshListener(this);
    }


    public String STYLE = "0";
    ArrayList<String> keys = new ArrayList<>();
    ArrayList<String> values = new ArrayList<>();
    /**
     * Next page to request. For example, after the initial load it is 2; a pull-up requests page 2
     * and raises it to 3; if that request fails or its JSON can't be parsed, it drops back to 2.
     */
    int pageNow = 1;
    /**
     * Puts each active filter into the NetUtils2 instance and sends one GET. pag is the page to
     * load, and isAppend decides whether the reply replaces or extends the list.
     */
    private void getData(int pag, final boolean isAppend) {

        NetUtils2 netUtils2 = NetUtils2.getInstance();
        // Page 1 is requested without a pageNow parameter.
        if(pag != 1){
            netUtils2.setParams("pageNow",""+pag);
        }
        if (categoryId != null && !"0".equals(categoryId)) {
            netUtils2.setParams("categoryId", categoryId);
        }
        if (brandId != null && !brandId.equals("")){
            netUtils2.setParams("brandId", brandId);
        }
        // An unset order type is sent as "0" rather than left out, so orderType is in every query.
        if (!TextUtils.isEmpty(orderType)){
            netUtils2.setParams("orderType", orderType + "");
        }else {
            netUtils2.setParams("orderType", "0");
        }

        // Prices are compared with 0 because Bundle.getDouble yields 0 for a missing key; a price
        // filter of exactly 0 is therefore also left out.
        if (minPrice != 0){
            netUtils2.setParams("minPrice", minPrice + "");
        }
        if (maxPrice != 0){
            netUtils2.setParams("maxPrice", maxPrice + "");
        }
        if (Style != 0){
            netUtils2.setParams("style", Style+"");
        }
        // qualityId is checked only for null, so any present value is sent.
        if (qualityId != null){
            netUtils2.setParams("qualityId", qualityId);
        }
        netUtils2.setPtrAutionList(mLvGoods);
        // The callback uses the isAppend parameter, not the field of the same name. A failed
        // append steps pageNow, already advanced by the caller, back to the failed page.
        netUtils2.setOnNetListener(new NetUtils2.OnNetListener() {

            @Override
            public void onNetSuccess(String result) {
                parseData(result,isAppend);
            }

            @Override
            public void onNetFailure(Exception e) {
                if (isAppend) {
                    pageNow--;
                }
            }
        });
        netUtils2.getHttp(getContext(), "transfer/searchByCond?");
    }

    //解析数据
    private void parseData(String jsonDate, boolean isAppend) {
        // Any JSONException, including one caused by a missing required field, jumps to the catch
        // below, so a page is applied whole or not at all.
        try {
            JSONObject jsonObject = new JSONObject(jsonDate);
            int status = jsonObject.getInt("code");
            // This code refreshes the cookie through CookieUtils and resends the request without
            // touching the list.
            if (status == -997) {
                CookieUtils.RefreshCookie(getContext());
                // The repeated request asks again for the page that got this answer, in the same
                // mode.
                getData(pageNow - 1,isAppend);
            }else{
            // Code 0 is the only success case; any other code shows the reply's message as a
            // toast.
            if (status == 0){
                if (!jsonObject.isNull("data")) {
                    ll_search.setVisibility(View.GONE);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // list is rebuilt for each reply and holds only this page's goods. If dataList
                    // is null it stays empty, and a fresh load then installs an adapter with no
                    // rows.
                    list = new ArrayList<>();
                    if (!data.isNull("dataList")){
                        JSONArray jsonArray = data.getJSONArray("dataList");
                        // An empty page only shows a toast and returns, so the adapter keeps its
                        // current rows. An empty first page also shows the empty-search view.
                        if (jsonArray.length() == 0){
                            if (!isAppend){
                                ll_search.setVisibility(View.VISIBLE);
                            }
                            ToastUtil.showToast(getActivity(), "没有更多数据", 500);
                            return;
                        }else {
                            ll_search.setVisibility(View.GONE);
                            // Each entry becomes one GoodsBean. goodsId, userId, nickName, title,
                            // isParts and createTime are read without a null check, so one missing
                            // field drops the whole page. Optional fields fall back to 0, "0",
                            // false or an empty string, or are left unset.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                GoodsBean entity = new GoodsBean();
                                JSONObject object = jsonArray.getJSONObject(i);
                                entity.setGoodsId(object.getString("goodsId"));
                                entity.setUserId(object.getString("userId"));
                                entity.setUserName(object.getString("nickName"));
                                if (!object.isNull("orgAuth")) {
                                    entity.setOrgAuth(object.getInt("orgAuth"));
                                }
                                if (!object.isNull("contractAuth")) {
                                    entity.setContractAuth(object.getInt("contractAuth"));
                                }
                                if (!object.isNull("isProprietary")) {
                                    entity.setIsProprietary(object.getInt("isProprietary"));
                                }

                                if (!object.isNull("goodsQuality")) {
                                    entity.setGoodsQuality(object.getString("goodsQuality"));
                                }

                                if (!object.isNull("isAuth"))
                                {
                                    entity.setIsAuth(object.getInt("isAuth"));
                                }
                                if (!object.isNull("consumerPrice"))
                                {
                                    entity.setConsumerPrice(object.getInt("consumerPrice"));
                                }else{
                                    entity.setConsumerPrice(0);
                                }
                                if (!object.isNull("coverUrl")) {
                                    entity.setCoverUrl(object.getString("coverUrl"));
                                } else {
                                    entity.setCoverUrl("");
                                }
                                if (!object.isNull("goodsStatus")) {
                                    entity.setGoodsStatus(object.getInt("goodsStatus"));
                                } else {
                                    entity.setGoodsStatus(0);
                                }
                                if (!object.isNull("sellStatus")) {
                                    entity.setSellStatus(object.getInt("sellStatus"));
                                } else {
                                    entity.setSellStatus(0);
                                }
                                if (!object.isNull("isSold")) {
                                    entity.setSold(object.getBoolean("isSold"));
                                } else {
                                    entity.setSold(false);
                                }

                                if (!object.isNull("readTimes")) {
                                    entity.setReadTimes(object.getString("readTimes"));
                                } else {
                                    entity.setReadTimes("0");
                                }
                                if (!object.isNull("address")) {
                                    entity.setAddress(object.getString("address"));
                                }
                                if (!object.isNull("company")) {
                                    entity.setCompany(object.getString("company"));
                                }
                                entity.setTitle(object.getString("title"));
                                if (!object.isNull("descript")) {
                                    entity.setDescript(object.getString("descript"));
                                }
                                if (!object.isNull("price")) {
                                    entity.setPrice(object.getInt("price"));
                                } else {
                                    entity.setPrice(0);
                                }
                                if (!object.isNull("coverUrl")) {
                                    entity.setCoverUrl(object.getString("coverUrl"));
                                } else {
                                    entity.setCoverUrl("");
                                }
                                if (!object.isNull("consumerPrice")) {
                                    entity.setConsumerPrice(object.getInt("consumerPrice"));
                                } else {
                                    entity.setConsumerPrice(0);
                                }

                                if (!object.isNull("categoryName")) {
                                    entity.setCategoryName(object.getString("categoryName"));
                                }
                                if (!object.isNull("categoryId")) {
                                    entity.setCategoryId(object.getString("categoryId"));
                                }
                                if (!object.isNull("brandName")) {
                                    entity.setBrandName(object.getString("brandName"));
                                }
                                if (!object.isNull("brandId")) {
                                    entity.setBrandId(object.getString("brandId"));
                                }
                                if (!object.isNull("typeName")) {
                                    entity.setTypeName(object.getString("typeName"));
                                }
                                if (!object.isNull("typeId")) {
                                    entity.setTypeId(object.getString("typeId"));
                                }
                                entity.setIsParts(object.getInt("isParts"));
                                entity.setCreateTime(object.getLong("createTime"));
                                // Every entry gets the same value: whether PreferenUtil.getORGAUTH
                                // returns "1".
                                entity.setUserIsOrg("1".equals(new PreferenUtil(getActivity()).getORGAUTH()));
                                // An image without a thumbUrl adds an empty string, so imgUrl
                                // keeps one slot for each image object.
                                if (!object.isNull("imgs")) {
                                    JSONArray imgs = object.getJSONArray("imgs");
                                    ArrayList<String> imgUrl = new ArrayList<String>();
                                    for (int j = 0; j < imgs.length(); j++) {
                                        JSONObject object1 = imgs.getJSONObject(j);
                                        if (!object1.isNull("thumbUrl")) {
                                            imgUrl.add(object1.getString("thumbUrl"));
                                        } else {
                                            imgUrl.add("");
                                        }
                                    }
                                    entity.setImgs(imgUrl);
                                }
                                list.add(entity);
                            }


                        }
                    }

                    // ListUtils.createList2 turns the flat page into the nested list the adapter
                    // takes, passing 2 as its second argument.
                    ArrayList<List<GoodsBean>> arrayList = (ArrayList<List<GoodsBean>>) ListUtils.createList2(list, 2);
                    // A fresh load builds and attaches a new adapter, which drops the earlier
                    // pages; an append extends the existing adapter.
                    if (!isAppend) {
                        newGoodsAdapter = new NewGoodsAdapter(arrayList, getActivity(), "0");
                        mLvGoods.getRefreshableView().setAdapter(newGoodsAdapter);
                        newGoodsAdapter.updatelist(arrayList);
                    }else {
                        if (newGoodsAdapter != null){
                            newGoodsAdapter.append(arrayList);
                        }
                    }
                }else {
                    // A success without data shows the empty-search view and leaves the adapter as
                    // it was.
                    ll_search.setVisibility(View.VISIBLE);
                }
            }
            else {
                ToastUtil.showToast(getActivity(), jsonObject.getString("message"), 500);
            }
        }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG,e.toString());
            // Only appends roll pageNow back; a fresh load has no page to undo.
            if (isAppend) {
                pageNow--;
            }
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets paging: page 1 is reloaded as a fresh list and pageNow becomes 2, matching the
        // initial load in onCreateView.
        pageNow = 1;
        getData(1,false);
        pageNow++;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNow advances as soon as the request is sent; a failed page steps it back.
        isAppend = true;
        getData(pageNow,isAppend);
        pageNow++;
    }
}
