/*
 * Loads the home screen data for NewNewMainFragment and handles taps on its banner. A page request
 * parses goods into GoodsBean rows and fills the fragment's list adapter. A first-page load also
 * starts the header request and the user-info request. The header response fills the bag, watch
 * and contract views and builds the banner, whose clicks map to screens by banner type. User info
 * is stored in PreferenUtil, and later goods pages read it back as a per-item flag.
 */
package com.ralreto.jh.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.activity.AdvertisingActivity;
import com.ralreto.jh.activity.ClassificationSearchActivity;
import com.ralreto.jh.activity.DetailsAssementForWebActivity;
import com.ralreto.jh.activity.DetailsFindGoods2Activity;
import com.ralreto.jh.activity.GoodsActivity;
import com.ralreto.jh.activity.InstituteDetailsActivity;
import com.ralreto.jh.activity.NewAssementListActivity;
import com.ralreto.jh.adapter.NewGoodsAdapter;
import com.ralreto.jh.bean.ADInfo;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.bean.NewHomeHeadBean;
import com.ralreto.jh.bean.UserInfoBean;
import com.ralreto.jh.fragment.NewNewMainFragment;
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
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the view, the presenter holds the activity used for every navigation, the banner
 * entries, and the goods adapter kept between pages.
 */
public class NewNewMainFragmentPresenter extends Presenter<NewNewMainFragment> {
    private static final String TAG = "NewNewMainFragmentPresenter";
    private Timer timer;
    /**
     * Created on each non-append load; appends are dropped while it is still null.
     */
    private NewGoodsAdapter newGoodsAdapter;
    /**
     * Rebuilt from scratch for every response, so it only ever holds the page just parsed.
     */
    private ArrayList<GoodsBean> list;
    /**
     * Built by parseBanner, one entry per banner image in display order; setClickItem reads a
     * banner's type from here by position.
     */
    public List<ADInfo> infos;

    private FragmentActivity activity;

    /**
     * Stores the host activity, which setClickItem, gotoGuide and parseData use for intents and
     * toasts, so it must run before any of them.
     */
    @Override
    protected void onCreateView(@NonNull NewNewMainFragment view) {
        super.onCreateView(view);
        activity = view.getActivity();
    }

    public void getHomeData() {
        NetUtils2 netUtils2 = new NetUtils2();
        // Keys and values are paired by index, so this sends systemType=0.
        String[] k = {"systemType"};
        String[] v = {"0"};
        netUtils2.setKeys(k).setValues(v).getHttp(getView().getActivity(), "sys/getHomePage?").
                setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String jo1) {
                        parseHomeHeadData(jo1);
                    }

                    // Failure is ignored: the header keeps whatever it showed before.
                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * A non-zero code only shows the server message; with code 0 and a null data block, nothing is
     * updated.
     */
    private void parseHomeHeadData(String jo1) {
        NewHomeHeadBean userInfoBean = NewHomeHeadBean.objectFromData(jo1);
        if (userInfoBean.getCode() != 0) {
            ToastUtils.showShort(getView().getActivity(), userInfoBean.getMessage());
        } else {
            NewHomeHeadBean.DataBean data = userInfoBean.getData();
            if (data != null) {
                NewHomeHeadBean.DataBean.BagBean bag = data.getBag();
                List<NewHomeHeadBean.DataBean.BannersBean> banners = data.getBanners();
                NewHomeHeadBean.DataBean.WatchBean watch = data.getWatch();
                getView().displayBagData(bag);
                getView().displayWatchData(watch);
                getView().displayContractListData(data.getContractList());
                // The banner goes last, after the bag, watch and contract views have been given
                // their data.
                parseBanner(banners);
            }
        }
    }

