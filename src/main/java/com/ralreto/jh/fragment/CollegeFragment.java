/*
 * Shows three tabbed, pull-to-refresh lists of courses and loads each one page by page from the
 * "knowledge/getCourseList" endpoint. Selecting a tab, by tapping its header or swiping the
 * ViewPager, runs onPageSelected, which calls setAll, setWatch or setPackage. That method binds a
 * fresh CollegeAdapter to the tab's list and starts a refresh, and the refresh callbacks call
 * getData. getData sends a type code for the current page and passes the JSON reply to parseData,
 * which fills or extends the adapter. The page counter, the append flag and the cAdapter field are
 * shared by all three tabs, so only the visible tab's request is meant to be live.
 */
package com.ralreto.jh.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.InstituteDetailsActivity;
import com.ralreto.jh.activity.SearchActivity;
import com.ralreto.jh.adapter.CollegeAdapter;
import com.ralreto.jh.adapter.MyViewPagerAdapter;
import com.ralreto.jh.bean.College;
import com.ralreto.jh.utils.CookieUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PhoneUtil;
import com.ralreto.jh.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学院fragment
 */
public class CollegeFragment extends BaseFragmentSupportV4 implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Host activity saved in onAttach; it serves as the Context for inflating, intents and toasts,
     * so it must be set before onCreateView runs.
     */
    private Activity activity;
    private View view;
    private String TAG = "CollegeFragment";
    /**
     * Underline cursor beneath the tab titles, slid by onPageSelected in steps of one third of the
     * screen width.
     */
    private RelativeLayout ivCursor;
    private View jade_view, jewelry_view, watch_view, all_view, package_view;
    private ViewPager viewPager;
    private MyViewPagerAdapter adapter;
    private TextView tv_all, tv_watch, tv_package;
    /**
     * One pull-to-refresh list per tab, looked up again from each page view whenever its tab is
     * selected.
     */
    private PullToRefreshListView lv_college_all, lv_college_watch, lv_college_package;
    private int screenWidth = 0;
    private int currentIndex = 0;// 当前启动页在第几页，默认第一页
    private ArrayList<View> pageViews = new ArrayList<View>();// 存view的list集合
    /**
     * Tab titles in page order (0 all, 1 watch, 2 package), so an index into this list matches
     * ViewPager page indexes.
     */
    ArrayList<TextView> tv_view = new ArrayList<TextView>();
    private ImageView return_college;
    private ImageView search_college;
    private CollegeAdapter cAdapter;

    private Timer timer;
    /**
     * Used only as the Message.what code that tells the handler to jump back to the first tab and
     * reload it.
     */
    private static final int TIME_COUNT = 100;

    /**
     * 设置标志是下拉刷新还是加载更多
     * false-刷新
     * true-加载更多
     */
    private boolean isAppend = false;

    /**
     * 页码
     */
    private int page = 1;

    /**
     * Runs on the main thread, so setAll can touch views even when the message is sent from
     * another lifecycle callback.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_COUNT:
                    // setAll is also called directly so the first tab reloads even when it is
                    // already the current page.
                    viewPager.setCurrentItem(0);
                    setAll();
                    break;
            }
        }
    };

    @Override

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * initHead and initView must run before initDoClick, and all three need the inflated root
     * stored in view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_college, null);
        initHead();
        initView();
        initDoClick();
        return view;
    }

    /**
     * 标题事件触发
     */
    private void initHead() {
        return_college = (ImageView) view.findViewById(R.id.return_college);
        return_college.setVisibility(View.GONE);
        search_college = (ImageView) view.findViewById(R.id.search_college);
        search_college.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("type", "college");
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Every page inflates the same layout, so each page holds its own list under the shared id
        // lv_college.
        all_view = LayoutInflater.from(activity).inflate(R.layout.fragment_all, null);
        watch_view = LayoutInflater.from(activity).inflate(R.layout.fragment_all, null);
        package_view = LayoutInflater.from(activity).inflate(R.layout.fragment_all, null);
        jewelry_view = LayoutInflater.from(activity).inflate(R.layout.fragment_all, null);
        jade_view = LayoutInflater.from(activity).inflate(R.layout.fragment_all, null);
        // 初始化标题
        tv_all = (TextView) view.findViewById(R.id.tv_all);
        tv_watch = (TextView) view.findViewById(R.id.tv_watch);
        tv_package = (TextView) view.findViewById(R.id.tv_package);


        tv_view.add(tv_all);
        tv_view.add(tv_watch);
        tv_view.add(tv_package);


        this.lv_college_all = (PullToRefreshListView) all_view.findViewById(R.id.lv_college);
        this.lv_college_watch = (PullToRefreshListView) watch_view.findViewById(R.id.lv_college);
        this.lv_college_package = (PullToRefreshListView) package_view.findViewById(R.id.lv_college);


        ivCursor = (RelativeLayout) view.findViewById(R.id.cursor_college);// 初始化滑动直线
        screenWidth = PhoneUtil.getScreenWidth(activity);// 获取屏幕参数分辨率宽度

        viewPager = (ViewPager) view.findViewById(R.id.fragment_college);

        // The order of insertion fixes the page indexes that getData maps to type codes and that
        // onClick and onPageSelected use.
        pageViews.add(all_view);// 存表格数据层
        pageViews.add(watch_view);// 存表格数据层
        pageViews.add(package_view);// 存表格数据层

        // The pager adapter is created once and kept across view recreation while the fragment
        // instance survives.
        if (adapter == null) adapter = new MyViewPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPagerSlideChangeListener());// 指定监听器
    }

    /**
     * Each time the fragment becomes visible again, it returns to the first tab and reloads it
     * through the handler.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Message msg = new Message();
            msg.what = TIME_COUNT;
            handler.sendMessage(msg);
        }
    }

    /**
     * 初始化按钮点击事件
     */
    private void initDoClick() {
        setClickListener(view, R.id.all_college);
        setClickListener(view, R.id.watch_college);
        setClickListener(view, R.id.package_college);
    }

    private void setClickListener(View root, int id) {
        root.findViewById(id).setOnClickListener(this);
    }

    /**
     * 界面填充显示
     */
    private void setAll() {
        // Resets all three titles to gray, then highlights the selected one; the bound of 3
        // matches the size of tv_view.
        for (int i = 0; i < 3; i++) {
            tv_view.get(i).setTextColor(getResources().getColor(R.color.black_gray));
        }
        tv_view.get(0).setTextColor(getResources().getColor(R.color.main_color));

        // Each tab switch creates a new adapter and stores it in the shared cAdapter field.
        // parseData and all three item-click listeners read that field, so clicks go to the
        // adapter of the most recently selected tab; getData drops an earlier tab's response.
        cAdapter = new CollegeAdapter(activity);
        this.lv_college_all = (PullToRefreshListView) all_view.findViewById(R.id.lv_college);
        ListView refreshableView=lv_college_all.getRefreshableView();
        refreshableView.setAdapter(cAdapter);
        // BOTH turns on pull-down, which reloads page 1, and pull-up, which loads the next page.
        lv_college_all.setMode(PullToRefreshBase.Mode.BOTH);

        //设置显示在首条
        refreshableView.setSelection(0);

        // The listener must be set before setRefreshing, because the programmatic refresh calls
        // onPullDownToRefresh. That callback resets page to 1 and fetches the data for this tab.
        lv_college_all.setOnRefreshListener(this);//添加下拉刷新监听
        lv_college_all.setRefreshing();//自动刷新

        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list counts its loading header as position 0, so list
                // position 1 maps to adapter item 0.
                String courseId = cAdapter.getItem(position - 1).getCourseId();
                Intent intent = new Intent(activity, InstituteDetailsActivity.class);
                intent.putExtra("courseId", courseId);
                startActivity(intent);
            }
        });
    }

    /**
     * 界面填充显示
     */
    private void setWatch() {
        // Same steps as setAll, for page 1, which getData requests with type "1".
        for (int i = 0; i < 3; i++)
            tv_view.get(i).setTextColor(getResources().getColor(R.color.black_gray));
        tv_view.get(1).setTextColor(getResources().getColor(R.color.main_color));

        cAdapter = new CollegeAdapter(activity);
        this.lv_college_watch = (PullToRefreshListView) watch_view.findViewById(R.id.lv_college);
        lv_college_watch.getRefreshableView().setAdapter(cAdapter);
        lv_college_watch.setMode(PullToRefreshBase.Mode.BOTH);

        lv_college_watch.getRefreshableView().setSelection(0);

        lv_college_watch.setOnRefreshListener(this);
        lv_college_watch.setRefreshing();

        lv_college_watch.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String courseId = cAdapter.getItem(position - 1).getCourseId();
                Intent intent = new Intent(activity, InstituteDetailsActivity.class);
                intent.putExtra("courseId", courseId);
                startActivity(intent);
            }
        });
    }

    /**
     * 界面填充显示
     */
    private void setPackage() {
        // Same steps as setAll, for page 2, which getData requests with type "2".
        for (int i = 0; i < 3; i++)
            tv_view.get(i).setTextColor(getResources().getColor(R.color.black_gray));
        tv_view.get(2).setTextColor(getResources().getColor(R.color.main_color));


        cAdapter = new CollegeAdapter(activity);
        this.lv_college_package = (PullToRefreshListView) package_view.findViewById(R.id.lv_college);
        lv_college_package.getRefreshableView().setAdapter(cAdapter);
        lv_college_package.setMode(PullToRefreshBase.Mode.BOTH);

        // 设置显示在首条
        lv_college_package.getRefreshableView().setSelection(0);

        lv_college_package.setOnRefreshListener(this);
        lv_college_package.setRefreshing();

        lv_college_package.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String courseId = cAdapter.getItem(position - 1).getCourseId();
                Intent intent = new Intent(activity, InstituteDetailsActivity.class);
                intent.putExtra("courseId", courseId);
                startActivity(intent);
            }
        });

    }

    /**
     * 头布局设置滑动
     */
    private class ViewPagerSlideChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Fires only when the page actually changes. The cursor animates from the old third to the
         * new one, then the new tab's list is rebuilt and refreshed.
         */
        @Override
        public void onPageSelected(int position) {
            // Integer thirds of the width: for screenWidth 1080, moving from page 0 to page 2
            // slides from x 0 to x 720.
            Animation animation = new TranslateAnimation((screenWidth / 3) * currentIndex, (screenWidth / 3) * position, 0, 0);//起始X、结束X、起始Y、结束Y
            currentIndex = position;
            // Fill-after keeps the cursor drawn at the end offset; the layout itself does not
            // move, so the next animation starts from currentIndex times one third.
            animation.setFillAfter(true);//标记动画执行后的状态
            animation.setDuration(150);
            ivCursor.startAnimation(animation);//为控件添加动画
            if (viewPager.getCurrentItem() == 0) {
                setAll();
            } else if (viewPager.getCurrentItem() == 1) {
                setWatch();
            } else if (viewPager.getCurrentItem() == 2) {
                setPackage();
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * Pull-down always restarts at page 1, and its result replaces the adapter's contents.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        isAppend = false;
        page = 1;
        getData(isAppend, page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is advanced before the request. If loads 1 and 2 succeeded, this asks for 3,
        // and a failure drops the counter back to 2.
        isAppend = true;
        page++;
        getData(isAppend, page);
    }

    /**
     * 请求网络获取数据
     *
     * @param isAppend 是否追加
     * @param page     页码
     */
    private void getData(final boolean isAppend, int page) {
        // Tab 0 sends an empty type, tab 1 sends "1" and tab 2 sends "2"; page size is fixed at 20
        // rows.
        String type = "";
        if (viewPager.getCurrentItem() == 0) {
            type = "";
        } else if (viewPager.getCurrentItem() == 1) {
            type = "1";
        } else if (viewPager.getCurrentItem() == 2) {
            type = "2";
        }

        String pageCount = page + "";
        String[] keys = {"type", "pageSize", "pageNow"};
        String[] values = {type, "20", pageCount};
        // Captures the adapter and list of the tab that made the request, so the reply can be
        // matched against the tab shown when it arrives.
        final CollegeAdapter requestAdapter = cAdapter;
        final PullToRefreshListView requestList = viewPager.getCurrentItem() == 1 ? lv_college_watch : viewPager.getCurrentItem() == 2 ? lv_college_package : lv_college_all;
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(getActivity(), "knowledge/getCourseList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String response) {
                        // The spinner is stopped on the requesting list before the staleness
                        // check, so a dropped reply still ends its refresh.
                        requestList.onRefreshComplete();
                        if (requestAdapter != cAdapter) return;
                        parseData(response, isAppend);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        requestList.onRefreshComplete();
                        if (requestAdapter != cAdapter) return;
                        // Uses the field, not the shadowing parameter, so a failed pull-up retries
                        // the same page next time.
                        if (isAppend) CollegeFragment.this.page--;
                        Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 解析数据
     *
     * @param response 服务器返回的json
     * @param isAppend 是否追加
     */
    private void parseData(String response, boolean isAppend) {
        // Any JSONException, such as a missing required key, abandons the whole reply after
        // logging it, and the adapter keeps its previous rows.
        try {
            JSONObject obj = new JSONObject(response);
            int code = obj.getInt("code");
            // Code -997 refreshes the cookie, then reloads page 1 from scratch and replaces the
            // list rather than appending to it.
            if (code == -997) {
                CookieUtils.RefreshCookie(activity);
                page = 1;
                getData(false, 1);
                return;
            } else if (code != 0) {
                Toast.makeText(activity, obj.getString("message"), Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject dataObj = obj.getJSONObject("data");
            JSONArray dataList = dataObj.getJSONArray("dataList");
            // An empty page shows a short notice and keeps the current rows; the page counter
            // stays where pull-up left it.
            if (dataList.length() == 0) {
                ToastUtil.showToast(activity, "没有更多数据", 500L);
                return;
            }
            ArrayList<College> lists = new ArrayList<College>();
            for (int i = 0; i < dataList.length(); i++) {
                College college = new College();
                JSONObject dataInfo = dataList.getJSONObject(i);
                // summary, createTime, type, title, courseId and userId are read with strict
                // getters, so a row missing any of them aborts the page.
                college.setSummary(dataInfo.getString("summary"));
                college.setCreateTime(dataInfo.getLong("createTime"));
                // Absent or null flags default to not praised and to an empty video id.
                if (!dataInfo.isNull("isPraised")) {
                    college.setPraised(dataInfo.getBoolean("isPraised"));
                } else {
                    college.setPraised(false);
                }
                if (!dataInfo.isNull("videoId")) {
                    college.setVideoId(dataInfo.getString("videoId"));
                } else {
                    college.setVideoId("");
                }
                if (!dataInfo.isNull("nickName")) {
                    college.setNickName(dataInfo.getString("nickName"));
                }
                // A nested video object supplies the URL and vid, plus optional isFree, length and
                // cover image. When that object is absent, vid and video are set to empty strings.
                if (!dataInfo.isNull("video")) {
                    JSONObject videoObj = dataInfo.getJSONObject("video");
                    college.setVideo(videoObj.getString("videoUrl"));
                    college.setVid(videoObj.getString("vid"));
                    if (!videoObj.isNull("isFree")) {
                        college.setIsFree(videoObj.getString("isFree"));
                    } else {
                        college.setIsFree("");
                    }
                    if (!videoObj.isNull("videoTime")) {
                        college.setVideoTime(videoObj.getInt("videoTime"));
                    } else {
                        // -1 marks an unknown video length.
                        college.setVideoTime(-1);
                    }
                    if (!videoObj.isNull("imgUrl")) {
                        college.setVideoImage(videoObj.getString("imgUrl"));
                    } else {
                        college.setVideoImage("");
                    }
                } else {
                    college.setVid("");
                    college.setVideo("");
                }
                college.setType(dataInfo.getString("type"));
                college.setTitle(dataInfo.getString("title"));
                college.setCourseId(dataInfo.getString("courseId"));
                college.setUserId(dataInfo.getString("userId"));
                // Counters and nickName are set only when present, so otherwise they keep whatever
                // College starts with.
                if (!dataInfo.isNull("commentNum")) {
                    college.setCommentNum(dataInfo.getInt("commentNum"));
                }
                if (!dataInfo.isNull("praiseNum")) {
                    college.setPraiseNum(dataInfo.getInt("praiseNum"));
                }
                if (!dataInfo.isNull("payNum")) {
                    college.setPayNum(dataInfo.getInt("payNum"));
                }
                if (!dataInfo.isNull("readTimes")) {
                    college.setReadTimes(dataInfo.getLong("readTimes"));
                }
                lists.add(college);
            }

            // A refresh replaces the adapter's rows; a pull-up adds them after the existing ones.
            if (!isAppend) {
                cAdapter.updatelist(lists);
            } else {
                cAdapter.append(lists);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    /**
     * Header taps only switch the page; loading then happens in onPageSelected, so tapping the tab
     * that is already shown does not reload it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_college:
                viewPager.setCurrentItem(0);
                break;
            case R.id.watch_college:
                viewPager.setCurrentItem(1);
                break;
            case R.id.package_college:
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
