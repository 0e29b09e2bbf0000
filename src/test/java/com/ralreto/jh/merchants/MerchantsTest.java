package com.ralreto.jh.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.BrowseHistoryActivity;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.activity.HomeBoothActivity;
import com.ralreto.jh.activity.ShopScreenActivity;
import com.ralreto.jh.activity.ShowApplyActivity;
import com.ralreto.jh.bean.ddqv2.ExhibitionPageListBaen;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.activity.DetailsShopActivity;
import com.ralreto.jh.activity.MerchantActivityIs;
import com.ralreto.jh.activity.MyCollectionList2Activity;
import com.ralreto.jh.activity.MyFollowListActivity;
import com.ralreto.jh.adapter.MerchantIsAdapter;
import com.ralreto.jh.bean.GetOrglist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.GoodsApi;
import stubserver.MerchantApi;

@RunWith(RobolectricTestRunner.class)
public class MerchantsTest {

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The last started activity of the given class (earlier ones are dropped). */
    private static Intent started(Class<? extends Activity> type) {
        Intent found = null;
        for (Intent i = next(); i != null; i = next()) {
            if (type.getName().equals(i.getComponent().getClassName())) found = i;
        }
        return found;
    }

    private static Adapter adapterOf(ListView list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** J37: the merchants list (home 精品商会), follow a shop from its row, open its page with its goods. */
    @Test
    public void browseMerchantsFollowOneAndVisitItsShop() {
        TestHost.login("13711000001");
        MerchantActivityIs merchants = Robolectric.buildActivity(MerchantActivityIs.class).setup().get();
        ListView list = ((PullToRefreshListView) merchants.findViewById(R.id.list1)).getRefreshableView();
        TestHost.idleUntil(() -> adapterOf(list).getCount() > 1);
        MerchantIsAdapter adapter = (MerchantIsAdapter) adapterOf(list);
        int row = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            if ("名表行".equals(adapter.getItem(i).getFullName())) row = i;
        }
        assertTrue(row >= 0);
        final int shop = row;
        adapter.getView(shop, null, list).findViewById(R.id.attention_iv).performClick();
        TestHost.idleUntil(() -> ((MerchantIsAdapter) adapterOf(list)).getItem(shop).isUserFollow());

        started(DetailsShopActivity.class);
        adapterOf(list).getView(shop, null, list).performClick();
        Intent toShop = started(DetailsShopActivity.class);
        DetailsShopActivity page = Robolectric.buildActivity(DetailsShopActivity.class, toShop).setup().get();
        TestHost.idleUntil(() -> "名表行".equals(text(page, R.id.tv_shop_name)) && page.mListView.getAdapter() != null
                && adapterOf(page.mListView).getCount() > 0);
        assertEquals("已关注", text(page, R.id.tv_btn_follow));
        assertEquals("(3)", text(page, R.id.first_value_head));
    }

    /** Opens the merchants list and waits for its rows. */
    private static MerchantIsAdapter merchants(ListView[] listOut) {
        MerchantActivityIs merchants = Robolectric.buildActivity(MerchantActivityIs.class).setup().get();
        ListView list = ((PullToRefreshListView) merchants.findViewById(R.id.list1)).getRefreshableView();
        TestHost.idleUntil(() -> adapterOf(list).getCount() > 1);
        listOut[0] = list;
        return (MerchantIsAdapter) adapterOf(list);
    }

