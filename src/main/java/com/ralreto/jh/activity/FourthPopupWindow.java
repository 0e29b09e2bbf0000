/*
 * A full-width drop-down filter panel with three radio groups, for price band, target user and
 * item condition, plus a clear button and a confirm button. The constructor inflates the layout,
 * sets up the popup and wires both buttons. Clear unchecks every group. Confirm turns the checked
 * ids into a FilterBean, hands it to the callback stored by setFilterCallInterFace, and then
 * dismisses the popup. For that reason the callback has to be registered before the user can press
 * confirm. showPopupWindow toggles the panel below an anchor view.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.ralreto.jh.R;

/**
 * 进一步筛选
 */

public class FourthPopupWindow extends PopupWindow{

    private static final String TAG = "FourthPopupWindow";
    private Context mContext;
    private final Button mBtnClear;
    private final Button mBtnConfirm;
    private final RadioGroup mRadioGroupPrice;
    private final RadioGroup mRadioGroupTarget;
    private final RadioGroup mRadioGroupCondition;
    private View conentView;

    public FourthPopupWindow(final Context context) {
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so the popup's own width and height set below
        // decide its size.
        conentView = inflater.inflate(R.layout.pop_window_fourth, null);

        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Together with the background drawable set below, this lets a touch outside the panel or
        // the back key dismiss it.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个白色的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.WHITE);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        this.setBackgroundDrawable(dw);

        mBtnClear = (Button) conentView.findViewById(R.id.clear_all_choose);
        mBtnConfirm = (Button) conentView.findViewById(R.id.confirm);

        mRadioGroupPrice = (RadioGroup) conentView.findViewById(R.id.rg_price_section);
        mRadioGroupTarget = (RadioGroup) conentView.findViewById(R.id.rg_target_user);
        mRadioGroupCondition = (RadioGroup) conentView.findViewById(R.id.rg_color_condition);

        // Both listeners are field initializers, and those run before this constructor body, so
        // they are already non-null here.
        mBtnClear.setOnClickListener(mListener);
        mBtnConfirm.setOnClickListener(mConfirmListener);

    }

    /**
     * Resets all three groups to no selection. An unchecked group reports -1 from
     * getCheckedRadioButtonId, which lands in the default branches on confirm and leaves that part
     * of the FilterBean untouched.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mRadioGroupPrice.clearCheck();
            mRadioGroupTarget.clearCheck();
            mRadioGroupCondition.clearCheck();
        }
    };

    private View.OnClickListener mConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Any field that no branch sets keeps whatever value FilterBean starts it with.
            FilterBean bean = new FilterBean();
            // Each price button maps to a min/max pair, for example rb_price3 gives 5000 to 10000.
            // The open-ended bands set only one bound: rb_price1 sets only maxPrice = 1000 and
            // rb_price5 sets only minPrice = 100000.
            switch (mRadioGroupPrice.getCheckedRadioButtonId()){
                case R.id.rb_price1: //1000以下
                    bean.maxPrice = 1000;
                    break;
                case R.id.rb_price2: //1000到5000
                    bean.minPrice = 1000;
                    bean.maxPrice = 5000;
                    break;
                case R.id.rb_price3: //5000到10000
                    bean.minPrice = 5000;
                    bean.maxPrice = 10000;
                    break;
                case R.id.rb_price4: //10000到100000
                    bean.minPrice = 10000;
                    bean.maxPrice = 100000;
                    break;
                case R.id.rb_price5: //100000以上
                    bean.minPrice = 100000;
                    break;
                default:
                    break;
            }

            // Maps the target-user buttons to Style -1 for the default choice, 0 and 1. Nothing
            // checked leaves Style unset.
            switch (mRadioGroupTarget.getCheckedRadioButtonId()){
                case R.id.rb_default:
                    bean.Style  = -1;   //默认
                    break;
                case R.id.rb_man:
                    bean.Style = 0;
                    break;
                case R.id.rb_woman:
                    bean.Style = 1;
                    break;
                default:
                    break;
            }

            // The seven condition buttons, from new down to seventy percent, map in order to the
            // string ids "11" through "17".
            switch (mRadioGroupCondition.getCheckedRadioButtonId()){
                case R.id.rb_color_new:  //全新
                    bean.qualityId = "11";
                    break;
                case R.id.rb_color_99: //99新
                    bean.qualityId = "12";
                    break;
                case R.id.rb_color_95: //95新
                    bean.qualityId = "13";
                    break;
                case R.id.rb_color_90: //9成新
                    bean.qualityId = "14";
                    break;
                case R.id.rb_color_85: //85新
                    bean.qualityId = "15";
                    break;
                case R.id.rb_color_80: //8成新
                    bean.qualityId = "16";
                    break;
                case R.id.rb_color_70: //7成新
                    bean.qualityId = "17";
                    break;
                default:
                    break;
            }

            // The bean is delivered before dismiss, so the receiver gets it while the popup is
            // still showing.
            mFilterCallBack.setFilterOnclickListener(bean);
            dismiss();
        }
    };

    private FilterCallBack mFilterCallBack;
    public void setFilterCallInterFace(FilterCallBack callback){
        this.mFilterCallBack = callback;
    }

    public interface FilterCallBack{
        public void setFilterOnclickListener(FilterBean filter);
    }

    /**
     * Acts as a toggle: one call shows the panel under parent and a second call hides it.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {

            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }
}
