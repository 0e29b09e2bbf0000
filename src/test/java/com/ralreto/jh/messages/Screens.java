package com.ralreto.jh.messages;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralreto.jh.TestHost;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the messages tests do on the app's screens: follow started activities, read list rows, answer dialogs. */
final class Screens {
    private Screens() {
    }

    /** Builds an activity from this intent (a screen nothing in the app starts, or started with no extras). */
    static <T extends Activity> T open(Class<T> type, Intent i) {
        T a = Robolectric.buildActivity(type, i).setup().get();
        TestHost.idleUntil(() -> true);
        return a;
    }

    /** Builds the activity the app starts (now or on a server's answer) with this class, from its caller's intent. */
    static <T extends Activity> T open(Class<T> type) {
        return open(type, TestHost.nextOf(type));
    }

    /** A list's own adapter (without header rows). */
    static Adapter adapter(ListView list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The bound view of the first row showing this text, or null. */
    static View row(ListView list, String text) {
        Adapter a = adapter(list);
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View v = a.getView(i, null, list);
            if (shows(v, text)) return v;
        }
        return null;
    }

    /** The row on screen (laid out in the list, so long presses reach it) that shows this text, or null. */
    static View onScreen(ListView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The list position (headers counted) of the first row showing this text, or -1. */
    static int indexOf(ListView list, String text) {
        Adapter a = adapter(list);
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (shows(a.getView(i, null, list), text)) return i + list.getHeaderViewsCount();
        }
        return -1;
    }

    /** Waits until a row shows this text and returns it. */
    static View waitRow(ListView list, String text) {
        TestHost.idleUntil(() -> row(list, text) != null);
        return row(list, text);
    }

    /** True when the view or one inside it is a TextView whose text contains this. */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(text)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The TextView (e.g. a button) showing exactly this text inside the view, or null. */
    static TextView withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = withText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The first view of this type inside the view (depth first), or null. */
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = first(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits as a person does until no dialog shows (the progress dialog of a request is gone once it is answered). */
    static void settle() {
        TestHost.idleUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing()) return false;
            }
            return true;
        });
    }

    /** Taps the button with this text on the dialog showing now. */
    static void dialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog");
        TextView b = withText(d.getWindow().getDecorView(), text);
        if (b == null) throw new AssertionError("no button " + text);
        b.performClick();
        TestHost.idleUntil(() -> true);
    }
}
