/*
 * Shows a news list under an image carousel header, with pages fetched through the attached
 * presenter. On view creation it starts a banner request and a first-page request. The carousel
 * and list header are set up later, in onActivityCreated. The banner response fills the infos list
 * that carousel clicks index into. Pull-down resets paging to page 1 and replaces the adapter,
 * while pull-up asks for the next page and only refreshes the existing adapter. The presenter
 * hands each result back through displayData, and after every request pageNow holds the next page
 * to ask for.
 */
package com.ralreto.jh.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.AdvertisingActivity;
import com.ralreto.jh.activity.ClassificationSearchActivity;
import com.ralreto.jh.activity.DetailsAssementForWebActivity;
import com.ralreto.jh.activity.DetailsFindGoods2Activity;
import com.ralreto.jh.activity.GoodsActivity;
import com.ralreto.jh.activity.InstituteDetailsActivity;
import com.ralreto.jh.activity.NewAssementListActivity;
import com.ralreto.jh.adapter.NewHomeAdapter;
import com.ralreto.jh.bean.ADInfo;
import com.ralreto.jh.bean.NewHomeBean;
import com.ralreto.jh.presenter.PawnNewsPresenter;
import com.ralreto.jh.utils.GlideImageLoader2;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;
import com.jude.beam.bijection.BeamFragment;
import com.jude.beam.bijection.RequiresPresenter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 质押资说
 */
