/*
 * Lists the user's margin-extraction records with pull-to-refresh. initDate sends one GET to
 * user/getUserMarginRecord with pageNow and pageSize, and the success callback replaces the list
 * adapter with the returned records. onRefresh simply calls initDate again. Both callbacks clear
 * the refresh spinner, so it stops after a response or a failure.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.CashRxtractAdapter;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.CashExtractBean;
import com.ralreto.jh.utils.NetUtils2;

import java.util.List;

public class CashExtractListActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    private ListView mCash_extract_lv;
    private List<CashExtractBean.DataBean.DataListBean> mDataList;

    /**
     * 下拉刷新
     **/
    private SwipeRefreshLayout mRereshLayout;
    /**
     * Neither value changes in this class, so every load and refresh asks for page 1 with this
     * page size. Each response replaces the whole list rather than appending to it.
     */
    private int page = 1;
    private int page_Size = 1000000000;
    private ImageView mOn_finish;


    @Override
    public void initView(View view) {
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mRereshLayout = (SwipeRefreshLayout) findViewById(R.id.rereshLayout);
        mCash_extract_lv = (ListView) findViewById(R.id.cash_extract_lv);

    }

    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(this);
        mRereshLayout.setOnRefreshListener(this);

    }

    @Override
    public void doBusiness(Context context) {

        initDate();

    }

    /**
     * 获取提取保证金列表
     */
    private void initDate() {

        // Runs on every refresh as well as on the first load; repeating it only sets the same
        // colour again.
        mRereshLayout.setColorSchemeResources(R.color.black);
        String str1 = page_Size + "";
        String str2 = page + "";
        String[] parm1 = {"pageNow", "pageSize"};
        String[] parm2 = {str2, str1};
        NetUtils2.getInstance()
                .setKeys(parm1)
                .setValues(parm2)
                .getHttp(this, "user/getUserMarginRecord?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {

                        mRereshLayout.setRefreshing(false);
                        CashExtractBean mCashExtractBean = CashExtractBean.objectFromData(result);

                        // When the code is not 0 or the payload is missing, the adapter is left as
                        // it was, so the previous list stays on screen.
                        if (mCashExtractBean.getCode() == 0 && mCashExtractBean.getData() != null && mCashExtractBean.getData().getDataList() != null) {
                            mDataList = mCashExtractBean.getData().getDataList();
                            mCash_extract_lv.setAdapter(new CashRxtractAdapter(getApplicationContext(), R.layout.item_cash_extract_list, mDataList));
                            // ll_search is shown whenever the adapter holds no rows, for example
                            // after a code-0 response with an empty list.
                            mCash_extract_lv.setEmptyView(findViewById(R.id.ll_search));

                        }

                    }

                    @Override
                    public void onNetFailure(Exception exception) {
                        mRereshLayout.setRefreshing(false);

                    }
                });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.on_finish:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        initDate();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_cash_extract_list;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
    }


}
