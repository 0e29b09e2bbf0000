package com.ralreto.jh.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralreto.jh.TestHost;
import com.ralreto.jh.activity.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.GoodsApi;
import stubserver.Store;

/** What the browsing tests find on the backend stand-in: goods and want-to-buy posts of a seller. */
final class Seed {
    private Seed() {
    }

    /** A goods (kind GoodsApi.SELL) or want-to-buy post (GoodsApi.BUY) of the seller with this phone. */
    static GoodsApi.Goods goods(String sellerPhone, int kind, String categoryId, String brandId, String title, double price) {
        Store store = TestHost.backend().store;
        Store.User seller = store.byPhone(sellerPhone);
        if (seller == null) {
            seller = store.newUser(sellerPhone);
        }
        GoodsApi.Goods g = new GoodsApi.Goods();
        g.kind = kind;
        g.userId = seller.userId;
        g.categoryId = categoryId;
        g.brandId = brandId;
        g.title = title;
        g.descript = title + "，成色好，配件齐全";
        g.price = price;
        g.purposePrice = price;
        return TestHost.backend().area(GoodsApi.class).add(g);
    }

    /** The class name of the next activity the app started (null when none). */
    static String next() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Logs this user in (the login's own screens dropped) and opens the home screen. */
    static HomeActivity home(String phone) {
        TestHost.login(phone);
        while (next() != null) {
            // the login's own screens
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestHost.idleUntil(() -> true);
        return home;
    }

    /** The position of the first row (past a list's headers) whose bound view shows this text (-1 when none or no adapter yet). */
    static int rowShowing(ListAdapter adapter, ViewGroup parent, String text) {
        if (adapter == null) {
            return -1;
        }
        int from = parent instanceof ListView ? ((ListView) parent).getHeaderViewsCount() : 0;
        for (int i = from; i < adapter.getCount(); i++) {
            if (shows(laidOut(adapter.getView(i, null, parent)), text)) {
                return i;
            }
        }
        return -1;
    }

    /** The row (bound and laid out, past a list's headers) that shows this text. */
    static View row(AdapterView<?> list, String text) {
        int at = rowShowing((ListAdapter) list.getAdapter(), list, text);
        if (at < 0) {
            throw new AssertionError("no row shows " + text);
        }
        return laidOut(((ListAdapter) list.getAdapter()).getView(at, null, list));
    }

    /** Picks the row showing this text, as a tap on a list row does (the list's item click). */
    static void pick(AdapterView<?> list, String text) {
        int at = rowShowing((ListAdapter) list.getAdapter(), list, text);
        if (at < 0) {
            throw new AssertionError("no row shows " + text);
        }
        list.performItemClick(laidOut(((ListAdapter) list.getAdapter()).getView(at, null, list)), at, at);
    }

    /** A view measured and laid out at a phone's width, as a list lays out its rows (nested lists fill in). */
    static View laidOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    /** Whether a view or one of its children (the rows of a list that is not laid out, too) shows this text. */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() instanceof ListAdapter) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (shows(laidOut(((ListAdapter) list.getAdapter()).getView(i, null, list)), text)) {
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the shown text as a person would: the nearest clickable view around the first view showing it. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The first shown (laid out, visible) text view with this text, or null. */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
