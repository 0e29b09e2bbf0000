/*
 * Robolectric UI tests walk the reference-price screens by tapping a view, passing the intent that
 * nextOf returns for the target class to Steps.open, and waiting with TestHost.idleUntil before
 * reading texts, since data arrives after the screen opens. The small text and rowsOf helpers read
 * TextViews and unwrap pull-to-refresh lists. The tests cover reading a model's prices, submitting
 * a second-hand price suggestion that then shows in the keyword search, refused suggestions that
 * leave the price unchanged, and brand-index navigation to a model's second-hand page.
 */
package com.ralreto.jh.recycling;

import static com.ralreto.jh.TestHost.nextOf;
import static com.ralreto.jh.recycling.Steps.open;
import static com.ralreto.jh.recycling.Steps.tap;
import static com.ralreto.jh.recycling.Steps.tapItem;
import static com.ralreto.jh.recycling.Steps.tapRow;
import static com.ralreto.jh.recycling.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.BrandSeriesListActivity;
import com.ralreto.jh.activity.CheckPriceActivity;
import com.ralreto.jh.activity.DetailsWatchActivity;
import com.ralreto.jh.activity.ModelActivity2;
import com.ralreto.jh.activity.SecondHandPriceActivity;
import com.ralreto.jh.activity.SecondhandActivity;
import com.ralreto.jh.activity.WatchInfoActivity;
import com.ralreto.jh.bean.SortModel;
import com.ralreto.jh.fragment.BrandAlphabeticalOrderFragment;
import com.ralreto.jh.improve.activities.BrandSeriesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReferencePriceTest {

    /**
     * Casts the view to TextView, so a wrong id type throws ClassCastException and an id absent
     * from the layout throws NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Same read as above but scoped to one list or recycler row, so the same id can be read per
     * row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The pull-to-refresh wrapper is not itself the list; tapRow positions count against the inner
     * ListView it returns.
     */
    private static ListView rowsOf(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** The suggestion form of a model page (提交参考价). */
    private static SecondHandPriceActivity suggest(DetailsWatchActivity page) {
        // The tap must come first, so that nextOf is only asked for the form's intent after the
        // page has been tapped.
        tap(page.findViewById(R.id.commit_price));
        return open(SecondHandPriceActivity.class, nextOf(SecondHandPriceActivity.class));
    }

    /** Opens a model page: 查价 brand list → series row → model row (row 0 of these lists is the pull header). */
    private static DetailsWatchActivity modelPage(String brand, int series, int model) {
        CheckPriceActivity prices = open(CheckPriceActivity.class, new Intent());
        Steps.tapBrand(prices.findViewById(R.id.country_lvcountry), brand);
        ModelActivity2 serials = open(ModelActivity2.class, nextOf(ModelActivity2.class));
        tapRow(rowsOf(serials, R.id.lv_model), series);
        WatchInfoActivity models = open(WatchInfoActivity.class, nextOf(WatchInfoActivity.class));
        tapRow(rowsOf(models, R.id.lv_watchinfo), model);
        DetailsWatchActivity page = open(DetailsWatchActivity.class, nextOf(DetailsWatchActivity.class));
        // Callers assert on the title and prices at once, so the page is only returned once its
        // title text has loaded.
        TestHost.idleUntil(() -> text(page, R.id.watch_title).length() > 0);
        return page;
    }

    /**
     * 查价 → 劳力士 → 潜航者型 → 126610LN shows its reference prices and parameters; a suggested second-hand
     * price is taken, and the model's price then reads the new value in the keyword search.
     */
    @Test
    public void modelPricesAndASuggestedPrice() {
        TestHost.login("13710000005");
        // With the pull header at row 0, series 2 is the second series row and model 1 the first
        // model row.
        DetailsWatchActivity page = modelPage("劳力士", 2, 1);
        assertEquals("劳力士潜航者型126610LN", text(page, R.id.watch_title));
        assertEquals("76600", text(page, R.id.publlic_price_tv));
        assertEquals("98000", text(page, R.id.secondhand_price_tv));
        // Child 2 of the parameter recycler is its third shown row.
        assertEquals("旋转表圈", text(((RecyclerView) page.findViewById(R.id.rv_list)).getChildAt(2), R.id.tv_theme));

        SecondHandPriceActivity suggest = suggest(page);
        // The form starts with the page's current second-hand price, the same 98000 read above.
        assertEquals("98000", text(suggest, R.id.secondhand_price));
        type(suggest, R.id.content_secondhand, "近三个月成交均价");
        type(suggest, R.id.secondprice, "96000");
        tap(suggest.findViewById(R.id.commit_secondhand));
        // A one-element array lets the lambda hand back the button, since lambdas only capture
        // effectively final locals.
        final Button[] confirm = new Button[1];
        TestHost.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The latest dialog may be absent or already dismissed; in both cases the wait keeps
            // going.
            confirm[0] = d == null || !d.isShowing() ? null : Steps.first(d.getWindow().getDecorView(), Button.class);
            return confirm[0] != null;
        });
        assertEquals("确认", confirm[0].getText().toString()); // 提交建议成功
        tap(confirm[0]);
        // Confirming the success dialog closes the form.
        assertTrue(suggest.isFinishing());

        CheckPriceActivity prices = open(CheckPriceActivity.class, new Intent());
        EditText search = prices.findViewById(R.id.search_content_price);
        search.setText("126610");
        // Simulates the keyboard's search key rather than a button tap.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = prices.findViewById(R.id.country_lvcountry);
        // Brand rows are SortModel items, so the wait ends only once the list holds exactly one
        // non-SortModel search result.
        TestHost.idleUntil(() -> found.getAdapter().getCount() == 1 && found.getAdapter().getItem(0) != null
                && !(found.getAdapter().getItem(0) instanceof SortModel));
        // Robolectric does not lay out the ListView by itself; without populateItems getChildAt(0)
        // would return null.
        shadowOf(found).populateItems();
        // The result shows the suggested 96000, not the earlier 98000.
        assertEquals("¥96000", text(found.getChildAt(0), R.id.secondhand_price));
    }

    /** Errors: a suggestion needs a description and at least one price; a refused one changes nothing. */
    @Test
    public void suggestionWithoutDescriptionOrPriceIsRefused() {
        TestHost.login("13710000006");
        DetailsWatchActivity page = modelPage("欧米茄", 1, 1);
        assertEquals("欧米茄海马系列210.30.42.20.01.001", text(page, R.id.watch_title));
        SecondHandPriceActivity suggest = suggest(page);
        // With both fields empty, the missing description is reported first; the price check only
        // shows once a description is typed.
        tap(suggest.findViewById(R.id.commit_secondhand));
        assertEquals("描述内容未输入", ShadowToast.getTextOfLatestToast());
        type(suggest, R.id.content_secondhand, "行情价");
        tap(suggest.findViewById(R.id.commit_secondhand));
        assertEquals("请至少输入一个参考价格", ShadowToast.getTextOfLatestToast());
        assertFalse(suggest.isFinishing());
        // Reopening with the page's own intent loads the model afresh, proving the refused form
        // left its price at 30000.
        DetailsWatchActivity again = open(DetailsWatchActivity.class, page.getIntent());
        TestHost.idleUntil(() -> text(again, R.id.secondhand_price_tv).length() > 0);
        assertEquals("30000", text(again, R.id.secondhand_price_tv));
    }

    /**
     * Brand index: the A–Z brand list opens a brand with series on its series page; a brand's model list
     * (BrandSeriesListActivity) opens a model's second-hand page with its public prices and parameters.
     */
    @Test
    public void brandIndexAndModelListLeadToSecondHandPrices() {
        TestHost.backend();
        // A bare FragmentActivity hosts the fragment, and commitNow adds it synchronously so its
        // views exist for findViewById.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BrandAlphabeticalOrderFragment()).commitNow();
        RecyclerView index = host.findViewById(R.id.brand_category);
        TestHost.idleUntil(() -> index.getAdapter().getItemCount() == 12);
        // Only the intent's name extra is checked; the series page is not opened here.
        tapItem(index, 0);
        Intent series = nextOf(BrandSeriesActivity.class);
        assertEquals("爱彼", series.getStringExtra("name"));

        BrandSeriesListActivity models = open(BrandSeriesListActivity.class,
                new Intent().putExtra("INTENT_BRAND_ID", "20").putExtra("INTENT_BRAND_NAME", "欧米茄"));
        RecyclerView rows = models.findViewById(R.id.rv_list);
        // Three children are shown; child 1 is the model row checked and tapped next.
        TestHost.idleUntil(() -> rows.getChildCount() == 3);
        assertEquals("310.30.42.50.01.001", text(rows.getChildAt(1), R.id.brand_model));
        tapItem(rows, 1);
        SecondhandActivity second = open(SecondhandActivity.class, nextOf(SecondhandActivity.class));
        TestHost.idleUntil(() -> text(second, R.id.goods_name).length() > 0);
        assertEquals("欧米茄超霸系列310.30.42.50.01.001", text(second, R.id.goods_name));
        // Prices on this page carry a currency sign and thousands separators, so 51400 reads
        // ¥51,400.
        assertEquals("¥51,400", text(second, R.id.china_price));
        assertEquals("$7,449", text(second, R.id.usa_goods_price));
    }
}
