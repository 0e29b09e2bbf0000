/*
 * Fills a list of merchant rows, one per organisation entry, using the item_merchant_rl layout and
 * BaseQuickAdapter's holder. Each bind sets the logo, name, three goods counts, four badge icons
 * and the follow icon. When the entry has a goods list, it also attaches a horizontal strip backed
 * by a new BetterAdapter that gets the user info passed to the constructor. Taps on the follow
 * icon and on the whole row both go to one IOnItemClickListener with the row's position, and the
 * listener can tell them apart by the view it receives.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.GetOrglist;
import com.ralreto.jh.bean.UserInfoBean3;
import com.ralreto.jh.interf.IOnItemClickListener;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.widget.ann_widget.BetterRecyclerView;

import java.util.List;

public class MerchantAdapter extends BaseQuickAdapter<GetOrglist.DataBean.DataListBean, BaseViewHolder> {
    /**
     * Optional listener. While it is null, both kinds of tap are ignored.
     */
    private IOnItemClickListener iOnItemClickListener;
    /**
     * Overwritten on each convert call, so it refers to the strip of the row bound most recently.
     */
    private BetterRecyclerView mBetterRecyclerView;
    private UserInfoBean3.DataBean mUserInfoDate;
    Context mContext;

    public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
        this.iOnItemClickListener = iOnItemClickListener;
    }

    public MerchantAdapter(List<GetOrglist.DataBean.DataListBean> data, UserInfoBean3.DataBean userInfoDate, Context context) {
        // Binds each row from item_merchant_rl. The data list is handed to the base adapter, and
        // the user info is kept so it can be passed to every nested goods strip.
        super(R.layout.item_merchant_rl, data);
        this.mContext = context;
        mUserInfoDate = userInfoDate;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final GetOrglist.DataBean.DataListBean dataBeans) {
        mBetterRecyclerView = holder.getView(R.id.BetterRecyclerView);
        if (dataBeans.getGoodsList() != null) {
            mBetterRecyclerView.setVisibility(View.VISIBLE);
            // Span count 1 with orientation 0, which is RecyclerView's horizontal value, not
            // reversed. This lays the goods out in a single horizontal line that never scrolls
            // vertically.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1, 0, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;// 禁止滑动
                }

            };
            mBetterRecyclerView.setHasFixedSize(true);//设置此属性，滚动会更加流畅
            mBetterRecyclerView.setLayoutManager(layoutManager);
            // A new BetterAdapter is built on every bind, so a recycled row always shows this
            // merchant's goods and not the previous one's.
            BetterAdapter mBetterAdapter = new BetterAdapter(dataBeans.getGoodsList(), mUserInfoDate, mContext);
            mBetterRecyclerView.setAdapter(mBetterAdapter);
        } else {
            // Only a null goods list hides the strip. An empty but non-null list still shows it.
            mBetterRecyclerView.setVisibility(View.GONE);
        }


        ImageView mCircle_head_iv = holder.getView(R.id.circle_head_iv);
        GlideUtil.setCircleImageUrlForHead(dataBeans.getLogo(), mCircle_head_iv,1000);
        TextView mShop_name = holder.getView(R.id.shop_name);
        // Adding "" turns a null name into the text "null".
        mShop_name.setText("" + dataBeans.getFullName());

        TextView mCommodity1 = holder.getView(R.id.commodity1);
        // The counts list must be non-null and have at least three entries, because indexes 0, 1
        // and 2 are read with no check.
        mCommodity1.setText("" + String.valueOf(dataBeans.getGoodsCountList().get(0)));
        TextView mCommodity2 = holder.getView(R.id.commodity2);
        mCommodity2.setText("" + String.valueOf(dataBeans.getGoodsCountList().get(1)));
        TextView mCommodity3 = holder.getView(R.id.commodity3);
        mCommodity3.setText("" + String.valueOf(dataBeans.getGoodsCountList().get(2)));

        // Any margin above 0 shows the first badge's opt icon. Zero or a negative value shows the
        // now icon.
        if (dataBeans.getPayMargin()>0) {
            ImageView mShop_state1 = holder.getView(R.id.shop_state1);
            mShop_state1.setImageResource(R.drawable.approve1_opt_iv);
        } else {
            ImageView mShop_state1 = holder.getView(R.id.shop_state1);
            mShop_state1.setImageResource(R.drawable.approve1_now_iv);
        }

        // Each of the other three badges shows its opt icon only when its flag is exactly 1. Any
        // other value shows the now icon.
        if (dataBeans.getOrgAuth() == 1) {
            ImageView mShop_state2 = holder.getView(R.id.shop_state2);
            mShop_state2.setImageResource(R.drawable.approve2_opt_iv);
        } else {
            ImageView mShop_state2 = holder.getView(R.id.shop_state2);
            mShop_state2.setImageResource(R.drawable.approve2_now_iv);
        }
        if (dataBeans.getIsAuth() == 1) {
            ImageView mShop_state3 = holder.getView(R.id.shop_state3);
            mShop_state3.setImageResource(R.drawable.approve3_opt_iv);
        } else {
            ImageView mShop_state3 = holder.getView(R.id.shop_state3);
            mShop_state3.setImageResource(R.drawable.approve3_now_iv);
        }
        if (dataBeans.getIsStudent() == 1) {
            ImageView mShop_state4 = holder.getView(R.id.shop_state4);
            mShop_state4.setImageResource(R.drawable.approve4_opt_iv);
        } else {
            ImageView mShop_state4 = holder.getView(R.id.shop_state4);
            mShop_state4.setImageResource(R.drawable.approve4_now_iv);
        }
        ImageView mAttention_iv = holder.getView(R.id.attention_iv);
        boolean follow = dataBeans.isUserFollow();
        Log.d(TAG, "userFollow:" + follow);
        // A merchant the user does not follow shows attention_now, and one the user follows shows
        // attention_yes.
        if (!follow) {
            mAttention_iv.setImageResource(R.drawable.attention_now);
        } else {
            mAttention_iv.setImageResource(R.drawable.attention_yes);
        }
        // Read once per bind, so both listeners report the position the row had when it was last
        // bound.
        final int position = holder.getLayoutPosition();
        mAttention_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnItemClickListener != null) {
                    iOnItemClickListener.onItemClick(v, position);
                }
            }
        });


        // The whole row reports the same position as the follow icon. The listener tells the two
        // apart by the view passed in.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnItemClickListener != null) {
                    iOnItemClickListener.onItemClick(v, position);
                }
            }
        });


    }
}