@RequiresPresenter(PawnNewsPresenter.class)
@SuppressLint("ValidFragment")
public class PawnNewsFragment extends BeamFragment<PawnNewsPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private static final String TAG = "PawnNewsFragment";
    private View view;
    private View headerView;
    private List<ADInfo> infos;
    private Timer timer;
    private List<ImageView> bannerViews;
    private Banner banner;
    private Activity mActivity;
    @BindView(R.id.ptr_list)
    PullToRefreshListView ptrList;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    private ListView mListView;
    private ArrayList<NewHomeBean.DataBean.DataListBean> list;
    //列表更改内容
    private NewHomeAdapter newHomeAdapter;
    //分页
    private int pageNow = 1;
    //是否是上拉下拉
    private boolean isAppend = false;

    /**
     * Keeps the given activity as the context for intents and the adapter; the no-argument
     * constructor leaves it null so that onCreate can fill it in.
     */
    public PawnNewsFragment(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public PawnNewsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is built through the no-argument constructor, mActivity is still null
        // here, so the host activity is used instead.
        if (mActivity == null) {
            mActivity = getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the application context and no parent; ButterKnife then fills ptrList and
        // llError from this view, and initView reads ptrList later.
        view = View.inflate(BaseApplication.applicationContext, R.layout.fragment_core, null);
        ButterKnife.bind(this, view);
        //请求banner
        getBanner();
        // Loads page 1 with isAppend still false, so displayData builds a fresh adapter, and then
        // moves pageNow to 2 so that the first pull-up asks for the second page.
        pageNow = 1;
        getPresenter().getData(ptrList, mActivity, pageNow, 20, isAppend);
        pageNow++;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound ptrList already exists when initView reads its
        // inner ListView.
        initView();
    }

    private void initView() {
        bannerViews = new ArrayList<>();
        mListView = ptrList.getRefreshableView();
        // BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh through the listener set below.
        ptrList.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.setSelection(0);
        ptrList.setOnRefreshListener(this);
        headerView = View.inflate(mActivity, R.layout.banner_ln, null);
        banner = (Banner) headerView.findViewById(R.id.banner);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader2());
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // infos stays null until a successful banner response has been parsed; position is
                // used directly as an index into it.
                if (null == infos) {
                    return;
                }
                setClickItem(infos.get(position), position);
            }
        });
        // The carousel becomes the first row of the list, before displayData sets any adapter.
        mListView.addHeaderView(headerView);
    }

    /**
     * 请求banner
     */
    private void getBanner() {
        //广告类型 0：app url 1:购物 2:鉴定 3：微回收 4：培训
        String[] key = new String[]{"systemType", "model"};
        // Paired with key by index, so systemType is sent as 0 and model as 1.
        String[] value = new String[]{"0", "1"};
        new NetUtils2().setKeys(key)
                .setValues(value)
                .getHttp(getActivity(), "sys/getBanner?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        parseBannerInfo(result);
                    }

                    // Nothing is done on failure: infos keeps its previous value, and while it is
                    // null, carousel clicks are ignored.
                    @Override
                    public void onNetFailure(Exception ex) {
                    }
                });
    }

    /**
     * 获取Banner
     */
    private void parseBannerInfo(String result) {
        Logger.e("PawnNewsFragmentbaner", result);
        parseBanner(result);
        // Stops and drops any running timer once banner data has arrived.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Expects code, message and a data array of objects with imgUrl, type, ext and opernBrowser. A
     * nonzero code shows message as a toast and leaves the carousel untouched. A null data starts
     * the carousel with an empty image list and leaves infos as it was. A JSON error is logged and
     * skips the rest, possibly leaving infos partly filled.
     */
    private void parseBanner(String json) {
        ArrayList<Object> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (0 != jsonObject.getInt("code")) {
                ToastUtil.showToast(mActivity, jsonObject.getString("message"), 500);
                return;
            }
            if (!jsonObject.isNull("data")) {
                JSONArray array = jsonObject.getJSONArray("data");
                //设置轮播图数据
                infos = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    ADInfo adInfo = new ADInfo();
                    adInfo.setUrl(o.getString("imgUrl"));
                    // type is stored as a string, so 2 becomes "2", to match the string
                    // comparisons in setClickItem.
                    adInfo.setType(o.getInt("type") + "");
                    // A missing or null ext or opernBrowser becomes an empty string, so
                    // setClickItem can call isEmpty and equals on it directly.
                    if (!o.isNull("ext")) {
                        adInfo.setExt(o.getString("ext"));
                    } else {
                        adInfo.setExt("");
                    }
                    if (!o.isNull("opernBrowser")) {
                        adInfo.setOpernBrowser(o.getString("opernBrowser"));
                    } else {
                        adInfo.setOpernBrowser("");
                    }
                    if (!o.isNull("imgUrl")) {
                        list.add(o.getString("imgUrl"));
                    }
                    infos.add(adInfo);
                }
            }
            // Images go to the carousel in array order, the same order as infos, so a click
            // position maps back to its ADInfo when every entry has an imgUrl.
            banner.setImages(list);
            banner.start();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * 顶部ITEM点击事件
     */
    private void setClickItem(ADInfo info, int position) {
        //APP跳转路径
        if (infos.get(position).getType().equals("0")) {
            //app路径跳转，ext为跳转路径
            //什么都不做
            if (TextUtils.isEmpty(info.getExt())) {
                // Type "0" with no ext is a banner that does nothing when clicked.
                return;
            }
            //进入外部打开浏览器
            if (info.getOpernBrowser().equals("1")) {
                // An opernBrowser of "1" hands the ext URL to whichever app handles ACTION_VIEW;
                // any other value opens it inside AdvertisingActivity under the "url" extra.
                Uri uri = Uri.parse(info.getExt());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, AdvertisingActivity.class);
                intent.putExtra("url", info.getExt());
                startActivity(intent);
            }
            //商品跳转
        } else if (infos.get(position).getType().equals("1")) {
            if (TextUtils.isEmpty(info.getExt())) {
                // Type "1" with no ext opens the general goods list with style "1" and categoryId
                // "0"; a non-empty ext is passed as findGoodsId to the details page.
                Intent intent = new Intent(mActivity, GoodsActivity.class);
                intent.putExtra("style", "1");
                intent.putExtra("name", "品牌");
                intent.putExtra("categoryId", "0");
                startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, DetailsFindGoods2Activity.class);
                intent.putExtra("type", "end");
                intent.putExtra("findGoodsId", info.getExt());
                startActivity(intent);
            }
            //鉴定跳转
        } else if (infos.get(position).getType().equals("2")) {
            if (TextUtils.isEmpty(info.getExt())) {
                // Type "2" with no ext goes through gotoGuide(0), which adds no jumpToWhere;
                // otherwise ext is sent as goodsId.
                gotoGuide(0);
            } else {
                Intent intent = new Intent(mActivity, DetailsAssementForWebActivity.class);
                intent.putExtra("type", "end");
                intent.putExtra("goodsId", info.getExt());
                startActivity(intent);
            }
            //微回收
        } else if (infos.get(position).getType().equals("3")) {
            if (TextUtils.isEmpty(info.getExt())) {
                // Type "3" with no ext opens the list page; otherwise ext goes to the same web
                // details page as type "2", but under identifyId and without the "type" extra.
                Intent intent = new Intent(mActivity, NewAssementListActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, DetailsAssementForWebActivity.class);
                intent.putExtra("identifyId", info.getExt());
                startActivity(intent);
            }
            //培训
        } else if (infos.get(position).getType().equals("4")) {
            if (TextUtils.isEmpty(info.getExt())) {
                //什么都不做
                return;
            }
            // Type "4" needs an ext, which is sent as courseId; a type outside "0" to "4" matches
            // no branch and does nothing.
            Intent intent = new Intent(mActivity, InstituteDetailsActivity.class);
            intent.putExtra("courseId", info.getExt());
            startActivity(intent);
        }
    }

    //刷新
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //每次刷新都从第一页开始，分页
        pageNow = 1;
        // Always asks for page 1 with append false, so displayData replaces the adapter; pageNow
        // then becomes 2.
        getPresenter().getData(ptrList, mActivity, pageNow, 20, false);
        pageNow++;
    }

    //上拉加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the current pageNow with append true and then advances it: after the first load
        // pageNow is 2, so this asks for page 2 and leaves pageNow at 3.
        getPresenter().getData(ptrList, mActivity, pageNow, 20, true);
        pageNow++;
    }

    /**
     * The list must be an ArrayList, or the cast throws ClassCastException. On append, the new
     * list is stored in this.list but not passed to the adapter; only an existing adapter is
     * notified, so an append arriving before any adapter exists changes nothing on screen.
     */
    public void displayData(List<NewHomeBean.DataBean.DataListBean> list, boolean append) {
        this.list = (ArrayList<NewHomeBean.DataBean.DataListBean>) list;
        //等于true表示上拉
        if (append) {
            if (!(newHomeAdapter == null)) {
                //上拉添加list数据到页面，刷新
                newHomeAdapter.notifyDataSetChanged();
            }
        } else {
            //false下拉
            newHomeAdapter = new NewHomeAdapter(this.list, mActivity);
            //listview绑定适配器
            mListView.setAdapter(newHomeAdapter);
            newHomeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the classification search with style "0", a fixed name and categoryId "0"; index 0
     * adds no jumpToWhere extra, and any other value is passed on as an int.
     */
    private void gotoGuide(int index) {
        Intent intent = new Intent(mActivity, ClassificationSearchActivity.class);
        intent.putExtra("style", "0");
        intent.putExtra("name", "品牌");
        intent.putExtra("categoryId", "0");
        if (index != 0) {
            intent.putExtra("jumpToWhere", index);
        }
        startActivity(intent);
    }
}
