package com.ralreto.jh.merchants;

import static com.ralreto.jh.TestHost.started;
import static com.ralreto.jh.merchants.Ui.adapterOf;
import static com.ralreto.jh.merchants.Ui.homeHeader;
import static com.ralreto.jh.merchants.Ui.onSale;
import static com.ralreto.jh.merchants.Ui.open;
import static com.ralreto.jh.merchants.Ui.pullList;
import static com.ralreto.jh.merchants.Ui.row;
import static com.ralreto.jh.merchants.Ui.rows;
import static com.ralreto.jh.merchants.Ui.tap;
import static com.ralreto.jh.merchants.Ui.tapInDialog;
import static com.ralreto.jh.merchants.Ui.text;
import static com.ralreto.jh.merchants.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.BrowseHistoryActivity;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.activity.DetailsShopActivity;
import com.ralreto.jh.activity.MerchantActivityIs;
import com.ralreto.jh.activity.MerchantSeekActivity;
import com.ralreto.jh.activity.MyCollectionList2Activity;
import com.ralreto.jh.activity.MyCollectionListActivity;
import com.ralreto.jh.activity.MyFollowListActivity;
import com.ralreto.jh.activity.ShopsActivity;
import com.ralreto.jh.adapter.MerchantIsAdapter;
import com.ralreto.jh.fragment.NewShopsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.GoodsApi;
import stubserver.Store;

/** Merchants and shops, follows, fans, collected goods and browsing history. */
@RunWith(RobolectricTestRunner.class)
public class MerchantsTest {

    @Before
    public void tapsOn() {
        TestHost.tapsOn();
    }

    /** The merchants list (home tab, 精品商会), once its rows are there. */
    private static ListView merchants() {
        tap(homeHeader().findViewById(R.id.home_fm_iv2));
        ListView list = pullList(open(MerchantActivityIs.class), R.id.list1);
        TestHost.idleUntil(() -> rows(list) > 1);
        return list;
    }

    private static MerchantIsAdapter shops(ListView list) {
        return (MerchantIsAdapter) adapterOf(list);
    }

    /**
     * Follows the shop of that row with its follow icon. The list reloads at once, possibly before the follow is
     * done; then the person pulls it down again.
     */
    private static void follow(ListView list, int shop) {
        tap(row(list, shop).findViewById(R.id.attention_iv));
        int[] polls = {0};
        TestHost.idleUntil(() -> {
            if (++polls[0] % 50 == 0) ((PullToRefreshListView) list.getParent()).setRefreshing();
            return shops(list).getItem(shop).isUserFollow();
        });
    }

    private static DetailsShopActivity shopPage(Intent intent) {
        DetailsShopActivity page = Robolectric.buildActivity(DetailsShopActivity.class, intent).setup().get();
        TestHost.idleUntil(() -> text(page, R.id.tv_shop_name).length() > 0 && rows(page.mListView) > 0);
        return page;
    }

    /** From the home tab's merchants tile: follow a shop on its row, open its page with its goods on sale. */
    @Test
    public void browseMerchantsFollowOneAndVisitItsShop() {
        TestHost.login("13711000001");
        ListView list = merchants();
        int shop = -1;
        for (int i = 0; i < rows(list); i++) {
            if ("名表行".equals(shops(list).getItem(i).getFullName())) shop = i;
        }
        assertTrue(shop >= 0);
        assertEquals("0人", text(row(list, shop), R.id.number));
        follow(list, shop);
        assertEquals("1人", text(row(list, shop), R.id.number));

        tap(row(list, shop));
        DetailsShopActivity page = shopPage(started(DetailsShopActivity.class));
        assertEquals("名表行", text(page, R.id.tv_shop_name));
        assertEquals("已关注", text(page, R.id.tv_btn_follow));
        assertEquals("(3)", text(page, R.id.first_value_head));
        assertEquals(2, rows(page.mListView)); // three goods on sale, two to a row
    }

