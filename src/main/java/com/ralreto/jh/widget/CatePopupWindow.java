/*
 * Full-screen popup listing strings through FirstPopAdapter; showPopupWindow toggles it open under
 * an anchor or closed. A tap on an item closes the popup and hands the item's position to the
 * registered callback. setCallBackInterFace must be called before any item is tapped, because
 * onItemClick calls the callback without a null check.
 */
package com.ralreto.jh.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.FirstPopAdapter;

import java.util.List;

public class CatePopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context mContext;
    private List<String> mCategoryList;
    private CallBackInterFace mCallBackInterFace;
    private View conentView;

    public CatePopupWindow(Context activity, List<String> mCategoryList) {

        this.mContext = activity;
        this.mCategoryList = mCategoryList;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_window, null);
        ListView lv_category = (ListView) conentView.findViewById(R.id.lv_category);
        lv_category.setAdapter(new FirstPopAdapter(mContext, mCategoryList));

        setContentView(conentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#26000000")));

        lv_category.setOnItemClickListener(this);
    }

    /**
     * Toggle: a first call drops the popup below parent, and the next call while it is showing
     * dismisses it.
     */
    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            showAsDropDown(parent);
        } else {
            dismiss();
        }
    }

    //条目的点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is dismissed before the callback runs, so anything the callback opens appears
        // after this window is gone.
        dismiss();
        mCallBackInterFace.setPopOnClickListener(position);
    }

    // 向接口中赋值
    public void setCallBackInterFace(CallBackInterFace listener) {
        this.mCallBackInterFace = listener;
    }

    // 定义接口
    public interface CallBackInterFace {
        /**
         * position is the index of the tapped row, starting at 0.
         */
        void setPopOnClickListener(int position);
    }
}
