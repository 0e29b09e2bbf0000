/*
 * Loads messages of messageType 8 from sys/getUserMessage into a pull-to-refresh list, twenty per
 * page. A pull-down replaces the rows with page 1, and a pull-up appends the next page. A header
 * icon toggles a delete mode where rows can be ticked or all selected, which collects ids in
 * mMessageId for one bulk delete. A long press deletes a single row after a confirm dialog. Both
 * deletes go through sys/deleteUserMessage and, on success, restart the activity so the list is
 * fetched anew.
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
 * 商品上新
 *
 */
public class Msg4Activity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {


    private TextView mMsg_title;
    /**
     * Mirrors the delete icon's checked state after each toggle and decides whether the bottom bar
     * is shown.
     */
    private boolean mIsboolean;
    private TextView mMsg_delete_all;
    private RelativeLayout mRelativeLayout;
    private RelativeLayout mRelativeLayout1;
    private SelectorImageView mMsg_delete;
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * Each successful response assigns this the list from that page rather than adding to it, so
     * it holds only the most recently loaded page, and select-all walks that list.
     */
    private List<MsgBaen.DataBean.DataListBean> mDataList;
    private Msg2Adapter mMsg2Adapter;
    /**
     * Last requested mode. The response handler uses the copy passed into initListView, so this
     * field does not affect how a response already in flight is merged.
     */
    private boolean isAppend = false;
    /**
     * Page of the most recent request. It starts at 1, pull-down resets it and pull-up advances it
     * first.
     */
    private int page = 1;
    private ImageView mOn_finish;
    /**
     * Ids ticked through row checkboxes or select-all. The bulk delete sends their joined form as
     * messageIds.
     */
    private ArrayList<String> mMessageId = new ArrayList<>();

