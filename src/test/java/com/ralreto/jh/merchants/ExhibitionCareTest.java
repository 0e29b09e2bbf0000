package com.ralreto.jh.merchants;

import static com.ralreto.jh.TestHost.started;
import static com.ralreto.jh.merchants.Ui.dialogShows;
import static com.ralreto.jh.merchants.Ui.homeHeader;
import static com.ralreto.jh.merchants.Ui.meTab;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.CuringListActivity;
import com.ralreto.jh.activity.DetailsCuringActivity;
import com.ralreto.jh.activity.DetailsShopActivity;
import com.ralreto.jh.activity.ExhibitionPageActivity;
import com.ralreto.jh.activity.ExhibitionPagesActivity;
import com.ralreto.jh.activity.HomeBoothActivity;
import com.ralreto.jh.activity.NewPubGoodsActivity;
import com.ralreto.jh.activity.PromptPaymentActivity;
import com.ralreto.jh.activity.SearchCuringActivity;
import com.ralreto.jh.activity.ShopScreenActivity;
import com.ralreto.jh.activity.ShowApplyActivity;
import com.ralreto.jh.activity.SureOrderForCuringActivity;
import com.ralreto.jh.activity.SyncGoodsActivity;
import com.ralreto.jh.bean.ddqv2.ExhibitionPageListBaen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.MerchantApi;
import stubserver.OrderApi;

