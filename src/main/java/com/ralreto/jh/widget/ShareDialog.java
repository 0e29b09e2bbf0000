/*
 * A bottom share panel built in code: one row of three equally wide text targets, a one-pixel
 * divider and a cancel row. Every target, cancel included, carries an integer tag and routes to
 * the same onClick. onClick dismisses the panel and reports the tag to the callback unless the tag
 * is 0, which marks cancel. The dialog takes its window style from the app resources.
 */
package com.ralreto.jh.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;

/**
 * 底部分享面板：微信好友、微信朋友圈、微信收藏、取消。
 * 点选后关闭面板，并把选择通过 onClickback.onShare 交给调用方：
 * 1 微信好友，2 朋友圈，3 微信收藏；取消不回调。
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    public static final int SHARE_WEIXIN = 1;
    public static final int SHARE_WEIXIN_CIRCLE = 2;
    public static final int SHARE_WEIXIN_FAVORITE = 3;

    private onClickback mCallback;

    public ShareDialog(Context context, onClickback callback) {
        super(context, R.style.transparentFrameWindowStyle);
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 splits the row into three equal columns, each 64 dp high.
        row.addView(createItem("微信好友", SHARE_WEIXIN), new LinearLayout.LayoutParams(0, dp(64), 1f));
        row.addView(createItem("朋友圈", SHARE_WEIXIN_CIRCLE), new LinearLayout.LayoutParams(0, dp(64), 1f));
        row.addView(createItem("微信收藏", SHARE_WEIXIN_FAVORITE), new LinearLayout.LayoutParams(0, dp(64), 1f));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#EEEEEE"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // Tag 0 marks cancel, so onClick dismisses without calling back.
        TextView cancel = createItem("取消", 0);
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    private TextView createItem(String text, int which) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        item.setTextColor(Color.parseColor("#282828"));
        // The int is boxed to an Integer tag, which onClick unboxes to learn which target was
        // chosen.
        item.setTag(which);
        item.setOnClickListener(this);
        return item;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 64 dp at density 1.5 is 96, plus 0.5, truncated back to 96.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Every view that createItem wires to this listener has an Integer tag, so the cast and
        // unboxing hold for those views.
        int which = (Integer) v.getTag();
        dismiss();
        if (which != 0 && mCallback != null) {
            mCallback.onShare(which);
        }
    }

    /**
     * 分享方式的回调
     */
    public interface onClickback {
        void onShare(int which);
    }
}
