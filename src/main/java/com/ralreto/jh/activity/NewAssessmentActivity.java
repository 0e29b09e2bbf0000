/*
 * Shows appraisal records in two swipeable tabs inside a ViewPager, each page holding its own
 * pull-to-refresh list: the first loads category "1" and the second category "2". Choosing a tab,
 * by swiping or by tapping its header, fires onPageSelected. That slides the cursor, sets
 * categoryId and calls setWatch or setPackage, which highlight the header and start a refresh on
 * that tab's list. The pull-down and pull-up handlers call getData with the shared page counter.
 * parseData routes each response by categoryId into list1/adapter1 or list2/adapter2. categoryId,
 * page and isAppend are shared by both tabs, so only one tab's loading is tracked at a time.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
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
import com.ralreto.jh.adapter.AssessmentRecordAdapter;
import com.ralreto.jh.adapter.MyViewPagerAdapter;
import com.ralreto.jh.adapter.NewAssessmentAdapter;
import com.ralreto.jh.bean.AssessmentBean;
import com.ralreto.jh.bean.DialogMenuItem;
import com.ralreto.jh.bean.Identify;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PhoneUtil;

import java.util.ArrayList;

public class NewAssessmentActivity extends BaseActivity1 implements PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {

    private ListView lv1, lv2;
    private ArrayList<View> pageViews = new ArrayList<View>();
    private PullToRefreshListView lv_college_watch, lv_college_package;
    private Context context = this;
    private AssessmentRecordAdapter AssessadApter;
    private String TAG = "NewAssessmentActivity";
    private TextView tv_watch, tv_package;
    private RelativeLayout ivCursor;

    private RelativeLayout watch_assessment, package_assessment;

    /**
     * Measured in initView; half of it is one tab's width, which is how far the cursor moves per
     * tab.
     */
    private int screenWidth = 0;
    /**
     * Index of the tab the cursor last moved to, used as the start position of the next cursor
     * slide.
     */
    private int currentIndex = 0;
    private boolean isAppend = false;
    /**
     * Next page number to request. A pull-down resets it to 1 and each request then advances it,
     * so after a refresh it is 2. It is shared by both tabs, so after a tab switch the refresh
     * started there resets it.
     */
    private int page = 1;
    /**
     * Category sent to the server and used to route responses: "1" for pager item 0 and "2" for
     * item 1, as set in onPageSelected.
     */
    private String categoryId = "1";

    ArrayList<TextView> tv_view = new ArrayList<TextView>();

    private ArrayList<DialogMenuItem> testItems = new ArrayList<DialogMenuItem>();
    /**
     * Rows shown by adapter1 for tab 0; a non-append response replaces this reference with the
     * parsed list.
     */
    private ArrayList<AssessmentBean.DataBean.DataListBean> list1 = new ArrayList<AssessmentBean.DataBean.DataListBean>();
    private ArrayList<AssessmentBean.DataBean.DataListBean> list2 = new ArrayList<AssessmentBean.DataBean.DataListBean>();

    private LinearLayout no_result;

    private NewAssessmentAdapter adapter1;
    private NewAssessmentAdapter adapter2;

    private View watch_view, package_view;
    private ViewPager viewPager;
    private MyViewPagerAdapter adapter;
    private ArrayList<Identify> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_assessment);
        testItems.add(new DialogMenuItem("名表鉴定", R.drawable.watch_logo));
        testItems.add(new DialogMenuItem("名包鉴定", R.drawable.package_logo));
        initHead();
        initView();
    }

    private void initHead() {
        ImageView top_left_search = (ImageView) findViewById(R.id.return_assessment);
        ImageView top_right_add = (ImageView) findViewById(R.id.add_assessment);
        ImageView search = (ImageView) findViewById(R.id.search_assessment);
        top_left_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewAssessmentActivity.this, SearchActivity.class);
                intent.putExtra("type", "assessing");
                startActivity(intent);
            }
        });
        top_right_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewAssessmentActivity.this, EvaluationLaboratoryActivity.class);

                startActivity(intent);
            }
        });
    }


    private void initView() {

        // AssessadApter is the first adapter on both lists; parseData swaps in adapter1 or
        // adapter2 on the first refresh that returns data.
        if (AssessadApter == null) {
            AssessadApter = new AssessmentRecordAdapter(context);
        }
        if (adapter1 == null) {
            adapter1 = new NewAssessmentAdapter(list1, this);
        }
        if (adapter2 == null) {
            adapter2 = new NewAssessmentAdapter(list2, this);
        }

        // The same layout is inflated twice so each pager page owns a separate
        // PullToRefreshListView, both with the id lv_assessment.
        watch_view = LayoutInflater.from(context).inflate(R.layout.fragment_assessment_lv, null);
        package_view = LayoutInflater.from(context).inflate(R.layout.fragment_assessment_lv, null);
        viewPager = (ViewPager) findViewById(R.id.fragment_newassessment);
        tv_watch = (TextView) findViewById(R.id.tv_watch);
        tv_package = (TextView) findViewById(R.id.tv_package);
        View head = LayoutInflater.from(context).inflate(R.layout.head_view, null);
        lv_college_watch = (PullToRefreshListView) watch_view.findViewById(R.id.lv_assessment);
        lv_college_package = (PullToRefreshListView) package_view.findViewById(R.id.lv_assessment);
        no_result = (LinearLayout) findViewById(R.id.no_result);
        ivCursor = (RelativeLayout) findViewById(R.id.cursor_college);
        watch_assessment = (RelativeLayout) findViewById(R.id.watch_assessment);
        package_assessment = (RelativeLayout) findViewById(R.id.package_assessment);
        screenWidth = PhoneUtil.getScreenWidth(context);
        tv_view.add(tv_watch);
        tv_view.add(tv_package);
        pageViews.add(watch_view);
        pageViews.add(package_view);
        if (adapter == null) {
            adapter = new MyViewPagerAdapter(pageViews);
        }
        lv_college_watch.getRefreshableView().setAdapter(AssessadApter);
        lv_college_package.getRefreshableView().setAdapter(AssessadApter);

        // Each list gets its own inflated header, since one View can belong to only one parent.
        lv_college_watch.getRefreshableView().addHeaderView(head);
        lv_college_package.getRefreshableView().addHeaderView(LayoutInflater.from(context).inflate(R.layout.head_view, null));
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPagerSlideChangeListener());
        // Selecting item 0 while it is already current does not call onPageSelected, so the first
        // tab's highlight and load are started by setWatch below.
        viewPager.setCurrentItem(0);

        watch_assessment.setOnClickListener(this);
        package_assessment.setOnClickListener(this);
        setWatch();
    }

    /**
     * Highlights tab 0's header and starts a refresh on its list; mode BOTH enables both the
     * pull-down reload and the pull-up for the next page. lv1 is captured here because parseData
     * sets adapters on it.
     */
    private void setWatch() {
        // Both headers are reset to gray before the selected one is coloured; the bound 2 matches
        // the two entries in tv_view.
        for (int i = 0; i < 2; i++) {
            tv_view.get(i).setTextColor(getResources().getColor(R.color.black_gray));
        }
        tv_view.get(0).setTextColor(getResources().getColor(R.color.main_color));
        lv_college_watch.setMode(PullToRefreshBase.Mode.BOTH);
        lv1 = lv_college_watch.getRefreshableView();
        lv1.setSelection(0);
        lv_college_watch.setOnRefreshListener(this);
        // The listener is set just above, before this call, so the refresh started here reaches
        // this activity's pull handlers and reloads the tab.
        lv_college_watch.setRefreshing();

    }

    /**
     * Same steps as setWatch, applied to tab 1; lv2 is captured for parseData.
     */
    private void setPackage() {
        for (int i = 0; i < 2; i++) {
            tv_view.get(i).setTextColor(getResources().getColor(R.color.black_gray));
        }
        tv_view.get(1).setTextColor(getResources().getColor(R.color.main_color));
        lv_college_package.setMode(PullToRefreshBase.Mode.BOTH);

        lv2 = lv_college_package.getRefreshableView();
        lv2.setSelection(0);
        lv_college_package.setOnRefreshListener(this);
        lv_college_package.setRefreshing();
    }


    private class ViewPagerSlideChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {

            // Slides the cursor by half the screen per tab: with a 1080-pixel width, moving from
            // tab 0 to tab 1 animates from x 0 to 540. currentIndex is updated only after the
            // animation is built, so the start uses the previous tab.
            Animation animation = new TranslateAnimation(screenWidth / 2 * currentIndex, screenWidth / 2 * arg0, 0, 0);
            currentIndex = arg0;
            // Keeps the cursor at its end position after the animation instead of letting it snap
            // back.
            animation.setFillAfter(true);
            animation.setDuration(150);
            ivCursor.startAnimation(animation);
            // categoryId must be set before setWatch or setPackage, because the refresh they start
            // reads it in getData.
            if (viewPager.getCurrentItem() == 0) {
                categoryId = "1";
                setWatch();
            } else if (viewPager.getCurrentItem() == 1) {
                categoryId = "2";
                setPackage();
            }
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down reloads from page 1 and replaces the tab's rows; page then becomes 2 for the
        // next pull-up.
        isAppend = false;
        page = 1;

        getData(isAppend, page);
        page++;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-up requests the current page and appends. After a refresh, for example, it asks
        // for page 2 and leaves page at 3.
        isAppend = true;
        getData(isAppend, page);
        page++;
    }

    private void getData(final boolean isAppend, int page) {
        String tempPage = page + "";
        // Requests 20 rows per page for the current category.
        String[] key = {"pageNow", "pageSize", "categoryId"};
        String[] value = {tempPage, "20", categoryId};
        // Captured so a response that arrives after the user has switched tabs can be recognised
        // and dropped, since parseData routes rows by the current categoryId.
        final String requestCategoryId = categoryId;
        NetUtils2 http = NetUtils2.getInstance().setKeys(key).setValues(value).getHttp(context, "identify/getIdentifyList?");
        // Hands NetUtils2 the pull-to-refresh list of the tab being loaded.
        if ("1".equals(categoryId)) {
            http.setPtrAutionList(lv_college_watch);
        } else {
            http.setPtrAutionList(lv_college_package);
        }

        http.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                if (requestCategoryId.equals(categoryId)) {
                    parseData(result, isAppend);
                }
            }

            @Override
            public void onNetFailure(Exception e) {
                if (requestCategoryId.equals(categoryId)) {
                    // Undoes the increment made after this request, so the next pull-up asks for
                    // the same page again; a failed pull-down turns 2 back into 1. A failure for a
                    // tab no longer shown leaves page alone.
                    NewAssessmentActivity.this.page--;
                }
            }
        });

    }

    /**
     * Append adds the rows to the tab's list and notifies its adapter. Replace swaps in the new
     * list, builds a fresh adapter and sets it on lv1 or lv2. When a refresh returns no data, the
     * tab's list is emptied.
     */
    private void parseData(String result, boolean isAppend) {
        AssessmentBean assessment = AssessmentBean.objectFromData(result);
        AssessmentBean.DataBean data = assessment.getData();
        if (data != null) {
            // Rows from the response; on replace this list object becomes list1 or list2 itself.
            ArrayList<AssessmentBean.DataBean.DataListBean> dataList = (ArrayList<AssessmentBean.DataBean.DataListBean>) data.getDataList();
            switch (categoryId) {
                case "1":
                    if (isAppend) {
                        list1.addAll(dataList);
                        adapter1.notifyDataSetChanged();
                    } else {
                        // list1 now points at a new object while the old adapter1 still holds the
                        // previous list. A new adapter is therefore built on the new reference and
                        // set on lv1, replacing AssessadApter there.
                        list1 = dataList;
                        adapter1 = new NewAssessmentAdapter(list1, this);
                        lv1.setAdapter(adapter1);
                        adapter1.notifyDataSetChanged();
                    }
                    break;

                case "2":
                    if (isAppend) {
                        list2.addAll(dataList);
                        adapter2.notifyDataSetChanged();
                    } else {
                        list2 = dataList;
                        adapter2 = new NewAssessmentAdapter(list2, this);
                        lv2.setAdapter(adapter2);
                        adapter2.notifyDataSetChanged();
                    }
                    break;
            }
        } else if (!isAppend) {
            if ("1".equals(categoryId)) {
                list1.clear();
                adapter1.notifyDataSetChanged();
            } else {
                list2.clear();
                adapter2.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onClick(View v) {

        // Header taps only change the pager page; the highlight, cursor move and loading all
        // follow from onPageSelected when the page changes.
        switch (v.getId()) {

            case R.id.watch_assessment:
                viewPager.setCurrentItem(0);
                break;

            case R.id.package_assessment:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
