/*
 * Shows order messages in a pull-to-refresh list with a seller tab and a buyer tab, and loads
 * pages of ten from sys/getUserMessage for the tab's messageType. A pull-down reloads page 1 and
 * replaces the rows, and a pull-up requests the next page and appends it. The tab clicks and
 * onResume start loads through setRefreshing. A delete mode lets the user tick rows or select all,
 * which collects ids in mMessageId, and a long press deletes one row after a confirm dialog. Both
 * deletes call sys/deleteUserMessage and, on success, restart the activity so the list is fetched
 * again.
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
 * 订单消息
 *
 */
public class Msg3Activity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {


    private TextView mMsg_title;
    /**
     * Copy of the delete icon's checked state, taken right after each toggle and read only in the
     * click handler to show or hide the bottom bar.
     */
    private boolean mIsboolean;
    private TextView mMsg_delete_all;
    private RelativeLayout mRelativeLayout;
    private RelativeLayout mRelativeLayout1;
    private SelectorImageView mMsg_delete;
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * Replaced by a page-1 response and extended by each later page, so it holds every row the
     * adapter shows.
     */
    private List<MsgBaen.DataBean.DataListBean> mDataList;
    private Msg2Adapter mMsg2Adapter;
    /**
     * Mode of the latest request. The response handler reads the copy passed into initListView,
     * not this field, so a later pull changes neither how an earlier response is merged nor
     * whether it rolls back the page.
     */
    private boolean isAppend = false;
    /**
     * Page number of the most recent request. It starts at 1, pull-down resets it to 1 and pull-up
     * raises it before asking.
     */
    private int page = 1;
    private ImageView mOn_finish;
    /**
     * Message ids ticked through the row checkboxes or select-all. Their joined form is sent as
     * messageIds by the bulk delete.
     */
    private ArrayList<String> mMessageId = new ArrayList<>();
    /**
     * Until a tab is clicked this keeps the int default of 0, the same value the seller tab sets,
     * so the first load asks for that type.
     */
    private int messageType;
    private TextView mTvSellOrder;//卖家订单
    private ImageView mIvSellOrder;
    private TextView mTvBuyerOrder;//买家订单
    private ImageView mIvBuyerOrder;

