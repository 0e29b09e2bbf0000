/*
 * Backs the shop details screen. It sends requests for the shop's info, its goods pages, its
 * dynamics, its exhibition goods, an account's auth info and follow toggles, and turns each
 * response into a call on the view. Goods pages arrive through getGoodsData, whose callback runs
 * parseGoodsListData and then parseData on the same JSON. The second of these builds GoodsBean
 * rows, regroups them, and either installs a fresh NewGoodsAdapter on a first page or appends to
 * the one kept in newGoodsAdapter. Every failure listener here is empty, so a failed request
 * leaves the screen as it was.
 */
package com.ralreto.jh.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsShopActivity;
import com.ralreto.jh.adapter.NewGoodsAdapter;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.bean.NewGoodsListBean;
import com.ralreto.jh.bean.OrgDynamicsBean;
import com.ralreto.jh.bean.OrgInfo;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.bean.UserInfoBean2;
import com.ralreto.jh.bean.ddqv2.ExhibitionGoods;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.ListUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsShopPresenter extends Presenter<DetailsShopActivity> {

    private static final String TAG = "DetailsShopPresenter";
    /**
     * Adapter installed by the latest first-page goods load; appends go into it. It stays null
     * until a first page with items, or a first page with a null dataList, arrives.
     */
    private NewGoodsAdapter newGoodsAdapter;
    /**
     * Flat GoodsBean list built from one goods response; replaced on every page that has items.
     */
    private ArrayList<GoodsBean> list1;
    /**
     * Rows handed to the adapter; reset to an empty list at the start of each goods response that
     * passes the code check.
     */
    private ArrayList<List<GoodsBean>> list2;
    /**
     * Goods items kept by parseGoodsListData across pages: replaced on a first page, extended on
     * an append.
     */
    private List<NewGoodsListBean.DataBean.DataListBean> list;

    @Override
    protected void onCreate(@NonNull DetailsShopActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }

    @Override
    protected void onCreateView(@NonNull DetailsShopActivity view) {
        super.onCreateView(view);
    }

    /**
     * Requests the shop's info for orgId with orgOrUser sent as given; the response goes to the
     * one-argument parseData.
     */
    public void getData(String orgId, final String orgOrUser) {

        String[] keys = {"orgId", "orgOrUser"};
        String[] values = {orgId, orgOrUser};
        new NetUtils2().setKeys(keys).setValues(values).getHttp(getView(), "uom/getOrgInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                parseData(json);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });

    }

    /**
     * The view gets displayData only when the response carries a data object; without one there is
     * no view call at all.
     */
    private void parseData(String json) {
        OrgInfo objectFromData = OrgInfo.objectFromData(json);
        OrgInfo.DataBean data = objectFromData.getData();
        if (data != null) {
            getView().displayData(data);
        }
    }

    /**
     * Loads path into imageView with a cross-fade and falls back to default_image on error;
     * DiskCacheStrategy.ALL lets Glide keep both the source and the transformed image on disk.
     */
    public void setImgs(ImageView imageView, String path, Activity activity) {
        Glide.with(activity)
                .load(path)
                .crossFade()
                .error(R.drawable.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 获取店铺商品信息
     *
     * @param orgId       店铺Id
     */
    public void getGoodsData(String orgId, int sellStatus, int pageId, final boolean isAppend, String orgOrUser) {
        // Builds the goods request with orgId, orgOrUser and pageNow, and attaches the view's
        // ptrList through setPtrAutionList.
        NetUtils2 setParams = new NetUtils2().setPtrAutionList(getView().ptrList)
                .setParams("orgId", orgId)
                .setParams("orgOrUser", orgOrUser)
                .setParams("pageNow", "" + pageId);
        // A sellStatus of 1 sends no sellStatus parameter at all; any other value, such as 2, is
        // sent as the string "2".
        if (sellStatus != 1) {
            setParams.setParams("sellStatus", "" + sellStatus);
        }
        setParams.getHttp(getView(), "transfer/getGoodsListByOrgUserSellStatus?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                // Both parsers read the same JSON: parseGoodsListData updates list first, then
                // parseData rebuilds the rows the adapter shows.
                parseGoodsListData(json, isAppend);
                parseData(json, isAppend);
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }

    /**
     * 解析商品数据
     */
    private void parseData(String json, boolean isAppend) {
        // A missing required key (goodsId, userId, title, isParts, createTime) throws
        // JSONException and stops the whole page; the error is logged and the adapter is left
        // untouched.
        try {
            JSONObject jsonObject1 = new JSONObject(json);
            int code = jsonObject1.getInt("code");
            // Code -997 triggers a cookie refresh, and parsing still goes on with the same
            // response; any other non-zero code returns without touching the adapter.
            if (code == -997) {//刷新Cookie
                CookieUtils.RefreshCookie(getView());
            } else if (code != 0) {
                return;
            }
            JSONObject jsonObject = jsonObject1.getJSONObject("data");
            list2 = new ArrayList<List<GoodsBean>>();
            // A missing or null dataList goes to the else branch below, which empties the screen
            // on a first page.
            if (!jsonObject.isNull("dataList")) {
                JSONArray ja = jsonObject.getJSONArray("dataList");
                // An empty array shows a toast. On a first page the existing adapter is cleared,
                // so previous rows do not stay on screen.
                if (ja.length() == 0) {
                    if (!isAppend && newGoodsAdapter != null) {
                        newGoodsAdapter.updatelist(list2);
                    }
                    ToastUtil.showToast(getView(), "没有更多数据", 500L);
                    return;
                }
                list1 = new ArrayList<GoodsBean>();
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject o = null;
                    // Optional fields that are null are simply left unset, while nickName,
                    // goodsStatus, sellStatus, isSold, price, coverUrl, consumerPrice and
                    // readTimes fall back to "", 0, false or "0".
                    GoodsBean bean = new GoodsBean();
                    o = ja.getJSONObject(i);
                    bean.setGoodsId(o.getString("goodsId"));
                    bean.setUserId(o.getString("userId"));
                    if (!o.isNull("orgAuth")) {
                        bean.setOrgAuth(o.getInt("orgAuth"));
                    }
                    if (!o.isNull("contractAuth")) {
                        bean.setContractAuth(o.getInt("contractAuth"));
                    }
                    if (!o.isNull("isAuth")) {
                        bean.setIsAuth(o.getInt("isAuth"));
                    }
                    if (!o.isNull("goodsQuality")) {
                        bean.setGoodsQuality(o.getString("goodsQuality"));
                    }
                    if (!o.isNull("nickName")) {
                        bean.setUserName(o.getString("nickName"));
                    } else {
                        bean.setUserName("");
                    }
                    if (!o.isNull("goodsStatus")) {
                        bean.setGoodsStatus(o.getInt("goodsStatus"));
                    } else {
                        bean.setGoodsStatus(0);
                    }
                    if (!o.isNull("sellStatus")) {
                        bean.setSellStatus(o.getInt("sellStatus"));
                    } else {
                        bean.setSellStatus(0);
                    }
                    if (!o.isNull("isSold")) {
                        bean.setSold(o.getBoolean("isSold"));
                    } else {
                        bean.setSold(false);
                    }
                    if (!o.isNull("address")) {
                        bean.setAddress(o.getString("address"));
                    }
                    if (!o.isNull("company")) {
                        bean.setCompany(o.getString("company"));
                    }
                    bean.setTitle(o.getString("title"));

                    if (!o.isNull("descript")) {
                        bean.setDescript(o.getString("descript"));
                    }
                    if (!o.isNull("price")) {
                        bean.setPrice(o.getInt("price"));
                    } else {
                        bean.setPrice(0);
                    }
                    if (!o.isNull("coverUrl")) {
                        bean.setCoverUrl(o.getString("coverUrl"));
                    } else {
                        bean.setCoverUrl("");
                    }
                    if (!o.isNull("consumerPrice")) {
                        bean.setConsumerPrice(o.getInt("consumerPrice"));
                    } else {
                        bean.setConsumerPrice(0);
                    }
                    if (!o.isNull("categoryName")) {
                        bean.setCategoryName(o.getString("categoryName"));
                    }
                    if (!o.isNull("categoryId")) {
                        bean.setCategoryId(o.getString("categoryId"));
                    }
                    if (!o.isNull("brandName")) {
                        bean.setBrandName(o.getString("brandName"));
                    }
                    if (!o.isNull("brandId")) {
                        bean.setBrandId(o.getString("brandId"));
                    }
                    if (!o.isNull("typeName")) {
                        bean.setTypeName(o.getString("typeName"));
                    }
                    if (!o.isNull("typeId")) {
                        bean.setTypeId(o.getString("typeId"));
                    }
                    bean.setIsParts(o.getInt("isParts"));
                    if (!o.isNull("readTimes")) {
                        bean.setReadTimes(o.getString("readTimes"));
                    } else {
                        bean.setReadTimes("0");
                    }
                    // userIsOrg comes from the stored ORGAUTH preference and not from the item, so
                    // every bean of one response gets the same value; only the string "1" counts
                    // as true.
                    PreferenUtil preferenUtil = new PreferenUtil(getView());
                    String code1 = preferenUtil.getORGAUTH();
                    if ("1".equals(code1)) {
                        bean.setUserIsOrg(true);
                    } else {
                        bean.setUserIsOrg(false);
                    }
                    bean.setCreateTime(o.getLong("createTime"));
                    // Only thumbUrl values are kept, and an entry without one is skipped, so three
                    // entries with one null thumbUrl yield two URLs. Without an imgs key the
                    // bean's image list is never set.
                    if (!o.isNull("imgs")) {
                        JSONArray imgs = o.getJSONArray("imgs");
                        ArrayList<String> list = new ArrayList<String>();
                        for (int k = 0; k < imgs.length(); k++) {
                            JSONObject obj = imgs.getJSONObject(k);
                            if (!obj.isNull("thumbUrl")) {
                                list.add(obj.getString("thumbUrl"));
                            }
                        }
                        bean.setImgs(list);
                    }
                    list1.add(bean);
                }

                // ListUtils.createList2 with argument 2 regroups the flat list into the
                // list-of-lists shape the adapter takes.
                list2 = (ArrayList<List<GoodsBean>>) ListUtils.createList2(list1, 2);
                // A first page builds a new adapter and sets it on mListView, so earlier rows are
                // dropped. An append adds to the existing adapter and is ignored if no first page
                // has created one yet.
                if (!isAppend) {
                    newGoodsAdapter = new NewGoodsAdapter(list2, getView(), "0");
                    getView().mListView.setAdapter(newGoodsAdapter);
                    newGoodsAdapter.updatelist(list2);
                } else {
                    if (newGoodsAdapter != null) {
                        newGoodsAdapter.append(list2);
                    }
                }

            } else {
                // A null dataList on a first page installs an adapter over the empty list2, so old
                // rows disappear; on an append nothing changes.
                if (!isAppend) {
                    newGoodsAdapter = new NewGoodsAdapter(list2, getView(), "0");
                    getView().mListView.setAdapter(newGoodsAdapter);
                    newGoodsAdapter.updatelist(list2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * 解析商品数据
     */
    private void parseGoodsListData(String json, boolean isAppend) {
        // A non-zero code or missing data leaves list as it was, and a null dataList resets it to
        // empty. An append before any first page simply takes the new page as the list.
        NewGoodsListBean newGoodsListBean = NewGoodsListBean.objectFromData(json);
        int code = newGoodsListBean.getCode();
        if(code != 0){
            return;
        }
        NewGoodsListBean.DataBean data = newGoodsListBean.getData();
        if(data != null){
            List<NewGoodsListBean.DataBean.DataListBean> dataList = data.getDataList();
            if(dataList != null){
                if(isAppend && list != null){
                    list.addAll(dataList);
                }else{
                    list = dataList;
                }
            }else{
                list = new ArrayList<>();
            }
        }
    }

    /**
     * 关注或取消店铺
     *
     * @param orgId          被关注的店铺 id
     */
    public void setFollowShop(final String orgId, int userFollowType) {
        // userFollowType is sent as the userFollow parameter; the view hears about it only when
        // the response code is 0.
        String[] keys = {"orgId", "userFollow"};
        String[] values = {orgId, "" + userFollowType};
        new NetUtils2().setKeys(keys).setValues(values).getHttp(getView(), "uom/followOrg?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                parseFollowShopData(json, orgId);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });

    }

    /**
     * 解析关注店铺数据
     */
    private void parseFollowShopData(String json, String orgId) {
        ResponseBean objectFromData = ResponseBean.objectFromData(json);
        int code = objectFromData.getCode();
        if (code == 0) {
            getView().displayFollowShopData();
        }
    }

    /**
     * 加载认证
     */
    public void getUserInfo(String userId) {
        // Fetches account info for userId; only a code 0 response that has data reaches the view.
        NetUtils2.getInstance().setParams("userId", userId).getHttp(getView(), "user/getUserInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                parseUserInfo(json);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    /**
     * 解析认证人资料
     */
    private void parseUserInfo(String json) {
        // The six auth values go to displayAuthInfo in the order isAuth, companyAuth, payMargin,
        // isStudent, orgAuth, contractAuth, so the view's parameters must keep that order.
        UserInfoBean2 userInfoBean = UserInfoBean2.objectFromData(json);
        int code = userInfoBean.getCode();
        if (code == 0) {
            UserInfoBean2.DataBean data = userInfoBean.getData();
            if (data != null) {
                int isAuth = data.getIsAuth();
                int companyAuth = data.getCompanyAuth();
                double payMargin = data.getPayMargin();
                int isStudent = data.getIsStudent();
                int orgAuth = data.getOrgAuth();
                int contractAuth = data.getContractAuth();
                getView().displayAuthInfo(isAuth, companyAuth, payMargin, isStudent, orgAuth, contractAuth);
            }
        }
    }


    /**
     * 获取店铺动态
     */
    public void getOrgDynamics(final String orgId, int pageNow, final boolean isAppend) {
        // Asks for five dynamics per page. A non-zero code shows the server's message as a toast,
        // and a response without data makes no view call; isAppend is passed through unchanged to
        // the view.
        NetUtils2.getInstance()
                .setParams("orgId", orgId)
                .setParams("pageNow", "" + pageNow)
                .setPtrAutionList(getView().ptrList)
                .setParams("pageSize", "5")
                .getHttp(getView(), "uom/getOrgDynamics?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        OrgDynamicsBean orgDynamicsBean = OrgDynamicsBean.objectFromData(json);
                        int code = orgDynamicsBean.getCode();
                        if (code != 0) {
                            ToastUtils.showShort(getView(), orgDynamicsBean.getMessage());
                            return;
                        }
                        if (orgDynamicsBean.getData() != null) {
                            getView().displayOrgDynamicsData(orgDynamicsBean.getData(), isAppend);
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }
    /**
     * 获取该用户的展品信息
     */
    public void getExhGoods(int pageNow, final boolean isAppend) {
        // The userId is the shop being viewed (its orgId extra, else its userId extra, as the screen reads them).
        NetUtils2.getInstance()
                .setParams("userId", getView().getIntent().getStringExtra("orgId") != null ? getView().getIntent().getStringExtra("orgId") : getView().getIntent().getStringExtra("userId"))
                .setParams("pageNow", "" + pageNow)
                .setPtrAutionList(getView().ptrList)
                .getHttp(getView(), "exhibition/goodsPageList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        // A code 0 response with a dataList goes to the view as it is. Every other
                        // outcome passes an empty list, so the view still gets a call for this
                        // page.
                        ExhibitionGoods exhibitionGoods = new Gson().fromJson(json, ExhibitionGoods.class);
                        if (exhibitionGoods.getCode() == 0) {
                            if (exhibitionGoods.getData() != null && exhibitionGoods.getData().getDataList() != null) {
                                // The header shows the server's totalCount, not the size of this
                                // page, and it is updated only when a dataList is present.
                                getView().zeroValueHead.setText(String.valueOf(exhibitionGoods.getData().getTotalCount()));
                                final List<ExhibitionGoods.DataBean.DataListBean> dataList = exhibitionGoods.getData().getDataList();
                                getView().displayExhGoodsData(dataList, isAppend);
                            } else {
                                getView().displayExhGoodsData(new ArrayList<ExhibitionGoods.DataBean.DataListBean>(), isAppend);
                            }
                        } else {
                            getView().displayExhGoodsData(new ArrayList<ExhibitionGoods.DataBean.DataListBean>(), isAppend);
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

}
