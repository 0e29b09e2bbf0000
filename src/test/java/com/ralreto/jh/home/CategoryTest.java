/*
 * Robolectric tests of browsing goods on ClassificationSearchActivity: by category and brand, by
 * price sort, by price filter, with an empty result, and by keyword through SearchActivity. Goods
 * are seeded through Seed under one user while another user browses. The checks wait on the main
 * looper with TestHost.idleUntil until seeded titles appear in or leave the list. Order in the
 * two-column list is measured by place(), so the sort checks compare positions rather than rows.
 */
package com.ralreto.jh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.ClassificationSearchActivity;
import com.ralreto.jh.activity.ClassificationSearchYesActivity;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.GoodsApi;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    private static ListView goods(ClassificationSearchActivity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.lv_goods)).getRefreshableView();
    }

    /** The place of a goods in the two-column list: row * 2, plus 1 in the right column. */
    private static int place(ListView list, String title) {
        int row = Seed.rowShowing(list.getAdapter(), list, title);
        TextView right = Seed.row(list, title).findViewById(R.id.title_goods1);
        return row * 2 + (right.getText().toString().equals(title) ? 1 : 0);
    }

    private static ListView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails early if the tap opened no popup, rather than reading the list of an old one.
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(R.id.lv_category);
    }

    /** Opens the goods list of one brand of a category, as the brand pickers do. */
    private static ClassificationSearchActivity brand(String categoryId, String brandId, String name) {
        // The same extras the brand pickers send: category, brand and the name shown.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClassificationSearchActivity.class)
                .putExtra("categoryId", categoryId).putExtra("brandId", brandId).putExtra("name", name);
        return Robolectric.buildActivity(ClassificationSearchActivity.class, open).setup().get();
    }

    /** 搜商品 → 名表 lists the watches; the brand popup narrows them to one brand, the sort popup orders by price. */
    @Test
    public void browseWatchesByBrandAndPrice() {
        // Two brand "19" watches priced 52000 and 31000 plus one of brand "1" at 260000; the brand
        // pick keeps the first two, and ascending price puts 31000 before 52000.
        Seed.goods("13714000941", GoodsApi.SELL, "1", "19", "分类劳力士日志", 52000);
        Seed.goods("13714000941", GoodsApi.SELL, "1", "19", "分类劳力士蚝式", 31000);
        Seed.goods("13714000941", GoodsApi.SELL, "1", "1", "分类百达翡丽", 260000);
        HomeActivity home = Seed.home("13714000041");
        Seed.tap(home.getWindow().getDecorView(), "搜商品");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClassificationSearchYesActivity.class.getName(), open.getComponent().getClassName());
        ClassificationSearchYesActivity kinds = Robolectric.buildActivity(ClassificationSearchYesActivity.class, open).setup().get();
        TestHost.idleUntil(() -> Seed.shows(kinds.getWindow().getDecorView(), "名表"));
        Seed.tap(kinds.getWindow().getDecorView(), "名表");
        open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Tapping "名表" opens the goods list with categoryId "1", whose header reads "手表".
        assertEquals("1", open.getStringExtra("categoryId"));

        ClassificationSearchActivity screen = Robolectric.buildActivity(ClassificationSearchActivity.class, open).setup().get();
        assertEquals("手表", ((TextView) screen.findViewById(R.id.tv_category)).getText().toString());
        TestHost.idleUntil(() -> Seed.rowShowing(goods(screen).getAdapter(), goods(screen), "分类百达翡丽") >= 0
                && Seed.rowShowing(goods(screen).getAdapter(), goods(screen), "分类劳力士蚝式") >= 0);

        screen.findViewById(R.id.second_category).performClick();
        ListView brands = popupList();
        // The brand list fills asynchronously; more than one entry means the brands have arrived.
        TestHost.idleUntil(() -> brands.getAdapter().getCount() > 1);
        Seed.pick(brands, "劳力士");
        assertEquals("劳力士", ((TextView) screen.findViewById(R.id.tv_brand)).getText().toString());
        TestHost.idleUntil(() -> Seed.rowShowing(goods(screen).getAdapter(), goods(screen), "分类劳力士日志") >= 0);
        assertEquals(-1, Seed.rowShowing(goods(screen).getAdapter(), goods(screen), "分类百达翡丽"));

        screen.findViewById(R.id.third_category).performClick();
        Seed.pick(popupList(), "价格升序");
        TestHost.idleUntil(() -> Seed.rowShowing(goods(screen).getAdapter(), goods(screen), "分类劳力士日志") >= 0);
        // The 31000 watch must come before the 52000 one under "价格升序".
        assertTrue(place(goods(screen), "分类劳力士蚝式") < place(goods(screen), "分类劳力士日志"));
    }

    /** A price sort picked on 名包 · 路易威登 still orders the goods once the price filter narrows them. */
    @Test
    public void theSortHoldsWhenThePriceFilterNarrows() {
        // Priced 15000, 28000 and 150000: "1万-10万" keeps the first two, and the ascending sort
        // must still put 15000 first.
        Seed.goods("13714000943", GoodsApi.SELL, "2", "5003", "排序路易威登Alma", 15000);
        Seed.goods("13714000943", GoodsApi.SELL, "2", "5003", "排序路易威登Speedy", 28000);
        Seed.goods("13714000943", GoodsApi.SELL, "2", "5003", "排序路易威登Capucines", 150000);
        TestHost.login("13714000043");
        ClassificationSearchActivity screen = brand("2", "5003", "路易威登");
        TestHost.idleUntil(() -> Seed.rowShowing(goods(screen).getAdapter(), goods(screen), "排序路易威登Capucines") >= 0);

        screen.findViewById(R.id.third_category).performClick();
        Seed.pick(popupList(), "价格升序");
        assertEquals("价格升序", ((TextView) screen.findViewById(R.id.tv_sort)).getText().toString());
        // Runs one frame of the main thread so that the filter tab accepts the tap.
        TestHost.idleUntil(() -> true); // ButterKnife takes one tap a frame
        screen.findViewById(R.id.fourth_category).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Seed.tap(filter.getContentView(), "1万-10万");
        filter.getContentView().findViewById(R.id.confirm).performClick();
        // Waits until the filtered answer has replaced the list: Alma is present and Capucines is
        // gone.
        TestHost.idleUntil(() -> Seed.rowShowing(goods(screen).getAdapter(), goods(screen), "排序路易威登Alma") >= 0
                && Seed.rowShowing(goods(screen).getAdapter(), goods(screen), "排序路易威登Capucines") == -1);
        assertTrue(place(goods(screen), "排序路易威登Alma") < place(goods(screen), "排序路易威登Speedy"));
    }

    /** In the filter, 5000-10000 then 1000以下 filters by 1000以下 alone, not by both bounds. */
    @Test
    public void aLowerPriceTagPickedLastDropsTheOldMinimum() {
        // Priced 800 and 8000. "1000以下" alone keeps only the 800 bag, "5000-10000" alone only the
        // 8000 one, and both bounds together (at least 5000, under 1000) would keep neither.
        Seed.goods("13730400401", GoodsApi.SELL, "2", "5003", "改价路易威登Nano", 800);
        Seed.goods("13730400401", GoodsApi.SELL, "2", "5003", "改价路易威登Alma", 8000);
        TestHost.login("13730400402");
        ClassificationSearchActivity screen = brand("2", "5003", "路易威登");
        TestHost.idleUntil(() -> Seed.rowShowing(goods(screen).getAdapter(), goods(screen), "改价路易威登Nano") >= 0);

        screen.findViewById(R.id.fourth_category).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Seed.tap(filter.getContentView(), "5000-10000");
        Seed.tap(filter.getContentView(), "1000以下");
        filter.getContentView().findViewById(R.id.confirm).performClick();
        TestHost.idleUntil(() -> Seed.rowShowing(goods(screen).getAdapter(), goods(screen), "改价路易威登Nano") >= 0
                && Seed.rowShowing(goods(screen).getAdapter(), goods(screen), "改价路易威登Alma") == -1);
    }

    /** A search that finds no goods (腰带 · 菲拉格慕 has none) shows the empty-search view. */
    @Test
    public void aSearchWithNoGoodsShowsTheEmptyView() {
        TestHost.login("13714000044");
        // Category "4", brand "7001" has no seeded goods; a visible ll_search is the empty-search
        // view.
        ClassificationSearchActivity screen = brand("4", "7001", "菲拉格慕");
        TestHost.idleUntil(() -> screen.findViewById(R.id.ll_search).getVisibility() == View.VISIBLE);
    }

    /** The search icon's keyword search; a second keyword that finds nothing says so and drops the first's goods. */
    @Test
    public void aSecondKeywordWithNoGoodsClearsTheFirst() {
        Seed.goods("13730400202", GoodsApi.SELL, "1", "19", "关键词劳力士游艇", 88000);
        TestHost.login("13730400203");
        ClassificationSearchActivity kinds = Robolectric.buildActivity(ClassificationSearchActivity.class,
                new Intent().putExtra("categoryId", "1")).setup().get();
        kinds.findViewById(R.id.ib_btn_search).performClick();
        // Builds the search screen from the intent that the search icon started.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, TestHost.nextOf(SearchActivity.class)).setup().get();
        ListView found = ((PullToRefreshListView) search.findViewById(R.id.lv_search)).getRefreshableView();
        ((EditText) search.findViewById(R.id.search_content)).setText("劳力士游艇");
        search.findViewById(R.id.search).performClick();
        TestHost.idleUntil(() -> Seed.rowShowing(found.getAdapter(), found, "关键词劳力士游艇") >= 0);
        ((EditText) search.findViewById(R.id.search_content)).setText("没有这种表");
        search.findViewById(R.id.search).performClick();
        // The second keyword's empty answer is reported in a dialog showing "没有相关数据".
        TestHost.idleUntil(() -> Seed.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "没有相关数据") != null);
        // The first keyword's result must be gone from the list as well.
        assertEquals(-1, Seed.rowShowing(found.getAdapter(), found, "关键词劳力士游艇"));
    }
}
