/*
 * Same signature as the tap callback, but a separate type, so tap and long press can have
 * different handlers.
 */
package com.ralreto.jh.interf;

import android.view.View;

import com.ralreto.jh.bean.ddqv2.MsgBaen;

import java.util.List;

/**
 * 消息列表的长按回调（长按整行删除该条消息）：参数同 IOnMsgItemClickListener。
 */
public interface IOnMsgLongItemClickListener {
    void onItemClick(View view, int position, List<MsgBaen.DataBean.DataListBean> dataList, boolean isCheck);
}
