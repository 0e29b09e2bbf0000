/*
 * Robolectric test of the filter rules on ClassificationSearchActivity when it is opened with
 * every category shown. It seeds two bags under one user and browses as another. It checks that
 * the brand tab opens nothing until a category is picked, that picking a category resets the brand
 * label, and that the price filter drops goods outside its range.
 */
package com.ralreto.jh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.ClassificationSearchActivity;
import com.ralreto.jh.utils.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.GoodsApi;

@RunWith(RobolectricTestRunner.class)
public class CategoryRulesTest {

    /**
     * The goods sit in the ListView that the pull-to-refresh wrapper holds.
     */
    private static ListView goods(ClassificationSearchActivity screen) {
        return ((PullToRefreshListView) screen.findViewById(R.id.lv_goods)).getRefreshableView();
    }

    /**
     * The newest popup window the application showed; comparing it before and after a tap tells
     * whether the tap opened one.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Rules: with every category shown the brand tab asks for a category first; picking a category drops
     * the brand; the price filter keeps only the goods in its range.
     */
    @Test
    public void brandNeedsACategoryAndThePriceFilterNarrows() {
        // Priced so that the "1万-10万" filter splits them: 12000 is inside 10000–100000, while
        // 180000 is above it.
        Seed.goods("13714000942", GoodsApi.SELL, "2", "5003", "筛选路易威登Speedy", 12000);
        Seed.goods("13714000942", GoodsApi.SELL, "2", "5001", "筛选爱马仕铂金", 180000);
        TestHost.login("13714000042");
        // Clears the static toast kept by ToastUtils, which outlives a single test.
        ToastUtils.mToast = null; // a new process has no toast yet (the field outlives a test)
        // as NewMainFragment's "more" grid opens it: every category, no brand
        Intent all = new Intent(RuntimeEnvironment.getApplication(), ClassificationSearchActivity.class)
                .putExtra("style", "0").putExtra("name", "品牌").putExtra("categoryId", "0").putExtra("jumpToWhere", 1);
        ClassificationSearchActivity screen = Robolectric.buildActivity(ClassificationSearchActivity.class, all).setup().get();
        assertEquals("全部", ((TextView) screen.findViewById(R.id.tv_category)).getText().toString());
        PopupWindow before = popup();
        screen.findViewById(R.id.second_category).performClick();
        assertEquals("请先选择品类", ShadowToast.getTextOfLatestToast());
        // The same popup as before the tap means the brand tab opened none.
        assertEquals(before, popup());
        // Runs one frame of the main thread so that the next tap is accepted.
        TestHost.idleUntil(() -> true); // ButterKnife takes one tap a frame

        screen.findViewById(R.id.first_category).performClick();
        Seed.pick(popup().getContentView().findViewById(R.id.lv_category), "名包");
        assertEquals("名包", ((TextView) screen.findViewById(R.id.tv_category)).getText().toString());
        // Picking a category puts the brand label back to "品牌".
        assertEquals("品牌", ((TextView) screen.findViewById(R.id.tv_brand)).getText().toString());
        TestHost.idleUntil(() -> Seed.rowShowing(goods(screen).getAdapter(), goods(screen), "筛选爱马仕铂金") >= 0
                && Seed.rowShowing(goods(screen).getAdapter(), goods(screen), "筛选路易威登Speedy") >= 0);

        screen.findViewById(R.id.fourth_category).performClick();
        PopupWindow filter = popup();
        Seed.tap(filter.getContentView(), "1万-10万");
        filter.getContentView().findViewById(R.id.confirm).performClick();
        // Confirming closes the filter popup before the narrowed list loads.
        assertFalse(filter.isShowing());
        TestHost.idleUntil(() -> Seed.rowShowing(goods(screen).getAdapter(), goods(screen), "筛选路易威登Speedy") >= 0);
        // -1 from rowShowing means the goods is not in the list.
        assertEquals(-1, Seed.rowShowing(goods(screen).getAdapter(), goods(screen), "筛选爱马仕铂金"));
    }
}
