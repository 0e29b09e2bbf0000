/*
 * Full-width popup sized to its content that lists strings through FirstPopAdapter on a solid
 * background. showPopupWindow toggles it below an anchor. A tap on a row dismisses it and passes
 * the row's position to the registered callback. setCallBackInterFace must be called before any
 * row is tapped, because onItemClick calls the callback without a null check.
 */
package com.ralreto.jh.widget;

import android.content.Context;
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

/**
 * 筛选悬浮框
 */
public class FirstPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context mContext;
    private List<String> mCategoryList;
    private CallBackInterFace mCallBackInterFace;
    private View conentView;

    public FirstPopupWindow(Context activity, List<String> mCategoryList) {
        this.mContext = activity;
        this.mCategoryList = mCategoryList;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.pop_window_key, null);
        ListView lv_category = (ListView) conentView.findViewById(R.id.lv_category);

        lv_category.setAdapter(new FirstPopAdapter(mContext, mCategoryList));
        // 设置弹出窗体的View
        setContentView(conentView);
        // 设置弹出窗体的宽
        setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        setFocusable(true);
        // 设置弹出窗体外部可点击
        setOutsideTouchable(true);
        update();

        // Set after update(); this drawable replaces the popup's default background.
        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);


        lv_category.setOnItemClickListener(this);
    }

    public void showPopupWindow(View parent) {
        if (!isShowing()) {
            // A first call drops the popup below parent; calling again while it shows closes it,
            // so one button can both open and close it.
            showAsDropDown(parent);
        } else {
            dismiss();
        }
    }

    @Override//条目的点击事件
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissal comes first, so the popup is already closed when the callback receives the
        // position.
        dismiss();
        mCallBackInterFace.setPopOnClickListener(position);
    }

    // 向接口中赋值
    public void setCallBackInterFace(CallBackInterFace listener) {
        this.mCallBackInterFace = listener;
    }

    // 定义接口
    public interface CallBackInterFace {
        void setPopOnClickListener(int position);
    }

}
