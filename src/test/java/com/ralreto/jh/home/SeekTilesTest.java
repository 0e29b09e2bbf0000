/*
 * Seeds three want-to-buy posts through Seed, logs a different user into the home screen and taps
 * the 找手表 and 找配饰 tiles in turn. open taps a tile, checks that the next started intent names the
 * expected screen, builds that screen from the same intent and returns the list inside its
 * pull-to-refresh view. Each check waits with TestHost.idleUntil until a seeded title shows, then
 * asserts which titles stay out.
 */
package com.ralreto.jh.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.DetailsFindGoods2Activity;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.activity.SeekAccessoriesActivity;
import com.ralreto.jh.activity.SeekWatchesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.GoodsApi;

@RunWith(RobolectricTestRunner.class)
public class SeekTilesTest {

    private static ListView open(HomeActivity home, String tile, Class<? extends Activity> screen) {
        Seed.tap(home.getWindow().getDecorView(), tile);
        // getNextStartedActivity takes the intent off Robolectric's queue, so the tile tap must be
        // the latest start still queued.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity seek = Robolectric.buildActivity(screen, intent).setup().get();
        return ((PullToRefreshListView) seek.findViewById(R.id.PullToRefreshListView)).getRefreshableView();
    }

    /** Rules: the home's 找手表 tile lists only watch posts and opens one; 找配饰 lists only posts for parts. */
    @Test
    public void seekTilesListTheirOwnPosts() {
        GoodsApi.Goods watch = Seed.goods("13714000962", GoodsApi.BUY, "1", "4", "找表江诗丹顿纵横四海", 150000);
        Seed.goods("13714000962", GoodsApi.BUY, "2", "5002", "找表香奈儿WOC", 20000);
        Seed.goods("13714000962", GoodsApi.BUY, "1", "19", "找配件劳力士原装表扣", 3000).isParts = 1;
        HomeActivity home = Seed.home("13714000062");
        ListView watches = open(home, "找手表", SeekWatchesActivity.class);
        // rowShowing gives -1 while the adapter is null or no row shows the title, so this waits
        // for the loaded list.
        TestHost.idleUntil(() -> Seed.rowShowing(watches.getAdapter(), watches, "找表江诗丹顿纵横四海") >= 0);
        // The category "2" post must be left out of the watch list.
        assertEquals(-1, Seed.rowShowing(watches.getAdapter(), watches, "找表香奈儿WOC"));
        // Taps inside a freshly bound, laid-out copy of the row; tap climbs from the title to the
        // nearest view with a click listener.
        Seed.tap(Seed.row(watches, "找表江诗丹顿纵横四海"), "找表江诗丹顿纵横四海");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsFindGoods2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(watch.goodsId, detail.getStringExtra("findGoodsId"));

        ListView parts = open(home, "找配饰", SeekAccessoriesActivity.class);
        TestHost.idleUntil(() -> Seed.rowShowing(parts.getAdapter(), parts, "找配件劳力士原装表扣") >= 0);
        // The watch post, never marked isParts, must stay out of the accessories list.
        assertEquals(-1, Seed.rowShowing(parts.getAdapter(), parts, "找表江诗丹顿纵横四海"));
    }
}