/** Exhibition booths, my exhibition goods, care services. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionCareTest {

    /** The exhibition's phase, which only its organiser moves (the stand-in starts in sign-up). */
    private static void phase(int status) {
        TestHost.backend().area(MerchantApi.class).setExhibitionStatus(status);
    }

    @Before
    public void tapsOn() {
        TestHost.tapsOn();
    }

    @After
    public void signUpAgain() {
        phase(MerchantApi.EXH_SIGN_UP);
    }

    /** Fills in the application form and sends it; returns the toast it answers with. */
    private static String applyForBooth(ShowApplyActivity form, String name, String phone, String company) {
        type(form, R.id.et_1, name);
        type(form, R.id.et_2, phone);
        type(form, R.id.et_3, company);
        ShadowToast.reset();
        tap(form.findViewById(R.id.btn));
        TestHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The application form as the home tab opens it during sign-up, with a type picked. */
    private static ShowApplyActivity applicationForm(int typeId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShowApplyActivity.class)
                .putExtra("background", "exhibition-background");
        ShowApplyActivity form = Robolectric.buildActivity(ShowApplyActivity.class, open).setup().get();
        if (typeId != 0) tap(form.findViewById(typeId));
        return form;
    }

    /** "My exhibits", opened from the me tab's exhibition image with the status the me tab read. */
    private static ListView myExhibits(int count) {
        tap(meTab().findViewById(R.id.me_iv_head));
        ListView list = pullList(open(ExhibitionPagesActivity.class), R.id.PullToRefreshListView);
        TestHost.idleUntil(() -> rows(list) == count);
        return list;
    }

    /** After the sync button: the goods that can be synced, all picked and sent; the toast then says how it went. */
    private static void syncAll(int count) {
        SyncGoodsActivity sync = Robolectric.buildActivity(SyncGoodsActivity.class,
                TestHost.nextOf(SyncGoodsActivity.class)).setup().get();
        TestHost.idleUntil(() -> rows(pullList(sync, R.id.PullToRefreshListView)) == count);
        tap(sync.findViewById(R.id.select_all));
        ShadowToast.reset();
        tap(sync.findViewById(R.id.confirm));
        TestHost.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /**
     * While the exhibition takes sign-ups, the home tab's booth image opens the application form; once the
     * organiser opens the exhibition it leads to the booth grid (with the new booth), a booth's shop and the goods.
     */
    @Test
    public void applyForABoothThenBrowseTheBoothsFromHome() {
        String uid = TestHost.login("13711000004");
        tap(homeHeader().findViewById(R.id.home_iv_head));
        ShowApplyActivity form = open(ShowApplyActivity.class);
        tap(form.findViewById(R.id.shop_apply_2));
        assertEquals("报名成功", applyForBooth(form, "王经理", "13711000004", "上海名品贸易有限公司"));
        assertTrue(form.isFinishing());

        phase(MerchantApi.EXH_PREHEATING);
        tap(homeHeader().findViewById(R.id.home_iv_head));
        HomeBoothActivity booths = open(HomeBoothActivity.class);
        GridView grid = booths.findViewById(R.id.GridView);
        TestHost.idleUntil(() -> grid.getAdapter().getCount() > 3);
        int mine = -1, count = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object booth = grid.getAdapter().getItem(i);
            if (booth == null) continue; // the header's row
            count++;
            if (uid.equals(((ExhibitionPageListBaen.DataBean.DataListBean) booth).getUserId())) mine = i;
        }
        assertEquals(3, count);
        View cell = grid.getAdapter().getView(mine, null, grid);
        assertEquals("上海名品贸易有限公司", text(cell, R.id.top_tv1));
        assertEquals("A03", text(cell, R.id.down_tv1));
        tap(cell.findViewById(R.id.LinearLayout1));
        assertEquals(uid, started(DetailsShopActivity.class).getStringExtra("orgId"));

        tap(grid.getAdapter().getView(0, null, grid).findViewById(R.id.little_banner));
        ListView goods = pullList(open(ShopScreenActivity.class), R.id.PullToRefreshListView);
        TestHost.idleUntil(() -> rows(goods) == 2); // the booths' four exhibits, two to a row
    }

    /** Rules: the form refuses what its checks catch, one booth per user, no sign-up once it closed, no tile after. */
    @Test
    public void boothApplicationRules() {
        TestHost.login("13711000009");
        ShowApplyActivity form = applicationForm(0);
        assertEquals("请选择报名类型", applyForBooth(form, "赵先生", "13711000009", "宁波表行"));
        tap(form.findViewById(R.id.shop_apply_1));
        assertEquals("姓名携带特殊字符", applyForBooth(form, "赵@先生", "13711000009", "宁波表行"));
        assertEquals("无效的手机号码,请重新输入", applyForBooth(form, "赵先生", "12345", "宁波表行"));
        assertEquals("公司全称不能为空", applyForBooth(form, "赵先生", "13711000009", ""));
        assertEquals("报名成功", applyForBooth(form, "赵先生", "13711000009", "宁波表行"));
        assertEquals("报名失败", applyForBooth(applicationForm(R.id.shop_apply_1), "赵先生", "13711000009", "宁波表行"));

        TestHost.login("13711000010");
        phase(MerchantApi.EXH_SELLING);
        assertEquals("报名失败", applyForBooth(applicationForm(R.id.shop_apply_2), "钱女士", "13711000010", "苏州包行"));
        phase(MerchantApi.EXH_END);
        assertEquals(View.GONE, homeHeader().findViewById(R.id.home_iv_head).getVisibility());
    }

    /** An exhibitor syncs three goods for sale into the exhibition, marks one sold, deletes one and edits one. */
    @Test
    public void syncMarkSoldDeleteAndEditMyExhibits() {
        String uid = TestHost.login("13711000005");
        onSale(uid, "帝舵 碧湾 M79230", 21000);
        onSale(uid, "万国 葡萄牙 IW371605", 52000);
        onSale(uid, "积家 约会 Q3448420", 36000);
        assertEquals("报名成功", applyForBooth(applicationForm(R.id.shop_apply_1), "李先生", "13711000005", "杭州表行"));

        ListView none = myExhibits(0);
        tap(((ExhibitionPagesActivity) none.getContext()).findViewById(R.id.product_tb));
        syncAll(3);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        ListView rows = myExhibits(3);
        tap(row(rows, 0).findViewById(R.id.product_out));
        tapInDialog("确定");
        TestHost.idleUntil(() -> row(rows, 0).findViewById(R.id.product_out_sold).getVisibility() == View.VISIBLE);
        tap(row(rows, 1).findViewById(R.id.product_delete));
        tapInDialog("确认");
        TestHost.idleUntil(() -> rows(rows) == 2);
        tap(row(rows, 1).findViewById(R.id.product_edit));
        TestHost.idleUntil(() -> started(NewPubGoodsActivity.class) != null);
        myExhibits(2);
    }

    /**
     * Rules: syncing needs a booth; while the exhibition runs, syncing and editing are refused on the screen
     * and deleting by the server, while marking sold still works.
     */
    @Test
    public void exhibitsAreLockedWhileTheExhibitionRuns() {
        String uid = TestHost.login("13711000011");
        onSale(uid, "沛纳海 PAM01392", 42000);
        tap(meTab().findViewById(R.id.me_iv_head));
        ExhibitionPagesActivity page = open(ExhibitionPagesActivity.class);
        tap(page.findViewById(R.id.product_tb));
        syncAll(1);
        assertEquals("请先报名展会", ShadowToast.getTextOfLatestToast());

        assertEquals("报名成功", applyForBooth(applicationForm(R.id.shop_apply_1), "孙先生", "13711000011", "成都表行"));
        tap(page.findViewById(R.id.product_tb));
        syncAll(1);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        phase(MerchantApi.EXH_SELLING);
        ListView rows = myExhibits(1);
        ExhibitionPagesActivity running = (ExhibitionPagesActivity) rows.getContext();
        tap(running.findViewById(R.id.product_tb));
        assertTrue(dialogShows().contains("展会期间无法同步商品"));
        tap(row(rows, 0).findViewById(R.id.product_edit));
        assertTrue(dialogShows().contains("展会期间无法编辑商品"));
        ShadowToast.reset();
        tap(row(rows, 0).findViewById(R.id.product_delete));
        tapInDialog("确认");
        TestHost.idleUntil(() -> "展会期间无法删除商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(rows));
        tap(row(rows, 0).findViewById(R.id.product_out));
        tapInDialog("确定");
        TestHost.idleUntil(() -> row(rows, 0).findViewById(R.id.product_out_sold).getVisibility() == View.VISIBLE);
    }

    /** The care list a home tile opens, once it shows its rows. */
    private static ListView careList(int tile, int count) {
        tap(homeHeader().findViewById(tile));
        ListView list = pullList(open(CuringListActivity.class), R.id.ptr_list);
        TestHost.idleUntil(() -> rows(list) == count);
        return list;
    }

    /**
     * The service page of the list's first row. When the app's 立即下单 asks the page for the choice, the page's
     * script hands "priceId,price" of the picked item, or "," and its hint when none is picked, to "client".
     */
    private static void orderOnServicePage(ListView list, boolean pickFirst) throws Exception {
        list.performItemClick(null, 1, 0);
        DetailsCuringActivity page = open(DetailsCuringActivity.class);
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
        Method choice = client.getClass().getMethod("getPriceID_android", String.class, String.class);
        choice.setAccessible(true);
        choice.invoke(client, pickFirst ? first.group(1) : ",", "请选择服务项目");
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * From the home tab's watch care tile: the services of the first tab, a service's page, its first price
     * item, the order confirmation with the default address, the order, and the payment screen.
     */
    @Test
    public void orderAWatchCareServiceFromHome() throws Exception {
        String uid = TestHost.login("13711000006");
        TestHost.addAddress("赵女士", "13711000006", "南京路100号");
        ListView services = careList(R.id.home_fm_iv13, 2);
        CuringListActivity list = (CuringListActivity) services.getContext();
        TestHost.idleUntil(() -> "保养".equals(text(list, R.id.first_value)));
        assertEquals("机械表保养", text(row(services, 0), R.id.tv_tittle));
        assertEquals("¥600-1500", text(row(services, 0), R.id.tv_price));
        orderOnServicePage(services, true);

        SureOrderForCuringActivity confirm = open(SureOrderForCuringActivity.class);
        TestHost.idleUntil(() -> "机械表保养".equals(text(confirm, R.id.title_order))
                && text(confirm, R.id.tv_addr).endsWith("南京路100号"));
        assertEquals("¥600", text(confirm, R.id.tv_all_price));
        tap(confirm.findViewById(R.id.remainTime_order));
        PopupWindow[] pay = new PopupWindow[1];
        TestHost.idleUntil(() -> (pay[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && pay[0].isShowing() && pay[0].getContentView().findViewById(R.id.btn_goto_pay) != null);
        tap(pay[0].getContentView().findViewById(R.id.ll_wangyin));
        tap(pay[0].getContentView().findViewById(R.id.btn_goto_pay));
        OrderApi.Order order = TestHost.backend().area(OrderApi.class)
                .order(started(PromptPaymentActivity.class).getStringExtra("orderId"));
        assertEquals(OrderApi.CARE_ORDER, order.orderType);
        assertEquals(uid, order.buyerId);
        assertEquals(600, order.totalPrice);
    }

    /**
     * Rules: the bag inquiry tile opens the third tab; a service needs a price item and the order an address;
     * the search finds services by word (or none) and counts the word as a hot search.
     */
    @Test
    public void careNeedsAPriceItemAndAnAddressAndIsSearchable() throws Exception {
        TestHost.login("13711000012");
        ListView inquiries = careList(R.id.home_fm_iv16, 1);
        assertEquals("包袋修复询价", text(row(inquiries, 0), R.id.tv_tittle));
        ShadowToast.reset();
        orderOnServicePage(inquiries, false);
        assertEquals("请选择服务项目", ShadowToast.getTextOfLatestToast());
        assertNull(started(SureOrderForCuringActivity.class));
        orderOnServicePage(inquiries, true);
        SureOrderForCuringActivity confirm = open(SureOrderForCuringActivity.class);
        TestHost.idleUntil(() -> "添加地址".equals(text(confirm, R.id.tv_no_addr)));
        tap(confirm.findViewById(R.id.remainTime_order));
        TestHost.idleUntil(() -> "请添加收货地址".equals(ShadowToast.getTextOfLatestToast()));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.btn_goto_pay) != null);

        SearchCuringActivity search = Robolectric.buildActivity(SearchCuringActivity.class).setup().get();
        ListView found = pullList(search, R.id.lv_search);
        type(search, R.id.search_content, "翻新");
        tap(search.findViewById(R.id.search));
        TestHost.idleUntil(() -> rows(found) == 2);
        type(search, R.id.search_content, "钻石");
        tap(search.findViewById(R.id.search));
        TestHost.idleUntil(() -> rows(found) == 0);
        SearchCuringActivity again = Robolectric.buildActivity(SearchCuringActivity.class).setup().get();
        RecyclerView hot = again.findViewById(R.id.rvHotSearch);
        TestHost.idleUntil(() -> rows(hot) > 0);
        boolean listed = false;
        for (int i = 0; i < rows(hot); i++) listed |= text(row(hot, i), R.id.tv_theme).equals("翻新");
        assertTrue(listed);
    }

    /** The tab picked on the care list stays picked, with its services, after a service page and back. */
    @Test
    public void careListKeepsItsTabAfterAServicePage() {
        TestHost.login("13711000013");
        tap(homeHeader().findViewById(R.id.home_fm_iv13));
        ActivityController<CuringListActivity> care = Robolectric.buildActivity(CuringListActivity.class,
                started(CuringListActivity.class)).setup();
        ListView services = pullList(care.get(), R.id.ptr_list);
        TestHost.idleUntil(() -> rows(services) == 2);
        tap(care.get().findViewById(R.id.second_category));
        TestHost.idleUntil(() -> rows(services) == 1);
        services.performItemClick(null, 1, 0);
        assertTrue(started(DetailsCuringActivity.class) != null);
        care.pause().stop().restart().start().resume();
        TestHost.settle();
        assertEquals(1, rows(services));
        assertEquals("更换表镜", text(row(services, 0), R.id.tv_tittle));
    }

    /** The booths' goods keep the price order picked on the sort tab when a price filter is applied after it. */
    @Test
    public void boothGoodsKeepTheirSortWhenFiltered() {
        TestHost.login("13711000014");
        phase(MerchantApi.EXH_PREHEATING);
        tap(homeHeader().findViewById(R.id.home_iv_head));
        GridView grid = open(HomeBoothActivity.class).findViewById(R.id.GridView);
        TestHost.idleUntil(() -> grid.getAdapter().getCount() > 0);
        tap(grid.getAdapter().getView(0, null, grid).findViewById(R.id.little_banner));
        ShopScreenActivity screen = open(ShopScreenActivity.class);
        tap(screen.findViewById(R.id.third_category));
        ListView sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_category);
        sorts.performItemClick(null, 2, 2); // 价格升序
        tap(screen.findViewById(R.id.fourth_category));
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(filter.findViewById(R.id.tv14)); // 1万-10万
        tap(filter.findViewById(R.id.confirm));
        assertEquals("价格升序", text(screen, R.id.tv_sort));

        List<Double> prices = new ArrayList<>();
        TestHost.idleUntil(() -> {
            ListView goods = pullList(screen, R.id.PullToRefreshListView);
            prices.clear();
            for (int i = 0; i < rows(goods); i++) {
                View cells = row(goods, i);
                prices.add(Double.valueOf(text(cells, R.id.tv_a4).replace("同行价¥", "")));
                if (cells.findViewById(R.id.LinearLayout2).getVisibility() == View.VISIBLE) {
                    prices.add(Double.valueOf(text(cells, R.id.tv_b4).replace("同行价¥", "")));
                }
            }
            return !prices.isEmpty() && Collections.max(prices) <= 100000; // the filtered list has come
        });
        List<Double> ascending = new ArrayList<>(prices);
        Collections.sort(ascending);
        assertEquals(ascending, prices);
    }

    /** A photo taken with the camera goes into the picture slot, and the upload sends it. */
    @Test
    public void aPhotoTakenWithTheCameraIsUploaded() throws Exception {
        TestHost.backend();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ExhibitionPageActivity page = Robolectric.buildActivity(ExhibitionPageActivity.class).setup().get();
        tap(page.findViewById(R.id.btn));
        tapInDialog("拍照");
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(out); // where the camera writes its picture
        try (OutputStream photo = page.getContentResolver().openOutputStream(out)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        tap(page.findViewById(R.id.commit));
        TestHost.idleUntil(() -> dialogShows().contains("确定")); // the id the server gave the picture
    }
}
