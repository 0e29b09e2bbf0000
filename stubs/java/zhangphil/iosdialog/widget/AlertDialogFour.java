// Small working replacement for zhangphil.iosdialog.widget.AlertDialogFour: only the members the app calls.
package zhangphil.iosdialog.widget;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/** Two-button alert whose message is the label of a checkbox; isFlag() reports the checkbox. */
public class AlertDialogFour extends BaseAlertDialog<AlertDialogFour> {
    private CheckBox checkBox;

    public AlertDialogFour(Context context) {
        super(context);
    }

    @Override
    protected void addExtraViews(LinearLayout parent) {
        checkBox = new CheckBox(context);
        checkBox.setText("Keep");
        parent.addView(checkBox);
    }

    /** The message becomes the checkbox label, e.g. "keep unread messages". */
    @Override
    public AlertDialogFour setMsg(String msg) {
        checkBox.setText(msg);
        return this;
    }

    public AlertDialogFour setPositiveButton(String text, View.OnClickListener listener) {
        return addPositiveButton(text, listener);
    }

    public boolean isFlag() {
        return checkBox != null && checkBox.isChecked();
    }
}
