// Small working replacement for zhangphil.iosdialog.widget.AlertDialogOne: only the members the app calls.
package zhangphil.iosdialog.widget;

import android.content.Context;

/** One-button alert: title, message and a single (negative) button. */
public class AlertDialogOne extends BaseAlertDialog<AlertDialogOne> {
    public AlertDialogOne(Context context) {
        super(context);
    }
}
