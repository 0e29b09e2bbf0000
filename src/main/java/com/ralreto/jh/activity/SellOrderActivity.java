/*
 * Shows the seller's sold orders in five swipeable tabs: all, awaiting payment, awaiting receipt,
 * awaiting review and return/refund. Each tab is a pull-to-refresh list inflated from the same
 * layout. Selecting a tab, whether by swipe, by a header click or through the optional "position"
 * extra at start, moves the cursor image, recolours the tab labels and binds a fresh
 * SellOrderAdapter to that tab's list, which then becomes lv_order and orderAdapter. Pull-down and
 * pull-up go through getData, which asks NetUtils2 for pay/getOrderList with the current tab's
 * status and page. parseData then turns the reply into OrderBean items that replace or extend the
 * adapter's rows, while the shared fields page and isAppend hold the paging state of whichever tab
 * is selected.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.MyViewPagerAdapter;
import com.ralreto.jh.adapter.SellOrderAdapter;
import com.ralreto.jh.bean.OrderBean;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PhoneUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的出售订单
 */
public class SellOrderActivity extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView> {
    private Context context = this;
    private String TAG = SellOrderActivity.this.getClass().getSimpleName();

    private ImageView ivCursor;// 动画

    /**
     * Divided by five to get one tab's width for the cursor animation; it is set in initView.
     */
    private int screenWidth = 0;// 屏幕宽度
    /**
     * Tab the cursor currently sits under; onPageSelected animates from here to the new tab and
     * then updates it.
     */
    private int currentIndex = 0;// 当前页卡编号

    /**
     * Pager positions of the status tabs; they match the order in which pages go into pageViews
     * and labels into text_list, with 0 being the all-orders tab.
     */
    private static final int PAGE_PAYMENT = 1;

    private static final int PAGE_RECEIVE = 2;

    private static final int PAGE_EVALUATION = 3;

    private static final int PAGE_FINISH = 4;

    private ViewPager viewPager;// 页卡内容
    private ArrayList<View> pageViews = new ArrayList<View>();// Tab页面列表
    private View All_order, Payment_order, Receive_order, Evaluate_order, Finish_order;

    private MyViewPagerAdapter adapter;
    private RelativeLayout rl_all, order_blank;
    private ArrayList<TextView> text_list;
    /**
     * Points at the list of the most recently selected page. Only a response to a request made for
     * the current orderAdapter is written into it.
     */
    private PullToRefreshListView lv_order;

