/*
 * Renders the home feed of goods posts. Each row shows the poster's avatar and nickname, the
 * title, description, price, condition, badges and update time. Each row also nests three child
 * adapters: an attribute list, a comment list and a picture grid. Every click ends in one
 * IOnHometemClickListener call that carries the row position, a child index and a code: -1 and -2
 * for row-level views, the comment index with -10, and the picture index with -20. updatelist
 * replaces the row list and append extends it; both also store a user info object.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.UserInfoBean3;
import com.ralreto.jh.bean.ddqv2.HomePageGoodsBaen;
import com.ralreto.jh.interf.IOnCommenttemClickListener;
import com.ralreto.jh.interf.IOnHometemClickListener;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.ann_util.DateUtils;
import com.ralreto.jh.utils.ann_util.NumUtil;
import com.ralreto.jh.widget.ann_widget.ExpandListView;
import com.ralreto.jh.widget.ann_widget.NoScrollGridView;
import com.ralreto.jh.widget.ann_widget.SelectorImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomePageGoodsBaen.DataBean.DataListBean> mDataListBeen;
    /**
     * Holds whichever row getView bound last. The click listeners do not read it; they use the
     * captured position and mDataListBeen.
     */
    private HomePageGoodsBaen.DataBean.DataListBean mDataListBean;
    private IOnHometemClickListener mIOnHometemClickListener;
    private UserInfoBean3.DataBean mUserInfoDate;


    public void setIOnHometemClickListener(IOnHometemClickListener listener) {
        this.mIOnHometemClickListener = listener;
    }

    public HomeAdapter(Context context) {
        // Starting with an empty list lets append work before updatelist has been called.
        if (mDataListBeen == null) {
            mDataListBeen = new ArrayList<>();
        }
        mContext = context;
    }

    public void updatelist(List<HomePageGoodsBaen.DataBean.DataListBean> list, UserInfoBean3.DataBean userInfoDate) {
        // Takes the caller's list by reference, so a later append adds to that same list.
        mDataListBeen = list;
        mUserInfoDate = userInfoDate;
        notifyDataSetChanged();
    }

    public void append(List<HomePageGoodsBaen.DataBean.DataListBean> list, UserInfoBean3.DataBean userInfoDate) {
        mDataListBeen.addAll(list);
        mUserInfoDate = userInfoDate;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataListBeen == null ? 0 : mDataListBeen.size();
    }

    @Override
    public HomePageGoodsBaen.DataBean.DataListBean getItem(int position) {
        return mDataListBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HomeListViewDateAdapter listViewDateAdapter = null;
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_home_fragment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        mDataListBean = mDataListBeen.get(position);
        // A null avatar sets the default drawable explicitly; otherwise a recycled view would keep
        // the previous row's avatar.
        if (mDataListBean.getAvatar() != null) {
            GlideUtil.setCircleImageUrlForHead(mDataListBean.getAvatar(), viewHolder.mHome_list_top_iv, 1000);
        } else {
            viewHolder.mHome_list_top_iv.setImageResource(R.drawable.em_default_avatar);
        }
        viewHolder.mHome_list_tpo_iv.setText(mDataListBean.getNickName() + "");
        //商品名称
        viewHolder.mHome_list_iv1.setText(mDataListBean.getTitle() + "");
        //介绍
        viewHolder.mHome_list_iv2.setText(mDataListBean.getDescript() + "");
        //价格
        viewHolder.mHome_list_price1.setText(NumUtil.formatPeerPrice(mDataListBean.getPrice()));
        //成色
        viewHolder.mTv_tenant2.setText("成色：" + mDataListBean.getGoodsQuality());
        //企业用户
        if (mDataListBean.getOrgAuth() == 1) {
            viewHolder.mTv_tenant1.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTv_tenant1.setVisibility(View.GONE);
        }
        //逾期保证金
        if (mDataListBean.getPayMargin() > 0) {
            viewHolder.mTv_tenant3.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTv_tenant3.setVisibility(View.GONE);
        }
        //更新时间
        viewHolder.mHome_list_time.setText(DateUtils.convertTimeToFormat(mDataListBean.getUpdateTime() / 1000));
        // The avatar, nickname, row body and comment area all report the same -1, -2 event. The
        // listener can tell them apart only by the View it receives.
        viewHolder.mHome_list_top_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnHometemClickListener != null) {
                    mIOnHometemClickListener.onItemClick(v, position, -1, -2,mDataListBeen);
                }
            }
        });
        viewHolder.mHome_list_tpo_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnHometemClickListener != null) {
                    mIOnHometemClickListener.onItemClick(v, position, -1, -2,mDataListBeen);
                }
            }
        });
        viewHolder.mRelativeLayout_listview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnHometemClickListener != null) {
                    mIOnHometemClickListener.onItemClick(v, position, -1, -2,mDataListBeen);
                }
            }
        });

        //数量listView
        if (mDataListBean.getAttr() != null) {
            listViewDateAdapter = new HomeListViewDateAdapter(mContext, R.layout.item_home_list_view_date, mDataListBean.getAttr());
            viewHolder.mHome_list_view_date.setAdapter(listViewDateAdapter);
        } else {
            viewHolder.mHome_list_view_date.setAdapter(null);
        }
        //更多
        ViewHolder finalViewHolder = viewHolder;
        // The attribute list and the omit text follow the check state read right after toggle:
        // both are shown when it is checked and hidden when it is not.
        viewHolder.mOpen_shrink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalViewHolder. mOpen_shrink.toggle(!finalViewHolder.mOpen_shrink.isChecked());
                if (!finalViewHolder.mOpen_shrink.isChecked()) {
                    finalViewHolder.mHome_list_view_date.setVisibility(View.GONE);
                    finalViewHolder.mOpen_omit.setVisibility(View.GONE);
                } else {
                    finalViewHolder.mOpen_omit.setVisibility(View.VISIBLE);
                    finalViewHolder.mHome_list_view_date.setVisibility(View.VISIBLE);
                }
            }

        });

        //评论点击事件
        viewHolder.mItem_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //此时传入 选中的item的位置
                if (mIOnHometemClickListener != null) {
                    mIOnHometemClickListener.onItemClick(v, position, -1, -2,mDataListBeen);
                }
            }
        });
        //评论
        if (mDataListBean.getCommentList() != null) {
            HomeListviewCommentAdapter listviewCommentAdapter = new HomeListviewCommentAdapter(mContext, R.layout.item_home_list_view_comment, mDataListBean.getCommentList());
            viewHolder.mHome_list_view_comment.setAdapter(listviewCommentAdapter);
            listviewCommentAdapter.setIOnCommenttemClickListener(new IOnCommenttemClickListener() {
                @Override
                public void onItemClick(View view, int commentListPosition) {
                    if (mIOnHometemClickListener != null) {
                        mIOnHometemClickListener.onItemClick(view, position, commentListPosition, -10,mDataListBeen);
                    }
                }
            });
        } else {
            // Clearing the adapter stops a recycled view from keeping the previous row's comments.
            viewHolder.mHome_list_view_comment.setAdapter(null);
        }
        //图片
        if (mDataListBean.getImgs() != null) {
            viewHolder.mGridView.setVisibility(View.VISIBLE);
            PictureAdapter pictureAdapter = new PictureAdapter(mContext, mDataListBean.getImgs());
            viewHolder.mGridView.setAdapter(pictureAdapter);
            //这里面是 在adapter里面进行监听点击选择
            pictureAdapter.setIOnCommenttemClickListener(new IOnCommenttemClickListener() {
                @Override
                public void onItemClick(View view, int pictureListPosition) {
                    if (mIOnHometemClickListener != null) {
                        mIOnHometemClickListener.onItemClick(view, position, pictureListPosition, -20,mDataListBeen);
                    }
                }
            });
        } else {
            viewHolder.mGridView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's views, found once per inflated view and reused through the view's tag.
     */
    private class ViewHolder {
        private final ImageView mHome_list_top_iv;
        private final TextView mHome_list_tpo_iv;
        private final TextView mHome_list_iv1;
        private final TextView mHome_list_iv2;
        private final TextView mHome_list_price1;
        private final TextView mHome_list_price2;
        private final TextView mTv_tenant1;
        private final TextView mTv_tenant2;
        private final TextView mTv_tenant3;
        private final TextView mHome_list_time;
        private final NoScrollGridView mGridView;
        private final ExpandListView mHome_list_view_date;
        private final ExpandListView mHome_list_view_comment;
        private final TextView mOpen_omit;
        private final SelectorImageView mOpen_shrink;
        private final RelativeLayout mItem_comment;
        private final RelativeLayout mRelativeLayout_listview;

        public ViewHolder(View view) {
            mHome_list_top_iv = (ImageView) view.findViewById(R.id.home_list_top_iv);
            mHome_list_tpo_iv = (TextView) view.findViewById(R.id.home_list_tpo_iv);
            mHome_list_iv1 = (TextView) view.findViewById(R.id.home_list_iv1);
            mHome_list_iv2 = (TextView) view.findViewById(R.id.home_list_iv2);
            mHome_list_price1 = (TextView) view.findViewById(R.id.home_list_price1);
            mHome_list_price2 = (TextView) view.findViewById(R.id.home_list_price2);
            mTv_tenant1 = (TextView) view.findViewById(R.id.tv_tenant1);
            mTv_tenant2 = (TextView) view.findViewById(R.id.tv_tenant2);
            mTv_tenant3 = (TextView) view.findViewById(R.id.tv_tenant3);
            mHome_list_time = (TextView) view.findViewById(R.id.home_list_time);
            mOpen_omit = (TextView) view.findViewById(R.id.open_omit);
            mOpen_shrink = (SelectorImageView) view.findViewById(R.id.open_shrink);
            mGridView = (NoScrollGridView) view.findViewById(R.id.gridView);
            mHome_list_view_date = (ExpandListView) view.findViewById(R.id.home_list_view_date);
            mHome_list_view_comment = (ExpandListView) view.findViewById(R.id.home_list_view_comment);
            mItem_comment = (RelativeLayout) view.findViewById(R.id.item_comment);
            mRelativeLayout_listview = (RelativeLayout) view.findViewById(R.id.RelativeLayout_listview);
        }
    }
}
