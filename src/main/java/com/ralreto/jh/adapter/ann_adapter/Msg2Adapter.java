/*
 * Adapts a message list whose rows show a title picked by one message type shared by every row, a
 * formatted creation time, the content with a colour chosen by read state, and a checkbox shown
 * only while flage is true. updatelist replaces the list and the type; append adds entries and
 * overwrites the type. Tapping the checkbox flips the entry's isCheck flag and reports it. Row
 * taps and long presses report the position, the list and the current isCheck without changing it.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.ddqv2.MsgBaen;
import com.ralreto.jh.interf.IOnMsgItemClickListener;
import com.ralreto.jh.interf.IOnMsgLongItemClickListener;
import com.ralreto.jh.utils.ann_util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 消息列表适配器
 * */
public class Msg2Adapter extends BaseAdapter {
    private IOnMsgItemClickListener mIOnMsgItemClickListener;
    private IOnMsgLongItemClickListener mIOnMsgLongItemClickListener;
    /**
     * Read in getView, so a change shows only on rows drawn afterwards, for example after
     * notifyDataSetChanged.
     */
    public boolean flage;

    public void setIOnMsgItemClickListener(IOnMsgItemClickListener iOnMsgItemClickListener) {
        mIOnMsgItemClickListener = iOnMsgItemClickListener;
    }
    public void setIOnMsgLongItemClickListener(IOnMsgLongItemClickListener iOnMsgLongItemClickListener) {
        mIOnMsgLongItemClickListener = iOnMsgLongItemClickListener;
    }

    private Context mContext;
    private List<MsgBaen.DataBean.DataListBean> dataList;
    /**
     * A single type for the whole list: after append, every row, including earlier ones, gets the
     * new title when redrawn.
     */
    private int mMessageTypel;

    public Msg2Adapter(Context context) {
        // dataList has no initializer, so this always runs and gives append an empty list to add
        // to.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        mContext = context;
    }

    public void updatelist(List<MsgBaen.DataBean.DataListBean> dataList,int messageTypel) {
        mMessageTypel = messageTypel;
        // Keeps the caller's list by reference; later appends and checkbox toggles change that
        // same list.
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    //追加列表数据
    public void append(List<MsgBaen.DataBean.DataListBean> dataList,int messageTypel) {
        mMessageTypel = messageTypel;
        // Adds entries to the current list: 10 plus 5 gives 11 entries on screen after the 5 are
        // added? No: it gives 15 entries, shown after the data-set change.
        this.dataList.addAll(dataList);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list from updatelist shows as an empty list.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public MsgBaen.DataBean.DataListBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            // Inflated with no parent, so the layout root's layout params are not applied.
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_msg_v2_all,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }

        viewHolder.mMsg_tv_2.setText(DateUtils.getDateToStrings1(dataList.get(position).getCreateTime()));
        viewHolder.mMsg_tv_3.setText(dataList.get(position).getContent() + "");
        // Unread entries (isRead 0) get "#282828"; any other value gets "#333333".
        if (dataList.get(position).getIsRead() == 0) {
            viewHolder.mMsg_tv_3.setTextColor(Color.parseColor("#282828"));

        } else {
            viewHolder.mMsg_tv_3.setTextColor(Color.parseColor("#333333"));

        }

        // Resetting the box from the entry keeps a reused view from showing the check state of the
        // row it showed before.
        viewHolder.mMsg_checkbox.setChecked(dataList.get(position).isCheck);

        viewHolder.mMsg_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox also toggles its own checked state on click, so flipping isCheck here
                // keeps the flag and the box in step.
                if (dataList.get(position).isCheck) {
                    dataList.get(position).isCheck = false;
                } else {
                    dataList.get(position).isCheck = true;
                }

                // The listener gets the value after the flip.
                if (mIOnMsgItemClickListener != null) {
                    mIOnMsgItemClickListener.onItemClick(v, position, dataList, dataList.get(position).isCheck);
                }
            }
        });
        // Returning true consumes the long press, so no click follows it.
        viewHolder.mLinearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mIOnMsgLongItemClickListener != null) {
                    mIOnMsgLongItemClickListener.onItemClick(v, position, dataList, dataList.get(position).isCheck);
                    return true;
                }
                // With no long-click listener the long press is not consumed, so a normal click can
                // still fire when the finger lifts.
                return false;
            }
        });

        // A row tap passes the current isCheck unchanged; only the checkbox flips it.
        viewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIOnMsgItemClickListener != null) {
                    mIOnMsgItemClickListener.onItemClick(v, position, dataList, dataList.get(position).isCheck);
                }
            }
        });

        if (flage) {
            viewHolder.mMsg_checkbox.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the checkbox's space, so the text moves into it while selection is off.
            viewHolder.mMsg_checkbox.setVisibility(View.GONE);
        }

        // Types 8, 0 and 4 set a title; any other type leaves the title the reused view or the
        // layout already had.
        switch (mMessageTypel) {
            case 8:////8:商品上新
                viewHolder.mMsg_tv_1.setText("商品上新");
                break;
            case 0:
                viewHolder.mMsg_tv_1.setText("订单消息");
                break;
            case 4:
                viewHolder.mMsg_tv_1.setText("求购消息");
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Looks up the five views once per inflated row; getView then reuses them through the row
     * view's tag.
     */
    private class ViewHolder {
        private final CheckBox mMsg_checkbox;
        private final TextView mMsg_tv_1;
        private final TextView mMsg_tv_2;
        private final TextView mMsg_tv_3;
        private final LinearLayout mLinearLayout;

        public ViewHolder(View view){
            mMsg_tv_1 = (TextView) view.findViewById(R.id.msg_tv_1);
            mMsg_tv_2 = (TextView) view.findViewById(R.id.msg_tv_2);
            mMsg_tv_3 = (TextView) view.findViewById(R.id.msg_tv_3);
            mMsg_checkbox = (CheckBox) view.findViewById(R.id.msg_checkbox);
            mLinearLayout = (LinearLayout) view.findViewById(R.id.LinearLayout);

        }
    }


}