    private TextView tv1_allorder, tv1_order, tv2_order, tv3_order, tv4_order;
    /**
     * Batch of orders from the latest parsed reply; parseData creates a new one for each reply
     * before handing it to the adapter.
     */
    private ArrayList<OrderBean> list;
    /**
     * Paging state shared by all tabs: page is 1-based, reset to 1 on pull-down and raised by one
     * on pull-up, and isAppend records which of the two started the load.
     */
    private boolean isAppend = false;
    private int page = 1;
    /**
     * Adapter of the selected tab; each tab setup replaces it with a new instance, and getData
     * uses that identity to tell stale replies from current ones.
     */
    private SellOrderAdapter orderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_order);
        initHead();
        initView();

        // The extra is a string: a missing one means the all-orders tab, and a non-numeric one
        // makes parseInt throw NumberFormatException.
        String position = getIntent().getStringExtra("position");
        int index = position == null ? 0 : Integer.parseInt(position);
        // Moving the pager to another page fires onPageSelected, which sets that tab up and loads
        // it; the pager already starts at 0, so selecting 0 fires nothing and the all-orders tab
        // is set up directly.
        if (index != 0) {
            viewPager.setCurrentItem(index);
        } else {
            viewPager.setCurrentItem(0);
            setAllArder();
        }
        ivCursor.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 设置头部
     */
    private void initHead() {
        ImageView image_head_left = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_head_left = (LinearLayout) findViewById(R.id.lv_head_return);
        // 设置图片
        image_head_left.setImageResource(R.drawable.return_left);
        // The whole header area, not just the arrow, closes the screen.
        lv_head_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("我的出售订单");
    }

    /**
     * 初始化界面
     */
    private void initView() {
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        // All five pages inflate the same layout, so each holds its own lv_college list, which is
        // later found through the page view rather than through the activity.
        All_order = LayoutInflater.from(context).inflate(R.layout.fragment_all, null);
        Finish_order = LayoutInflater.from(context).inflate(R.layout.fragment_all, null);
        Payment_order = LayoutInflater.from(context).inflate(R.layout.fragment_all, null);
        Receive_order = LayoutInflater.from(context).inflate(R.layout.fragment_all, null);
        Evaluate_order = LayoutInflater.from(context).inflate(R.layout.fragment_all, null);
        order_blank = (RelativeLayout) findViewById(R.id.order_blank);
        ivCursor = (ImageView) findViewById(R.id.cursor_sellorder);
        tv1_order = (TextView) findViewById(R.id.tv1_sellorder);
        tv1_allorder = (TextView) findViewById(R.id.tv1_allorder);
        tv2_order = (TextView) findViewById(R.id.tv2_sellorder);
        tv3_order = (TextView) findViewById(R.id.tv3_sellorder);
        tv4_order = (TextView) findViewById(R.id.tv4_sellorder);
        text_list = new ArrayList<TextView>();
        text_list.add(tv1_allorder);
        text_list.add(tv1_order);
        text_list.add(tv2_order);
        text_list.add(tv3_order);
        text_list.add(tv4_order);
        screenWidth = PhoneUtil.getScreenWidth(this);

        viewPager = (ViewPager) findViewById(R.id.fragment_sellorder);
        // 加载子页面
        pageViews.add(All_order);
        pageViews.add(Payment_order);
        pageViews.add(Receive_order);
        pageViews.add(Evaluate_order);
        pageViews.add(Finish_order);
        // 设置Adapter
        if (adapter == null) {
            adapter = new MyViewPagerAdapter(pageViews);
        }
        viewPager.setAdapter(adapter);
        // 设置监听事件
        viewPager.setOnPageChangeListener(new ViewPagerSlideChangeListener());
    }


    /**
     * 待付款
     */
    private void SetPayment() {
        // A new adapter per selection drops the rows of the tab shown before and makes any reply
        // still in flight for the old adapter be ignored.
        orderAdapter = new SellOrderAdapter(context);

        lv_order = (PullToRefreshListView) Payment_order.findViewById(R.id.lv_college);
        lv_order.getRefreshableView().setAdapter(orderAdapter);
        // BOTH lets pull-down reload page 1 and pull-up fetch the next page.
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);

        lv_order.getRefreshableView().setSelection(0);
        lv_order.setOnRefreshListener(this);
        // Starts a refresh on the newly bound list, so the tab's first page is requested without a
        // manual pull.
        lv_order.setRefreshing();

    }

    /**
     * 待收货
     */
    private void SetReceive() {

        // Same setup as SetPayment, on the Receive_order page.
        orderAdapter = new SellOrderAdapter(context);

        lv_order = (PullToRefreshListView) Receive_order.findViewById(R.id.lv_college);
        lv_order.getRefreshableView().setAdapter(orderAdapter);
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);

        lv_order.getRefreshableView().setSelection(0);
        lv_order.setOnRefreshListener(this);
        lv_order.setRefreshing();
    }

    /**
     * 待评价
     */
    private void SetEvaluate() {

        // Same setup as SetPayment, on the Evaluate_order page.
        orderAdapter = new SellOrderAdapter(context);

        lv_order = (PullToRefreshListView) Evaluate_order.findViewById(R.id.lv_college);
        lv_order.getRefreshableView().setAdapter(orderAdapter);
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);

        lv_order.getRefreshableView().setSelection(0);
        lv_order.setOnRefreshListener(this);
        lv_order.setRefreshing();
    }

    /**
     * 退货/款
     */
    private void SetFinish() {

        // Same setup as SetPayment, on the Finish_order page.
        orderAdapter = new SellOrderAdapter(context);

        lv_order = (PullToRefreshListView) Finish_order.findViewById(R.id.lv_college);
        lv_order.getRefreshableView().setAdapter(orderAdapter);
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);

        lv_order.getRefreshableView().setSelection(0);
        lv_order.setOnRefreshListener(this);
        lv_order.setRefreshing();

    }

    /**
     * 点击事件
     *
     * @param view
     */
    public void doClick(View view) {
        // Header clicks only move the pager, and onPageSelected does the cursor, colours and
        // loading; clicking the tab already shown fires nothing and so does not reload.
        switch (view.getId()) {
            case R.id.rl_all:
                viewPager.setCurrentItem(0);

                break;
            case R.id.payment_sellorder:    // 待付款
                viewPager.setCurrentItem(PAGE_PAYMENT);
                break;

            case R.id.receivegoods_sellorder:   // 待收货
                viewPager.setCurrentItem(PAGE_RECEIVE);
                break;
            case R.id.evaluate_sellorder:   // 待评价
                viewPager.setCurrentItem(PAGE_EVALUATION);
                break;
            case R.id.refund_sellorder: // 退货/退款
                viewPager.setCurrentItem(PAGE_FINISH);
                break;

        }
    }

    /**
     * Same setup as the other tabs, on the All_order page; onCreate also calls it when the screen
     * opens on tab 0.
     */
    private void setAllArder() {
        orderAdapter = new SellOrderAdapter(context);

        lv_order = (PullToRefreshListView) All_order.findViewById(R.id.lv_college);
        lv_order.getRefreshableView().setAdapter(orderAdapter);
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);

        lv_order.getRefreshableView().setSelection(0);
        lv_order.setOnRefreshListener(this);
        lv_order.setRefreshing();

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down always restarts at page 1 and replaces the rows.
        isAppend = false;
        page = 1;
        getData(isAppend, page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isAppend = true;
        // The page is raised before the request; onNetFailure lowers it again if the load fails,
        // so the next pull-up asks for the same page.
        page++;
        getData(isAppend, page);
    }

    /**
     * The parameters shadow the fields of the same name, and the final copies are what the
     * callbacks compare against once the reply arrives.
     */
    private void getData(final boolean isAppend, final int page) {

        /**
         * 获取我的订单列表，status 取当前页卡编号：
         * "0"全部（此时不传 status）；"1"待付款；"2"待收货；"3"待评价；"4"退货/退款
         */
        String status = "";
        // The pager position becomes the status directly; for example, position 2 gives "2".
        if (viewPager.getCurrentItem() == 0) {
            status = "0";
        } else if (viewPager.getCurrentItem() == 1) {
            status = "1";
        } else if (viewPager.getCurrentItem() == 2) {
            status = "2";
        } else if (viewPager.getCurrentItem() == 3) {
            status = "3";
        } else if (viewPager.getCurrentItem() == 4) {
            status = "4";
        }
        String p = page + "";
        NetUtils2 netUtils2 = NetUtils2.getInstance();


        RequestParams params;
        // The all-orders tab sends no status key; both branches send isBuyer "0" and a page size
        // of 10.
        if ("0".equals(status)) {
            String[] keys = {"isBuyer", "pageNow", "pageSize"};
            String[] values = {"0", p, "10"};
            params = UrlHelper.generateParams(keys, values);
            // The same keys and values are set on the shared NetUtils2 instance before getHttp is
            // called for the same path.
            netUtils2.setKeys(keys).setValues(values);

        } else {
            String[] keys = {"status", "isBuyer", "pageNow", "pageSize"};
            String[] values = {status, "0", p, "10"};
            params = UrlHelper.generateParams(keys, values);
            netUtils2.setKeys(keys).setValues(values);
        }
        String url = UrlHelper.generateUrl("pay/getOrderList?");
        Logger.e(TAG, "params:" + params);
        Logger.e(TAG, "url:" + url);
        // Captures the adapter this request belongs to; switching tabs replaces orderAdapter, so a
        // reply for an earlier tab fails the identity check below and is dropped instead of
        // filling the new tab's list.
        final SellOrderAdapter requestAdapter = orderAdapter;
        netUtils2
                .setPtrAutionList(lv_order)
                .getHttp(this, "pay/getOrderList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        if (requestAdapter == orderAdapter) {
                            parseData(result, isAppend);
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Rolls back the page only for a failed pull-up on the same tab when no
                        // later pull has changed it; for example, after a pull-up page is 3, the
                        // request fails, page goes back to 2 and the next pull-up asks for 3
                        // again.
                        if (isAppend && requestAdapter == orderAdapter && SellOrderActivity.this.page == page) {
                            SellOrderActivity.this.page--;
                        }
                    }
                });


    }

    private void parseData(String json, boolean isAppend) {
        try {
            JSONObject object = new JSONObject(json);
            int code = object.getInt("code");
            // For code -997 the cookie is refreshed and the first page is requested again as a
            // fresh load; any other non-zero code shows the server's message and leaves the rows
            // as they are.
            if (code == -997) {
                CookieUtils.RefreshCookie(context);
                getData(false, 1);
                return;
            } else if (code != 0) {
                Toast.makeText(context, object.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            // A present data object hides the blank view before the batch is built; a null data
            // clears the rows and shows the blank view even when the load was an append.
            if (!object.isNull("data")) {
                order_blank.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                JSONObject obj = object.getJSONObject("data");
                list = new ArrayList<>();
                list.clear();
                if (!obj.isNull("dataList")) {
                    JSONArray array = obj.getJSONArray("dataList");
                    for (int i = 0; i < array.length(); i++) {
                        OrderBean bean = new OrderBean();
                        JSONObject data = array.getJSONObject(i);

                        // Each field is copied only when it is present and not null, so a missing
                        // key leaves the bean's default.
                        if (!data.isNull("goodsId")) {
                            bean.setGoodsId(data.getString("goodsId"));
                        }

                        if (!data.isNull("orderId")) {
                            bean.setOrderId(data.getString("orderId"));
                        }

                        if (!data.isNull("totalPrice")) {
                            bean.setTotalPrice(data.getInt("totalPrice"));
                        }

                        if (!data.isNull("orderStatus")) {
                            bean.setState(data.getInt("orderStatus"));
                        }

                        if (!data.isNull("title")) {
                            bean.setTitle(data.getString("title"));
                        }
                        if (!data.isNull("orderValidTime")) {
                            bean.setOrderValidTime(data.getLong("orderValidTime"));
                        }
                        if (!data.isNull("createTime")) {
                            bean.setCreateTime(data.getLong("createTime"));
                        }
                        if (!data.isNull("descript")) {
                            bean.setDescript(data.getString("descript"));
                        }
                        if (!data.isNull("categoryName")) {
                            bean.setCategoryName(data.getString("categoryName"));
                        }
                        if (!data.isNull("brandName")) {
                            bean.setBrandName(data.getString("brandName"));
                        }
                        if (!data.isNull("typeName")) {
                            bean.setTypeName(data.getString("typeName"));
                        }
                        if (!data.isNull("goodsNum")) {
                            bean.setGoodsNum(data.getInt("goodsNum"));
                        }
                        if (!data.isNull("goodsStatus")) {
                            bean.setGoodsStatus(data.getInt("goodsStatus"));
                        }
                        if (!data.isNull("isParts")) {
                            bean.setIsParts(data.getInt("isParts"));
                        }
                        if (!data.isNull("buyerId")) {
                            bean.setBuyerId(data.getString("buyerId"));
                        }
                        // Only the oriUrl inside imgs is used, and without imgs the bean gets an
                        // empty URL.
                        if (!data.isNull("imgs")) {
                            bean.setUrl(data.getJSONObject("imgs").getString("oriUrl"));
                        } else {
                            bean.setUrl("");
                        }
                        list.add(bean);
                    }
                    // A fresh load replaces the adapter's rows and an append adds the batch after
                    // them, so an empty dataList array still clears the rows on a fresh load.
                    if (!isAppend) {
                        orderAdapter.updatelist(list);
                    } else {
                        orderAdapter.append(list);
                    }

                } else {
                    //数据为空
                    if (!isAppend) {
                        orderAdapter.updatelist(list);
                        // Shown over the cleared list when a fresh page has a null dataList.
                        order_blank.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //数据为空
                orderAdapter.updatelist(new ArrayList<OrderBean>());
                order_blank.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            // A malformed reply shows the blank view over whatever rows are already listed.
            e.printStackTrace();
            order_blank.setVisibility(View.VISIBLE);
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * 页卡切换监听
     */
    private class ViewPagerSlideChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {

        }


        public void onPageScrolled(int arg0, float arg1, int arg2) {


        }


        public void onPageSelected(int arg0) {
            // The cursor moves by whole tab widths with integer division: on a 1080-pixel screen a
            // tab is 216 pixels, so moving from tab 0 to tab 2 animates from 0 to 432.
            Animation animation = new TranslateAnimation(screenWidth / 5 * currentIndex,
                    screenWidth / 5 * arg0, 0, 0);
            currentIndex = arg0;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(150);
            ivCursor.startAnimation(animation);
            // All labels are dimmed and then the selected one is darkened; text_list is in page
            // order, so arg0 indexes it directly.
            for (int i = 0; i < text_list.size(); i++) {
                text_list.get(i).setTextColor(getResources().getColor(R.color.black_gray));
            }
            text_list.get(arg0).setTextColor(getResources().getColor(R.color.text_black));
            // Each selection rebuilds that tab's adapter and reloads it, so returning to a tab
            // fetches it again.
            if (viewPager.getCurrentItem() == 0) {
                setAllArder();
            } else if (viewPager.getCurrentItem() == 1) {
                SetPayment();
            } else if (viewPager.getCurrentItem() == 2) {
                SetReceive();
            } else if (viewPager.getCurrentItem() == 3) {
                SetEvaluate();
            } else if (viewPager.getCurrentItem() == 4) {
                SetFinish();
            }

        }
    }
}
