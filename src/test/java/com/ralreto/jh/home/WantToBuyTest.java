package com.ralreto.jh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.AskToBuyAllActivity;
import com.ralreto.jh.activity.DetailsFindGoods2Activity;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.activity.SearchActivity;
import com.ralreto.jh.base.BaseWebViewActivity;
import com.ralreto.jh.fragment.AskToBuyAll1Fragment;
import com.ralreto.jh.fragment.AskToBuyAll3Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.GoodsApi;

@RunWith(RobolectricTestRunner.class)
public class WantToBuyTest {

    /** The list of the want-to-buy hall's page of this class (its pages are child fragments of the hall). */
    static ListView page(FragmentActivity hall, Class<? extends Fragment> type) {
        // The page's getView must already be non-null, so call this only once the hall is set up
        // or the tab was tapped.
        Fragment all = hall.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        for (Fragment f : all.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.PullToRefreshListView)).getRefreshableView();
            }
        }
        // Reached when no child fragment of that class exists yet.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** 求购大厅 lists the want-to-buy posts, its 名表 tab the watch posts; a post opens as its web page. */
    @Test
    public void wantToBuyHallByCategoryOpensAPost() {
        // Posts with two categories, so the 名表 tab can be shown to keep only the first.
        GoodsApi.Goods watch = Seed.goods("13714000961", GoodsApi.BUY, "1", "5", "求购宝玑传世", 120000);
        Seed.goods("13714000961", GoodsApi.BUY, "2", "5001", "求购爱马仕Kelly", 90000);
        HomeActivity home = Seed.home("13714000061");
        Seed.tap(home.getWindow().getDecorView(), "求购大厅");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AskToBuyAllActivity.class.getName(), open.getComponent().getClassName());

        AskToBuyAllActivity hall = Robolectric.buildActivity(AskToBuyAllActivity.class, open).setup().get();
        TestHost.idleUntil(() -> true);
        ListView all = page(hall, AskToBuyAll1Fragment.class);
        // Both posts must load on the all page before the tab switch.
        TestHost.idleUntil(() -> Seed.rowShowing(all.getAdapter(), all, "求购宝玑传世") >= 0
                && Seed.rowShowing(all.getAdapter(), all, "求购爱马仕Kelly") >= 0);

        // Tapping the tab's text climbs to its clickable ancestor, which should create the
        // AskToBuyAll3Fragment page looked up below.
        Seed.tap(hall.getWindow().getDecorView(), "名表");
        TestHost.idleUntil(() -> true);
        ListView watches = page(hall, AskToBuyAll3Fragment.class);
        TestHost.idleUntil(() -> Seed.rowShowing(watches.getAdapter(), watches, "求购宝玑传世") >= 0);
        // The category "2" post must not appear under 名表.
        assertEquals(-1, Seed.rowShowing(watches.getAdapter(), watches, "求购爱马仕Kelly"));

        Seed.tap(Seed.row(watches, "求购宝玑传世"), "求购宝玑传世");
        open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A hall post opens a web page, not the native detail screen the search uses.
        assertEquals(BaseWebViewActivity.class.getName(), open.getComponent().getClassName());
        BaseWebViewActivity post = Robolectric.buildActivity(BaseWebViewActivity.class, open).setup().get();
        assertEquals("求购宝玑传世", ((TextView) post.findViewById(R.id.web_title)).getText().toString());
        String url = shadowOf((WebView) post.findViewById(R.id.LoadingWebView)).getLastLoadedUrl();
        // startsWith leaves room for anything after the goodsId; the URL itself is the failure
        // message.
        assertTrue(url, url.startsWith(System.getProperty("jh.image.host") + "app/index.html#/buy?goodsId=" + watch.goodsId));
    }

    /** The want-to-buy search (type find) lists the posts with the keyword; a post opens its page. */
    @Test
    public void findSearchListsThePosts() {
        GoodsApi.Goods post = Seed.goods("13730640001", GoodsApi.BUY, "1", "5", "求购搜索用宝玑那不勒斯", 150000);
        // Logs in without passing through the home screen, since the search screen is built
        // directly.
        TestHost.login("13730640002");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("type", "find")).setup().get();
        ListView found = ((PullToRefreshListView) search.findViewById(R.id.lv_search)).getRefreshableView();
        ((EditText) search.findViewById(R.id.search_content)).setText("宝玑那不勒斯");
        search.findViewById(R.id.search).performClick();
        TestHost.idleUntil(() -> Seed.rowShowing(found.getAdapter(), found, "求购搜索用宝玑那不勒斯") >= 0);
        // pick fires the list's item click, the path a row tap would take.
        Seed.pick(found, "求购搜索用宝玑那不勒斯");
        // The search result opens the native detail screen with the post's id under findGoodsId.
        assertEquals(post.goodsId, TestHost.nextOf(DetailsFindGoods2Activity.class).getStringExtra("findGoodsId"));
    }
}
