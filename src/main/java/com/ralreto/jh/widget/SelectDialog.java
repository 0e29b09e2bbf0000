/*
 * A bottom-anchored dialog built entirely in code: a list of the given option strings, a grey
 * spacer and a cancel row. Picking a row dismisses the dialog first, then forwards the click and
 * its position to the listener passed to the constructor. Cancel and touches outside only dismiss.
 * The view tree is built in onCreate, so the names list must be ready before the dialog is first
 * shown.
 */
package com.ralreto.jh.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 底部选择对话框（如“拍照 / 相册”）：列出选项和一个“取消”。
 * 点选某项后关闭对话框，并把该项的位置交给 SelectDialogListener。
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {
    private Activity mActivity;
    private SelectDialogListener mListener;
    private List<String> mNames;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.mActivity = activity;
        this.mListener = listener;
        this.mNames = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        ListView listView = new ListView(mActivity);
        // Resource id 0 is never inflated because getView is overridden. Rows are plain text views
        // from createItem, and a recycled view is reused when it is already a TextView.
        listView.setAdapter(new ArrayAdapter<String>(mActivity, 0, mNames) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = convertView instanceof TextView ? (TextView) convertView : createItem();
                item.setText(getItem(position));
                return item;
            }
        });
        listView.setOnItemClickListener(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(mActivity);
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(6)));

        TextView cancel = createItem();
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        setContentView(root);
        setCanceledOnTouchOutside(true);
        // Pins the window to the bottom of the screen at full width, with its height following the
        // content.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * Builds one centred row 48 dp high. The AbsListView params suit list rows; the cancel row
     * gets its params replaced when it is added to the LinearLayout root.
     */
    private TextView createItem() {
        TextView item = new TextView(mActivity);
        item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        item.setTextColor(Color.parseColor("#282828"));
        return item;
    }

    private int dp(int value) {
        // Adds 0.5 before truncating to round to the nearest pixel: at density 1.75, 6 dp is 10.5
        // and becomes 11.
        return (int) (value * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissing before notifying means a listener that opens another screen or dialog starts
        // with this one already closed.
        dismiss();
        if (mListener != null) {
            mListener.onItemClick(parent, view, position, id);
        }
    }

    /**
     * 选项点击回调
     */
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
