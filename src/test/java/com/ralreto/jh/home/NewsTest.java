/*
 * Hosts NewMainFragment in a bare FragmentActivity and drives its 政策 page. The test opens a policy
 * as a NewsWebViewActivity article, posts a comment through a popup box, then taps that comment
 * and posts a reply through a new box. newsHome and tab are package-private, so MarketTest and
 * NewsRulesTest reuse them. Each caller logs in through TestHost before it calls newsHome.
 */
package com.ralreto.jh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.NewsWebViewActivity;
import com.ralreto.jh.fragment.NewMainFragment;
import com.ralreto.jh.fragment.PoliciesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /** NewMainFragment (no screen of the app hosts it) in a plain activity, as a host screen would add it. */
    static FragmentActivity newsHome() {
        // setup() takes the activity through create, start and resume, so android.R.id.content
        // exists for the fragment to be added into.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously; the idleUntil call below, whose condition
        // is already met, serves as a single idle step before the host is returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewMainFragment()).commitNow();
        TestHost.idleUntil(() -> true);
        return host;
    }

    /** Clicks the tab strip's tab with this title. */
    static void tab(FragmentActivity host, String title) {
        // The tab strip's first child holds one view per tab. The loop clicks the first view that
        // shows the title, and an unknown title raises an AssertionError.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) host.findViewById(R.id.slidingTab)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (Seed.shows(tabs.getChildAt(i), title)) {
                tabs.getChildAt(i).performClick();
                TestHost.idleUntil(() -> true);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The news home's 政策 page lists the policies; one opens as an article that takes a comment and a reply. */
    @Test
    public void policiesListOpenAnArticleAndComment() {
        TestHost.login("13714000021");
        FragmentActivity host = newsHome();
        tab(host, "政策");
        ViewPager pager = host.findViewById(R.id.viewPager);
        // 政策 is the pager's second page, index 1, so the tab click must have moved the pager
        // there.
        assertEquals(1, pager.getCurrentItem());
        PoliciesFragment page = null;
        // Keeps the last PoliciesFragment among the attached fragments; a null page would surface
        // as a NullPointerException when its view is read.
        for (android.support.v4.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof PoliciesFragment) {
                page = (PoliciesFragment) f;
            }
        }
        ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.ptr_list)).getRefreshableView();
        // The adapter is checked for null before the rows are searched, since the list can lack an
        // adapter until its first load.
        TestHost.idleUntil(() -> list.getAdapter() != null
                && Seed.rowShowing(list.getAdapter(), list, "二手奢侈品交易规范发布") >= 0
                && Seed.rowShowing(list.getAdapter(), list, "典当管理办法修订征求意见") >= 0);
        // The row view is built fresh from the adapter, and its rl_views area is what starts the
        // article.
        View row = list.getAdapter().getView(Seed.rowShowing(list.getAdapter(), list, "典当管理办法修订征求意见"), null, list);
        row.findViewById(R.id.rl_views).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsWebViewActivity.class.getName(), open.getComponent().getClassName());

        NewsWebViewActivity article = Robolectric.buildActivity(NewsWebViewActivity.class, open).setup().get();
        article.findViewById(R.id.ib_send_comment).performClick();
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) box.getContentView().findViewById(R.id.et_pop)).setText("征求意见到什么时候");
        // published sends the comment, after which the count field must read "1", as this is the
        // article's first comment.
        box.getContentView().findViewById(R.id.published).performClick();
        ListView comments = article.findViewById(R.id.lv_detail_sellgoods);
        TestHost.idleUntil(() -> Seed.rowShowing(comments.getAdapter(), comments, "征求意见到什么时候") >= 0);
        assertEquals("1", ((android.widget.TextView) article.findViewById(R.id.tv_comments_number)).getText().toString());

        // Clicking comment 0, the one just posted, opens a new popup for the reply. The wait
        // accepts the reply text only at position 0.
        comments.performItemClick(comments.getAdapter().getView(0, null, comments), 0, 0);
        box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(box.isShowing());
        ((EditText) box.getContentView().findViewById(R.id.et_pop)).setText("月底截止");
        box.getContentView().findViewById(R.id.published).performClick();
        TestHost.idleUntil(() -> Seed.rowShowing(comments.getAdapter(), comments, "月底截止") == 0);
    }
}
