/*
 * Shows a full-width drop-down filter panel with three groups of toggle buttons, each group held
 * in its own FlexboxLayout, plus clear and confirm buttons. Each toggle click goes through
 * mListener, which marks that button as the only selected one in its group and writes the matching
 * price range, style or quality id into one shared FilterBean. The clear button resets every
 * button and replaces the bean. The confirm button hands the bean to the FilterCallBack and
 * dismisses the window. setFilterCallInterFace must be called before confirm is pressed, since
 * mConfirmListener calls the callback without a null check.
 */
package com.ralreto.jh.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.FilterBean;

/**
 * 分类选择
 */

@SuppressWarnings("deprecation")
public class FourthPopupWindow2 extends PopupWindow {

    private static final String TAG = "FourthPopupWindow";
    private Context mContext;
    private View conentView;
    private FilterCallBack mFilterCallBack;

    /**
     * Inflates the layout with no parent, so the root's own layout params are not applied; the
     * window's size comes from the setWidth and setHeight calls instead.
     */
    public FourthPopupWindow2(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_window_fourth_new, null);
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable let the window be closed by the back key or a tap
        // outside it.
        setFocusable(true);
        setOutsideTouchable(true);
        this.update();
// 设置背景颜色
        this.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        mBtnClear = (Button) conentView.findViewById(R.id.clear_all_choose);
        mBtnConfirm = (Button) conentView.findViewById(R.id.confirm);
        fl1 = (FlexboxLayout) conentView.findViewById(R.id.fl1);
        fl2 = (FlexboxLayout) conentView.findViewById(R.id.fl2);
        fl3 = (FlexboxLayout) conentView.findViewById(R.id.fl3);
        tv11 = (MyToggleTextView) conentView.findViewById(R.id.tv11);
        tv12 = (MyToggleTextView) conentView.findViewById(R.id.tv12);
        tv13 = (MyToggleTextView) conentView.findViewById(R.id.tv13);
        tv14 = (MyToggleTextView) conentView.findViewById(R.id.tv14);
        tv15 = (MyToggleTextView) conentView.findViewById(R.id.tv15);
        tv21 = (MyToggleTextView) conentView.findViewById(R.id.tv21);
        tv22 = (MyToggleTextView) conentView.findViewById(R.id.tv22);
        tv23 = (MyToggleTextView) conentView.findViewById(R.id.tv23);
        tv31 = (MyToggleTextView) conentView.findViewById(R.id.tv31);
        tv32 = (MyToggleTextView) conentView.findViewById(R.id.tv32);
        tv33 = (MyToggleTextView) conentView.findViewById(R.id.tv33);
        tv34 = (MyToggleTextView) conentView.findViewById(R.id.tv34);
        tv35 = (MyToggleTextView) conentView.findViewById(R.id.tv35);
        // The bean is created before any listener is attached, so the first click always has an
        // object to write into.
        filterBean = new FilterBean();
        // The clear button shares mListener with the toggles and is handled by its
        // clear_all_choose case; confirm has its own listener.
        mBtnClear.setOnClickListener(mListener);
        mBtnConfirm.setOnClickListener(mConfirmListener);
        tv11.setOnClickListener(mListener);
        tv12.setOnClickListener(mListener);
        tv13.setOnClickListener(mListener);
        tv14.setOnClickListener(mListener);
        tv15.setOnClickListener(mListener);
        tv21.setOnClickListener(mListener);
        tv22.setOnClickListener(mListener);
        tv23.setOnClickListener(mListener);
        tv31.setOnClickListener(mListener);
        tv32.setOnClickListener(mListener);
        tv33.setOnClickListener(mListener);
        tv34.setOnClickListener(mListener);
        tv35.setOnClickListener(mListener);
    }

    /**
     * Listener fields are initialised before the constructor body runs, but they only read
     * filterBean and the views when a click happens, by which time the constructor has assigned
     * them.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each case casts the clicked view to MyToggleTextView, so the ids tv11 to tv35 must
            // be that type in the layout. Buttons in one group overwrite the same fields, so only
            // the last pick per group stays in the bean.
            switch (v.getId()) {
                case R.id.tv11:
                    setToggle((MyToggleTextView) v);
                    // Price buttons set the minimum and maximum together; for example, tv12 gives
                    // 1000.0 to 5000.0.
                    filterBean.minPrice = 0.0;
                    filterBean.maxPrice = 1000.0;
                    break;
                case R.id.tv12:
                    setToggle((MyToggleTextView) v);
                    filterBean.minPrice = 1000.0;
                    filterBean.maxPrice = 5000.0;
                    break;
                case R.id.tv13:
                    setToggle((MyToggleTextView) v);
                    filterBean.minPrice = 5000.0;
                    filterBean.maxPrice = 10000.0;
                    break;
                case R.id.tv14:
                    setToggle((MyToggleTextView) v);
                    filterBean.minPrice = 10000.0;
                    filterBean.maxPrice = 100000.0;
                    break;
                case R.id.tv15:
                    setToggle((MyToggleTextView) v);
                    filterBean.minPrice = 100000.0;
                    filterBean.maxPrice = 0.0;
                    break;
                case R.id.tv21:
                    setToggle((MyToggleTextView) v);
                    filterBean.Style = -1;
                    break;
                case R.id.tv22:
                    setToggle((MyToggleTextView) v);
                    filterBean.Style = 0;
                    break;
                case R.id.tv23:
                    setToggle((MyToggleTextView) v);
                    filterBean.Style = 1;
                    break;
                case R.id.tv31:
                    setToggle((MyToggleTextView) v);
                    filterBean.qualityId = "11";
                    break;
                case R.id.tv32:
                    setToggle((MyToggleTextView) v);
                    filterBean.qualityId = "12";
                    break;
                case R.id.tv33:
                    setToggle((MyToggleTextView) v);
                    filterBean.qualityId = "13";
                    break;
                case R.id.tv34:
                    setToggle((MyToggleTextView) v);
                    filterBean.qualityId = "14";
                    break;
                case R.id.tv35:
                    setToggle((MyToggleTextView) v);
                    filterBean.qualityId = "15";
                    break;
                case R.id.clear_all_choose:
                    clearAll();
                    break;
                default:
                    break;
            }
        }
    };

    private View.OnClickListener mConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the same bean instance, not a copy, so later clicks keep changing that object
            // until clearAll replaces it.
            mFilterCallBack.setFilterOnclickListener(filterBean);
            dismiss();
        }

    };
    /**
     * Each view field is final and assigned once in the constructor; the toggles are typed as
     * TextView, although the click handler casts them to MyToggleTextView.
     */
    private final Button mBtnClear;
    private final Button mBtnConfirm;
    private final FlexboxLayout fl1;
    private final FlexboxLayout fl2;
    private final FlexboxLayout fl3;
    private final TextView tv11;
    private final TextView tv12;
    private final TextView tv13;
    private final TextView tv14;
    private final TextView tv15;
    private final TextView tv21;
    private final TextView tv22;
    private final TextView tv23;
    private final TextView tv31;
    private final TextView tv32;
    private final TextView tv33;
    private final TextView tv34;
    private final TextView tv35;
    /**
     * Not final because clearAll swaps in a fresh instance.
     */
    private FilterBean filterBean;

    /**
     * Resets every child of the clicked view's FlexboxLayout, so each child must be a
     * MyToggleTextView. The loop has already set the clicked view to false, so negating it always
     * leaves it selected; tapping a selected button keeps it selected rather than deselecting it.
     */
    private void setToggle(MyToggleTextView textView) {
        FlexboxLayout parent = (FlexboxLayout) textView.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            MyToggleTextView myToggleTextView = (MyToggleTextView) parent.getChildAt(i);
            myToggleTextView.toggle = false;
            myToggleTextView.setImageBg();
        }
        textView.toggle = !textView.toggle;
        textView.setImageBg();
    }

    private void clearAll() {
        // A new bean drops every earlier choice at once; the three loops then reset the button
        // backgrounds to match.
        filterBean = new FilterBean();
        for (int i = 0; i < fl1.getChildCount(); i++) {
            MyToggleTextView toggleTextView = (MyToggleTextView) fl1.getChildAt(i);
            toggleTextView.toggle = false;
            toggleTextView.setImageBg();
        }
        for (int i = 0; i < fl2.getChildCount(); i++) {
            MyToggleTextView toggleTextView = (MyToggleTextView) fl2.getChildAt(i);
            toggleTextView.toggle = false;
            toggleTextView.setImageBg();
        }
        for (int i = 0; i < fl3.getChildCount(); i++) {
            MyToggleTextView toggleTextView = (MyToggleTextView) fl3.getChildAt(i);
            toggleTextView.toggle = false;
            toggleTextView.setImageBg();
        }
    }

    /**
     * Replaces any earlier callback; only one receiver is held.
     */
    public void setFilterCallInterFace(FilterCallBack filterCallInterFace) {
        this.mFilterCallBack = filterCallInterFace;
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle: a call while the window is showing closes it instead of reopening it.
        if (!this.isShowing()) {
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    /**
     * Implemented by the caller to receive the chosen filters when confirm is pressed.
     */
    public interface FilterCallBack {
        void setFilterOnclickListener(FilterBean filterOnclickListener);
    }

}
