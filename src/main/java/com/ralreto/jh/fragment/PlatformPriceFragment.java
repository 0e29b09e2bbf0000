/*
 * Shows a vertical list of reference prices built from local sample rows, with no request.
 * initView supplies the layout, and initData gives the bound RecyclerView a linear layout manager
 * and a ReferencePriceAdapter before passing in the generated rows.
 */
package com.ralreto.jh.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ReferencePriceAdapter;
import com.ralreto.jh.base.BaseFragment;
import com.ralreto.jh.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 哪状物品的平台参考价格的页面
 */

public class PlatformPriceFragment extends BaseFragment {
    @BindView(R.id.rv_goods)
    protected RecyclerView mRecyclerView;


    private ReferencePriceAdapter mAdapter;

    @Override
    protected void initTitle() {

    }

    @Override
    protected int initView() {
        return R.layout.fragment_referencer_price;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        mAdapter = new ReferencePriceAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setNewData(getData());

    }

    /**
     * Builds exactly ten entries with indexes 0 to 9. The user name is a fixed prefix plus the
     * index, and the address is a fixed string joined to the index by an underscore. The price is
     * 10000 plus the index, so entry 3 has price 10003.
     */
    private List<GoodsBean> getData() {
        List<GoodsBean> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {

            GoodsBean bean = new GoodsBean();
            bean.setUserName("京东" + i);
            bean.setAddress("2018.04.16" + "_" + i);
            bean.setPrice(10000 + i);
            data.add(bean);

        }
        return data;
    }

    @Override
    protected void initRemoteData() {

    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Sets no arguments, so the new fragment carries no state from its caller.
     */
    public static PlatformPriceFragment newInstance() {

        PlatformPriceFragment fragment = new PlatformPriceFragment();

        return fragment;
    }

}