    @Override
    public void initView(View view) {
        // Unlike the order-message screen, this one has no tab views, and every click target is
        // wired in setListener through mOnClickListener.
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mMsg_delete = (SelectorImageView) findViewById(R.id.msg_delete);
        mMsg_delete_all = (TextView) findViewById(R.id.msg_delete_all);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.RelativeLayout);
        mRelativeLayout1 = (RelativeLayout) findViewById(R.id.RelativeLayout1);
        mMsg_title = (TextView) findViewById(R.id.msg_title);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.PullToRefreshListView);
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
        // Acts only in delete mode, meaning while the adapter flag is set, and only after a
        // response has filled mDataList. The rows are marked through isCheck and their ids added.
        if (mMsg2Adapter.flage && mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                mDataList.get(i).isCheck = true;
                // The contains check keeps an id that was already ticked by its checkbox from
                // being added twice.
                if (!mMessageId.contains(mDataList.get(i).getMessageId())) {
                    mMessageId.add(mDataList.get(i).getMessageId());
                }
            }
            mMsg2Adapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除多条消息
     */
    private void initDeleteList() {

        // The ticked ids become one string so a single request to the shared delete method removes
        // all of them.
        String s = StringUtils.listToString(mMessageId);
        Log.d("messageIds", s);

        initDeleteLongList(s);
    }

    @Override
    public void doBusiness(Context mContext) {
        mMsg_title.setText("商品上新");
        // The adapter is created only once, so a repeated doBusiness keeps the rows it already
        // holds.
        if (mMsg2Adapter == null) {
            mMsg2Adapter = new Msg2Adapter(mContext);
        }
        mPullToRefreshListView.getRefreshableView().setAdapter(mMsg2Adapter);
        // BOTH turns on pull-down and pull-up, which map to onPullDownToRefresh and
        // onPullUpToRefresh.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);

        // A long press on the view with id LinearLayout asks for confirmation, and the dialog's
        // click handler deletes that one message. position and dataList are final so that the
        // handler can read them later.
        mMsg2Adapter.setIOnMsgLongItemClickListener(new IOnMsgLongItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, final List<MsgBaen.DataBean.DataListBean> dataList, boolean isCheck) {
                switch (view.getId()) {
                    case R.id.LinearLayout:
                        DialogUtils.showCenterDialog(Msg4Activity.this, "是否删除这条消息", "确定", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                initDeleteLongList(dataList.get(position).getMessageId());
                            }
                        });
                        break;
                }
            }
        });

        // Callbacks are chosen by the clicked view's id: LinearLayout opens the detail screen, and
        // the checkbox adds or removes the row's id in mMessageId.
        mMsg2Adapter.setIOnMsgItemClickListener(new IOnMsgItemClickListener() {
            @Override
            public void onItemClick(View view, int position, List<MsgBaen.DataBean.DataListBean> dataList, boolean isCheck) {
                switch (view.getId()) {
                    case R.id.LinearLayout:
                        //商品上新跳转详情
                        Intent intent1 = new Intent(Msg4Activity.this, DetailsGoodsNewWebActivity.class);
                        // The entity id of the message is passed as goodsId, with type set to
                        // "end".
                        intent1.putExtra("goodsId", dataList.get(position).getEntityId());
                        intent1.putExtra("type", "end");
                        startActivity(intent1);

                        break;
                    case R.id.msg_checkbox:
                        //多选删除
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


        // Sends either one id or the joined ids from initDeleteList under the same messageIds key.
        NetUtils2.getInstance().setKeys(new String[]{"messageIds"}).setValues(new String[]{messageId}).
                getHttp(Msg4Activity.this, "sys/deleteUserMessage?").
                setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String jsonData) {
                        // The screen is recreated once the delete request succeeds, and the
                        // new instance reloads its own list.
                        Msg4Activity.this.finish();
                        startActivity(new Intent(Msg4Activity.this, Msg4Activity .class));
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        Toast.makeText(Msg4Activity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs the adapter from doBusiness. An empty list, as on first display or after the
        // restart that follows a delete, triggers a refresh.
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
        // A pull-down resets to page 1 in replace mode, discarding any progress from pull-ups.
        page = 1;
        isAppend = false;
        initListView(page, isAppend);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-up moves to the next page before requesting it. The counter is rolled back if
        // the request fails or returns no list.
        page++;
        isAppend = true;
        initListView(page, isAppend);
    }

    /**
     * The message type is fixed at 8, so no tab check is needed when the answer arrives.
     */
    private void initListView(int pageNow, final boolean isAppend) {

        // Parameters go out as strings: the page, a page size of 20 and messageType 8.
        NetUtils2.getInstance().
                setKeys(new String[]{"pageNow", "pageSize", "messageType"}).
                setValues(new String[]{pageNow + "", "20" + "", 8 + ""}).
                setPtrAutionList(mPullToRefreshListView).
                getHttp(Msg4Activity.this, "sys/getUserMessage?").
                setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String jsonData) {
                        MsgBaen msgBaen = new Gson().fromJson(jsonData, MsgBaen.class);
                        if (msgBaen.getCode()==0){

                            MsgBaen.DataBean data = msgBaen.getData();
                            if (data != null) {
                                // For example, a pull-up from page 1 asks for page 2. If that
                                // answer has no list, page returns to 1 and the adapter is left
                                // unchanged.
                                mDataList = data.getDataList();
                                if (mDataList == null) {
                                    if (isAppend) {
                                        page--;
                                    }
                                    return;
                                }
                                // Page-1 loads replace the adapter's rows and later pages are
                                // appended, both tagged with type 8.
                                if (!isAppend) {
                                    mMsg2Adapter.updatelist(mDataList, 8);
                                } else {
                                    mMsg2Adapter.append(mDataList, 8);
                                }
                            }}
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // isAppend is true only for a request sent after page was increased, so
                        // one step back restores the page from before that pull-up.
                        if (isAppend) {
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
                    // Flips the icon's checked state. The bottom bar with select-all and delete is
                    // then shown or hidden to match.
                    mMsg_delete.toggle(!mMsg_delete.isChecked());
                    mIsboolean = mMsg_delete.isChecked();
                    if (mIsboolean) {
                        mRelativeLayout.setVisibility(View.VISIBLE);
                    } else {
                        mRelativeLayout.setVisibility(View.GONE);
                    }
                    // Flipped together with the icon so that delete mode and the icon stay in
                    // step. btnSelectAllList acts only while this flag is set.
                    mMsg2Adapter.flage = !mMsg2Adapter.flage;
                    mMsg2Adapter.notifyDataSetChanged();
                    break;
                case R.id.RelativeLayout1:
                    btnSelectAllList();
                    break;
                case R.id.msg_delete_all:
                    // Sends a bulk delete of the currently collected ids.
                    if (mMessageId != null) {
                        initDeleteList();
                    }
                    break;
            }

        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }
}
