/*
 * Shows a pull-to-refresh list of shops that the presenter loads page by page, filtered by a
 * two-level area picker read from a local SQLite database. onCreateView binds the views, marks the
 * first tab, sets up the shop list and both area lists, then requests page 1. Every later load
 * goes through the presenter's getData with the current page, area id and orgOrUser, and results
 * arrive through displayData. The tab clicks, the area clicks and the pull handlers all share
 * pageNow, areaId, orgOrUser, tab and selectArea. Each reload sets pageNow to 1 before its request
 * and adds one after it.
 */
package com.ralreto.jh.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsShopActivity;
import com.ralreto.jh.adapter.AreaLevel1Adapter;
import com.ralreto.jh.adapter.AreaLevel2Adapter;
import com.ralreto.jh.adapter.NewShopsAdapter;
import com.ralreto.jh.bean.AreaBean;
import com.ralreto.jh.bean.OrgListBean;
import com.ralreto.jh.presenter.NewShopsPresenter;
import com.ralreto.jh.utils.DBManager2;
import com.jude.beam.bijection.BeamFragment;
import com.jude.beam.bijection.RequiresPresenter;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(NewShopsPresenter.class)
public class NewShopsFragment extends BeamFragment<NewShopsPresenter> implements PullToRefreshBase.OnRefreshListener2<ListView> {


