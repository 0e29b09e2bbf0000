package com.ralreto.jh.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.BrowseHistoryActivity;
import com.ralreto.jh.activity.CuringListActivity;
import com.ralreto.jh.activity.DetailsCuringActivity;
import com.ralreto.jh.activity.EditAddressActivity;
import com.ralreto.jh.activity.PromptPaymentActivity;
import com.ralreto.jh.activity.SureOrderForCuringActivity;
import com.ralreto.jh.activity.ExhibitionPagesActivity;
import com.ralreto.jh.activity.NewPubGoodsActivity;
import com.ralreto.jh.activity.SyncGoodsActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.List;

import stubserver.GoodsApi;
import stubserver.MerchantApi;
import stubserver.OrderApi;
import stubserver.Store;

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

    /** A goods for sale of the user (what publishing it, another part's job, leaves on the stand-in). */
    private static void onSale(String uid, String title, double price) {
        GoodsApi.Goods g = new GoodsApi.Goods();
        g.kind = GoodsApi.SELL;
        g.userId = uid;
        g.title = title;
        g.categoryId = "1";
        g.price = price;
        TestHost.backend().area(GoodsApi.class).add(g);
    }

    /** Applies for a booth on the application form, as the home tab opens it during sign-up. */
    private static void applyForBooth(String phone, String company) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShowApplyActivity.class)
                .putExtra("background", "exhibition-background");
        ShowApplyActivity apply = Robolectric.buildActivity(ShowApplyActivity.class, open).setup().get();
        tap(apply.findViewById(R.id.shop_apply_1));
        type(apply, R.id.et_1, "李先生");
        type(apply, R.id.et_2, phone);
        type(apply, R.id.et_3, company);
        apply.findViewById(R.id.btn).performClick();
        TestHost.idleUntil(apply::isFinishing);
    }

    /** Taps the view showing this text in the showing dialog. */
    private static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(find(dialog.getWindow().getDecorView(), text));
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Opens "my exhibits" from the me tab's exhibition image, with the status the me tab read. */
    private static ExhibitionPagesActivity myExhibits() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.home_tab_me));
        View me = home.getSupportFragmentManager().findFragmentByTag("home_tab_me").getView();
        TestHost.idleUntil(() -> ((TextView) me.findViewById(R.id.me_name)).length() > 0
                && me.findViewById(R.id.me_iv_head).getTag() != null);
        tap(me.findViewById(R.id.me_iv_head));
        return Robolectric.buildActivity(ExhibitionPagesActivity.class, started(ExhibitionPagesActivity.class)).setup().get();
    }

    private static ListView list(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.PullToRefreshListView)).getRefreshableView();
    }

    /** J40: an exhibitor syncs two goods for sale into the exhibition, marks one sold, deletes one and edits one. */
    @Test
    public void syncMarkSoldDeleteAndEditMyExhibits() {
        String uid = TestHost.login("13711000005");
        onSale(uid, "帝舵 碧湾 M79230", 21000);
        onSale(uid, "万国 葡萄牙 IW371605", 52000);
        onSale(uid, "积家 约会 Q3448420", 36000);
        applyForBooth("13711000005", "杭州表行");

        ExhibitionPagesActivity mine = myExhibits();
        tap(mine.findViewById(R.id.product_tb));
        SyncGoodsActivity sync = Robolectric.buildActivity(SyncGoodsActivity.class, started(SyncGoodsActivity.class))
                .setup().get();
        TestHost.idleUntil(() -> adapterOf(list(sync)).getCount() == 3);
        tap(sync.findViewById(R.id.select_all));
        tap(sync.findViewById(R.id.confirm));
        TestHost.idleUntil(sync::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        mine = myExhibits();
        ListView rows = list(mine);
        TestHost.idleUntil(() -> adapterOf(rows).getCount() == 3);
        tap(adapterOf(rows).getView(0, null, rows).findViewById(R.id.product_out));
        tapInDialog("确定");
        TestHost.idleUntil(() -> adapterOf(rows).getView(0, null, rows).findViewById(R.id.product_out_sold)
                .getVisibility() == View.VISIBLE);
        tap(adapterOf(rows).getView(1, null, rows).findViewById(R.id.product_delete));
        tapInDialog("确认");
        TestHost.idleUntil(() -> adapterOf(rows).getCount() == 2);
        tap(adapterOf(rows).getView(1, null, rows).findViewById(R.id.product_edit));
        TestHost.idleUntil(() -> started(NewPubGoodsActivity.class) != null);

        ExhibitionPagesActivity again = myExhibits();
        TestHost.idleUntil(() -> adapterOf(list(again)).getCount() == 2);
    }

    /** Adds a receiving address on the app's address form (region from the wheel dialog). */
    private static void addAddress(String name, String phone, String detail) {
        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
        type(edit, R.id.nickname_editaddress, name);
        type(edit, R.id.phone_editaddress, phone);
        edit.findViewById(R.id.area_editaddress).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_datetime_sure).performClick();
        type(edit, R.id.address_editaddress, detail);
        edit.findViewById(R.id.commit_address).performClick();
        TestHost.idleUntil(edit::isFinishing);
    }

    /**
     * What the care page does when the person picks its first price item and the app asks for the choice (立即下单):
     * its script hands "priceId,price" to the page's "client" interface.
     */
    private static void pickFirstPriceOnPage(DetailsCuringActivity page) throws Exception {
        WebView web = page.findViewById(R.id.webview);
        String html;
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher first = Pattern.compile("name=\"price\" value=\"([^\"]+)\"").matcher(html);
        assertTrue(first.find());
        tap(page.findViewById(R.id.btn_publish));
        assertEquals("javascript:getPriceID_android()", shadowOf(web).getLastLoadedUrl());
        Object client = shadowOf(web).getJavascriptInterface("client");
        Method m = client.getClass().getMethod("getPriceID_android", String.class, String.class);
        m.setAccessible(true);
        m.invoke(client, first.group(1), "请选择服务项目");
    }

    /**
     * J41: from the home tab's watch care tile: the services of the first tab, a service's page, its first price
     * item, the order confirmation with the default address, the order, and the payment screen.
     */
    @Test
    public void orderAWatchCareServiceFromHome() throws Exception {
        String uid = TestHost.login("13711000006");
        addAddress("赵女士", "13711000006", "南京路100号");
        tap(homeHeader().findViewById(R.id.home_fm_iv13));
        CuringListActivity services = Robolectric.buildActivity(CuringListActivity.class, started(CuringListActivity.class))
                .setup().get();
        ListView rows = ((PullToRefreshListView) services.findViewById(R.id.ptr_list)).getRefreshableView();
        TestHost.idleUntil(() -> rows.getAdapter() != null && adapterOf(rows).getCount() == 2
                && "保养".equals(text(services, R.id.first_value)));
        rows.performItemClick(null, 1, 0);
        Intent toService = started(DetailsCuringActivity.class);
        assertEquals("机械表保养", toService.getStringExtra("name"));
        DetailsCuringActivity page = Robolectric.buildActivity(DetailsCuringActivity.class, toService).setup().get();
        pickFirstPriceOnPage(page);

        SureOrderForCuringActivity confirm = Robolectric.buildActivity(SureOrderForCuringActivity.class,
                started(SureOrderForCuringActivity.class)).setup().get();
        TestHost.idleUntil(() -> "机械表保养".equals(text(confirm, R.id.title_order))
                && text(confirm, R.id.tv_addr).endsWith("南京路100号"));
        assertEquals("¥600", text(confirm, R.id.tv_all_price));
        tap(confirm.findViewById(R.id.remainTime_order));
        PopupWindow[] pay = new PopupWindow[1];
        TestHost.idleUntil(() -> (pay[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && pay[0].isShowing() && pay[0].getContentView().findViewById(R.id.btn_goto_pay) != null);
        tap(pay[0].getContentView().findViewById(R.id.ll_wangyin));
        tap(pay[0].getContentView().findViewById(R.id.btn_goto_pay));
        Intent toPay = started(PromptPaymentActivity.class);
        OrderApi.Order order = TestHost.backend().area(OrderApi.class).order(toPay.getStringExtra("orderId"));
        assertEquals(OrderApi.CARE_ORDER, order.orderType);
        assertEquals(uid, order.buyerId);
        assertEquals(600, order.totalPrice);
    }
}