    /**
     * The banner beans are serialized with Gson and re-read as a JSONArray, so missing fields can
     * be checked with isNull.
     */
    private void parseBanner(List<NewHomeHeadBean.DataBean.BannersBean> banners) {
        String s = new Gson().toJson(banners);
        List<String> list = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(s);
            // For example, if three banners arrive and the second has no imgUrl, the banner shows
            // two images, and position 1 maps to the third banner.
            infos = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                ADInfo info = new ADInfo();
                info.setUrl(obj.isNull("imgUrl") ? "" : obj.getString("imgUrl"));
                // type is read with getInt and no null check, so a banner without it throws and
                // aborts the whole banner setup in the catch below.
                info.setType(obj.getInt("type") + "");
                if (!obj.isNull("ext")) {
                    info.setExt(obj.getString("ext"));
                } else {
                    info.setExt("");
                }
                // Absent values become "" rather than null, so setClickItem can call equals on
                // them.
                if (!obj.isNull("opernBrowser")) {
                    info.setOpernBrowser(obj.getString("opernBrowser"));
                } else {
                    info.setOpernBrowser("");
                }
                // Only entries with an image URL go to the banner and to infos, so banner
                // positions match infos.
                if (!obj.isNull("imgUrl")) {
                    list.add(obj.getString("imgUrl"));
                    infos.add(info);
                }
            }
            // Runs only if every entry parsed; otherwise the banner keeps its old images.
            getView().banner.setImages(list);
            getView().banner.start();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }

    }

    /**
     * Takes the type from infos at position arg0 and takes ext and opernBrowser from model. Types
     * "0" to "4" each open a screen, and any other type does nothing.
     */
    public void setClickItem(ADInfo model, int arg0) {
        // Type "0" is a link: with an empty ext nothing happens, and with opernBrowser "1" the URL
        // opens in an external app through ACTION_VIEW.
        if (infos.get(arg0).getType().equals("0")) {
            if (TextUtils.isEmpty(model.getExt())) {
                return;
            } else {
                if (model.getOpernBrowser().equals("1")) {
                    Uri uri = Uri.parse(model.getExt());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                } else {
                    // Any other opernBrowser value loads the URL inside AdvertisingActivity.
                    Log.d("info.getExt()", model.getExt() + "");
                    Intent intent = new Intent(activity, AdvertisingActivity.class);
                    intent.putExtra("url", model.getExt());
                    activity.startActivity(intent);
                }

            }


        } else if (infos.get(arg0).getType().equals("1")) {
            if (TextUtils.isEmpty(model.getExt())) {
                Intent intent = new Intent(activity, GoodsActivity.class);
                intent.putExtra("style", "1");
                intent.putExtra("name", "品牌");
                intent.putExtra("categoryId", "0");
                activity.startActivity(intent);
            } else {
                Intent in = new Intent(activity, DetailsFindGoods2Activity.class);
                in.putExtra("type", "end");
                in.putExtra("findGoodsId", model.getExt());
                activity.startActivity(in);
            }
        } else if (infos.get(arg0).getType().equals("2")) {
            // Type "2": an empty ext opens the category search, and a non-empty ext is passed on
            // as goodsId.
            if (TextUtils.isEmpty(model.getExt())) {
                gotoGuide(0);
            } else {
                Intent in = new Intent(activity, DetailsAssementForWebActivity.class);
                in.putExtra("type", "end");
                in.putExtra("goodsId", model.getExt());
                activity.startActivity(in);
            }
        } else if (infos.get(arg0).getType().equals("3")) {
            // Type "3": an empty ext opens the assessment list, and a non-empty ext is passed on
            // as identifyId.
            if (TextUtils.isEmpty(model.getExt())) {
                Intent in = new Intent(activity, NewAssementListActivity.class);
                activity.startActivity(in);
            } else {
                Intent in = new Intent(activity, DetailsAssementForWebActivity.class);
                in.putExtra("identifyId", model.getExt());
                activity.startActivity(in);
            }
        } else if (infos.get(arg0).getType().equals("4")) {//学院详情页
            if (TextUtils.isEmpty(model.getExt())) {
                return;
            } else {
                Intent in = new Intent(activity, InstituteDetailsActivity.class);
                in.putExtra("courseId", model.getExt());
                activity.startActivity(in);
            }
        }
    }

    /**
     * Opens the category search for categoryId "0" with style "0"; i selects a target section
     * inside it.
     */
    private void gotoGuide(int i) {
        Intent intent = new Intent(activity, ClassificationSearchActivity.class);
        intent.putExtra("name", "品牌");
        intent.putExtra("categoryId", "0");
        intent.putExtra("style", "0");
        // jumpToWhere is sent only for non-zero i, so the only call here, gotoGuide(0), omits it.
        if (i != 0) {
            intent.putExtra("jumpToWhere", i);
        }
        activity.startActivity(intent);
    }

    /**
     * 获取商品列表
     */
    public void getGoodsListData(final int currentPage, final boolean isAppend, PullToRefreshListView ll_main) {
        // Sends goods for sale (sellOrBuy=0) with filterSold=1, ten per page. For example,
        // currentPage 3 sends pageNow=3 and pageSize=10.
        String currentPage2 = currentPage + "";
        // Uses the shared NetUtils2 instance with the pull-to-refresh list attached, unlike the
        // header and user-info requests, which each create their own.
        NetUtils2 netUtils2 = NetUtils2.getInstance().setPtrAutionList(ll_main);
        String[] key4 = new String[]{"sellOrBuy", "pageNow", "pageSize", "filterSold"};
        String[] value4 = new String[]{"0", currentPage2, "10", "1"};
        netUtils2.setKeys(key4).setValues(value4).getHttp(getView().getActivity(), "transfer/getHomePageGoods?").
                setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String jo1) {
                        // isAppend decides whether the page replaces the adapter or is appended to
                        // it.
                        parseData(jo1, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });

    }

    /**
     * Turns one goods page into GoodsBean objects. Code 0 and code -997 go on to parse data; any
     * other code shows the server message and stops.
     */
    private void parseData(String jo1, boolean isAppend) {

        try {
            JSONObject jo = new JSONObject(jo1);
            int code = jo.getInt("code");
            // After the cookie refresh there is no return, so the payload of this same response is
            // still parsed.
            if (code == -997) {
                CookieUtils.RefreshCookie(activity);//刷新
            } else if (code != 0) {
                ToastUtil.showToast(activity, jo.getString("message"), 500);
                return;
            }
            JSONObject data = jo.getJSONObject("data");
            // A missing dataList leaves the list untouched and shows no message.
            if (!data.isNull("dataList")) {
                JSONArray ja = data.getJSONArray("dataList");
                // An empty page means paging has run out: a toast is shown and the adapter is left
                // as it is.
                if (ja.length() == 0) {
                    ToastUtil.showToast(activity, "没有更多数据", 500);
                    return;
                }
                list = new ArrayList<>();
                for (int i = 0; i < ja.length(); i++) {
                    GoodsBean gb = new GoodsBean();
                    JSONObject obj = ja.getJSONObject(i);
                    // goodsId, userId, title and createTime are read without null checks; if any
                    // one is missing, the whole page is dropped in the catch below.
                    gb.setGoodsId(obj.getString("goodsId"));
                    gb.setUserId(obj.getString("userId"));
                    if (!obj.isNull("isAuth")) {
                        gb.setIsAuth(obj.getInt("isAuth"));
                    }
                    if (!obj.isNull("isProprietary")) {
                        gb.setIsProprietary(obj.getInt("isProprietary"));
                    }
                    if (!obj.isNull("orgAuth")) {
                        gb.setOrgAuth(obj.getInt("orgAuth"));
                    }
                    if (!obj.isNull("contractAuth")) {
                        gb.setContractAuth(obj.getInt("contractAuth"));
                    }
                    if (!obj.isNull("goodsQuality")) {
                        gb.setGoodsQuality(obj.getString("goodsQuality"));
                    }
                    if (!obj.isNull("nickName")) {
                        gb.setUserName(obj.getString("nickName"));
                    } else {
                        gb.setUserName("");
                    }
                    // goodsStatus, sellStatus, price and consumerPrice default to 0, and isSold
                    // defaults to false, when absent.
                    if (!obj.isNull("goodsStatus")) {
                        gb.setGoodsStatus(obj.getInt("goodsStatus"));
                    } else {
                        gb.setGoodsStatus(0);
                    }
                    if (!obj.isNull("sellStatus")) {
                        gb.setSellStatus(obj.getInt("sellStatus"));
                    } else {
                        gb.setSellStatus(0);
                    }

                    if (!obj.isNull("isSold")) {
                        gb.setSold(obj.getBoolean("isSold"));
                    } else {
                        gb.setSold(false);
                    }
                    if (!obj.isNull("address")) {
                        gb.setAddress(obj.getString("address"));
                    }
                    if (!obj.isNull("company")) {
                        gb.setCompany(obj.getString("company"));
                    }
                    gb.setTitle(obj.getString("title"));
                    if (!obj.isNull("descript")) {
                        gb.setDescript(obj.getString("descript"));
                    }
                    if (!obj.isNull("price")) {
                        gb.setPrice(obj.getInt("price"));
                    } else {
                        gb.setPrice(0);
                    }
                    if (!obj.isNull("coverUrl")) {
                        gb.setCoverUrl(obj.getString("coverUrl"));
                    } else {
                        gb.setCoverUrl("");
                    }
                    if (!obj.isNull("consumerPrice")) {
                        gb.setConsumerPrice(obj.getInt("consumerPrice"));
                    } else {
                        gb.setConsumerPrice(0);
                    }
                    if (!obj.isNull("categoryName")) {
                        gb.setCategoryName(obj.getString("categoryName"));
                    }
                    if (!obj.isNull("categoryId")) {
                        gb.setCategoryId(obj.getString("categoryId"));
                    }
                    if (!obj.isNull("brandName")) {
                        gb.setBrandName(obj.getString("brandName"));
                    }
                    if (!obj.isNull("brandId")) {
                        gb.setBrandId(obj.getString("brandId"));
                    }
                    if (!obj.isNull("typeName")) {
                        gb.setTypeName(obj.getString("typeName"));
                    }
                    if (!obj.isNull("typeId")) {
                        gb.setTypeId(obj.getString("typeId"));
                    }

                    if (!obj.isNull("isParts")) {
                        gb.setIsParts(obj.getInt("isParts"));
                    }
                    // readTimes is kept as a string and defaults to "0".
                    if (!obj.isNull("readTimes")) {
                        gb.setReadTimes(obj.getString("readTimes"));
                    } else {
                        gb.setReadTimes("0");
                    }
                    // Every item gets the same flag, read from the ORGAUTH value that
                    // parseUserInfo last stored. On a refresh, the new user-info request starts
                    // only after this loop.
                    gb.setUserIsOrg("1".equals(new PreferenUtil(getView().getContext()).getORGAUTH()));
                    gb.setCreateTime(obj.getLong("createTime"));
                    // Only thumbUrl is taken from each image object, in server order.
                    if (!obj.isNull("imgs")) {
                        JSONArray imgs = obj.getJSONArray("imgs");
                        ArrayList<String> imgUrl = new ArrayList<>();
                        for (int j = 0; j < imgs.length(); j++) {
                            JSONObject josnObj = imgs.getJSONObject(j);
                            imgUrl.add(josnObj.getString("thumbUrl"));
                        }
                        gb.setImgs(imgUrl);
                    }

                    list.add(gb);
                }
                // ListUtils.createList2 regroups the flat page into the nested lists the adapter
                // takes, with 2 passed as its grouping argument.
                ArrayList<List<GoodsBean>> listBeen = (ArrayList<List<GoodsBean>>) ListUtils.
                        createList2(list, 2);
                // A non-append load (first page or refresh) reloads the header and user info and
                // installs a new adapter, dropping the old pages.
                if (!isAppend) {
                    //页眉设置数据 getHomeData
                    getHomeData();
                    getUserInfo();
                    newGoodsAdapter = new NewGoodsAdapter(listBeen, getView().getActivity(),
                            "0");
                    getView().lvMain.getRefreshableView().setAdapter(newGoodsAdapter);
                    newGoodsAdapter.updatelist(listBeen);
                } else {
                    // Appends are dropped if no first page has created an adapter yet.
                    if (newGoodsAdapter != null) {
                        newGoodsAdapter.append(listBeen);
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Requests the current user's profile with no extra keys; the listener is attached after
     * getHttp is called, unlike in the other two requests.
     */
    public void getUserInfo() {
        NetUtils2 u = new NetUtils2();
        u.getHttp(getView().getActivity(), "user/getUserInfo?");
        u.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String jo1) {
                parseUserInfo(jo1);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    /**
     * A non-zero code shows the server message; otherwise the avatar is shown and the auth values
     * are saved.
     */
    private void parseUserInfo(String jo1) {
        UserInfoBean userInfoBean = UserInfoBean.objectFromData(jo1);
        if (userInfoBean.getCode() != 0) {
            ToastUtils.showShort(getView().getActivity(), userInfoBean.getMessage());
        } else {
            UserInfoBean.DataBean data = userInfoBean.getData();
            if (data != null) {
                UserInfoBean.DataBean.AvatarBean avatar = data.getAvatar();
                // The avatar is shown only when both the avatar object and its oriUrl are present.
                if (avatar != null) {
                    String oriUrl = avatar.getOriUrl();
                    if (oriUrl != null) {
                        getView().displayUserHead(oriUrl);
                    }
                }
                int orgAuth = data.getOrgAuth();
                int isAuth = data.getIsAuth();
                int isStudent = data.getIsStudent();
                PreferenUtil preferenUtil = new PreferenUtil(getView().getContext());
                // orgAuth is stored as its decimal string, which parseData compares with "1";
                // isAuth is saved as a boolean that is true only for 1.
                preferenUtil.setORGAUTH(orgAuth + "");
                preferenUtil.setIsAuth(isAuth == 1);
                preferenUtil.setIsStudent(isStudent);
                // The fragment also keeps orgAuth as a string for its own use.
                getView().orgauth = orgAuth + "";
            }
        }
    }
}
