/*
 * Covers browsing on the news home's 同行交易 page and on the find-goods screen. It seeds three sell
 * listings in two categories and one want-to-buy post. It then checks that the MallFragment list
 * filters by category and that each row opens the right details screen with the right id extra.
 * The list first shows only the watches; a click on second_category switches it to the bags, after
 * which the watches must be gone.
 */
package com.ralreto.jh.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.DetailsFindGoods2Activity;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.activity.GoodsActivity;
import com.ralreto.jh.fragment.MallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.GoodsApi;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    /** The news home's 同行交易 page lists watches, its 名包 tab the bags; the find-goods list shows want-to-buy posts. */
    @Test
    public void marketListsByCategoryAndFindGoods() {
        Seed.goods("13714000951", GoodsApi.SELL, "1", "8", "行情卡地亚蓝气球", 36000);
        Seed.goods("13714000951", GoodsApi.SELL, "1", "9", "行情伯爵Altiplano", 98000);
        // The bag and the wanted post are kept because their goodsId values are checked against
        // the extras of the details intents.
        GoodsApi.Goods bag = Seed.goods("13714000951", GoodsApi.SELL, "2", "5004", "行情古驰酒神包", 16000);
        GoodsApi.Goods wanted = Seed.goods("13714000952", GoodsApi.BUY, "1", "6", "行情求购积家翻转", 40000);
        // The viewer logs in with a phone number distinct from both the seller and the buyer
        // numbers used for seeding.
        TestHost.login("13714000051");
        FragmentActivity host = NewsTest.newsHome();
        NewsTest.tab(host, "同行交易");
        MallFragment mall = null;
        // Keeps the last MallFragment among the attached fragments; if none is attached, mall
        // stays null and the list lookup below throws a NullPointerException.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallFragment) {
                mall = (MallFragment) f;
            }
        }
        ListView list = ((PullToRefreshListView) mall.getView().findViewById(R.id.lv_goods)).getRefreshableView();
        TestHost.idleUntil(() -> Seed.rowShowing(list.getAdapter(), list, "行情卡地亚蓝气球") >= 0
                && Seed.rowShowing(list.getAdapter(), list, "行情伯爵Altiplano") >= 0);
        // A row index of -1 is what the test reads as "not listed", so the bag must be absent
        // while the watch category is shown.
        assertEquals(-1, Seed.rowShowing(list.getAdapter(), list, "行情古驰酒神包"));

        mall.getView().findViewById(R.id.second_category).performClick();
        TestHost.idleUntil(() -> Seed.rowShowing(list.getAdapter(), list, "行情古驰酒神包") >= 0);
        assertEquals(-1, Seed.rowShowing(list.getAdapter(), list, "行情卡地亚蓝气球"));
        // Taps the row by its own title text, so the click lands on the view that shows that
        // title.
        Seed.tap(Seed.row(list, "行情古驰酒神包"), "行情古驰酒神包");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsGoodsNewWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(bag.goodsId, open.getStringExtra("goodsId"));

        // With style "1", GoodsActivity serves as the find-goods list here; it is built straight
        // from this intent rather than reached by a tap.
        Intent find = new Intent(host, GoodsActivity.class).putExtra("style", "1");
        GoodsActivity findGoods = Robolectric.buildActivity(GoodsActivity.class, find).setup().get();
        ListView wants = ((PullToRefreshListView) findGoods.findViewById(R.id.lv_goods)).getRefreshableView();
        TestHost.idleUntil(() -> Seed.rowShowing(wants.getAdapter(), wants, "行情求购积家翻转") >= 0);
        Seed.tap(Seed.row(wants, "行情求购积家翻转"), "行情求购积家翻转");
        open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsFindGoods2Activity.class.getName(), open.getComponent().getClassName());
        // Want-to-buy posts reach their details screen under the findGoodsId extra, while sell
        // listings use goodsId.
        assertEquals(wanted.goodsId, open.getStringExtra("findGoodsId"));
    }
}
