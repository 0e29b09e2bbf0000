/*
 * Checks the rules of SearchAllActivity. An empty keyword gives a toast and no dialog, and an
 * unmatched keyword gives a dialog saying nothing was found. Searched keywords reappear when a
 * second screen opens. The search helper idles before each entry, and the dialog captured before
 * the first search is the reference for telling whether a request went out.
 */
package com.ralreto.jh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.SearchAllActivity;
import com.ralreto.jh.utils.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    private static void search(SearchAllActivity screen, String keyword) {
        TestHost.idleUntil(() -> true); // ButterKnife takes one tap a frame
        ((EditText) screen.findViewById(R.id.search_content)).setText(keyword);
        screen.findViewById(R.id.search).performClick();
    }

    /**
     * Rules: an empty keyword is refused before any request; a keyword nothing matches says so; searched
     * keywords come back as the screen's history and, searched most, first among the hot words.
     */
    @Test
    public void emptyKeywordNoMatchHistoryAndHotWords() {
        TestHost.login("13714000032");
        ToastUtils.mToast = null; // a new process has no toast yet (the field outlives a test)
        SearchAllActivity screen = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        TestHost.idleUntil(() -> true);
        // The latest dialog is kept before the empty search, so finding the same object afterwards
        // proves that no new dialog was shown.
        Dialog before = ShadowDialog.getLatestDialog();
        search(screen, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        search(screen, "没有这种东西");
        // The unmatched search is awaited until a new dialog appears, and that dialog's decor view
        // must hold the no-data message.
        TestHost.idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        assertNotNull(Seed.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "没有相关数据"));

        // 鉴定 is searched twice, making it the most-searched keyword when the hot words are next
        // loaded.
        search(screen, "鉴定");
        ListView results = screen.findViewById(R.id.lv_search_all);
        TestHost.idleUntil(() -> Seed.rowShowing(results.getAdapter(), results, "协会开展鉴定师培训") >= 0);
        search(screen, "鉴定");
        // The idle step lets the second search go through before the test builds a new screen.
        TestHost.idleUntil(() -> true);

        SearchAllActivity again = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        // The new screen is built without an intent. The fl area must show 鉴定 among the hot words,
        // while rvHistory must still list the unmatched keyword.
        TestHost.idleUntil(() -> Seed.find(again.findViewById(R.id.fl), "鉴定") != null);
        assertTrue(Seed.shows(again.findViewById(R.id.rvHistory), "没有这种东西"));
        // Tapping a history entry runs that search again, and the results must fill the list just
        // as a search-button search does.
        Seed.tap(again.findViewById(R.id.rvHistory), "鉴定");
        ListView found = again.findViewById(R.id.lv_search_all);
        TestHost.idleUntil(() -> Seed.rowShowing(found.getAdapter(), found, "协会开展鉴定师培训") >= 0);
    }
}