    /** Rules: the search finds shops by name (or none), the sold tab lists only sold goods, no following oneself. */
    @Test
    public void searchSoldTabAndOwnShop() {
        String uid = TestHost.login("13711000003");
        MerchantSeekActivity seek = Robolectric.buildActivity(MerchantSeekActivity.class).setup().get();
        RecyclerView found = seek.findViewById(R.id.rv_list);
        type(seek, R.id.seek_et, "名包");
        tap(seek.findViewById(R.id.search));
        TestHost.idleUntil(() -> rows(found) == 1);
        assertEquals("名包汇", text(row(found, 0), R.id.shop_name));
        type(seek, R.id.seek_et, "没有这家店");
        tap(seek.findViewById(R.id.search));
        TestHost.idleUntil(() -> rows(found) == 0);

        type(seek, R.id.seek_et, "名表");
        tap(seek.findViewById(R.id.search));
        TestHost.idleUntil(() -> rows(found) == 1);
        tap(row(found, 0));
        DetailsShopActivity page = shopPage(started(DetailsShopActivity.class));
        TestHost.settle(); // the page's other answers, which would replace a tab's rows
        tap(page.findViewById(R.id.second_category));
        TestHost.idleUntil(() -> rows(page.mListView) == 1); // the one sold goods

        Intent own = new Intent(RuntimeEnvironment.getApplication(), DetailsShopActivity.class)
                .putExtra("userId", uid).putExtra("orgOrUser", "1");
        DetailsShopActivity mine = Robolectric.buildActivity(DetailsShopActivity.class, own).setup().get();
        assertEquals(View.GONE, mine.findViewById(R.id.tv_btn_follow).getVisibility());
        TestHost.settle();
    }

    /**
     * Two followed shops, two collected goods and the two goods viewed show in their lists; unfollowing one,
     * cancelling one collected then all, and clearing the history empty them.
     */
    @Test
    public void followsCollectionsAndHistory() {
        String uid = TestHost.login("13711000002");
        ListView list = merchants();
        List<String> goods = new ArrayList<>();
        for (int shop = 0; shop < 2; shop++) {
            goods.add(shops(list).getItem(shop).getGoodsList().get(0).getGoodsId());
            follow(list, shop);
        }
        for (String id : goods) {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailsGoodsNewWebActivity.class)
                    .putExtra("goodsId", id);
            DetailsGoodsNewWebActivity page = Robolectric.buildActivity(DetailsGoodsNewWebActivity.class, open).setup().get();
            tap(page.findViewById(R.id.rlFollowGoods));
            TestHost.idleUntil(() -> TestHost.backend().area(GoodsApi.class).goods(id).followers.contains(uid));
        }

