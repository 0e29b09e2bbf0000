package com.ralreto.jh.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.activity.LoginActivity;
import com.ralreto.jh.utils.PreferenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.GoodsApi;

@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    /**
     * Rules: a stored login whose session the server no longer knows is dropped when the home tab checks
     * it, after which tiles lead to the login screen; the feed's comment box sends only with text, and sending
     * needs a login.
     */
    @Test
    public void endedSessionLeadsToLoginAndCommentNeedsText() {
        GoodsApi.Goods watch = Seed.goods("13714000911", GoodsApi.SELL, "1", "2032", "首页规则爱彼皇家橡树", 150000);
        TestHost.backend();
        PreferenUtil prefs = new PreferenUtil(RuntimeEnvironment.getApplication());
        prefs.setIsLogin(true); // stored by an earlier run; this process has no session cookie
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestHost.idleUntil(() -> !prefs.getIsLogin());
        while (Seed.next() != null) {
            // nothing asked for yet
        }
        Seed.tap(home.getWindow().getDecorView(), "求购大厅");
        assertEquals(LoginActivity.class.getName(), Seed.next());

        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_home");
        ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.PullToRefreshListView)).getRefreshableView();
        TestHost.idleUntil(() -> Seed.rowShowing(list.getAdapter(), list, "首页规则爱彼皇家橡树") >= 0);
        Seed.row(list, "首页规则爱彼皇家橡树").findViewById(R.id.item_comment).performClick();
        PopupWindow box = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View send = box.getContentView().findViewById(R.id.item_comment_btn);
        EditText text = box.getContentView().findViewById(R.id.item_edit_comment);
        assertFalse(send.isEnabled());
        text.setText("表况如何");
        assertTrue(send.isEnabled());
        text.setText("");
        assertFalse(send.isEnabled());
        text.setText("表况如何");
        send.performClick();
        assertEquals(LoginActivity.class.getName(), Seed.next());
        assertFalse(box.isShowing());
        assertTrue(TestHost.backend().area(GoodsApi.class).topLevel(watch.goodsId).isEmpty());
    }
}
