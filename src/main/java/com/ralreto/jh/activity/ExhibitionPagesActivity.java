/*
 * Shows a paged, pull-to-refresh list of the user's exhibition goods, where the user can mark
 * goods sold, edit, delete, publish or sync them. Editing, publishing and syncing are blocked
 * while the exhibition status from the launching intent is preheating or selling. doBusiness reads
 * that status and wires the adapter and listeners. onResume starts a refresh when the list is
 * empty, which loads page 1. Pulling up loads the next page and appends it, and the shared page
 * counter rolls back if that load fails or returns nothing. Row button clicks arrive through the
 * adapter's item callback, and each successful server action updates the list in place.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ann_adapter.ExhibitionAdapter;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.bean.ddqv2.ExhibitionGoods;
import com.ralreto.jh.bean.ddqv3.EditExhGoodsBean;
import com.ralreto.jh.bean.ddqv3.SyncGoodsBean;
import com.ralreto.jh.interf.IOnExhibitionItemClickListener;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.dialog.ReleaseTipsDialog;
import com.ralreto.jh.widget.dialog.SoldOutTipsDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import zhangphil.iosdialog.widget.AlertDialog;

/**
 * Acts as its own refresh listener and list item listener, but onItemClick is empty; row actions
 * come only through the adapter's callback set in doBusiness.
 */
public class ExhibitionPagesActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {

