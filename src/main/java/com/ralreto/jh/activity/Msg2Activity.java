/*
 * Lists the user's purchase-request messages and lets the user delete them one at a time or in
 * batches. Views are found in initView, listeners attached in setListener and the adapter built in
 * doBusiness; onResume starts a refresh whenever the adapter is empty, and pull-down or pull-up
 * calls initListView, which loads a page from sys/getUserMessage into both Msg2Adapter and the
 * mirror list mDataList. The delete icon toggles an edit mode through the adapter's flage, and
 * checkbox taps and select-all collect message ids in mMessageId. Both delete paths call
 * sys/deleteUserMessage and, on success, finish and start this activity anew so the list reloads.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ann_adapter.Msg2Adapter;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ddqv2.MsgBaen;
import com.ralreto.jh.interf.IOnMsgItemClickListener;
import com.ralreto.jh.interf.IOnMsgLongItemClickListener;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.StringUtils;
import com.ralreto.jh.utils.ann_util.DialogUtils;
import com.ralreto.jh.widget.ann_widget.SelectorImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 求购消息
 */

public class Msg2Activity extends BaseActivity
        implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    private boolean isAppend = false;
    private int page = 1;
    private Msg2Adapter mMsg2Adapter;
    /**
     * Mirror of the rows the adapter holds, kept so select-all can walk every loaded message;
     * cleared on reload and extended with each page.
     */
    private List<MsgBaen.DataBean.DataListBean> mDataList = new ArrayList<>();

    private ImageView mOn_finish;
    private SelectorImageView mMsg_delete;
    private TextView mMsg_delete_all;
    private RelativeLayout mRelativeLayout;
    private TextView mMsg_title;
    private RelativeLayout mRelativeLayout1;
    /**
     * Whether the delete icon is checked; decides whether mRelativeLayout is shown.
     */
    private boolean mIsboolean;
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * Ids of the messages currently selected for batch deletion, filled by checkbox taps and
     * select-all and joined into one string by initDeleteList.
     */
    private ArrayList<String> mMessageId = new ArrayList<>();

    @Override
    public void initView(View view) {
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mMsg_delete = (SelectorImageView) findViewById(R.id.msg_delete);
        mMsg_delete_all = (TextView) findViewById(R.id.msg_delete_all);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.RelativeLayout);
        mRelativeLayout1 = (RelativeLayout) findViewById(R.id.RelativeLayout1);
        mMsg_title = (TextView) findViewById(R.id.msg_title);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.PullToRefreshListView);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_msg2;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(mOnClickListener);
        mMsg_delete.setOnClickListener(mOnClickListener);
        mMsg_delete_all.setOnClickListener(mOnClickListener);
        mRelativeLayout1.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.on_finish:
                    finish();
                    break;
                case R.id.msg_delete:
                    // Flips the icon's checked state; checked shows mRelativeLayout, unchecked
                    // hides it.
                    mMsg_delete.toggle(!mMsg_delete.isChecked());
                    mIsboolean = mMsg_delete.isChecked();
                    if (mIsboolean) {
                        mRelativeLayout.setVisibility(View.VISIBLE);
                    } else {
                        mRelativeLayout.setVisibility(View.GONE);
                    }
                    // flage is flipped on each tap, like the icon, and notifyDataSetChanged
                    // redraws every row in the new mode.
                    boolean isVisible = mMsg2Adapter.flage;
                    mMsg2Adapter.flage = !isVisible;
                    mMsg2Adapter.notifyDataSetChanged();
                    break;

                case R.id.msg_delete_all:
                    //批量删除
                    if (mMessageId != null) {
                        // Sends every id gathered in mMessageId in one request.
                        initDeleteList();
                    }
                    break;

                case R.id.RelativeLayout1:
                    //全选
                    btnSelectAllList();
                    break;

                default:
                    break;
            }
        }
    };

    public void btnSelectAllList() {
        // Select-all does nothing unless flage is true. Each loaded row is marked checked and its
        // id added only if absent, so with rows A and B and A already selected the list goes from
        // [A] to [A, B], and a second tap adds nothing.
        if (mMsg2Adapter.flage) {
            for (int i = 0; i < mDataList.size(); i++) {
                mDataList.get(i).isCheck = true;
                if (!mMessageId.contains(mDataList.get(i).getMessageId())) {
                    mMessageId.add(mDataList.get(i).getMessageId());
                }
            }
            mMsg2Adapter.notifyDataSetChanged();
        }
    }

    private void initDeleteList() {
        // StringUtils joins the selected ids into the single messageIds value.
        String messageIds = StringUtils.listToString(mMessageId);
        Log.d("messageIds", messageIds);

        final String[] keys = {"messageIds"};
        final String[] values = {messageIds};
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(this, "sys/deleteUserMessage?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        // After a successful delete this screen closes and a new copy starts,
                        // which reloads from page 1 and drops the current selection.
                        finish();
                        Intent intent = new Intent(Msg2Activity.this, Msg2Activity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        Toast.makeText(Msg2Activity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }

                });
    }

    @Override
    public void doBusiness(Context mContext) {
        mMsg_title.setText("求购消息");
        if (mMsg2Adapter == null) {
            mMsg2Adapter = new Msg2Adapter(mContext);
        }
        mPullToRefreshListView.getRefreshableView().setAdapter(mMsg2Adapter);
        // Both ends can be pulled: the top reloads page 1 and the bottom fetches the next page.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);

        mMsg2Adapter.setIOnMsgLongItemClickListener(new IOnMsgLongItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<MsgBaen.DataBean.DataListBean> dataList, boolean isVisible) {
                // A long press on a row's LinearLayout asks for confirmation; confirming deletes
                // only that row's message by its id.
                switch (view.getId()) {
                    case R.id.LinearLayout:
                        DialogUtils.showCenterDialog(Msg2Activity.this, "是否删除这条消息", "确定", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //单个删除
                                initDeleteLongList(dataList.get(position).getMessageId());
                            }
                        });

                        break;
                }
            }
        });

        mMsg2Adapter.setIOnMsgItemClickListener(new IOnMsgItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<MsgBaen.DataBean.DataListBean> dataList, boolean isCheck) {
                switch (view.getId()) {
                    // A tap on the row opens the purchase request details, passing the message's
                    // entityId as findGoodsId and the fixed type 1.
                    case R.id.LinearLayout:
                        Intent intent = new Intent(Msg2Activity.this, DetailsFindGoods2Activity.class);
                        intent.putExtra("findGoodsId", dataList.get(position).getEntityId());
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        break;
                    case R.id.msg_checkbox:
                        // Checking adds the row's id without a duplicate check; unchecking removes
                        // entries equal to that id.
                        if (isCheck) {
                            mMessageId.add(dataList.get(position).getMessageId());
                        } else {
                            //取消选中时移除对应的消息id
                            for (int i = 0; i < mMessageId.size(); i++) {
                                if (mMessageId.get(i).equals(dataList.get(position).getMessageId())) {
                                    mMessageId.remove(i);
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    private void initDeleteLongList(String messageId) {
        final String[] keys = {"messageIds"};
        final String[] values = {messageId};
        // Uses the same endpoint as batch deletion, with a single id as messageIds.
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(this, "sys/deleteUserMessage?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        finish();
                        Intent intent = new Intent(Msg2Activity.this, Msg2Activity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }

                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when nothing is loaded, which is how the first page appears.
        if (mMsg2Adapter.getCount() == 0) {
            mPullToRefreshListView.setRefreshing();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts at page 1 and replaces the rows.
        page = 1;
        isAppend = false;
        initListView(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances before the request; onNetFailure lowers it again for an append, so page 3
        // failing leaves page at 2 and the next pull-up retries 3.
        page += 1;
        isAppend = true;
        initListView(page, isAppend);
    }

    private void initListView(int page, boolean isAppend) {
        String strPage = page + "";
        final boolean finalIsAppend = isAppend;
        final String[] keys = {"pageNow", "pageSize", "messageType", "isRead"};
        // Values pair with keys by index: the page, a page size of 10, messageType 4 and isRead 0;
        // the same 4 is passed to the adapter with each page.
        final String[] values = {strPage + "", 10 + "", 4 + "", 0 + ""};
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .setPtrAutionList(mPullToRefreshListView)
                .getHttp(this, "sys/getUserMessage?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        // Gson maps the whole response into MsgBaen; rows are used only when code
                        // is 0 and data is present, and any other response leaves the list
                        // unchanged.
                        MsgBaen msgBaen = new Gson().fromJson(result, MsgBaen.class);
                        if (msgBaen.getCode() == 0) {
                            if (msgBaen.getData() != null) {
                                List<MsgBaen.DataBean.DataListBean> pageList = msgBaen.getData().getDataList();
                                // A reload clears the mirror before replacing the adapter's rows;
                                // an append adds after the existing ones.
                                if (!finalIsAppend) {
                                    mDataList.clear();
                                    mMsg2Adapter.updatelist(pageList, 4);
                                } else {
                                    mMsg2Adapter.append(pageList, 4);
                                }
                                // The mirror skips a null page, so mDataList holds exactly the
                                // rows received in non-null pages since the last reload.
                                if (pageList != null) {
                                    mDataList.addAll(pageList);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        if (finalIsAppend) {
                            // The page parameter shadows the field, hence Msg2Activity.this; only
                            // failed appends roll back.
                            Msg2Activity.this.page -= 1;
                        }
                    }
                });
    }

}