    @Override
    public void initView(View view) {
        // mOnClickListener is a field initialised when the instance is built, so it is already set
        // when the tab containers are wired here.
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mMsg_delete = (SelectorImageView) findViewById(R.id.msg_delete);
        mMsg_delete_all = (TextView) findViewById(R.id.msg_delete_all);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.RelativeLayout);
        mRelativeLayout1 = (RelativeLayout) findViewById(R.id.RelativeLayout1);
        mMsg_title = (TextView) findViewById(R.id.msg_title);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.PullToRefreshListView);
        mTvSellOrder = (TextView) findViewById(R.id.seller_order);
        mIvSellOrder = (ImageView) findViewById(R.id.iv_seller_order);
        mTvBuyerOrder = (TextView) findViewById(R.id.buyer_order);
        mIvBuyerOrder = (ImageView) findViewById(R.id.iv_buyer_order);
        View sellerOrderContainer = findViewById(R.id.seller_order_container);
        View buyerOrderContainer = findViewById(R.id.buyer_order_container);
        sellerOrderContainer.setOnClickListener(mOnClickListener);
        buyerOrderContainer.setOnClickListener(mOnClickListener);
    }

    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(mOnClickListener);
        mMsg_delete.setOnClickListener(mOnClickListener);
        mMsg_delete_all.setOnClickListener(mOnClickListener);
        mRelativeLayout1.setOnClickListener(mOnClickListener);
    }


    /**
     * 全选
     */
    public void btnSelectAllList() {
        // Only acts while the adapter's flag is set, which the delete icon toggles, and only once
        // a response has set mDataList. It marks rows through isCheck, adds their ids and then
        // redraws them.
        if (mMsg2Adapter.flage && mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                mDataList.get(i).isCheck = true;
                String messageId = mDataList.get(i).getMessageId();
                if (!mMessageId.contains(messageId)) {
                    mMessageId.add(messageId);
                }
            }
            mMsg2Adapter.notifyDataSetChanged();
        }
    }

    //删除多条消息
    private void initDeleteList() {
        // The ticked ids are joined into one string so that a single request removes them all,
        // through the same method the single-row delete uses.
        String s = StringUtils.listToString(mMessageId);
        Log.d("messageIds", s);

        initDeleteLongList(s);
    }


    @Override
    public void doBusiness(Context mContext) {
        mMsg_title.setText("订单消息");
        // The guard keeps the existing adapter, and the rows it holds, if doBusiness runs again.
        if (mMsg2Adapter == null) {
            mMsg2Adapter = new Msg2Adapter(mContext);
        }
        mPullToRefreshListView.getRefreshableView().setAdapter(mMsg2Adapter);
        // BOTH enables pull-from-top and pull-from-bottom, which reach onPullDownToRefresh and
        // onPullUpToRefresh below.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);

        // Only the view with id LinearLayout reacts to a long press. position and dataList are
        // final so that the dialog's click handler can still read them after this method returns.
        mMsg2Adapter.setIOnMsgLongItemClickListener(new IOnMsgLongItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, final List<MsgBaen.DataBean.DataListBean> dataList, boolean isCheck) {
                switch (view.getId()) {
                    case R.id.LinearLayout:
                        DialogUtils.showCenterDialog(Msg3Activity.this, "是否删除这条消息", "确定", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initDeleteLongList(dataList.get(position).getMessageId());
                            }
                        });
                        break;
                }
            }
        });

        // Clicks are routed by the id of the view the adapter reports: the LinearLayout opens the
        // goods detail screen, and the checkbox edits the delete selection.
        mMsg2Adapter.setIOnMsgItemClickListener(new IOnMsgItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<MsgBaen.DataBean.DataListBean> dataList, boolean isCheck) {
                switch (view.getId()) {
                    case R.id.LinearLayout:
//                        跳转商品
                        Intent intent = new Intent(Msg3Activity.this, DetailsFindGoods2Activity.class);
                        // The message's entity id is passed as findGoodsId, with type fixed to
                        // "1".
                        intent.putExtra("findGoodsId", dataList.get(position).getEntityId());
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        break;
                    case R.id.msg_checkbox:
//                        多选删除
                        if (isCheck) {
                            mMessageId.add(dataList.get(position).getMessageId());
                        } else {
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

    //删除一条消息
    private void initDeleteLongList(String messageId) {

        // messageIds carries either one row's id or the joined string from initDeleteList, and the
        // same endpoint serves both.
        NetUtils2.getInstance().setKeys(new String[]{"messageIds"}).setValues(new String[]{messageId}).
                getHttp(Msg3Activity.this, "sys/deleteUserMessage?").
                setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String jsonData) {
                        // Once the request completes, this instance finishes and a fresh one
                        // starts, and the fresh one fetches its list on its own.
                        Msg3Activity.this.finish();
                        startActivity(new Intent(Msg3Activity.this, Msg3Activity.class));
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        Toast.makeText(Msg3Activity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This relies on doBusiness having already created the adapter. An empty adapter, as on
        // first display or after a restart following a delete, starts a refresh.
        if (mMsg2Adapter.getCount() == 0) {
            mPullToRefreshListView.setRefreshing();
        }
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
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down always starts over at page 1 in replace mode, whatever page a pull-up had
        // reached.
        page = 1;
        isAppend = false;
        initListView(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-up advances the page before the request. A failed or non-zero response steps the
        // counter back.
        page++;
        isAppend = true;
        initListView(page, isAppend);
    }

    private void initListView(int pageNow, final boolean isAppend) {

        // The tab is captured when the request is sent. For example, a seller request (0) still in
        // flight when the buyer tab sets messageType to 9 compares 0 with 9 on arrival and is
        // dropped.
        final int type = messageType;
        // Parameters go out as strings: the page, a page size of 10, the current tab's type and
        // isRead as 0.
        NetUtils2.getInstance().
                setKeys(new String[]{"pageNow", "pageSize", "messageType", "isRead"}).
                setValues(new String[]{pageNow + "", "10" + "", messageType + "", 0 + ""}).
                setPtrAutionList(mPullToRefreshListView).
                getHttp(Msg3Activity.this, "sys/getUserMessage?").
                setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String jsonData) {
                        // An answer for the tab the user has since left is dropped.
                        if (type != messageType) {
                            return;
                        }
                        MsgBaen msgBaen = new Gson().fromJson(jsonData, MsgBaen.class);
                        // Only code 0 is parsed into rows. Any other code, like a network failure,
                        // just rolls back the page counter for an append.
                        if (msgBaen.getCode() == 0) {
                            MsgBaen.DataBean data = msgBaen.getData();
                            if (data != null) {
                                List<MsgBaen.DataBean.DataListBean> pageList = data.getDataList();
                                // The list is rebuilt on a page-1 load or the first response, and
                                // a page is added to it otherwise. For example, a page 1 of 10
                                // rows gives 10, and a following page 2 of 4 rows gives 14.
                                if (!isAppend || mDataList == null) {
                                    mDataList = new ArrayList<>();
                                }
                                if (pageList != null) {
                                    mDataList.addAll(pageList);
                                }
                                // A page-1 load replaces the adapter rows, and later pages are
                                // appended. Both are tagged with the messageType they were
                                // requested for, which is still the current one.
                                if (!isAppend) {
                                    mMsg2Adapter.updatelist(pageList, messageType);
                                } else {
                                    mMsg2Adapter.append(pageList, messageType);
                                }
                            }
                        } else if (isAppend && page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        if (isAppend && page > 1) {
                            page--;
                        }
                    }
                });
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.on_finish:
                    finish();
                    break;
                case R.id.msg_delete:
                    // Flips the icon's checked state. The new state then decides whether the
                    // bottom bar with select-all and delete is shown.
                    mMsg_delete.toggle(!mMsg_delete.isChecked());
                    mIsboolean = mMsg_delete.isChecked();
                    if (mIsboolean) {
                        mRelativeLayout.setVisibility(View.VISIBLE);
                    } else {
                        mRelativeLayout.setVisibility(View.GONE);
                    }
                    // The adapter flag is flipped on the same click as the icon, so the two stay
                    // in step as long as they start in step. btnSelectAllList depends on that
                    // flag.
                    mMsg2Adapter.flage = !mMsg2Adapter.flage;
                    mMsg2Adapter.notifyDataSetChanged();
                    break;
                case R.id.RelativeLayout1:
                    btnSelectAllList();
                    break;
                case R.id.msg_delete_all:
                    // Deletes whatever ids are currently collected in mMessageId.
                    if (mMessageId != null) {
                        initDeleteList();
                    }
                    break;
                case R.id.seller_order_container:
                    // messageType is set before setRefreshing so that the new load asks for the
                    // new tab, and any earlier response still in flight fails the type check in
                    // initListView.
                    messageType = 0;
                    mTvSellOrder.setSelected(true);
                    mIvSellOrder.setVisibility(View.VISIBLE);
                    mTvBuyerOrder.setSelected(false);
                    mIvBuyerOrder.setVisibility(View.INVISIBLE);
                    mPullToRefreshListView.setRefreshing();
                    break;
                case R.id.buyer_order_container:
                    // The buyer tab uses messageType 9. The indicator views swap so that only the
                    // chosen tab shows as selected.
                    messageType = 9;
                    mTvBuyerOrder.setSelected(true);
                    mIvBuyerOrder.setVisibility(View.VISIBLE);
                    mTvSellOrder.setSelected(false);
                    mIvSellOrder.setVisibility(View.INVISIBLE);
                    mPullToRefreshListView.setRefreshing();
                    break;
            }

        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
