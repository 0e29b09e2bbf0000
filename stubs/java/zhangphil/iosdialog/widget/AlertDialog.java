// Small working replacement for zhangphil.iosdialog.widget.AlertDialog: only the members the app calls.
package zhangphil.iosdialog.widget;

import android.content.Context;
import android.view.View;

/** Two-button alert: title, message, negative (left) and positive (right) button. */
public class AlertDialog extends BaseAlertDialog<AlertDialog> {
    public AlertDialog(Context context) {
        super(context);
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return addPositiveButton(text, listener);
    }
}
