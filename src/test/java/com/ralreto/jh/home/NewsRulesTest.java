/*
 * Checks that each page of the news home lists only its own kind of item, and that a like on a
 * case toggles. One helper finds a page's list by fragment class and another counts matching rows.
 * The test then moves from the themes page through the association and case tabs. The like is
 * checked right after the tap and again after a pull-to-refresh reloads the list, and a second tap
 * must bring the count back to 0.
 */
package com.ralreto.jh.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.AdGoodsListActivity;
import com.ralreto.jh.fragment.AssociationDynamicsFragment;
import com.ralreto.jh.fragment.CaseFragment;
import com.ralreto.jh.fragment.PawnNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsRulesTest {

    /**
     * Returns the list of the first attached fragment of the given class; if no such fragment is
     * attached, it fails with an AssertionError that names the class.
     */
    private static ListView page(FragmentActivity host, Class<? extends Fragment> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.ptr_list)).getRefreshableView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Counts every non-header row that shows the text, whereas Seed.rowShowing yields a single
     * position. Starting at getHeaderViewsCount() skips the headers: with one header and a count
     * of 4, positions 1 to 3 are checked.
     */
    private static int rowsShowing(ListView list, String text) {
        int n = 0;
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            // Each row view is built fresh with a null convert view, so no earlier view's text can
            // leak into the count.
            n += Seed.shows(Seed.laidOut(list.getAdapter().getView(i, null, list)), text) ? 1 : 0;
        }
        return n;
    }

    /**
     * Rules: each page of the news home lists its own kind once (themes, association news, cases); a goods
     * theme opens its goods list; a like counts once and a second tap takes it back.
     */
    @Test
    public void eachPageListsItsKindAndALikeToggles() {
        TestHost.login("13714000022");
        FragmentActivity host = NewsTest.newsHome();
        ListView themes = page(host, PawnNewsFragment.class);
        TestHost.idleUntil(() -> Seed.rowShowing(themes.getAdapter(), themes, "春季腕表行情") >= 0);
        // The association headline must be absent from the themes page, which shows the pages keep
        // separate lists.
        assertEquals(-1, Seed.rowShowing(themes.getAdapter(), themes, "协会年会在沪召开"));
        // rl_views is the tapped area of a theme row, and a goods theme must lead to
        // AdGoodsListActivity.
        Seed.row(themes, "本周精选腕表").findViewById(R.id.rl_views).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdGoodsListActivity.class.getName(), open.getComponent().getClassName());

        NewsTest.tab(host, "协会动态");
        ListView association = page(host, AssociationDynamicsFragment.class);
        TestHost.idleUntil(() -> Seed.rowShowing(association.getAdapter(), association, "协会年会在沪召开") >= 0);
        assertEquals(-1, Seed.rowShowing(association.getAdapter(), association, "典当管理办法修订征求意见"));

        NewsTest.tab(host, "案例");
        ListView cases = page(host, CaseFragment.class);
        TestHost.idleUntil(() -> Seed.rowShowing(cases.getAdapter(), cases, "一块仿表的识别过程") >= 0);
        // Exactly one case row may carry this title, so a page that listed the same data twice
        // would fail here.
        assertEquals(1, rowsShowing(cases, "一块仿表的识别过程"));
        assertEquals(-1, Seed.rowShowing(cases.getAdapter(), cases, "协会年会在沪召开"));

        TextView like = Seed.row(cases, "一块仿表的识别过程").findViewById(R.id.tv_follow);
        assertEquals("0", like.getText().toString());
        like.performClick();
        // The count moves from "0" to "1" only after the request completes, so it is polled rather
        // than read at once.
        TestHost.idleUntil(() -> "1".equals(like.getText().toString()));
        // pulled down, the list comes back from the server with the like counted, and a second tap takes it back
        ((PullToRefreshListView) cases.getParent()).setRefreshing();
        TestHost.idleUntil(() -> cases.getAdapter() != null && "1".equals(((TextView) Seed.row(cases, "一块仿表的识别过程")
                .findViewById(R.id.tv_follow)).getText().toString()));
        TextView liked = Seed.row(cases, "一块仿表的识别过程").findViewById(R.id.tv_follow);
        // The second tap, on the reloaded row, must take the like back and return the count to
        // "0".
        liked.performClick();
        TestHost.idleUntil(() -> "0".equals(liked.getText().toString()));
    }
}
