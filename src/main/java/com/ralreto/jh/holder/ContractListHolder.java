/*
 * Binds one shop entry into item_contract: its avatar, its nickname and a horizontally scrolling
 * single row of that shop's goods. Tapping the row opens DetailsShopActivity for the shop's userId
 * with orgOrUser "1". Tapping a goods item opens DetailsGoodsNewWebActivity with that item's
 * goodsId. Both listeners capture the data passed to that bindData call, so each click reads the
 * item bound at that moment.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.activity.DetailsShopActivity;
import com.ralreto.jh.adapter.HeadGoodsAdapter2;
import com.ralreto.jh.bean.ContractListBean;
import com.ralreto.jh.bean.NewHomeHeadBean;

/**
 * <br> ClassName:   ContractListHolder
 */
public class ContractListHolder extends BaseHolder<ContractListBean.DataBean.DataListBean> {

    private View view;
    private Activity activity;

    private int position;
    private RecyclerView rvListGoods;
    private ContractListBean.DataBean.DataListBean data;

    public ContractListHolder(Activity activity) {
        this.activity = activity;

    }

    public View initHolderView() {
        view = View.inflate(BaseApplication.applicationContext,
                R.layout.item_contract, null);
        // Looked up once at construction. The field has no initializer, so the value survives
        // after the superclass constructor returns.
        rvListGoods = (RecyclerView) view.findViewById(R.id.rvListGoods);
        return view;
    }

    public void bindData(final ContractListBean.DataBean.DataListBean data, final int position) {
        this.position = position;
        this.data = data;

        setOnClickListener(R.id.rlContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;

                intent = new Intent(activity, DetailsShopActivity.class);

                intent.putExtra("userId", data.getUserId());
                intent.putExtra("orgOrUser", "1");
                activity.startActivity(intent);
            }
        });

        setImgsForIcon(R.id.iv_shop_header, data.getAvatar(), activity);
        setText(R.id.tv_shop_name, data.getNickName());

        // A span count of 1 with HORIZONTAL orientation lays the goods out as one row that scrolls
        // sideways. Vertical scrolling is reported as unavailable.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1,
                GridLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvListGoods.setLayoutManager(gridLayoutManager);

        // A new layout manager and adapter are created on every bind, so the inner list always
        // shows the goods of the data bound last.
        HeadGoodsAdapter2 headGoodsAdapter = new HeadGoodsAdapter2(R.layout.item_head_goods, data.getGoodsList());
        headGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the same list the adapter was built from. Each element must
                // be a NewHomeHeadBean GoodsListBean, or the cast throws.
                String goodsId = ((NewHomeHeadBean.DataBean.WatchBean.GoodsListBean) data.getGoodsList().get(i))
                        .getGoodsId();
                Intent intent = new Intent(activity, DetailsGoodsNewWebActivity.class);
                intent.putExtra("goodsId", goodsId);
                activity.startActivity(intent);
            }
        });
        rvListGoods.setAdapter(headGoodsAdapter);

    }
}
