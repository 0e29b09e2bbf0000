/*
 * Builds a menu dialog anchored to the bottom, entirely in code. builder creates the dialog and
 * its layout, addSheetItem adds tappable rows to an inner container, and show displays it. builder
 * must be called before any other method, because setCancelable, setCanceledOnTouchOutside,
 * addSheetItem and show all use the dialog and container it creates.
 */
package com.ralreto.jh.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;

/**
 * 底部操作菜单（商品详情页里自己商品的“分享、上架/下架、待售/已售、置顶”）：
 * 每个 addSheetItem 一行，最下面一行“取消”。点某一行先关闭菜单，再回调该行的监听，which 从 1 开始。
 */
public class ActionSheetDialogNew {

    /**
     * Each constant holds a hex colour string, parsed with Color.parseColor when a row is added.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    /**
     * Inner container for item rows. Cancel sits after it in the outer root, so rows added later
     * still appear above Cancel.
     */
    private LinearLayout items;

    public ActionSheetDialogNew(Context context) {
        this.context = context;
    }

    public ActionSheetDialogNew builder() {
        dialog = new Dialog(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        root.addView(items, row());

        TextView cancel = makeRow(context.getString(R.string.goods_cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(cancel, row());

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width, height fitted to the rows, pinned to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public ActionSheetDialogNew setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialogNew setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialogNew addSheetItem(String strItem, SheetItemColor color,
                                             final OnSheetItemClickListener listener) {
        // Numbered by how many rows already exist: the first row added reports 1, the third
        // reports 3.
        final int which = items.getChildCount() + 1;
        TextView item = makeRow(strItem);
        // A null colour falls back to Blue.
        item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).color));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, so the listener can open another
                // dialog without this one still showing.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(which);
                }
            }
        });
        items.addView(item, row());
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView makeRow(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        // 12 dp in pixels, for example 24 px on a density-2 screen. Text size 18 is in sp.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /**
     * Each child gets a new LayoutParams object, since params are attached to the view they are
     * added with.
     */
    private static LinearLayout.LayoutParams row() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
