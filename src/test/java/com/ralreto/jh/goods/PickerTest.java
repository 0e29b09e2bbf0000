package com.ralreto.jh.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.CategoryActivity;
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

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the row whose text (read by the given function) equals name; header rows count. */
    interface Name {
        String of(Object item);
    }

    static void clickRow(ListView list, int header, Name name, String wanted) {
        for (int i = header; i < list.getAdapter().getCount(); i++) {
            if (wanted.equals(name.of(list.getAdapter().getItem(i)))) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no row " + wanted);
    }

    /** J16: from the sale form a seller picks 手表, then 劳力士, 日志型 and model 126334; the form shows the pick. */
    @Test
    public void sellerPicksCategoryBrandSeriesAndModel() {
        TestHost.login("13712000030");
        while (next() != null) {
            // the login's screens
        }
        ActivityController<NewPubGoodsActivity> form = Robolectric.buildActivity(NewPubGoodsActivity.class).setup();
        form.get().findViewById(R.id.brand_model).performClick();

        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, next()).setup().get();
        ListView cats = category.findViewById(R.id.list_category);
        ListView brands = category.findViewById(R.id.lv_category);
        TestHost.idleUntil(() -> cats.getAdapter() != null && cats.getAdapter().getCount() == 6
                && brands.getAdapter().getCount() > 1);
        clickRow(brands, 0, o -> ((SortModel) o).getName(), "劳力士");

        Intent[] started = new Intent[1];
        TestHost.idleUntil(() -> (started[0] = next()) != null);
        assertEquals(ModelActivity.class.getName(), started[0].getComponent().getClassName());
        ModelActivity model = Robolectric.buildActivity(ModelActivity.class, started[0]).setup().get();
        ListView series = ((PullToRefreshListView) model.findViewById(R.id.lv_model2)).getRefreshableView();
        TestHost.idleUntil(() -> series.getAdapter().getCount() == 1 + 3);
        clickRow(series, 1, o -> ((Category) o).getName(), "日志型");

        WatchInfoEditActivity info = Robolectric.buildActivity(WatchInfoEditActivity.class, next()).setup().get();
        ListView models = ((PullToRefreshListView) info.findViewById(R.id.lv_watchinfo)).getRefreshableView();
        TestHost.idleUntil(() -> models.getAdapter().getCount() > 2);
        clickRow(models, 1, o -> ((WatchInfo) o).getTypeName(), "126334");

        Intent back = next();
        assertEquals(NewPubGoodsActivity.class.getName(), back.getComponent().getClassName());
        form.newIntent(back);
        assertEquals("手表劳力士日志型126334", ((TextView) form.get().findViewById(R.id.tv_model)).getText().toString());
        assertEquals("1001", back.getStringExtra("typeId"));
    }
}
