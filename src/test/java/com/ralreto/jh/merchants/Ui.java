package com.ralreto.jh.merchants;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;



import stubserver.GoodsApi;

/** What the merchants tests do on the app's screens: open the home and me tabs, tap, type, read lists. */
final class Ui {
    private Ui() {
    }

    /** Builds the activity the app started last with this class (the intent its caller made). */
    static <T extends Activity> T open(Class<T> type) {
        Intent i = TestHost.started(type);
        if (i == null) throw new AssertionError("not started: " + type.getSimpleName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** A list's own adapter (without the pull-to-refresh header). */
    static Adapter adapterOf(ListView list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : adapterOf(list).getCount();
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The bound view of a row of a list. */
    static View row(ListView list, int position) {
        return adapterOf(list).getView(position, null, list);
    }

    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter a = list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    static ListView pullList(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per frame). */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view showing this text in the dialog on screen. */
    static void tapInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(find(dialog.getWindow().getDecorView(), label));
    }

    static String dialogShows() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : "";
    }

    private static View find(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** A goods for sale of the user (what publishing it leaves on the stand-in). */
    static GoodsApi.Goods onSale(String uid, String title, double price) {
        GoodsApi.Goods g = new GoodsApi.Goods();
        g.userId = uid;
        g.title = title;
        g.categoryId = "1";
        g.price = price;
        return TestHost.backend().area(GoodsApi.class).add(g);
    }

    /** Opens the home tab and waits for the home page's answer (the booth image then loads); returns its header. */
    static View homeHeader() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_home");
        ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.PullToRefreshListView)).getRefreshableView();
        View header = null;
        for (int i = 0; i < list.getHeaderViewsCount(); i++) {
            View h = list.getAdapter().getView(i, null, list);
            if (h.findViewById(R.id.home_iv_head) != null) header = h;
        }
        View booth = header.findViewById(R.id.home_iv_head);
        TestHost.idleUntil(() -> booth.getTag() != null);
        return header;
    }

    /** Opens the me tab and waits until it shows the user and the home page's exhibition image. */
    static View meTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.home_tab_me));
        View me = home.getSupportFragmentManager().findFragmentByTag("home_tab_me").getView();
        TestHost.idleUntil(() -> ((TextView) me.findViewById(R.id.me_name)).length() > 0
                && me.findViewById(R.id.me_iv_head).getTag() != null);
        return me;
    }
}
