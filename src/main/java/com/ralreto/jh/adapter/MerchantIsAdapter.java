/*
 * Shows merchant rows in a plain ListView adapter with the item_merchant_rl_is layout, and keeps
 * the looked-up views in a ViewHolder stored in each row's tag. Each bind sets the logo, name,
 * badge icons, goods counts (or zeros), follow icon and follower count. When the entry has a goods
 * list, it also builds a horizontal BetterAdapter strip for it. Taps on the follow icon and the
 * row send type -10 to IOnAtemClickListener, while taps inside the strip forward the strip's own
 * type; each call also passes the row position and the live list. updatelist replaces both the
 * list and the user info, and append adds rows and replaces the user info; both then refresh the
 * view.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.GetOrglist;
import com.ralreto.jh.bean.UserInfoBean3;
import com.ralreto.jh.interf.IOnAtemClickListener;
import com.ralreto.jh.interf.IOnCommenttemClickListener;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.widget.ann_widget.BetterRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MerchantIsAdapter extends BaseAdapter {
    /**
     * Shared by every bind and click. Click callbacks receive this same reference.
     */
    private List<GetOrglist.DataBean.DataListBean> list;
    private IOnAtemClickListener mIOnAtemClickListener;
    private UserInfoBean3.DataBean mUserInfoDate;

    public void setIOnAtemClickListener(IOnAtemClickListener iOnAtemClickListener) {
        mIOnAtemClickListener = iOnAtemClickListener;
    }

    private Context mContext;

    /**
     * The field has no initializer, so this always starts with an empty list, and append works
     * before updatelist is called.
     */
    public MerchantIsAdapter(Context context) {
        if (list == null) {
            list = new ArrayList<>();
        }
        this.mContext = context;
    }

    public void updatelist(List<GetOrglist.DataBean.DataListBean> list, UserInfoBean3.DataBean userInfoDate) {
        // Keeps the caller's list itself. A null list shows zero rows, but a later append would
        // then throw.
        this.list = list;
        mUserInfoDate = userInfoDate;
        notifyDataSetChanged();
    }

    public void append(List<GetOrglist.DataBean.DataListBean> list, UserInfoBean3.DataBean userInfoDate) {
        // Adds into the current list, which after updatelist is the caller's own list. The user
        // info is replaced for all rows, and rows bound after the refresh pass the new value to
        // their strips.
        this.list.addAll(list);
        mUserInfoDate = userInfoDate;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public GetOrglist.DataBean.DataListBean getItem(int i) {
        // Throws for a position outside the list.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a new row inflates the layout and builds a holder. A recycled row reuses the holder
        // from its tag, so each view below is set on every bind.
        if (contentView == null) {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            contentView = inflater.inflate(R.layout.item_merchant_rl_is, null);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) contentView.getTag();
        }

        Log.d("position11", "" + list.size());

        // Read by position on each bind. The click listeners below instead capture position and
        // read from list when tapped.
        GetOrglist.DataBean.DataListBean dataBeans = list.get(position);
        //商铺图片
        GlideUtil.setCircleImageUrlForHead(dataBeans.getLogo(), holder.mCircle_head_iv,1000);
        //商铺名称
        holder.mShop_name.setText("" + dataBeans.getFullName());
        //保证金
        if (dataBeans.getPayMargin()>0) {
            holder.mShop_state1.setImageResource(R.drawable.approve1_opt_iv);
        } else {
            holder.mShop_state1.setImageResource(R.drawable.approve1_now_iv);
        }
        //企业认证
        if (dataBeans.getOrgAuth() == 1) {
            holder.mShop_state2.setImageResource(R.drawable.approve2_opt_iv);
        } else {
            holder.mShop_state2.setImageResource(R.drawable.approve2_now_iv);
        }
        //个人认证
        if (dataBeans.getIsAuth() == 1) {
            holder.mShop_state3.setImageResource(R.drawable.approve3_opt_iv);
        } else {
            holder.mShop_state3.setImageResource(R.drawable.approve3_now_iv);
        }
        //学生认证
        if (dataBeans.getIsStudent()==1) {
            holder.mShop_state4.setImageResource(R.drawable.approve4_opt_iv);
        } else {
            holder.mShop_state4.setImageResource(R.drawable.approve4_now_iv);
        }

        // A null counts list shows "0" for all three. A non-null list must have at least three
        // entries.
        if (dataBeans.getGoodsCountList()!=null){
            //在售 已售 被询
            holder.mCommodity1.setText("" + String.valueOf(dataBeans.getGoodsCountList().get(0)));
            holder.mCommodity2.setText("" + String.valueOf(dataBeans.getGoodsCountList().get(1)));
            holder.mCommodity3.setText("" + String.valueOf(dataBeans.getGoodsCountList().get(2)));
        }else{
            holder.mCommodity1.setText("0");
            holder.mCommodity2.setText("0");
            holder.mCommodity3.setText("0");
        }

        //关注
        boolean follow = dataBeans.isUserFollow();
        ImageView mAttention_iv = holder.mAttention_iv;
        if (!follow) {
            mAttention_iv.setImageResource(R.drawable.attention_now);
        } else {
            mAttention_iv.setImageResource(R.drawable.attention_yes);
        }


        // Follower count followed by "人", so 12 is shown as "12人".
        holder.mNumber.setText(dataBeans.getFollowCount()+"人");
        holder.mAttention_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnAtemClickListener != null) {
                    // Type -10 with the captured position and the live list reference, so the
                    // listener sees the items as they are at tap time.
                    mIOnAtemClickListener.onItemClick(v, -10, position, list);
                }
            }
        });
        // A row tap sends the same type and position as the follow icon, so the listener has to
        // use the view to tell them apart.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnAtemClickListener != null) {
                    mIOnAtemClickListener.onItemClick(v, -10, position, list);
                }
            }
        });

        //商品信息
        if (dataBeans.getGoodsList() != null) {
            holder.mBetterRecyclerView.setVisibility(View.VISIBLE);
            // Span count 1 with orientation 0, which is RecyclerView's horizontal value. The goods
            // sit in one horizontal line that never scrolls vertically.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1, 0, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;// 禁止滑动
                }

            };
            holder.mBetterRecyclerView.setHasFixedSize(true);//设置此属性，滚动会更加流畅
            holder.mBetterRecyclerView.setLayoutManager(layoutManager);
            if (dataBeans.getGoodsList() != null) {
                // A new adapter is built on each bind with the user info held at that moment.
                BetterAdapter mBetterAdapter = new BetterAdapter(dataBeans.getGoodsList(), mUserInfoDate, mContext);
                mBetterAdapter.setIOnCommenttemClickListener(new IOnCommenttemClickListener() {
                    @Override
                    public void onItemClick(View view, int type) {
                        // Forwards a tap inside the strip with the type the strip reports, plus
                        // this row's position and list. The listener is called with no null check,
                        // so setIOnAtemClickListener must be called before goods can be tapped.
                        mIOnAtemClickListener.onItemClick(view,type,position,list);
                    }
                });
                holder.mBetterRecyclerView.setAdapter(mBetterAdapter);
            }
        }else{
            // Only a null goods list hides the strip. An empty list still shows it.
            holder.mBetterRecyclerView.setVisibility(View.GONE);
        }


        return contentView;
    }

    /**
     * Finds each row view once when the row is inflated, so recycled rows skip the lookups.
     */
    private class ViewHolder {
        private final ImageView mCircle_head_iv;
        private final TextView mShop_name;
        private final ImageView mShop_state1;
        private final ImageView mShop_state2;
        private final ImageView mShop_state3;
        private final ImageView mShop_state4;
        private final TextView mCommodity1;
        private final TextView mCommodity2;
        private final TextView mCommodity3;
        private final ImageView mAttention_iv;
        private final BetterRecyclerView mBetterRecyclerView;
        private final TextView mNumber;

        public ViewHolder(View contentView) {
            //商铺头像
            mCircle_head_iv = (ImageView) contentView.findViewById(R.id.circle_head_iv);
            //商铺名称
            mShop_name = (TextView) contentView.findViewById(R.id.shop_name);
            //保证金
            mShop_state1 = (ImageView) contentView.findViewById(R.id.shop_state1);
            //企业认证
            mShop_state2 = (ImageView) contentView.findViewById(R.id.shop_state2);
            //个人认证
            mShop_state3 = (ImageView) contentView.findViewById(R.id.shop_state3);
            //学生认证
            mShop_state4 = (ImageView) contentView.findViewById(R.id.shop_state4);
            //在售
            mCommodity1 = (TextView) contentView.findViewById(R.id.commodity1);
            //已售
            mCommodity2 = (TextView) contentView.findViewById(R.id.commodity2);
            //被询
            mCommodity3 = (TextView) contentView.findViewById(R.id.commodity3);
            //关注
            mAttention_iv = (ImageView) contentView.findViewById(R.id.attention_iv);
            //商品信息
            mBetterRecyclerView = (BetterRecyclerView) contentView.findViewById(R.id.BetterRecyclerView);
            //关注人数
            mNumber = (TextView) contentView.findViewById(R.id.number);

        }
    }


}