    /** J38: two followed shops, two collected goods and the two goods viewed show in their lists. */
    @Test
    public void followsCollectionsAndHistoryList() {
        String uid = TestHost.login("13711000002");
        ListView[] list = new ListView[1];
        MerchantIsAdapter adapter = merchants(list);
        List<String> goods = new ArrayList<>();
        for (int shop = 0; shop < 2; shop++) {
            final int row = shop;
            goods.add(adapter.getItem(row).getGoodsList().get(0).getGoodsId());
            adapter.getView(row, null, list[0]).findViewById(R.id.attention_iv).performClick();
            TestHost.idleUntil(() -> ((MerchantIsAdapter) adapterOf(list[0])).getItem(row).isUserFollow());
            adapter = (MerchantIsAdapter) adapterOf(list[0]);
        }
        for (String id : goods) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailsGoodsNewWebActivity.class).putExtra("goodsId", id);
            DetailsGoodsNewWebActivity page = Robolectric.buildActivity(DetailsGoodsNewWebActivity.class, open).setup().get();
            page.findViewById(R.id.rlFollowGoods).performClick();
            TestHost.idleUntil(() -> TestHost.backend().area(GoodsApi.class).goods(id).followers.contains(uid));
        }

        MyFollowListActivity follows = Robolectric.buildActivity(MyFollowListActivity.class).setup().get();
        RecyclerView shops = follows.findViewById(R.id.recyclerView);
        TestHost.idleUntil(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 2);

        MyCollectionList2Activity collection = Robolectric.buildActivity(MyCollectionList2Activity.class).setup().get();
        RecyclerView collected = collection.findViewById(R.id.rv_list);
        TestHost.idleUntil(() -> collected.getAdapter() != null && collected.getAdapter().getItemCount() == 2);

        BrowseHistoryActivity history = Robolectric.buildActivity(BrowseHistoryActivity.class).setup().get();
        TestHost.idleUntil(() -> history.lvMain.getRefreshableView().getAdapter() != null
                && adapterOf(history.lvMain.getRefreshableView()).getCount() == 2);
    }

    /** Opens the home tab and waits for the home page's answer (the booth image is then loading); returns its header. */
    private static View homeHeader() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_home");
        ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.PullToRefreshListView)).getRefreshableView();
        View header = null;
        for (int i = 0; i < list.getHeaderViewsCount(); i++) {
            View h = list.getAdapter().getView(i, null, list);
            if (h.findViewById(R.id.home_iv_head) != null) header = h;
        }
        View booth = header.findViewById(R.id.home_iv_head);
        TestHost.idleUntil(() -> booth.getTag() != null);
        return header;
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per frame). */
    private static void tap(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * J39: while the exhibition takes sign-ups, the home tab's booth image opens the application form; once the
     * organiser opens the exhibition it leads to the booth grid (with the new booth), a booth's shop and the goods.
     */
    @Test
    public void applyForABoothThenBrowseTheBoothsFromHome() {
        String uid = TestHost.login("13711000004");
        homeHeader().findViewById(R.id.home_iv_head).performClick();
        Intent toApply = started(ShowApplyActivity.class);
        ShowApplyActivity apply = Robolectric.buildActivity(ShowApplyActivity.class, toApply).setup().get();
        tap(apply.findViewById(R.id.shop_apply_2));
        type(apply, R.id.et_1, "王经理");
        type(apply, R.id.et_2, "13711000004");
        type(apply, R.id.et_3, "上海名品贸易有限公司");
        apply.findViewById(R.id.btn).performClick();
        TestHost.idleUntil(apply::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        MerchantApi exhibition = TestHost.backend().area(MerchantApi.class);
        exhibition.setExhibitionStatus(MerchantApi.EXH_PREHEATING);
        try {
            homeHeader().findViewById(R.id.home_iv_head).performClick();
            HomeBoothActivity booths = Robolectric.buildActivity(HomeBoothActivity.class, started(HomeBoothActivity.class))
                    .setup().get();
            GridView grid = booths.findViewById(R.id.GridView);
            TestHost.idleUntil(() -> grid.getAdapter().getCount() > 3);
            int mine = -1, count = 0;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                Object cell = grid.getAdapter().getItem(i);
                if (cell == null) continue;
                count++;
                if (uid.equals(((ExhibitionPageListBaen.DataBean.DataListBean) cell).getUserId())) mine = i;
            }
            assertEquals(3, count);
            View cell = grid.getAdapter().getView(mine, null, grid);
            assertEquals("上海名品贸易有限公司", ((TextView) cell.findViewById(R.id.top_tv1)).getText().toString());
            cell.findViewById(R.id.LinearLayout1).performClick();
            assertEquals(uid, started(DetailsShopActivity.class).getStringExtra("orgId"));

            grid.getAdapter().getView(0, null, grid).findViewById(R.id.little_banner).performClick();
            ShopScreenActivity goods = Robolectric.buildActivity(ShopScreenActivity.class, started(ShopScreenActivity.class))
                    .setup().get();
            ListView rows = ((PullToRefreshListView) goods.findViewById(R.id.PullToRefreshListView)).getRefreshableView();
            TestHost.idleUntil(() -> rows.getAdapter() != null && adapterOf(rows).getCount() >= 2);
        } finally {
            exhibition.setExhibitionStatus(MerchantApi.EXH_SIGN_UP);
        }
    }
}
