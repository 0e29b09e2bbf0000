/*
 * Robolectric UI tests cover the second-hand market: home listings, the A–Z brand list, a brand's
 * series and models, a model page with listing and auction tabs, the filter sheet and keyword
 * search. Navigation follows the same tap, nextOf, open pattern, and the helpers wait for and read
 * recycler contents: filled waits for an exact adapter count, column gathers one text view per
 * shown row, and recyclers collects nested lists. Two tests build activities through an
 * ActivityController so they can recreate them and check that the tabs or an open filter sheet
 * come back.
 */
package com.ralreto.jh.recycling;

import static com.ralreto.jh.TestHost.nextOf;
import static com.ralreto.jh.recycling.Steps.open;
import static com.ralreto.jh.recycling.Steps.tap;
import static com.ralreto.jh.recycling.Steps.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.improve.activities.BrandGoodsDetailActivity;
import com.ralreto.jh.improve.activities.BrandSeriesActivity;
import com.ralreto.jh.improve.activities.BrandsActivity;
import com.ralreto.jh.improve.activities.BrandSeriesModelDetailActivity;
import com.ralreto.jh.improve.activities.BrandSeriesModelsActivity;
import com.ralreto.jh.improve.activities.SecondPriceHomeActivity;
import com.ralreto.jh.improve.activities.SecondSearchActivity;
import com.ralreto.jh.improve.fragments.SecondBrandsSeriesFilterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SecondMarketTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of view `id` in each shown item of a recycler. */
    private static List<String> column(RecyclerView list, int id) {
        // Rows lacking the id, such as headers, are skipped, so result index 0 is the first row
        // that has the text, not child 0.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /**
     * Waits for an exact adapter count, so a count of 0 also serves to wait for an emptied list.
     */
    private static RecyclerView filled(Activity a, int id, int count) {
        RecyclerView list = a.findViewById(id);
        TestHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * 二手行情 on home lists the newest platform listings (a listing opens its goods page) and all brands A–Z; a
     * brand shortcut leads to its series, their models and a model page with public prices, listings and auctions,
     * which the page keeps when it is made again (rotation).
     */
    @Test
    public void marketLeadsFromListingsAndBrandsToAModelsPrices() {
        TestHost.backend();
        SecondPriceHomeActivity home = open(SecondPriceHomeActivity.class, new Intent());
        RecyclerView goods = filled(home, R.id.rv_goods, 11); // the header and a page of 10
        TestHost.idleUntil(() -> text(home, R.id.tv_update_num).length() > 0);
        // Throws NumberFormatException if the text is not a plain integer.
        assertTrue(Integer.parseInt(text(home, R.id.tv_update_num)) > 0); // listings updated today
        String first = column(goods, R.id.goods_title).get(0);
        // Child 0 is the header, so item 1 is the listing whose title column returned at index 0.
        tapItem(goods, 1);
        Intent page = nextOf(BrandGoodsDetailActivity.class);
        BrandGoodsDetailActivity listing = open(BrandGoodsDetailActivity.class, page);
        assertEquals(first, text(listing, R.id.tv_head_title));
        String url = shadowOf((WebView) listing.findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL is the failure message; it must end with the detail route plus the id extra the
        // listing was opened with.
        assertTrue(url, url.endsWith("#/used/usedDatail?id=" + page.getStringExtra("id")));

        tap(home.findViewById(R.id.tv_all_brand));
        BrandsActivity all = open(BrandsActivity.class, nextOf(BrandsActivity.class));
        RecyclerView letters = filled(all, R.id.recycler, 19); // 12 brands under 7 letters
        assertEquals("[A]", column(letters, R.id.catalog).subList(0, 1).toString());
        // Item 0 is the letter header A, so item 1 is the first brand under it.
        tapItem(letters, 1);
        assertEquals("爱彼", nextOf(BrandSeriesActivity.class).getStringExtra("name"));

        tap(home.findViewById(R.id.ic_s_home_04));
        BrandSeriesActivity brand = open(BrandSeriesActivity.class, nextOf(BrandSeriesActivity.class));
        assertEquals("劳力士", text(brand, R.id.tv_head_title));
        RecyclerView series = filled(brand, R.id.rv_series, 3);
        assertEquals("日志型", column(series, R.id.tv_series_name).get(0));
        tapItem(series, 0);
        BrandSeriesModelsActivity models = open(BrandSeriesModelsActivity.class, nextOf(BrandSeriesModelsActivity.class));
        RecyclerView rows = filled(models, R.id.rv_series, 2);
        assertEquals("[279174, 126334]", column(rows, R.id.tv_name).toString()); // by public price, low to high
        tapItem(rows, 1);
        // Built through a controller instead of Steps.open so the same page can be recreated
        // below.
        ActivityController<BrandSeriesModelDetailActivity> shown = Robolectric.buildActivity(
                BrandSeriesModelDetailActivity.class, nextOf(BrandSeriesModelDetailActivity.class)).setup();
        BrandSeriesModelDetailActivity model = shown.get();
        TestHost.idleUntil(() -> text(model, R.id.txt_price_zh).length() > 0);
        assertEquals("劳力士126334", text(model, R.id.txt_name));
        assertEquals("¥76,800", text(model, R.id.txt_price_zh));
        ((ViewPager) model.findViewById(R.id.viewpager)).setCurrentItem(2);
        // A fresh list is passed on each poll because recyclers appends to the list it is given.
        TestHost.idleUntil(() -> recyclers(model.getWindow().getDecorView(), new ArrayList<>()).size() == 2);
        List<RecyclerView> lists = recyclers(model.getWindow().getDecorView(), new ArrayList<>());
        // In view-tree order, the first list must reach 4 items and the second 2.
        TestHost.idleUntil(() -> lists.get(0).getAdapter().getItemCount() == 4 && lists.get(1).getAdapter().getItemCount() == 2);
        assertTrue(column(lists.get(1), R.id.txt_third).contains("雅昌拍卖"));
        shown.recreate(); // rotation: the listing and auction tabs are made again with the page
        // After recreate, shown.get() returns the new activity, so lookups must use it rather than
        // model.
        TestHost.idleUntil(() -> recyclers(shown.get().getWindow().getDecorView(), new ArrayList<>()).size() == 2);
        List<RecyclerView> again = recyclers(shown.get().getWindow().getDecorView(), new ArrayList<>());
        TestHost.idleUntil(() -> again.get(0).getAdapter().getItemCount() == 4 && again.get(1).getAdapter().getItemCount() == 2);
    }

    /**
     * Depth-first walk adding every RecyclerView with id recycler, parents before their children;
     * children of a match are still searched.
     */
    private static List<RecyclerView> recyclers(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.getId() == R.id.recycler) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) recyclers(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** A filter that no model matches (表壳材质 碳纤维) empties the models instead of keeping the unfiltered ones. */
    @Test
    public void aFilterWithoutMatchesEmptiesTheModels() {
        TestHost.backend();
        // An empty intent opens the model list unfiltered, 20 rows.
        BrandSeriesModelsActivity models = open(BrandSeriesModelsActivity.class, new Intent());
        filled(models, R.id.rv_series, 20);
        tap(models.findViewById(R.id.filter));
        TestHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView materials = sheet.findViewById(R.id.single_material).findViewById(R.id.recycler);
        // More than four children must exist before child 4 can be read and tapped.
        TestHost.idleUntil(() -> materials.getChildCount() > 4);
        assertEquals("碳纤维", column(materials, R.id.checked_text).get(4));
        tapItem(materials, 4);
        tap(sheet.findViewById(R.id.btn_commit));
        // Waiting for 0 items asserts that the filter emptied the list rather than leaving the 20
        // models.
        filled(models, R.id.rv_series, 0);
    }

    /** The filter sheet left open when the screen is made again (rotation) is made again with it. */
    @Test
    public void anOpenFilterSheetIsMadeAgainWithTheScreen() {
        TestHost.backend();
        ActivityController<BrandSeriesModelsActivity> models =
                Robolectric.buildActivity(BrandSeriesModelsActivity.class, new Intent()).setup();
        filled(models.get(), R.id.rv_series, 20);
        tap(models.get().findViewById(R.id.filter));
        TestHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        models.recreate();
        // The sheet is looked up by its class's simple name as tag; if the manager did not restore
        // it, this is null and the next line throws.
        Fragment sheet = models.get().getSupportFragmentManager()
                .findFragmentByTag(SecondBrandsSeriesFilterFragment.class.getSimpleName());
        assertTrue(sheet.isAdded());
    }

    /**
     * Filters and search: 筛选 on the market opens all models; choosing 女士 leaves the women's models only. A
     * keyword search finds its model, and the keyword then shows among the hot searches.
     */
    @Test
    public void filterAndSearchNarrowTheModels() {
        TestHost.backend();
        SecondPriceHomeActivity home = open(SecondPriceHomeActivity.class, new Intent());
        tap(home.findViewById(R.id.filter));
        BrandSeriesModelsActivity models = open(BrandSeriesModelsActivity.class, nextOf(BrandSeriesModelsActivity.class));
        filled(models, R.id.rv_series, 20);
        tap(models.findViewById(R.id.filter));
        TestHost.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView genders = sheet.findViewById(R.id.single_gender).findViewById(R.id.recycler);
        TestHost.idleUntil(() -> genders.getChildCount() == 3);
        tapItem(genders, 0); // 女士
        tap(sheet.findViewById(R.id.btn_commit));
        RecyclerView rows = filled(models, R.id.rv_series, 2);
        // The adapter count can reach 2 before rows are laid out, so the shown children are
        // awaited too.
        TestHost.idleUntil(() -> rows.getChildCount() == 2);
        assertEquals("[49555-11-431-11A, 279174]", column(rows, R.id.tv_name).toString()); // low to high

        // The home activity is still alive, so its search entry can be tapped after the model
        // screens.
        tap(home.findViewById(R.id.second_hand_search));
        SecondSearchActivity search = open(SecondSearchActivity.class, nextOf(SecondSearchActivity.class));
        EditText box = search.findViewById(R.id.search_content);
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box); // Robolectric's activity reports the focus it is given
        box.setText("126610");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = filled(search, R.id.recycler, 1);
        TestHost.idleUntil(() -> found.getChildCount() == 1);
        assertEquals("[126610LN]", column(found, R.id.tv_name).toString());
        // After a refresh the first hot-search chip must be the keyword just searched.
        tap(search.findViewById(R.id.btn_refresh_hot_search));
        FlexboxLayout hot = search.findViewById(R.id.flexbox);
        TestHost.idleUntil(() -> hot.getChildCount() > 0);
        assertEquals("126610", ((TextView) hot.getChildAt(0)).getText().toString());
    }
}
