/*
 * Builds a full-width dialog offering six preset amounts and keeps the chosen amount in the public
 * NUMBER field. A tap on a preset button stores its amount, highlights only that button through
 * resetAllBackground, and writes the amount into money_am. A watcher on money_am parses the text
 * back into NUMBER, so NUMBER follows any change to that text view. builder() must run before
 * show() or dismiss(), because it creates the dialog and looks up every view. The caller attaches
 * its own handler to the public btn_am and reads NUMBER there.
 */
package com.ralreto.jh.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;

/**
 * 打赏金额选择的dialog
 */
public class AssemssDialog {

    private static final int ZERO = 0;
    /**
     * Starts at 0 until a button is tapped or money_am receives non-empty text; after that it
     * holds the last amount chosen or parsed.
     */
    public int NUMBER = ZERO;

    /**
     * resetAllBackground switches on these values, so they must stay distinct.
     */
    private static final int FIVE = 5;
    /**
     * Each button's listener uses its constant twice, for NUMBER and for resetAllBackground, but
     * shows a separate string literal, so changing a value here also means changing the matching
     * setText string.
     */
    private static final int TEN = 10;
    private static final int THIRTY = 30;
    private static final int TWENTY = 20;
    private static final int FIFTY = 50;
    private static final int EIGHTY = 80;

    private Activity activity;
    private Dialog dialog;
    private Display display;

    private LinearLayout assessment_bg;
    private TextView money_am;
    /**
     * Public, and this class gives it no listener, so the code that opens the dialog wires the
     * confirm action itself.
     */
    public Button btn_am;
    private Button rb1, rb2, rb3, rb4, rb5, rb6;

    public AssemssDialog(Activity activity) {
        this.activity = activity;
        WindowManager windowManager = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Returns this so a caller can write new AssemssDialog(activity).builder().show(). Calling it
     * again inflates a fresh layout and replaces the dialog and every view reference.
     */
    public AssemssDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_assessment, null);

        // 获取自定义Dialog布局中的控件
        assessment_bg = (LinearLayout) view.findViewById(R.id.assessment_bg);
        money_am = (TextView) view.findViewById(R.id.money_am);
        btn_am = (Button) view.findViewById(R.id.btn_am);
        rb1 = (Button) view.findViewById(R.id.rb1_am);
        rb2 = (Button) view.findViewById(R.id.rb2_am);
        rb3 = (Button) view.findViewById(R.id.rb3_am);
        rb4 = (Button) view.findViewById(R.id.rb4_am);
        rb5 = (Button) view.findViewById(R.id.rb5_am);
        rb6 = (Button) view.findViewById(R.id.rb6_am);

        // 定义Dialog布局和参数
        dialog = new Dialog(activity, R.style.MyDialog);
        // The content view is set before its root gets layout params, and those params use the
        // display width, so the panel spans the screen instead of wrapping its content.
        dialog.setContentView(view);

        // 设置Dialog宽度为手机屏幕宽度
        assessment_bg.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));

        rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener stores the amount, repaints the six buttons, then sets the text;
                // setText fires the watcher, which parses "5" and stores 5 again, so NUMBER ends
                // at the same value.
                NUMBER = FIVE;
                resetAllBackground(FIVE);
                money_am.setText("5");
            }
        });
        rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NUMBER = TEN;
                resetAllBackground(TEN);
                money_am.setText("10");
            }
        });
        rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NUMBER = TWENTY;
                resetAllBackground(TWENTY);
                money_am.setText("20");
            }
        });
        rb4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NUMBER = THIRTY;
                resetAllBackground(THIRTY);
                money_am.setText("30");
            }
        });
        rb5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NUMBER = FIFTY;
                resetAllBackground(FIFTY);
                money_am.setText("50");
            }
        });
        rb6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NUMBER = EIGHTY;
                resetAllBackground(EIGHTY);
                money_am.setText("80");
            }
        });

        // Attached after the buttons are wired; from here on every text change in money_am,
        // including those made by the button listeners, reaches afterTextChanged.
        money_am.addTextChangedListener(textWatcher);

        return this;
    }

    @SuppressWarnings("deprecation")
    public void show() {
        // The window attributes are changed after show(). MATCH_PARENT width plus zero decor
        // padding removes the default inset so the dialog fills the screen width, centered.
        // Calling this before builder() throws NullPointerException because dialog is still null.
        dialog.show();
        android.view.WindowManager.LayoutParams layoutParams = dialog.getWindow()
                .getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setAttributes(layoutParams);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text leaves NUMBER at its previous value. Integer.parseInt throws
            // NumberFormatException for text that is not a plain decimal integer within int range,
            // such as "5.5".
            if (!TextUtils.isEmpty(money_am.getText().toString())) {
                NUMBER = Integer.parseInt(money_am.getText().toString());
            }
        }
    };

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Paints all six buttons as unselected first, then the switch repaints only the one whose
     * amount equals id; an id matching no case leaves every button unselected. Example: id 20
     * reaches case TWENTY and highlights rb3.
     */
    private void resetAllBackground(int id) {

        // 首先重置所有的背景，并且设置字体颜色为主题色
        rb1.setBackgroundResource(R.drawable.shape_reward);
        rb2.setBackgroundResource(R.drawable.shape_reward);
        rb3.setBackgroundResource(R.drawable.shape_reward);
        rb4.setBackgroundResource(R.drawable.shape_reward);
        rb5.setBackgroundResource(R.drawable.shape_reward);
        rb6.setBackgroundResource(R.drawable.shape_reward);

        rb1.setTextColor(activity.getResources()
                .getColor(R.color.main_color));
        rb2.setTextColor(activity.getResources()
                .getColor(R.color.main_color));
        rb3.setTextColor(activity.getResources()
                .getColor(R.color.main_color));
        rb4.setTextColor(activity.getResources()
                .getColor(R.color.main_color));
        rb5.setTextColor(activity.getResources()
                .getColor(R.color.main_color));
        rb6.setTextColor(activity.getResources()
                .getColor(R.color.main_color));

        // 将选中项设置为选中背景，并将字体颜色设置为白色
        switch (id) {
            // Buttons map to amounts in order rb1 to rb6 = 5, 10, 20, 30, 50, 80; THIRTY is
            // declared before TWENTY, but the mapping follows the buttons, not the declaration
            // order.
            case FIVE:
                rb1.setBackgroundResource(R.drawable.shape_reward_click);
                rb1.setTextColor(activity.getResources()
                        .getColor(R.color.white));
                break;
            case TEN:
                rb2.setBackgroundResource(R.drawable.shape_reward_click);
                rb2.setTextColor(activity.getResources()
                        .getColor(R.color.white));
                break;
            case TWENTY:
                rb3.setBackgroundResource(R.drawable.shape_reward_click);
                rb3.setTextColor(activity.getResources()
                        .getColor(R.color.white));
                break;
            case THIRTY:
                rb4.setBackgroundResource(R.drawable.shape_reward_click);
                rb4.setTextColor(activity.getResources()
                        .getColor(R.color.white));
                break;
            case FIFTY:
                rb5.setBackgroundResource(R.drawable.shape_reward_click);
                rb5.setTextColor(activity.getResources()
                        .getColor(R.color.white));
                break;
            case EIGHTY:
                rb6.setBackgroundResource(R.drawable.shape_reward_click);
                rb6.setTextColor(activity.getResources()
                        .getColor(R.color.white));
                break;
        }
    }
}