    @BindView(R.id.PullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    @BindView(R.id.product_tb)
    LinearLayout mSyncGoods;

    /**
     * Last requested page, starting at 1: pull-down resets it to 1, and pull-up increments it
     * before the request and decrements it again when that page brings no rows or fails.
     */
    private int page = 1;

    private ExhibitionAdapter mAdapter;
    /**
     * Status read from the launching intent in doBusiness and compared against the constants
     * below; PREHEATING (1) and SELLING (2) block edit, release and sync.
     */
    private int mStatus;
    /**
     * 报名
     */
    public static final int EXHIBITION_STATUS_SIGN_UP = 0;
    /**
     * 预热中
     */
    public static final int EXHIBITION_STATUS_PREHEATING = 1;
    /**
     * 销售中
     */
    public static final int EXHIBITION_STATUS_SELLING = 2;
    /**
     * 销售结束
     */
    public static final int EXHIBITION_STATUS_END = 3;
    /**
     * Intent extra key for the exhibition status; when the extra is absent, doBusiness falls back
     * to EXHIBITION_STATUS_SIGN_UP.
     */
    public static final String INTENT_EXHIBITION_STATUS = "INTETN_Exhibition_STATUS";

    @Override
    public void setListener() {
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
        return R.layout.activity_exhibition_pages;
    }

    @Override
    public void initView(View view) {
        // Fills the @BindView fields and wires the @OnClick handler; doBusiness dereferences
        // mPullToRefreshListView, so this binding has to have happened before it runs.
        ButterKnife.bind(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        mStatus = getIntent().getIntExtra(INTENT_EXHIBITION_STATUS, EXHIBITION_STATUS_SIGN_UP);
        mAdapter = new ExhibitionAdapter(mContext);
        mPullToRefreshListView.getRefreshableView().setAdapter(mAdapter);
        // BOTH enables both gestures: pulling down calls onPullDownToRefresh (reload page 1) and
        // pulling up calls onPullUpToRefresh (next page).
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.getRefreshableView().setSelection(0);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.getRefreshableView().setOnItemClickListener(this);
        // Each row button reports here with the row position and the list the adapter passed, and
        // the branch is chosen by the clicked view's id.
        mAdapter.setIOnExhibitionItemClickListener(new IOnExhibitionItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, final List<ExhibitionGoods.DataBean.DataListBean> dataList) {
                switch (view.getId()) {
                    case R.id.product_out:
                        final SoldOutTipsDialog dialog = new SoldOutTipsDialog(ExhibitionPagesActivity.this);
                        dialog.setListener(new SoldOutTipsDialog.OnClick() {
                            @Override
                            public void onConfirm() {

                                // After the dialog is confirmed, the row's global id is appended
                                // to the sold-out path; on code 0 the row is flagged sold and
                                // redrawn locally instead of reloading the page, and otherwise the
                                // server message is toasted.
                                NetUtils2.getInstance().getHttp(ExhibitionPagesActivity.this, "exhibition/soldGoods/" +
                                        dataList.get(position).getPkGlobalId()).setOnNetListener(new NetUtils2.OnNetListener() {
                                    @Override
                                    public void onNetSuccess(String respose) {
                                        ResponseBean responseBean = ResponseBean.objectFromData(respose);
                                        if (responseBean.getCode() != 0) {
                                            ToastUtils.showShort(ExhibitionPagesActivity.this,responseBean.getMessage());
                                        }else{
                                            dataList.get(position).setSold(true);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void onNetFailure(Exception e) {
                                    }
                                });
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.product_edit:
                        // Editing is refused while preheating or selling; in sign-up or ended
                        // state the full goods details are fetched first and then handed to the
                        // publish screen.
                        if (mStatus == EXHIBITION_STATUS_PREHEATING || mStatus == EXHIBITION_STATUS_SELLING){
                            showTipsDialog("展会期间无法编辑商品");
                        }else {
                            String pkGlobalId = dataList.get(position).getPkGlobalId();
                            editGoods(pkGlobalId);
                        }
                        break;
                    case R.id.product_delete:
                        new AlertDialog(ExhibitionPagesActivity.this).builder()
                                .setMsg("确认删除么？")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Runs only from the positive button; on code 0 the item
                                        // at the same position is removed from the local list and
                                        // the list redrawn, otherwise the server message is
                                        // toasted.
                                        NetUtils2.getInstance().getHttp(ExhibitionPagesActivity.this,
                                                "exhibition/deleteGoods/" +
                                                        dataList.get(position).getPkGlobalId())
                                                .setOnNetListener(new NetUtils2.OnNetListener() {
                                                    @Override
                                                    public void onNetSuccess(String respose) {
                                                        ResponseBean responseBean = ResponseBean.objectFromData(respose);
                                                        if (responseBean.getCode() == 0) {
                                                            dataList.remove(position);
                                                            mAdapter.notifyDataSetChanged();
                                                        } else {
                                                            ToastUtils.showShort(ExhibitionPagesActivity.this, responseBean.getMessage());
                                                        }
                                                    }

                                                    @Override
                                                    public void onNetFailure(Exception e) {

                                                    }
                                                });
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                        break;

                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * One handler for the back, customer-service, publish and sync views; publish and sync use the
     * same preheating/selling guard as row editing.
     */
    @OnClick({R.id.on_finish, R.id.call_phone, R.id.product_release, R.id.product_tb})
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.call_phone:
                //联系客服
                new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {

                    }
                }).getServiceInfo(this, "您好！展会");
                break;
            case R.id.on_finish:
                finish();
                break;
            case R.id.product_release:
                if (this.mStatus == EXHIBITION_STATUS_PREHEATING || this.mStatus == EXHIBITION_STATUS_SELLING){
                    showTipsDialog("展会期间无法发布商品");
                }else {
                    intent = new Intent(this, NewPubGoodsActivity.class);
                    // Same extra that parseGoodsDetailsData sets when it opens NewPubGoodsActivity
                    // for editing.
                    intent.putExtra("intent_entrance", true);
                    startActivity(intent);
                }
                break;
            case R.id.product_tb:
                if (this.mStatus == EXHIBITION_STATUS_PREHEATING || this.mStatus == EXHIBITION_STATUS_SELLING){
                    showTipsDialog("展会期间无法同步商品");
                }else {
                    getSyncGoods();
                }
                break;
        }
    }
    
    /**
     * Shows a ReleaseTipsDialog with the given text; used for every status-blocked action and for
     * the empty-shelf result of getSyncGoods.
     */
    private void showTipsDialog(String message) {
        ReleaseTipsDialog dialog = new ReleaseTipsDialog(ExhibitionPagesActivity.this);
        dialog.setDialogContent(message);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only an empty adapter triggers an automatic refresh, so coming back from another screen
        // with rows loaded keeps them and does not reload.
        if (mAdapter.getCount() == 0) {
            mPullToRefreshListView.setRefreshing();
        }
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts at page 1, and initListView replaces the adapter's rows rather
        // than appending.
        page = 1;
        initListView(page, false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Advances before the request; initListView undoes it on failure or an empty page, so if
        // page 3 is empty, page returns to 2 and the next pull-up asks for 3 again.
        page++;
        initListView(page, true);
    }

    /**
     * Requests one page of goods for the user id stored in preferences, 10 rows per page;
     * mPullRefresh true appends (pull-up) and false replaces (pull-down).
     */
    private void initListView(final int pagePosition, final boolean mPullRefresh) {

        PreferenUtil preferenUtil = new PreferenUtil(this);
        String uId = preferenUtil.getUId();

        String rows = "" + 10;
        String pageNow = "" + pagePosition;

        String[] keys = {"pageNow", "pageSize", "userId"};
        String[] values = {pageNow + "", rows + "", uId};

        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .setPtrAutionList(mPullToRefreshListView)
                .getHttp(this, "exhibition/goodsPageList?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String respose) {
                Gson gson = new Gson();
                ExhibitionGoods exhibitionGoods = gson.fromJson(respose, ExhibitionGoods.class);
                // dataList is null when the response code is nonzero or data is missing; the
                // adapter is then left as it was, so a failed pull-down keeps the old rows.
                List<ExhibitionGoods.DataBean.DataListBean> dataList = exhibitionGoods.getCode() == 0
                        && null != exhibitionGoods.getData() ? exhibitionGoods.getData().getDataList() : null;
                // Only a pull-up rolls page back; a pull-down always requested page 1, so there is
                // no increment to undo.
                if (mPullRefresh && (null == dataList || dataList.isEmpty())) {
                    page--;
                }
                if (null != dataList){
                    if (!mPullRefresh){
                        mAdapter.updateList(dataList);
                    }else {
                        mAdapter.append(dataList);
                    }
                }
            }

            @Override
            public void onNetFailure(Exception e) {
                // A network failure on pull-up undoes the increment made in onPullUpToRefresh, so
                // the same page is requested next time.
                if (mPullRefresh) {
                    page--;
                }
            }
        });
    }

    /**
     * 获取可同步的商品
     */
    public void getSyncGoods(){

        // Opens SyncGoodsActivity only when totalCount is above 0; a null data object or a count
        // of 0 shows the empty-shelf tip instead.
        NetUtils2.getInstance().setPtrAutionList(mPullToRefreshListView).getHttp(ExhibitionPagesActivity.this, "transfer/findCanSynchronousGoods?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String respose) {
                Gson gson = new Gson();
                SyncGoodsBean syncGoodsBean = gson.fromJson(respose, SyncGoodsBean.class);
                if (syncGoodsBean.getData() != null && syncGoodsBean.getData().getTotalCount() > 0) {
                    Intent intent = new Intent(ExhibitionPagesActivity.this, SyncGoodsActivity.class);
                    startActivity(intent);
                } else {
                    showTipsDialog("您当前货架并没有商品\n先去发布吧！");
                }
            }

            @Override
            public void onNetFailure(Exception ex) {

            }
        });
    }


    private void editGoods(String pkGlobalId) {
        // Fetches the full goods details by global id before editing; the response is handled in
        // parseGoodsDetailsData.
        new NetUtils2().getHttp(this, "exhibition/goodsInfo/" + pkGlobalId)
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String respose) {
                        parseGoodsDetailsData(respose);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    private void parseGoodsDetailsData(String respose) {
        Gson gson = new Gson();
        EditExhGoodsBean responseBean = gson.fromJson(respose, EditExhGoodsBean.class);
        if (responseBean.getCode() != 0) {
            ToastUtils.showShort(this, responseBean.getMessage());
        } else {
            EditExhGoodsBean.DataBean data = responseBean.getData();
            if (data != null) {
                // Posted as a sticky event before NewPubGoodsActivity starts, so that screen still
                // receives the details when it registers after this post; code 0 with null data
                // does nothing.
                EventBus.getDefault().postSticky(data);
                Intent intent = new Intent(this, NewPubGoodsActivity.class);
                intent.putExtra("intent_entrance", true);
                startActivity(intent);
            }
        }
    }
}