        MyFollowListActivity follows = Robolectric.buildActivity(MyFollowListActivity.class).setup().get();
        RecyclerView followed = follows.findViewById(R.id.recyclerView);
        TestHost.idleUntil(() -> rows(followed) == 2);
        tap(row(followed, 0).findViewById(R.id.tvFollow));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tvDisFollow));
        TestHost.idleUntil(() -> rows(followed) == 1);

        MyCollectionList2Activity collection = Robolectric.buildActivity(MyCollectionList2Activity.class).setup().get();
        RecyclerView collected = collection.findViewById(R.id.rv_list);
        TestHost.idleUntil(() -> rows(collected) == 2);
        tap(collection.findViewById(R.id.tvMore));
        assertEquals("完成", text(collection, R.id.tvMore));
        tap(row(collected, 0).findViewById(R.id.ivCollect1));
        tap(collection.findViewById(R.id.tvCancelCollect));
        TestHost.idleUntil(() -> rows(collected) == 1);
        tap(collection.findViewById(R.id.tvClear));
        tapInDialog("确定");
        TestHost.idleUntil(() -> rows(collected) == 0);

        BrowseHistoryActivity history = Robolectric.buildActivity(BrowseHistoryActivity.class).setup().get();
        ListView viewed = history.lvMain.getRefreshableView();
        TestHost.idleUntil(() -> rows(viewed) == 2);
        tap(history.findViewById(R.id.sold));
        TestHost.idleUntil(() -> rows(viewed) == 0);
    }

    /** A buyer who is no peer sees a collected goods at its consumer price, without the peer label. */
    @Test
    public void collectedGoodsShowTheBuyersPrice() {
        String uid = TestHost.login("13730720002");
        GoodsApi.Goods g = onSale(TestHost.backend().store.newUser("13730720003").userId, "劳力士 潜航者", 68000);
        g.followers.add(uid);
        ListView collected = pullList(Robolectric.buildActivity(MyCollectionListActivity.class).setup().get(), R.id.lv_goods);
        TestHost.idleUntil(() -> rows(collected) == 1);
        assertEquals("¥68000", text(row(collected, 0), R.id.price_goods));
    }

    /** On the shop page: the follow button shows one label, and a tap turns it to the other. */
    private static void tapFollow(Intent toShop, String from, String to) {
        DetailsShopActivity shop = shopPage(toShop);
        assertEquals(from, text(shop, R.id.tv_btn_follow));
        tap(shop.findViewById(R.id.tv_btn_follow));
        TestHost.idleUntil(() -> to.equals(text(shop, R.id.tv_btn_follow)));
    }

    /** The fans tab of "my follows", once loaded. */
    private static RecyclerView myFans() {
        MyFollowListActivity mine = Robolectric.buildActivity(MyFollowListActivity.class).setup().get();
        tap(mine.findViewById(R.id.release_assessment_two));
        RecyclerView fans = mine.findViewById(R.id.recyclerView2);
        assertEquals(View.VISIBLE, fans.getVisibility());
        TestHost.idleUntil(() -> fans.getAdapter() != null);
        return fans;
    }

    /** Fans: a shop owner sees who follows the shop, and a follower who unfollows on the shop page drops out. */
    @Test
    public void shopOwnerSeesItsFans() {
        String owner = TestHost.login("13711000007");
        onSale(owner, "宝格丽 Serpenti 手镯表", 45000);
        Intent toShop = new Intent(RuntimeEnvironment.getApplication(), DetailsShopActivity.class)
                .putExtra("userId", owner).putExtra("orgOrUser", "1");

        TestHost.login("13711000008");
        tapFollow(toShop, "关注", "已关注");
        TestHost.login("13711000007");
        RecyclerView fans = myFans();
        assertEquals(1, rows(fans));
        assertEquals("用户0008", text(row(fans, 0), R.id.tv_tittle));

        TestHost.login("13711000008");
        tapFollow(toShop, "已关注", "关注");
        TestHost.login("13711000007");
        assertEquals(0, rows(myFans()));
    }

    /** Taps the n-th row of a recycler on screen (laid out first). */
    private static void pick(ShopsActivity a, int recycler, int n) {
        RecyclerView list = a.findViewById(recycler);
        TestHost.idleUntil(() -> !list.isLayoutRequested() && list.findViewHolderForAdapterPosition(n) != null);
        tap(list.findViewHolderForAdapterPosition(n).itemView);
        answered();
    }

    /** Lets the requests answer, and the list end its loading 50 ms after an answer. */
    private static void answered() {
        TestHost.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) out.add(text(row(list, i), R.id.tv_tittle));
        return out;
    }

    /**
     * 典当商家: the area tab opens its panel also after another tab was tapped; a chosen area's list, pulled down or
     * up, loads that area again (its loading header goes), and the first tab tapped afterwards pages all areas.
     * An area picked from the panel the list opens selects the area tab, whose list it shows.
     */
    @Test
    public void shopsByArea() {
        // with the three seeded shops, thirteen certified shops: two pages of all areas
        for (int i = 0; i < 10; i++) {
            Store.User u = TestHost.backend().store.newUser("137307100" + (10 + i));
            u.orgAuth = 1;
            u.orgName = "深圳表行" + i;
            u.areaId = 440305;
        }
        ShopsActivity page = Robolectric.buildActivity(ShopsActivity.class).setup().get();
        PullToRefreshListView pull = page.findViewById(R.id.ptr_list);
        ListView list = pull.getRefreshableView();
        TestHost.idleUntil(() -> rows(list) == 10);
        tap(page.findViewById(R.id.second_category));
        tap(page.findViewById(R.id.third_category));
        assertEquals(View.VISIBLE, page.findViewById(R.id.frameLayout).getVisibility());

        pick(page, R.id.rv_eare_level1, 0); // 北京市
        pick(page, R.id.rv_eare_level2, 0); // 北京市 (the city)
        assertEquals(Arrays.asList("典藏典当行"), names(list));
        pull.setRefreshing();
        answered();
        View loading = ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
        assertEquals(View.GONE, loading.getVisibility());
        NewShopsFragment shops = (NewShopsFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment);
        shops.onPullUpToRefresh(pull);
        answered();
        assertEquals(Arrays.asList("典藏典当行"), names(list));

        tap(page.findViewById(R.id.first_category));
        answered();
        shops.onPullUpToRefresh(pull);
        answered();
        assertEquals(13, rows(list));

        // on the second tab, the panel opened from the list: an area picked there selects the area tab
        tap(page.findViewById(R.id.second_category));
        answered();
        tap(pull);
        pick(page, R.id.rv_eare_level1, 0);
        assertEquals(View.INVISIBLE, ((ViewGroup) page.findViewById(R.id.second_category)).getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, ((ViewGroup) page.findViewById(R.id.third_category)).getChildAt(1).getVisibility());
    }
}
