/*
 * Shows the buyer's orders on five swipeable tabs: all, awaiting payment, awaiting receipt,
 * awaiting evaluation and after-sale. Selecting a tab, by swipe or by tapping its header in
 * doClick, moves the cursor image, recolours the headers and calls that tab's Set* method. Each
 * Set* method attaches a fresh OrderAdapter to the tab's pull-to-refresh list and starts a
 * refresh. The pull-down and pull-up callbacks pass the shared isAppend and page values to
 * getData. getData builds the query for the current tab, and its network callback hands the JSON
 * to parseData, which fills or extends the adapter.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.MyViewPagerAdapter;
import com.ralreto.jh.adapter.OrderAdapter;
import com.ralreto.jh.bean.DetailsAssessmentBean;
import com.ralreto.jh.bean.OrderBean;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PhoneUtil;
import com.ralreto.jh.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllOrderActivity extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Each constant is both a ViewPager position and an index into text_list, so the order of
     * pageViews, text_list and these values must stay aligned.
     */
    private static final int PAGE_ALL = 0; //全部页面
    private static final int PAGE_PAYMENT = 1; //待付款
    private static final int PAGE_RECEIVE = 2; //待收货
    private static final int PAGE_EVALUATION = 3; //待评价
    private static final int PAGE_REFUND = 4; //售后

    private ViewPager viewPager;

    private AllOrderActivity context = this;
    private String TAG = "AllOrderActivity";
    private MyViewPagerAdapter adapter;
    private View All_order;
    private View Payment_order;
    private View Receive_order;
    private View Evaluate_order;//待评价
    private View Refund_order;//售后
    /**
     * ivCursor slides under the header row, one fifth of screenWidth per tab.
     */
    private ImageView ivCursor;
    private int screenWidth = 0;
    /**
     * Position the cursor was last moved to; onPageSelected animates from here to the new position
     * before updating it.
     */
    private int currentIndex = 0;
    private ArrayList<View> pageViews = new ArrayList<View>();
    /**
     * Replaced each time a tab loads. getData compares a captured reference against this field to
     * drop responses meant for a tab that is no longer current.
     */
    private OrderAdapter orderAdapter;
    /**
     * Always the list of the tab loaded most recently; getData passes it to the network helper.
     */
    private PullToRefreshListView lv_order;
    private RelativeLayout order_blank;

    private TextView tv1_order, tv2_order, tv3_order, tv4_order, tv5_order;
    private ArrayList<TextView> text_list;
    private ArrayList<OrderBean> list;
    /**
     * page is shared by all five tabs. A pull-down resets it to 1 and each pull-up adds 1 before
     * requesting.
     */
    private boolean isAppend=false;
    private int page=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        initHead();
        initView();

        // The tab to open arrives as a string extra; a missing extra means tab 0, and a
        // non-numeric value makes Integer.parseInt throw.
        String pos = getIntent().getStringExtra("position");
        int index = pos == null ? 0 : Integer.parseInt(pos);
        // initView already put the pager on page 0, so setting 0 again fires no page change and
        // SetAll must be called directly. Any other index goes through onPageSelected, which loads
        // that tab.
        if (index != 0) {
            viewPager.setCurrentItem(index);
        } else {
            viewPager.setCurrentItem(PAGE_ALL);
            SetAll();
        }
        ivCursor.setVisibility(View.VISIBLE);
    }

    private void initHead() {
        ImageView leftIcon = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout leftButton = (LinearLayout) findViewById(R.id.lv_head_return);
        leftIcon.setImageResource(R.drawable.return_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("我的购买订单");
    }


    //初始化控件
    private void initView() {
        // All five pages inflate the same layout, so each has its own list view with id
        // lv_college; the Set* methods look it up in their own page.
        All_order = LayoutInflater.from(context).inflate(R.layout.fragment_all, null);
        Payment_order = LayoutInflater.from(context).inflate(R.layout.fragment_all, null);
        Receive_order = LayoutInflater.from(context).inflate(R.layout.fragment_all, null);
        Evaluate_order = LayoutInflater.from(context).inflate(R.layout.fragment_all, null);
        Refund_order = LayoutInflater.from(context).inflate(R.layout.fragment_all, null);
        // order_blank is looked up in the activity layout, so one blank view serves every tab.
        order_blank = (RelativeLayout) findViewById(R.id.order_blank);
        ivCursor = (ImageView) findViewById(R.id.cursor_order);
        tv1_order = (TextView) findViewById(R.id.tv1_order);
        tv2_order = (TextView) findViewById(R.id.tv2_order);
        tv3_order = (TextView) findViewById(R.id.tv3_order);
        tv4_order = (TextView) findViewById(R.id.tv4_order);
        tv5_order = (TextView) findViewById(R.id.tv5_order);
        //初始化textView集合
        text_list = new ArrayList<>();
        // Header order must match the pager positions, because onPageSelected highlights
        // text_list.get(position).
        text_list.add(tv1_order);
        text_list.add(tv2_order);
        text_list.add(tv3_order);
        text_list.add(tv4_order);
        text_list.add(tv5_order);

        //获取屏幕的宽度
        screenWidth = PhoneUtil.getScreenWidth(this);
        viewPager = (ViewPager) findViewById(R.id.fragment_order);
        pageViews.add(All_order);
        pageViews.add(Payment_order);
        pageViews.add(Receive_order);
        pageViews.add(Evaluate_order);
        pageViews.add(Refund_order);
        // MyViewPagerAdapter receives pageViews and serves these five views as the pages.
        if (adapter == null) {
            adapter = new MyViewPagerAdapter(pageViews);
        }
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(PAGE_ALL);
        viewPager.setOnPageChangeListener(new ViewPagerSlideChangeListener());
    }

    //全部
    private void SetAll() {
        // The five Set* methods differ only in which page view they use. Each builds a new
        // OrderAdapter, so rows from a tab loaded earlier are not reused.
        orderAdapter = new OrderAdapter(context);
        lv_order = (PullToRefreshListView) All_order.findViewById(R.id.lv_college);
        lv_order.getRefreshableView().setAdapter(orderAdapter);
        // BOTH lets a pull-down reload page 1 and a pull-up fetch the next page through the two
        // OnRefreshListener2 callbacks.
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order.getRefreshableView().setSelection(0);
        lv_order.setOnRefreshListener(this);
        // Starting the refresh from code is what fetches the first page when a tab is shown.
        lv_order.setRefreshing();
    }

    //待付款
    private void SetPayment() {
        // Same steps as SetAll on the payment page; the status filter comes from the pager
        // position in getData, not from here.
        orderAdapter = new OrderAdapter(context);
        lv_order = (PullToRefreshListView) Payment_order.findViewById(R.id.lv_college);
        lv_order.getRefreshableView().setAdapter(orderAdapter);
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order.getRefreshableView().setSelection(0);
        lv_order.setOnRefreshListener(this);
        lv_order.setRefreshing();
    }

    //待收货
    private void SetReceive() {
        orderAdapter = new OrderAdapter(context);
        lv_order = (PullToRefreshListView) Receive_order.findViewById(R.id.lv_college);
        lv_order.getRefreshableView().setAdapter(orderAdapter);
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order.getRefreshableView().setSelection(0);
        lv_order.setOnRefreshListener(this);
        lv_order.setRefreshing();
    }

    //待评价
    private void SetEvaluate() {
        orderAdapter = new OrderAdapter(context);
        lv_order = (PullToRefreshListView) Evaluate_order.findViewById(R.id.lv_college);
        lv_order.getRefreshableView().setAdapter(orderAdapter);
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order.getRefreshableView().setSelection(0);
        lv_order.setOnRefreshListener(this);
        lv_order.setRefreshing();
    }

    //售后
    private void SetRefund() {
        orderAdapter = new OrderAdapter(context);
        lv_order = (PullToRefreshListView) Refund_order.findViewById(R.id.lv_college);
        lv_order.getRefreshableView().setAdapter(orderAdapter);
        lv_order.setMode(PullToRefreshBase.Mode.BOTH);
        lv_order.getRefreshableView().setSelection(0);
        lv_order.setOnRefreshListener(this);
        lv_order.setRefreshing();
    }


    /**
     * Maps each header id to its pager position. The page change listener then moves the cursor
     * and loads the tab.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.all_order:
                viewPager.setCurrentItem(PAGE_ALL);
                break;
            case R.id.payment_order:
                viewPager.setCurrentItem(PAGE_PAYMENT);
                break;
            case R.id.receivegoods_order:
                viewPager.setCurrentItem(PAGE_RECEIVE);
                break;
            case R.id.evaluate_order:
                viewPager.setCurrentItem(PAGE_EVALUATION);
                break;
            case R.id.refund_order:
                viewPager.setCurrentItem(PAGE_REFUND);
                break;
        }
    }

    //滑动页
    private class ViewPagerSlideChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Integer division gives the step width: with screenWidth 1080 each step is 216 px, so
            // moving from tab 0 to tab 2 slides the cursor from 0 to 432.
            Animation animation = new TranslateAnimation(screenWidth / 5 * currentIndex, screenWidth / 5 * position, 0, 0);
            currentIndex = position;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(150);
            ivCursor.startAnimation(animation);
            // Every header is reset to grey before the selected one is set to black, so only one
            // header is ever highlighted.
            for (int i = 0; i < text_list.size(); i++) {
                text_list.get(i).setTextColor(getResources().getColor(R.color.black_gray));
            }
            text_list.get(position).setTextColor(getResources().getColor(R.color.text_black));
            // Reads the pager's current item rather than position; both name the newly selected
            // page here.
            if (viewPager.getCurrentItem() == PAGE_ALL) {
                SetAll();
            } else if (viewPager.getCurrentItem() == PAGE_PAYMENT) {
                SetPayment();
            } else if (viewPager.getCurrentItem() == PAGE_RECEIVE) {
                SetReceive();
            } else if (viewPager.getCurrentItem() == PAGE_EVALUATION) {
                SetEvaluate();
            } else if (viewPager.getCurrentItem() == PAGE_REFUND) {
                SetRefund();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A refresh replaces the list, so page returns to 1.
        isAppend = false;
        page = 1;
        getData(isAppend, page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is increased before the request; onNetFailure takes it back if this load fails.
        isAppend = true;
        page++;
        getData(isAppend, page);
    }

    private void getData(final boolean isAppend, final int page) {


        // Status codes sent per tab: payment 1, receive 2, evaluation 3, after-sale 4. The "all"
        // tab sends none.
        String state = "";
        if (viewPager.getCurrentItem() == PAGE_ALL) {
            state = "";//全部
        } else if (viewPager.getCurrentItem() == PAGE_PAYMENT) {
            state = "1";//待付款
        } else if (viewPager.getCurrentItem() == PAGE_RECEIVE) {
            state = "2";//待收货
        } else if (viewPager.getCurrentItem() == PAGE_EVALUATION) {
            state = "3";
        } else if (viewPager.getCurrentItem() == PAGE_REFUND) {
            state = "4"; //售后
        }

        String[] keys;
        String[] values;
        String pageStr = "" + page;
        // The "all" tab omits the status key entirely. Every request asks for 10 rows of the given
        // page as the buyer.
        if (viewPager.getCurrentItem() == PAGE_ALL) {
            keys = new String[]{"isBuyer", "pageNow","pageSize"};
            values = new String[]{"1",pageStr,"10"};
        } else {
            keys = new String[]{"status", "isBuyer", "pageNow","pageSize"};
            values = new String[]{state, "1",pageStr,"10"};
        }



        // Captures the adapter at request time so both callbacks can tell whether the user has
        // since switched tabs.
        final OrderAdapter requestAdapter = orderAdapter;
        NetUtils2.getInstance().setKeys(keys)
                .setValues(values)
                .getHttp(AllOrderActivity.this, "pay/getOrderList?")
                .setPtrAutionList(lv_order)
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String data) {
                        // If another tab was loaded in the meantime, orderAdapter is a different
                        // object and this response is dropped.
                        if (requestAdapter == orderAdapter) {
                            parseData(data,isAppend);
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Undoes the increment from onPullUpToRefresh only when this was a
                        // load-more for the still-current tab and page has not moved. For example,
                        // a failed request for page 3 sets page back to 2, so the next pull-up
                        // asks for 3 again.
                        if (isAppend && requestAdapter == orderAdapter && AllOrderActivity.this.page == page) {
                            AllOrderActivity.this.page--;
                        }
                    }
                });
    }




    /**
     * Parses the order list response into OrderBean objects and replaces or extends orderAdapter.
     * A JSONException at any point drops the whole response, shows the blank view and logs the
     * error.
     */
    private void parseData(String arg0,boolean  isAppend) {
        try {
            JSONObject jsonObject = new JSONObject(arg0);
            int code = jsonObject.getInt("code");


            // 0 and -997 count as success
            if (code != -997 && code != 0) {
                // Any other code shows the server's message and leaves the current rows and
                // visibility unchanged.
                ToastUtils.showShort(context,jsonObject.getString("message"));
                return;
            }

            // A non-null data object hides the blank view before any rows are parsed.
            if (!jsonObject.isNull("data")) {
                order_blank.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);

                //整个data
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // list is rebuilt on each response and holds only this response's rows, also when
                // they are appended.
                list = new ArrayList<>();

                //data里面的list
                if (!dataObject.isNull("dataList")) {

                    JSONArray arr=dataObject.getJSONArray("dataList");


                    for (int i = 0; i < arr.length(); i++) {
                        // Every key is optional; a missing or null key leaves that setter
                        // uncalled, except for the fields below that fall back to an empty string.
                        OrderBean orderBean = new OrderBean();

                        JSONObject dataListObject=arr.getJSONObject(i);





                        if (!dataListObject.isNull("goodsId")) {
                            orderBean.setGoodsId(dataListObject.getString("goodsId"));
                        }

                        if (!dataListObject.isNull("identifyMethod")) {
                            orderBean.setIdentifyMethod(dataListObject.getInt("identifyMethod"));
                        }



                        if (!dataListObject.isNull("orderType")) {
                            orderBean.setOrderType(dataListObject.getInt("orderType"));
                        }

                        if (!dataListObject.isNull("identifyResult")) {
                            // isTrue is required inside identifyResult; if it is missing, getInt
                            // throws and the whole response is dropped.
                            int isTrue=dataListObject.getJSONObject("identifyResult").getInt("isTrue");

                            DetailsAssessmentBean.DataBean.IdentifyResultBean identifyResultBean=new DetailsAssessmentBean.DataBean.IdentifyResultBean();
                            identifyResultBean.setIsTrue(isTrue);
                            orderBean.setIdentifyResult(identifyResultBean);
                        }

                        if (!dataListObject.isNull("orderId")) {
                            orderBean.setOrderId(dataListObject.getString("orderId"));
                        }
                        if (!dataListObject.isNull("totalPrice")) {
                            orderBean.setTotalPrice(dataListObject.getInt("totalPrice"));
                        }

                        // Both keys feed setTotalPrice, and orderPrice is read second, so it wins
                        // when both are present.
                        if (!dataListObject.isNull("orderPrice")) {
                            orderBean.setTotalPrice(dataListObject.getInt("orderPrice"));
                        }
                        if (!dataListObject.isNull("orderStatus")) {
                            orderBean.setState(dataListObject.getInt("orderStatus"));
                        }
                        if (!dataListObject.isNull("title")) {
                            orderBean.setTitle(dataListObject.getString("title"));
                        }

                        if (!dataListObject.isNull("orderValidTime")) {
                            orderBean.setOrderValidTime(dataListObject.getLong("orderValidTime"));
                        }
                        if (!dataListObject.isNull("createTime")) {
                            orderBean.setCreateTime(dataListObject.getLong("createTime"));
                        }
                        if (!dataListObject.isNull("descript")) {
                            orderBean.setDescript(dataListObject.getString("descript"));
                        }

                        // Category, brand and type names and ids default to an empty string
                        // instead of being left unset.
                        if (!dataListObject.isNull("categoryName")) {
                            orderBean.setCategoryName(dataListObject.getString("categoryName"));
                        }else {
                            orderBean.setCategoryName("");
                        }

                        if (!dataListObject.isNull("brandName")) {
                            orderBean.setBrandName(dataListObject.getString("brandName"));
                        }else {
                            orderBean.setBrandName("");
                        }

                        if (!dataListObject.isNull("typeName")) {
                            orderBean.setTypeName(dataListObject.getString("typeName"));
                        }else {
                            orderBean.setTypeName("");
                        }

                        if (!dataListObject.isNull("sendNum")) {
                            orderBean.setSendNum(dataListObject.getString("sendNum"));
                        }


                        if (!dataListObject.isNull("sendCompany")) {
                            orderBean.setSendCompany(dataListObject.getString("sendCompany"));
                        }

                        if (!dataListObject.isNull("sendCompanyName"))
                            orderBean.setSendCompanyName(dataListObject.getString("sendCompanyName"));

                        if (!dataListObject.isNull("categoryId")) {
                            orderBean.setCategoryId(dataListObject.getString("categoryId"));
                        }else {
                            orderBean.setCategoryId("");
                        }

                        if (!dataListObject.isNull("brandId")) {
                            orderBean.setBrandId(dataListObject.getString("brandId"));
                        }else {
                            orderBean.setBrandId("");
                        }

                        if (!dataListObject.isNull("typeId")) {
                            orderBean.setTypeId(dataListObject.getString("typeId"));
                        }else {
                            orderBean.setTypeId("");
                        }

                        if (!dataListObject.isNull("goodsNum")) {
                            orderBean.setGoodsNum(dataListObject.getInt("goodsNum"));
                        }

                        if (!dataListObject.isNull("goodsStatus")) {
                            orderBean.setGoodsStatus(dataListObject.getInt("goodsStatus"));
                        }

                        if (!dataListObject.isNull("isParts")) {
                            orderBean.setIsParts(dataListObject.getInt("isParts"));
                        }

                        if (!dataListObject.isNull("buyerId")) {
                            orderBean.setBuyerId(dataListObject.getString("buyerId"));
                        }

                        if (!dataListObject.isNull("sellerId")) {
                            orderBean.setSellerId(dataListObject.getString("sellerId"));
                        }

                        //imgs
                        if (!dataListObject.isNull("imgs")) {
                            // Only the thumbnail URL of imgs is kept; with no imgs the URL is an
                            // empty string.
                            orderBean.setUrl(dataListObject.getJSONObject("imgs").getString("thumbUrl"));
                        }else {
                            orderBean.setUrl("");
                        }
                        list.add(orderBean);
                    }

                    // A refresh replaces the adapter's rows, while a load-more adds these rows
                    // after the existing ones.
                    if (!isAppend){
                        orderAdapter.updatelist(list);
                    }else {
                        orderAdapter.append(list);
                    }
                } else if (!isAppend) {
                    // With no dataList on a refresh the adapter gets an empty list and the blank
                    // view is shown; a load-more keeps the rows already shown.
                    orderAdapter.updatelist(list);
                    order_blank.setVisibility(View.VISIBLE);
                }
            } else {
                // A null data object clears the list and shows the blank view on both refresh and
                // load-more.
                list = new ArrayList<>();
                orderAdapter.updatelist(list);
                order_blank.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The blank view is shown whatever the adapter already holds.
            order_blank.setVisibility(View.VISIBLE);
            Logger.e(TAG, e.toString());
        }
    }




}
