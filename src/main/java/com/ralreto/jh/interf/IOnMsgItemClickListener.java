/*
 * One method serves both the row and its checkbox, so the receiver must compare the passed view
 * before acting on isCheck.
 */
package com.ralreto.jh.interf;

import android.view.View;

import com.ralreto.jh.bean.ddqv2.MsgBaen;

import java.util.List;

/**
 * 消息列表的点击回调：view 区分整行（LinearLayout）与勾选框（msg_checkbox），position 为行位置，
 * dataList 为整个列表，isCheck 为该行当前的勾选状态。
 */
public interface IOnMsgItemClickListener {
    void onItemClick(View view, int position, List<MsgBaen.DataBean.DataListBean> dataList, boolean isCheck);
}
