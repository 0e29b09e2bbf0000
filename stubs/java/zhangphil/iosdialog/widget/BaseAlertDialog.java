// Small working replacement for the iOS-style alert dialogs of zhangphil.iosdialog: the shared part
// of AlertDialog, AlertDialogOne, AlertDialogFour and AlertDialogUpdate (only the members the app calls).
package zhangphil.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a plain dialog in code: title, message, optional extra views and a row of buttons.
 * builder() makes a fresh dialog each time, so one instance can be shown again and again.
 * A button click runs its listener and then dismisses the dialog.
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> {
    protected final Context context;
    protected Dialog dialog;
    protected LinearLayout content;
    private TextView titleView;
    private TextView msgView;
    private LinearLayout buttonRow;

    protected BaseAlertDialog(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T builder() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(pad, pad, pad, pad);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(18);
        titleView.setVisibility(View.GONE);
        content.addView(titleView);

        msgView = new TextView(context);
        msgView.setGravity(Gravity.CENTER);
        msgView.setPadding(0, pad / 2, 0, pad / 2);
        msgView.setVisibility(View.GONE);
        content.addView(msgView);

        addExtraViews(content);

        buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(buttonRow);

        dialog.setContentView(content);
        return self();
    }

    /** Hook for variants that need more views between the message and the buttons. */
    protected void addExtraViews(LinearLayout parent) {
    }

    public T setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return self();
    }

    public T setMsg(String msg) {
        msgView.setText(msg);
        msgView.setVisibility(View.VISIBLE);
        return self();
    }

    /** The negative button goes on the left. */
    public T setNegativeButton(String text, View.OnClickListener listener) {
        buttonRow.addView(makeButton(text, "Cancel", listener), 0);
        return self();
    }

    /** The positive button goes on the right; public only in the variants that have one. */
    protected T addPositiveButton(String text, View.OnClickListener listener) {
        buttonRow.addView(makeButton(text, "OK", listener));
        return self();
    }

    public T setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return self();
    }

    public void show() {
        dialog.show();
    }

    private Button makeButton(String text, String fallback, final View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text == null || text.isEmpty() ? fallback : text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    protected int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
