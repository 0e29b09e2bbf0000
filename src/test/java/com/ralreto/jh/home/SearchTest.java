/*
 * Tests the combined search reached from the home screen. It seeds one sell listing and gives its
 * seller a shop name, taps the home search box, and rebuilds SearchAllActivity from the captured
 * intent. Searching for 表 must show goods, news, care items and shops under their section
 * headings. Two results are then opened: a care item as DetailsCuringActivity with a
 * maintenanceId, and a case as NewsWebViewActivity.
 */
package com.ralreto.jh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.DetailsCuringActivity;
import com.ralreto.jh.activity.NewsWebViewActivity;
import com.ralreto.jh.activity.SearchAllActivity;
import com.ralreto.jh.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.GoodsApi;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** The home search box opens the combined search; a keyword finds goods, news, care and shops, each opens. */
    @Test
    public void searchEverythingFromHome() {
        Seed.goods("13714000931", GoodsApi.SELL, "1", "19", "搜索用劳力士腕表", 66000);
        // The seller's nickName is set in the stub server's store, so the shop section has a name
        // containing the keyword.
        TestHost.backend().store.byPhone("13714000931").nickName = "腕表小铺";
        HomeActivity home = Seed.home("13714000031");
        // The home search box is found by this text within the home screen's decor view.
        Seed.tap(home.getWindow().getDecorView(), "搜索商品、资讯、鉴定、养护、商家");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchAllActivity.class.getName(), open.getComponent().getClassName());

        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class, open).setup().get();
        ((EditText) search.findViewById(R.id.search_content)).setText("表");
        search.findViewById(R.id.search).performClick();
        ListView results = search.findViewById(R.id.lv_search_all);
        // The 商家 heading is the awaited sign that results are in. The loop then checks each
        // heading and each seeded title in turn, and a failure names the text that was missing.
        TestHost.idleUntil(() -> Seed.rowShowing(results.getAdapter(), results, "商家") >= 0);
        for (String shown : new String[]{"产品", "资讯", "养护", "搜索用劳力士腕表", "一块仿表的识别过程", "机械表保养", "腕表小铺"}) {
            assertTrue(shown, Seed.rowShowing(results.getAdapter(), results, shown) >= 0);
        }
        Seed.tap(Seed.row(results, "机械表保养"), "机械表保养");
        open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsCuringActivity.class.getName(), open.getComponent().getClassName());
        assertNotNull(open.getStringExtra("maintenanceId"));
        Seed.tap(Seed.row(results, "一块仿表的识别过程"), "一块仿表的识别过程");
        // Here Seed.next yields the class name of the next started activity, the same check the
        // earlier getNextStartedActivity calls make by hand.
        assertEquals(NewsWebViewActivity.class.getName(), Seed.next());
    }
}
