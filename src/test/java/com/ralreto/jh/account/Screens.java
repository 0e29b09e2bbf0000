package com.ralreto.jh.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreto.jh.TestHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What a person sees and does between screens: the next screen opened, a dialog's button, a text to wait for. */
final class Screens {

    private Screens() {
    }

    /**
     * Clicks the view and lets the main looper run, as a person's next tap comes after the screen has settled.
     * ButterKnife's @OnClick ignores further clicks until a runnable it posts has run, also in later tests.
     */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((android.widget.EditText) a.findViewById(id)).setText(text);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Forgets the activities started so far. */
    static void clearStarted() {
        while (next() != null) {
            // drop
        }
    }

    static void idleUntilText(Activity a, int id, String text) {
        TestHost.idleUntil(() -> text.equals(((TextView) a.findViewById(id)).getText().toString()));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the button labelled text on a dialog showing now (waiting for it; request progress dialogs aside). */
    static void clickInDialog(String text) {
        final View[] button = new View[1];
        TestHost.idleUntil(() -> {
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && button[0] == null; i--) {
                if (shown.get(i).isShowing()) button[0] = find(shown.get(i).getWindow().getDecorView(), text);
            }
            return button[0] != null;
        });
        button[0].performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the view id on the popup window showing now, once it shows. */
    static void clickInPopup(int id) {
        TestHost.idleUntil(() -> {
            android.widget.PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
        });
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /**
     * Taps each photo slot in turn, chooses "from the phone" on the sheet when the screen offers one, and answers the
     * gallery with a picture; then lets the screen's image compression finish.
     */
    static void pickPhoto(Activity a, int... slotIds) {
        for (int slotId : slotIds) pickOne(a, slotId);
    }

    private static void pickOne(Activity a, int slotId) {
        a.findViewById(slotId).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing() && find(d.getWindow().getDecorView(), "从手机中选择") != null) {
            find(d.getWindow().getDecorView(), "从手机中选择").performClick();
        }
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(a))));
        try {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if ("Tiny".equals(t.getName())) t.join(5000);
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small picture in the app's files, as a gallery would hand it over. */
    static File photo(Activity a) {
        File f = new File(a.getFilesDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    /** Lays the list out as a screen would and clicks the row showing text. */
    static void clickRow(android.support.v7.widget.RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
