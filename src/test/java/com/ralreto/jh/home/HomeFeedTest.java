/*
 * Drives the home tab of HomeActivity against the stub goods server. It seeds two sell listings,
 * waits until both show in the tab's pull-to-refresh list, and checks the header. It then opens
 * one row's details and posts a comment through that row's popup box. Every step works on the one
 * ListView returned by feed, and each row is found again by its title whenever it is needed.
 */
package com.ralreto.jh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.GoodsApi;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * Finds the home tab by its fragment tag and unwraps the inner ListView from the
     * pull-to-refresh wrapper; if the tag is not attached, the call on tab.getView() throws a
     * NullPointerException.
     */
    private static ListView feed(HomeActivity home) {
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_home");
        return ((PullToRefreshListView) tab.getView().findViewById(R.id.PullToRefreshListView)).getRefreshableView();
    }

    /** The home tab lists the newest goods under its header; a row opens the goods, its comment box posts. */
    @Test
    public void homeFeedListsGoodsOpensOneAndTakesAComment() {
        // The watch is kept because its goodsId is what the details screen must receive as an
        // extra.
        GoodsApi.Goods watch = Seed.goods("13714000901", GoodsApi.SELL, "1", "19", "首页劳力士绿水鬼", 76000);
        Seed.goods("13714000901", GoodsApi.SELL, "2", "5002", "首页香奈儿CF", 41000);
        HomeActivity home = Seed.home("13714000011");
        ListView list = feed(home);
        // Waits for both seeded titles, since the list fills from the stub server asynchronously;
        // a row index of 0 or more means the title is shown.
        TestHost.idleUntil(() -> Seed.rowShowing(list.getAdapter(), list, "首页香奈儿CF") >= 0
                && Seed.rowShowing(list.getAdapter(), list, "首页劳力士绿水鬼") >= 0);
        // getHeaderViewsCount() - 1 is the last header position, so with two header views the
        // header built here is position 1, which must show the bag brand labels.
        View header = list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
        assertTrue(Seed.shows(header, "包袋品牌") && Seed.shows(header, "爱马仕"));

        int row = Seed.rowShowing(list.getAdapter(), list, "首页劳力士绿水鬼");
        View item = list.getAdapter().getView(row, null, list);
        item.findViewById(R.id.RelativeLayout_listview).performClick();
        // Clicking the row only records the intent in the shadow application, so the test reads it
        // back instead of a new screen starting.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsGoodsNewWebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(watch.goodsId, open.getStringExtra("goodsId"));

        item.findViewById(R.id.item_comment).performClick();
        // The latest popup is the comment box the click just opened, and its content view supplies
        // both the text field and the send button.
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View send = box.getContentView().findViewById(R.id.item_comment_btn);
        ((EditText) box.getContentView().findViewById(R.id.item_edit_comment)).setText("还能便宜吗");
        assertTrue(send.isEnabled());
        send.performClick();
        // Sending must close the box, and the new comment is awaited on a freshly built view of
        // the watch's row rather than on the older item view.
        assertFalse(box.isShowing());
        TestHost.idleUntil(() -> Seed.shows(list.getAdapter().getView(
                Seed.rowShowing(list.getAdapter(), list, "首页劳力士绿水鬼"), null, list), "还能便宜吗"));
    }
}
