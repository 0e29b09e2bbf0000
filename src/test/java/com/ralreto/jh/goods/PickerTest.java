/*
 * Robolectric tests of the category, brand, series and model pickers that feed the sale form, and
 * of keyword search. Each test logs in and drains the login's activity starts, then builds each
 * screen from the intent that the previous screen started, so the chain of intents is the path
 * under test. clickRow finds rows by text instead of position, since positions depend on the
 * stub's data. The first test keeps the form's ActivityController, so it can deliver the picker's
 * final intent back to that same form.
 */
package com.ralreto.jh.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.Category1SeekActivity;
import com.ralreto.jh.activity.Category2SeekActivity;
import com.ralreto.jh.activity.CategoryActivity;
import com.ralreto.jh.activity.EditorSupplyActivity;
import com.ralreto.jh.activity.FriednListActivity;
import com.ralreto.jh.activity.ModelActivity;
import com.ralreto.jh.activity.NewPubGoodsActivity;
import com.ralreto.jh.auction.ui.WatchInfoEditActivity;
import com.ralreto.jh.bean.Category;
import com.ralreto.jh.bean.SortModel;
import com.ralreto.jh.bean.WatchInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the row whose text (read by the given function) equals name; header rows count. */
    interface Name {
        /**
         * Reads the display text of one adapter item; each caller casts the item to the type its
         * list holds.
         */
        String of(Object item);
    }

    /**
     * Scans adapter positions from header up to the count and clicks the first item whose text
     * equals wanted; without a match it fails with the wanted text. For example, header 1 on a 1 +
     * 3 series list checks positions 1 to 3.
     */
    static void clickRow(ListView list, int header, Name name, String wanted) {
        for (int i = header; i < list.getAdapter().getCount(); i++) {
            if (wanted.equals(name.of(list.getAdapter().getItem(i)))) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no row " + wanted);
    }

    /** From the sale form a seller picks 手表, then 劳力士, 日志型 and model 126334; the form shows the pick. */
    @Test
    public void sellerPicksCategoryBrandSeriesAndModel() {
        TestHost.login("13712000030");
        while (next() != null) {
            // the login's screens
        }
        ActivityController<NewPubGoodsActivity> form = Robolectric.buildActivity(NewPubGoodsActivity.class).setup();
        // With no extras the form is opened for a new goods; this tap starts CategoryActivity.
        form.get().findViewById(R.id.brand_model).performClick();

        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, next()).setup().get();
        ListView cats = category.findViewById(R.id.list_category);
        ListView brands = category.findViewById(R.id.lv_category);
        // Waits for all six categories and for at least one brand beyond the first row, since both
        // lists load asynchronously.
        TestHost.idleUntil(() -> cats.getAdapter() != null && cats.getAdapter().getCount() == 6
                && brands.getAdapter().getCount() > 1);
        clickRow(brands, 0, o -> ((SortModel) o).getName(), "劳力士");

        Intent[] started = new Intent[1];
        TestHost.idleUntil(() -> (started[0] = next()) != null);
        assertEquals(ModelActivity.class.getName(), started[0].getComponent().getClassName());
        ModelActivity model = Robolectric.buildActivity(ModelActivity.class, started[0]).setup().get();
        ListView series = ((PullToRefreshListView) model.findViewById(R.id.lv_model2)).getRefreshableView();
        // 1 + 3 is the pull-to-refresh header plus three series.
        TestHost.idleUntil(() -> series.getAdapter().getCount() == 1 + 3);
        clickRow(series, 1, o -> ((Category) o).getName(), "日志型");

        WatchInfoEditActivity info = Robolectric.buildActivity(WatchInfoEditActivity.class, next()).setup().get();
        ListView models = ((PullToRefreshListView) info.findViewById(R.id.lv_watchinfo)).getRefreshableView();
        TestHost.idleUntil(() -> models.getAdapter().getCount() > 2);
        clickRow(models, 1, o -> ((WatchInfo) o).getTypeName(), "126334");

        // Picking a model starts the sale form again and carries the whole pick in the intent.
        Intent back = next();
        assertEquals(NewPubGoodsActivity.class.getName(), back.getComponent().getClassName());
        // newIntent hands that intent to the existing form, so the same instance writes the joined
        // names into tv_model.
        form.newIntent(back);
        assertEquals("手表劳力士日志型126334", ((TextView) form.get().findViewById(R.id.tv_model)).getText().toString());
        assertEquals("1001", back.getStringExtra("typeId"));
    }

    /** The contacts screen lists the first category's brands; a brand opens its models under that category. */
    @Test
    public void contactsScreenListsTheBrandsOfTheFirstCategory() {
        TestHost.login("13730620001");
        while (next() != null) {
            // the login's screens
        }
        FriednListActivity screen = Robolectric.buildActivity(FriednListActivity.class,
                new Intent().putExtra("type", "new_normal")).setup().get();
        ListView brands = screen.findViewById(R.id.lv_category);
        TestHost.idleUntil(() -> brands.getAdapter().getCount() > 1);
        clickRow(brands, 0, o -> ((SortModel) o).getName(), "劳力士");
        Intent model = next();
        assertEquals(ModelActivity.class.getName(), model.getComponent().getClassName());
        // The model screen gets the first category's name, so the brand list belongs to that
        // category.
        assertEquals("手表", model.getStringExtra("categoryname"));
    }

    /** Branches: a brand without series goes straight to the form; a keyword finds a model; empty and unknown words are refused. */
    @Test
    public void brandWithoutSeriesAndKeywordSearch() {
        TestHost.login("13712000031");
        while (next() != null) {
            // the login's screens
        }
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class,
                new Intent().putExtra("type", "new_normal")).setup().get();
        ListView cats = category.findViewById(R.id.list_category);
        ListView brands = category.findViewById(R.id.lv_category);
        TestHost.idleUntil(() -> cats.getAdapter() != null && cats.getAdapter().getCount() == 6);
        // This category's brand list shrinks to a single row, which is clicked directly at
        // position 0.
        clickRow(cats, 0, o -> ((Category) o).getName(), "翡翠");
        TestHost.idleUntil(() -> brands.getAdapter().getCount() == 1);
        shadowOf(brands).performItemClick(0);
        Intent[] form = new Intent[1];
        TestHost.idleUntil(() -> (form[0] = next()) != null);
        assertEquals(NewPubGoodsActivity.class.getName(), form[0].getComponent().getClassName());
        // With no series step the form gets the category and brand names joined, and categoryId
        // "5".
        assertEquals("翡翠缅甸翡翠", form[0].getStringExtra("name"));
        assertEquals("5", form[0].getStringExtra("categoryId"));

        category.findViewById(R.id.category_seek).performClick();
        Category1SeekActivity seek = Robolectric.buildActivity(Category1SeekActivity.class, next()).setup().get();
        // An empty keyword only shows a toast and starts nothing, so the next screen is built only
        // after a word is typed.
        seek.findViewById(R.id.tv_search).performClick();
        assertEquals("搜索结果为空", ShadowToast.getTextOfLatestToast());
        ((EditText) seek.findViewById(R.id.et_search)).setText("zzz");
        seek.findViewById(R.id.tv_search).performClick();
        Category2SeekActivity none = Robolectric.buildActivity(Category2SeekActivity.class, next()).setup().get();
        // For an unknown word the results screen finishes itself with a toast.
        TestHost.idleUntil(none::isFinishing);
        assertEquals("搜索结果不存在", ShadowToast.getTextOfLatestToast());

        // Built without the picker's intent, this search leads to EditorSupplyActivity and the
        // results screen finishes.
        seek = Robolectric.buildActivity(Category1SeekActivity.class).setup().get();
        ((EditText) seek.findViewById(R.id.et_search)).setText("birkin");
        seek.findViewById(R.id.tv_search).performClick();
        Category2SeekActivity hits = Robolectric.buildActivity(Category2SeekActivity.class, next()).setup().get();
        ListView list = hits.findViewById(R.id.ListView);
        TestHost.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        shadowOf(list).performItemClick(2);
        Intent supply = next();
        assertEquals(EditorSupplyActivity.class.getName(), supply.getComponent().getClassName());
        // The name joins the category, brand, series and model texts of the third hit.
        assertEquals("名包爱马仕BirkinBirkin 30", supply.getStringExtra("name"));
        assertTrue(hits.isFinishing());

        // Searched from the picker (type new_normal), the same result goes to the form that opened it.
        category.findViewById(R.id.category_seek).performClick();
        // Opened from the picker, which carries type new_normal, the search result instead returns
        // to NewPubGoodsActivity.
        seek = Robolectric.buildActivity(Category1SeekActivity.class, next()).setup().get();
        ((EditText) seek.findViewById(R.id.et_search)).setText("birkin");
        seek.findViewById(R.id.tv_search).performClick();
        ListView typed = Robolectric.buildActivity(Category2SeekActivity.class, next()).setup().get().findViewById(R.id.ListView);
        TestHost.idleUntil(() -> typed.getAdapter() != null && typed.getAdapter().getCount() == 3);
        shadowOf(typed).performItemClick(2);
        assertEquals(NewPubGoodsActivity.class.getName(), next().getComponent().getClassName());
    }
}
