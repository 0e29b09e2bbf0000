package com.ralreto.jh.goods;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowDialog;

import butterknife.internal.DebouncingOnClickListener;

/** Finds the views a person sees on screens built in code without ids (dialogs, the image picker). */
final class Views {

    private Views() {
    }

    /** The first view of the type in the tree (depth first), or null. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = first(g.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown text view whose text is exactly text, or null. */
    static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = withText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view showing text in the newest dialog, when that dialog is up (a progress dialog may come first). */
    static TextView inDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : withText(d.getWindow().getDecorView(), text);
    }

    /**
     * ButterKnife's click listeners take one tap per turn of the main loop: a tap turns taps off and posts turning
     * them back on. A test that ends right after such a tap leaves that post unrun (the looper is reset between
     * tests) and taps stay off for every later test in the sandbox; this does what the unrun post would have done.
     */
    static void butterKnifeTapsOn() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
