/*
 * Fills the rows of a comment list from comment entries. The user name goes to tv_1 and the
 * content to both tv_2 and tv_4. The comment type decides whether tv_3 and tv_4 are shown. A click
 * on a row's key_item_comment container is forwarded to an optional listener with that row's
 * position.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.abslistview.CommonAdapter;
import com.ralreto.jh.adapter.abslistview.ViewHolder;
import com.ralreto.jh.bean.ddqv2.HomePageGoodsBaen;
import com.ralreto.jh.interf.IOnCommenttemClickListener;

import java.util.List;

public class HomeListviewCommentAdapter extends CommonAdapter<HomePageGoodsBaen.DataBean.DataListBean.CommentListBean> {

    /**
     * While null, row clicks are ignored.
     */
    private IOnCommenttemClickListener mIOnCommenttemClickListener;

    public void setIOnCommenttemClickListener(IOnCommenttemClickListener iOnCommenttemClickListener) {
        mIOnCommenttemClickListener = iOnCommenttemClickListener;
    }

    public HomeListviewCommentAdapter(Context context, int layoutId, List<HomePageGoodsBaen.DataBean.DataListBean.CommentListBean> bean) {
        super(context, layoutId, bean);
    }

    @Override
    public void convert(final ViewHolder holder, final HomePageGoodsBaen.DataBean.DataListBean.CommentListBean item, final int position) {
        TextView tv_1 = (TextView) holder.getView(R.id.tv_1);
        TextView tv_2 = (TextView) holder.getView(R.id.tv_2);
        TextView tv_3 = (TextView) holder.getView(R.id.tv_3);
        TextView tv_4 = (TextView) holder.getView(R.id.tv_4);
        // Concatenating with "" shows a null name or content as the text "null".
        holder.setText(R.id.tv_1, item.getUserName() + "" );
        holder.setText(R.id.tv_2,  item.getContent()+ "");
        holder.setText(R.id.tv_4,  item.getContent()+ "");

        // Type 2 shows all four texts and type 0 hides tv_3 and tv_4; any other type leaves the
        // visibility a reused row view already had.
        if(item.getCommentType()==2){
            tv_1.setVisibility(View.VISIBLE);
            tv_2.setVisibility(View.VISIBLE);

            tv_3.setVisibility(View.VISIBLE);
            tv_4.setVisibility(View.VISIBLE);
        }else if(item.getCommentType()==0){
            tv_1.setVisibility(View.VISIBLE);
            tv_2.setVisibility(View.VISIBLE);

            tv_3.setVisibility(View.GONE);
            tv_4.setVisibility(View.GONE);
        }

        LinearLayout key_item_comment = (LinearLayout) holder.getView(R.id.key_item_comment);
        // A new listener is made on each bind and captures that bind's position, so a reused row
        // view reports the row it shows now.
        key_item_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnCommenttemClickListener != null) {
                    mIOnCommenttemClickListener.onItemClick(v, position);

                }

            }
        });

    }




}
