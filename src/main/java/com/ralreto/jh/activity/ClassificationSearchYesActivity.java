/*
 * Shows a goods search screen: a header of fixed category shortcuts sits above a pull-to-refresh
 * list of goods, which are loaded page by page from the transfer/searchByCond endpoint. The
 * overrides are hooks for BaseActivity. doBusiness builds the header, wires up the list and loads
 * page 1. Pulling down reloads page 1 and replaces the adapter, while pulling up asks for the next
 * page and appends it. getData sends each request and parseData turns the JSON into GoodsBean
 * objects. The shared pageNow field holds the next page to request, and it is rolled back when an
 * appended page fails.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.NewGoodsAdapter;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.GoodsBean;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.ListUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh listener for both pull directions and as the list's item click listener,
 * whose handler does nothing.
 */
public class ClassificationSearchYesActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    private ImageView mHome_head_me;
    private ImageView mHome_service_iv;
    private LinearLayout mHome_seek_commodity;
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * Set to true on the first pull-up and not reset anywhere in this class; pull-down does not
     * read it and passes false to getData directly.
     */
    private boolean isAppend = false;
    /**
     * Next page to request. It starts at 1, becomes 2 after the first load in doBusiness, and is
     * incremented right after each request is issued, so it runs ahead while a response is
     * pending: a pull-up with pageNow 3 asks for page 3 and leaves pageNow at 4.
     */
    int pageNow = 1;
    /**
     * Holds only the goods parsed from the latest response; it is rebuilt for each page rather
     * than accumulated.
     */
    private ArrayList<GoodsBean> mList;
    private NewGoodsAdapter mGoodsAdapter;
    private View mHeaderView;

    @Override
    public int bindLayout() {
        return R.layout.activity_classificationsearchyes;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
    }

    @Override
    public void initView(View view) {
        mHome_head_me = (ImageView) this.findViewById(R.id.home_head_me);
        mHome_service_iv = (ImageView) this.findViewById(R.id.home_service_iv);
        mHome_seek_commodity = (LinearLayout) this.findViewById(R.id.home_seek_commodity);

        mPullToRefreshListView = (PullToRefreshListView) this.findViewById(R.id.PullToRefreshListView);
    }

    @Override
    public void setListener() {
        mHome_head_me.setOnClickListener(mOnClickListener);
        mHome_service_iv.setOnClickListener(mOnClickListener);
        mHome_seek_commodity.setOnClickListener(mOnClickListener);
    }


    @Override
    public void doBusiness(Context mContext) {

        // Inflated with no parent; once added below as a list header it scrolls together with the
        // goods rows.
        mHeaderView = View.inflate(mContext, R.layout.item_classificationsearchyes_header, null);

        // Each of the four shortcuts opens ClassificationSearchActivity with the same name extra
        // and its own categoryId string: 1, 2, 4 and 6 for boutique_1 to boutique_4.
        mHeaderView.findViewById(R.id.boutique_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(ClassificationSearchYesActivity.this, ClassificationSearchActivity.class);
                mIntent.putExtra("name", "品牌");
                mIntent.putExtra("categoryId","1");
                startActivity(mIntent);
            }
        });
        mHeaderView.findViewById(R.id.boutique_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(ClassificationSearchYesActivity.this, ClassificationSearchActivity.class);
                mIntent.putExtra("name", "品牌");
                mIntent.putExtra("categoryId","2");
                startActivity(mIntent);
            }
        });
        mHeaderView.findViewById(R.id.boutique_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(ClassificationSearchYesActivity.this, ClassificationSearchActivity.class);
                mIntent.putExtra("name", "品牌");
                mIntent.putExtra("categoryId","4");
                startActivity(mIntent);
            }
        });
        mHeaderView.findViewById(R.id.boutique_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(ClassificationSearchYesActivity.this, ClassificationSearchActivity.class);
                mIntent.putExtra("name", "品牌");
                mIntent.putExtra("categoryId","6");
                startActivity(mIntent);
            }
        });
        // The photo shortcut opens PhotoSkillActivity with no extras.
        mHeaderView.findViewById(R.id.llPicsSpecify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ClassificationSearchYesActivity.this, PhotoSkillActivity.class));
            }
        });

        // The header is added before any adapter is set, since setAdapter only runs later in
        // parseData; older Android versions require addHeaderView to come before setAdapter.
        mPullToRefreshListView.getRefreshableView().addHeaderView(mHeaderView);
        // BOTH enables pull-down and pull-up, which reach onPullDownToRefresh and
        // onPullUpToRefresh respectively.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(this);

        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);

        // The first load is page 1 as a replace; pageNow then moves to 2, so the first pull-up
        // asks for page 2.
        getData(1, false);
        pageNow++;

    }

    /**
     * Shared by the three head views and dispatched on the clicked view's id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.home_head_me:
                    finish();
                    break;
                case R.id.home_seek_commodity:
                    //搜索全部的
                    Intent mIntent = new Intent(ClassificationSearchYesActivity.this, SearchAllActivity.class);
                    startActivity(mIntent);
                    break;
                case R.id.home_service_iv:
                    // The chat callback is empty, so the intent it receives is not used here;
                    // getServiceInfo gets this activity and a greeting string.
                    ConnectServiceUtils mConnectServiceUtils = new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                        @Override
                        public void onSuccess(Intent openCustomChatIntent) {
                        }
                    });
                    mConnectServiceUtils.getServiceInfo(ClassificationSearchYesActivity.this, "您好！精品商城");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Resets to page 1 and replaces the list, leaving pageNow at 2 for the next pull-up.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        pageNow = 1;
        getData(1, false);
        pageNow++;
    }

    /**
     * Requests the current pageNow and advances it before the response arrives; a network failure
     * or parse error takes it back. With pageNow 2, page 2 is requested and pageNow becomes 3; on
     * failure it returns to 2, so the next pull retries page 2.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isAppend = true;
        getData(pageNow, isAppend);
        pageNow++;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * The pageNow parameter shadows the field. The listener captures this call's isAppend, so the
     * response is handled in the mode it was requested with even if the field changes in between.
     */
    private void getData(int pageNow, final boolean isAppend) {
        NetUtils2 net = NetUtils2.getInstance();

        // Page 1 is sent without a pageNow parameter; only later pages add one.
        if (pageNow != 1) {
            net.setParams("pageNow", pageNow + "");
        }
        net.setPtrAutionList(mPullToRefreshListView);
        net.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseData(result, isAppend);
            }

            @Override
            public void onNetFailure(Exception e) {
                // Only appends roll back; a failed page-1 load leaves pageNow at 2.
                if (isAppend) {
                    ClassificationSearchYesActivity.this.pageNow--;
                }
            }
        });
        net.getHttp(ClassificationSearchYesActivity.this, "transfer/searchByCond?");
    }

    /**
     * Only code 0 with a non-null data object changes the list, and codes other than 0 and -997
     * are ignored. Items are gathered into a fresh list and handed to the adapter only after the
     * loop, so a JSONException on any item discards the whole page.
     */
    private void parseData(String result, boolean isAppend) {
        try {
            JSONObject jsonob = new JSONObject(result);
            int code = jsonob.getInt("code");
            if (code == -997) {
                //cookie超时
                CookieUtils.RefreshCookie(this);
                // Retries the page just requested: getData has already advanced pageNow, so
                // pageNow - 1 is that page, for example 4 - 1 = 3 after a request for page 3.
                // pageNow is not advanced again for this retry.
                getData(pageNow - 1, isAppend);
            } else if (code == 0) {
                if (!jsonob.isNull("data")) {
                    JSONObject data = jsonob.getJSONObject("data");
                    // Created even when dataList is null or empty, so an empty page still reaches
                    // the adapter and, on a refresh, clears the rows.
                    mList = new ArrayList<>();
                    if (!data.isNull("dataList")) {
                        JSONArray jsonArray = data.getJSONArray("dataList");
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                GoodsBean goodsBean = new GoodsBean();
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // goodsId, userId, nickName, title, isParts and createTime are
                                // read without null checks, so a missing key throws JSONException
                                // and the page is lost.
                                goodsBean.setGoodsId(jsonObject.getString("goodsId"));
                                goodsBean.setUserId(jsonObject.getString("userId"));
                                goodsBean.setUserName(jsonObject.getString("nickName"));
                                if (!jsonObject.isNull("orgAuth")) {
                                    goodsBean.setOrgAuth(jsonObject.getInt("orgAuth"));
                                }
                                if (!jsonObject.isNull("contractAuth")) {
                                    goodsBean.setContractAuth(jsonObject.getInt("contractAuth"));
                                }
                                if (!jsonObject.isNull("isProprietary")) {
                                    goodsBean.setIsProprietary(jsonObject.getInt("isProprietary"));
                                }
                                if (!jsonObject.isNull("goodsQuality")) {
                                    goodsBean.setGoodsQuality(jsonObject.getString("goodsQuality"));
                                }
                                if (!jsonObject.isNull("isAuth")) {
                                    goodsBean.setIsAuth(jsonObject.getInt("isAuth"));
                                }
                                // Absent or null numeric fields default to 0, coverUrl to an empty
                                // string, isSold to false and readTimes to "0"; the other optional
                                // fields stay unset on the bean.
                                if (!jsonObject.isNull("consumerPrice")) {
                                    goodsBean.setConsumerPrice(jsonObject.getInt("consumerPrice"));
                                } else {
                                    goodsBean.setConsumerPrice(0);
                                }
                                if (!jsonObject.isNull("coverUrl")) {
                                    goodsBean.setCoverUrl(jsonObject.getString("coverUrl"));
                                } else {
                                    goodsBean.setCoverUrl("");
                                }
                                if (!jsonObject.isNull("goodsStatus")) {
                                    goodsBean.setGoodsStatus(jsonObject.getInt("goodsStatus"));
                                } else {
                                    goodsBean.setGoodsStatus(0);
                                }
                                if (!jsonObject.isNull("sellStatus")) {
                                    goodsBean.setSellStatus(jsonObject.getInt("sellStatus"));
                                } else {
                                    goodsBean.setSellStatus(0);
                                }
                                if (!jsonObject.isNull("isSold")) {
                                    goodsBean.setSold(jsonObject.getBoolean("isSold"));
                                } else {
                                    goodsBean.setSold(false);
                                }
                                if (!jsonObject.isNull("readTimes")) {
                                    goodsBean.setReadTimes(jsonObject.getString("readTimes"));
                                } else {
                                    goodsBean.setReadTimes("0");
                                }
                                if (!jsonObject.isNull("address")) {
                                    goodsBean.setAddress(jsonObject.getString("address"));
                                }
                                if (!jsonObject.isNull("company")) {
                                    goodsBean.setCompany(jsonObject.getString("company"));
                                }
                                goodsBean.setTitle(jsonObject.getString("title"));
                                if (!jsonObject.isNull("descript")) {
                                    goodsBean.setDescript(jsonObject.getString("descript"));
                                }
                                if (!jsonObject.isNull("price")) {
                                    goodsBean.setPrice(jsonObject.getInt("price"));
                                } else {
                                    goodsBean.setPrice(0);
                                }
                                if (!jsonObject.isNull("coverUrl")) {
                                    goodsBean.setCoverUrl(jsonObject.getString("coverUrl"));
                                } else {
                                    goodsBean.setCoverUrl("");
                                }

                                if (!jsonObject.isNull("consumerPrice")) {
                                    goodsBean.setConsumerPrice(jsonObject.getInt("consumerPrice"));
                                } else {
                                    goodsBean.setConsumerPrice(0);
                                }
                                if (!jsonObject.isNull("categoryName")) {
                                    goodsBean.setCategoryName(jsonObject.getString("categoryName"));
                                }
                                if (!jsonObject.isNull("categoryId")) {
                                    goodsBean.setCategoryId(jsonObject.getString("categoryId"));
                                }
                                if (!jsonObject.isNull("brandName")) {
                                    goodsBean.setBrandName(jsonObject.getString("brandName"));
                                }
                                if (!jsonObject.isNull("brandId")) {
                                    goodsBean.setBrandId(jsonObject.getString("brandId"));
                                }
                                if (!jsonObject.isNull("typeName")) {
                                    goodsBean.setTypeName(jsonObject.getString("typeName"));
                                }
                                if (!jsonObject.isNull("typeId")) {
                                    goodsBean.setTypeId(jsonObject.getString("typeId"));
                                }

                                goodsBean.setIsParts(jsonObject.getInt("isParts"));
                                goodsBean.setCreateTime(jsonObject.getLong("createTime"));
                                // A new PreferenUtil is created for each item, and the same stored
                                // ORGAUTH setting is applied to every item; the flag is true only
                                // when that value equals "1".
                                PreferenUtil preferenUtil = new PreferenUtil(this);
                                boolean orgAuth = "1".equals(preferenUtil.getORGAUTH());
                                goodsBean.setUserIsOrg(orgAuth);
                                // Inside this block mList is the local list of image URLs, which
                                // shadows the field. An image without thumbUrl is kept as an empty
                                // entry so positions still line up with the imgs array.
                                if (!jsonObject.isNull("imgs")) {
                                    JSONArray imgArray = jsonObject.getJSONArray("imgs");
                                    ArrayList<String> mList = new ArrayList<>();
                                    for (int j = 0; j < imgArray.length(); j++) {
                                        JSONObject imgObject = imgArray.getJSONObject(j);
                                        if (!imgObject.isNull("thumbUrl")) {
                                            String coverUrl = imgObject.getString("thumbUrl");
                                            mList.add(coverUrl);
                                        } else {
                                            mList.add("");
                                        }
                                    }
                                    goodsBean.setImgs(mList);
                                }
                                // Outside the imgs block, mList refers to the field again, so the
                                // bean is added to the page's goods list.
                                mList.add(goodsBean);
                            }
                        }
                    }

                    // ListUtils.createList2 regroups the page's goods using 2 as its second
                    // argument, and the adapter works with the resulting list of lists.
                    ArrayList<List<GoodsBean>> lists = (ArrayList<List<GoodsBean>>) ListUtils.createList2(mList, 2);
                    // A refresh builds and sets a new adapter, replacing every row. An append adds
                    // to the existing adapter, and the page is dropped if no adapter has been
                    // created yet.
                    if (!isAppend) {
                        mGoodsAdapter = new NewGoodsAdapter(lists, this, "0");
                        mPullToRefreshListView.getRefreshableView().setAdapter(mGoodsAdapter);
                        mGoodsAdapter.updatelist(lists);
                    } else {
                        if (mGoodsAdapter != null) {
                            mGoodsAdapter.append(lists);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
            // A parse failure on an appended page takes back the pageNow increment, so the same
            // page is requested next time.
            if (isAppend) {
                pageNow--;
            }
        }
    }

}
