// Small working replacement for zhangphil.iosdialog.widget.AlertDialogUpdate: only the members the app calls.
package zhangphil.iosdialog.widget;

import android.content.Context;
import android.view.View;

/** Two-button update prompt that the caller can also dismiss itself. */
public class AlertDialogUpdate extends BaseAlertDialog<AlertDialogUpdate> {
    public AlertDialogUpdate(Context context) {
        super(context);
    }

    public AlertDialogUpdate setPositiveButton(String text, View.OnClickListener listener) {
        return addPositiveButton(text, listener);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