    @BindView(R.id.cursor_order)
    ImageView cursorOrder;
    @BindView(R.id.first_value)
    TextView firstValue;
    @BindView(R.id.first_category)
    RelativeLayout firstCategory;
    @BindView(R.id.second_category)
    RelativeLayout secondCategory;
    @BindView(R.id.third_category)
    RelativeLayout thirdCategory;
    @BindView(R.id.imageButton)
    ImageButton imageButton;
    @BindView(R.id.ptr_list)
    PullToRefreshListView ptrList;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.tv_eare)
    TextView tvEare;
    @BindView(R.id.rv_eare_level1)
    RecyclerView rvEareLevel1;
    @BindView(R.id.rv_eare_level2)
    RecyclerView rvEareLevel2;
    @BindView(R.id.frameLayout)
    PercentRelativeLayout frameLayout;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    /**
     * Created in getEareLevel1 and opened again by getEareFromParent, so it is null until the
     * level-1 areas have been read.
     */
    public DBManager2 dbHelper = null;
    private View view;
    private ArrayList<AreaBean> eareLevel1;
    private ArrayList<AreaBean> eareFromParent;
    /**
     * Index of the highlighted tab as passed to setTabs; 0, 1 and 2 follow the order of rls.
     */
    private int tab;
    private ArrayList<RelativeLayout> rls;
    private AreaLevel1Adapter areaLevel1Adapter;
    private AreaLevel2Adapter areaLevel2Adapter;
    /**
     * Area sent with every request: 0 at start and after the first two tabs, otherwise the last
     * level-1 or level-2 pick.
     */
    private int areaId;
    /**
     * Opened once in getEareLevel1 and reused by getEareFromParent for each level-2 query.
     */
    private SQLiteDatabase database;
    private NewShopsAdapter newShopsAdapter;
    private ListView mListView;// listview实例
    /**
     * Next page to request: each load sends it and then adds one, so after the first load it holds
     * 2.
     */
    private int pageNow = 1;
    /**
     * Tracks whether the area panel is taken to be open. Every path that shows or hides
     * frameLayout sets it to match.
     */
    private boolean selectArea;
    private boolean isAppend = false;
    /**
     * "0" for the first tab and for level-1 picks, "1" for the second tab; sent with each request
     * and passed on to the detail screen.
     */
    private String orgOrUser = "0";
    /**
     * Rows now shown; item clicks index into it and displayData replaces it.
     */
    private ArrayList<OrgListBean.DataBean.DataListBean> list;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shops, container, false);
        // Must come before setTabList and initView, which read the bound fields.
        ButterKnife.bind(this, view);
        setTabList();
        mListView = ptrList.getRefreshableView();
        initView();
        initAdapter();
        pageNow = 1;
        // First page with area 0, and the last flag false as in every reload; only pull-up passes
        // true.
        getPresenter().getData(ptrList, getActivity(), pageNow, 0, false, orgOrUser);
        pageNow++;
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts the refreshable list's header row before the data, so
                // position 1 opens list.get(0).
                OrgListBean.DataBean.DataListBean dataListBean = list.get(position - 1);
                Intent intent = new Intent(getActivity(), DetailsShopActivity.class);
                intent.putExtra("orgId", dataListBean.getOrgId());
                intent.putExtra("userId", dataListBean.getContactId());
                intent.putExtra("orgOrUser", orgOrUser);
                getActivity().startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Fills the level-1 area list from the local database. Choosing an entry shows the level-2
     * list, selects the area tab and reloads page 1 for that area with orgOrUser "0".
     */
    private void initAdapter() {
        // Also opens the database that getLevel2 reuses, so this must run before any level-1
        // click.
        eareLevel1 = getEareLevel1();
        areaLevel1Adapter = new AreaLevel1Adapter(R.layout.list_item_eare_level1, eareLevel1);
        rvEareLevel1.setAdapter(areaLevel1Adapter);
        areaLevel1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The level-2 list and view2 appear on the first level-1 pick; the panel stays
                // open so a level-2 area can be chosen next.
                rvEareLevel2.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
                AreaBean areaBean = eareLevel1.get(position);
                areaId = areaBean.getId();
                getLevel2(areaId);
                pageNow = 1;
                // The area tab's list: orgOrUser goes back to "0", and the area tab is selected
                // also when the panel was opened from the list on another tab.
                tab = 2;
                setTabs(tab);
                orgOrUser = "0";
                getPresenter().getData(ptrList, getActivity(), pageNow, areaId, false, orgOrUser);
                pageNow++;
            }
        });
    }

    /**
     * Replaces the level-2 list with the areas whose parent_id is parentId. Picking one reloads
     * page 1 for that area, keeps the current orgOrUser and closes the panel.
     */
    private void getLevel2(int parentId) {
        eareFromParent = getEareFromParent(parentId);
        areaLevel2Adapter = new AreaLevel2Adapter(R.layout.list_item_eare_level1, eareFromParent);
        rvEareLevel2.setAdapter(areaLevel2Adapter);
        areaLevel2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaBean areaBean = eareFromParent.get(position);
                areaId = areaBean.getId();
                pageNow = 1;
                getPresenter().getData(ptrList, getActivity(), pageNow, areaId, false, orgOrUser);
                pageNow++;
                // The flag was true while the panel was open, so flipping it after hiding leaves
                // it false.
                frameLayout.setVisibility(View.GONE);
                selectArea = !selectArea;
            }
        });
    }

    private void initView() {
        mListView = ptrList.getRefreshableView();
        ptrList.setMode(PullToRefreshBase.Mode.BOTH);// 上下拉刷新
        mListView.setSelection(0);
        ptrList.setOnRefreshListener(this);// 注册上下拉监听器
        // Both area lists are given a vertical LinearLayoutManager; without a layout manager a
        // RecyclerView lays out no rows.
        rvEareLevel1.setHasFixedSize(true);
        rvEareLevel1.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvEareLevel2.setHasFixedSize(true);
        rvEareLevel2.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    /**
     * Orders the tab layouts so their indices match tab 0, 1 and 2 in setTabs and onViewClicked,
     * then highlights tab 0; it reads bound views, so it runs after ButterKnife.bind.
     */
    private void setTabList() {
        rls = new ArrayList<>();
        rls.add(firstCategory);
        rls.add(secondCategory);
        rls.add(thirdCategory);
        tab = 0;
        setTabs(tab);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Each tab layout is expected to hold a TextView at child 0 and an indicator at child 1. The
     * tab at index gets main_color text and a visible indicator; the others get text_gray and an
     * INVISIBLE indicator, which keeps its space so the row does not shift. An index outside 0 to
     * 2 leaves every tab grey.
     */
    private void setTabs(int index) {
        for (int j = 0; j < rls.size(); j++) {
            RelativeLayout rl = rls.get(j);
            TextView textView = (TextView) rl.getChildAt(0);
            if (j == index) {
                textView.setTextColor(getResources().getColor(R.color.main_color));
                rl.getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(getResources().getColor(R.color.text_gray));
                rl.getChildAt(1).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Bound to the three tab layouts and to the list itself.
     */
    @OnClick({R.id.first_category, R.id.second_category, R.id.third_category,R.id.ptr_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The first and second tabs differ only in orgOrUser; both close the panel, clear the
            // area and reload page 1.
            case R.id.first_category:
                tab = 0;
                orgOrUser = "0";
                setTabs(tab);
                frameLayout.setVisibility(View.GONE);
                selectArea = false;
                pageNow = 1;
                areaId = 0;
                getPresenter().getData(ptrList, getActivity(), pageNow, 0, false, orgOrUser);
                pageNow++;
                break;
            case R.id.second_category:
                tab = 1;
                setTabs(tab);
                orgOrUser = "1";
                frameLayout.setVisibility(View.GONE);
                selectArea = false;
                pageNow = 1;
                areaId = 0;
                getPresenter().getData(ptrList, getActivity(), pageNow, 0, false, orgOrUser);
                pageNow++;
                break;
            // The area tab only marks itself and toggles the panel; the list reloads once an area
            // is picked.
            case R.id.third_category:
                tab = 2;
                setTabs(tab);
                frameLayoutMiss();
                break;
            // Tapping the list toggles the panel the same way as the area tab.
            case R.id.ptr_list:
                frameLayoutMiss();
                break;
        }
    }

    /**
     * Shows frameLayout when selectArea is false and hides it when true, then flips the flag:
     * starting from false, one call opens the panel and sets true, and the next closes it and sets
     * false.
     */
    private void frameLayoutMiss() {
        if (!selectArea) {
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setVisibility(View.GONE);
        }
        selectArea = !selectArea;
    }

    /**
     * isUpdate true only notifies the adapter already set, so it needs an earlier call with false;
     * false builds a new NewShopsAdapter over the given list and sets it on the list view. The
     * list must be an ArrayList because of the cast.
     */
    public void displayData(List<OrgListBean.DataBean.DataListBean> list, boolean isUpdate) {
        this.list = (ArrayList<OrgListBean.DataBean.DataListBean>) list;
        if (isUpdate) {
            newShopsAdapter.notifyDataSetChanged();
        } else {
            newShopsAdapter = new NewShopsAdapter(this.list, getActivity());
            mListView.setAdapter(newShopsAdapter);
            newShopsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each of the three tabs refreshes. Refreshes use the area chosen last (0 after the first
        // two tabs).
        pageNow = 1;
        getPresenter().getData(ptrList, getActivity(), pageNow, areaId, false, orgOrUser);
        pageNow++;
    }

    /**
     * Loads the next page: after the first load pageNow is 2, so this requests page 2 with the
     * last flag true and leaves pageNow at 3.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        getPresenter().getData(ptrList, getActivity(), pageNow, areaId, true, orgOrUser);
        pageNow++;
    }

    /**
     * Reads every level-1 row of tbl_area into an id and name pair; no rows give an empty list.
     */
    private ArrayList<AreaBean> getEareLevel1() {
        dbHelper = new DBManager2(getActivity());
        dbHelper.openDatabase();
        // Kept in the database field so getEareFromParent can query it.
        database = SQLiteDatabase.openOrCreateDatabase(DBManager2.DB_PATH
                + "/countries.db", null);
        String sql = "SELECT * FROM tbl_area WHERE level=1";
        Cursor cursor = database.rawQuery(sql, null);
        ArrayList<AreaBean> list = new ArrayList<AreaBean>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                AreaBean areaBean = new AreaBean();
                areaBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
                areaBean.setArea_name(cursor.getString(cursor.getColumnIndex("area_name")));
                list.add(areaBean);
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Same row mapping as getEareLevel1 but for rows with the given parent_id, using the database
     * opened there.
     */
    private ArrayList<AreaBean> getEareFromParent(int parentId) {
        dbHelper.openDatabase();
        String sql = "SELECT * FROM tbl_area WHERE parent_id=" + parentId;
        Cursor cursor = database.rawQuery(sql, null);
        ArrayList<AreaBean> list = new ArrayList<AreaBean>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                AreaBean areaBean = new AreaBean();
                areaBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
                areaBean.setArea_name(cursor.getString(cursor.getColumnIndex("area_name")));
                list.add(areaBean);
            }
        }
        cursor.close();
        return list;
    }
}
