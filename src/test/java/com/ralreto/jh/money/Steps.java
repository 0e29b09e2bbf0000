package com.ralreto.jh.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ralreto.jh.TestHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What a person does on the screens of the money tests: follow started screens, type, read, tap texts. */
final class Steps {

    private Steps() {
    }

    /** The next started screen, which must be of the expected type (waits for HTTP answers that start it). */
    static Intent next(Class<? extends Activity> expected) {
        final Intent[] started = new Intent[1];
        TestHost.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Builds the next started screen from the intent its caller passed. */
    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, next(type)).setup().get();
    }

    static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before the part under test
        }
    }

    /** Waits for the toast, then forgets it so the next wait needs a new one. */
    static void toast(String text) {
        TestHost.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String row(ListAdapter adapter, int position, int id) {
        return ((TextView) adapter.getView(position, null, null).findViewById(id)).getText().toString();
    }

    /** Taps the view showing exactly this text under root (popups built in code have no ids). */
    static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        v.performClick();
    }

    /** True when a view under root shows exactly this text. */
    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
