/*
 * Shows a grid of exhibition entries, each with the owner's avatar, a name and a cabinet code. A
 * tap on a row is handed to an optional listener together with the position and the entry. The
 * list is kept by reference from the constructor, so the caller's later changes appear only after
 * notifyDataSetChanged. ViewHolder fields are filled by ButterKnife through the generated binding
 * class.
 */
package com.ralreto.jh.adapter.ann_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.ddqv2.ExhibitionPageListBaen;
import com.ralreto.jh.interf.IOnBootCommenttemClickListener;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

public class GridView1Adapter extends BaseAdapter {
    private Context mContext;
    private List<ExhibitionPageListBaen.DataBean.DataListBean> mDataListBeen;


    /**
     * Taps are ignored while no listener is set.
     */
    private IOnBootCommenttemClickListener mIOnHomeBoothtemClickListener;

    public void setIOnHomeBoothtemClickListener(IOnBootCommenttemClickListener crHomeOnItemClickListener) {
        this.mIOnHomeBoothtemClickListener = crHomeOnItemClickListener;
    }

    public GridView1Adapter(Context context, List<ExhibitionPageListBaen.DataBean.DataListBean> list) {
        super();
        this.mContext = context;
        this.mDataListBeen = list;
    }

    @Override
    public int getCount() {
        return mDataListBeen == null ? 0 : mDataListBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataListBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A layout is inflated only when no recycled view is offered; otherwise the holder
            // comes back from the view's tag.
            convertView = View.inflate(mContext, R.layout.item_home_shop_grid, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ExhibitionPageListBaen.DataBean.DataListBean dataListBean = mDataListBeen.get(position);
        // The avatar URL is PicNormalUrl followed by the avatar id, so getUser must not return
        // null here.
        String headAddress = UrlHelper.PicNormalUrl + dataListBean.getUser().getAvatarId();
        GlideUtil.setImageUrl(headAddress, viewHolder.mTopIv1);
        // Adding "" makes the value a String, so setText shows it as text and does not treat an
        // int as a resource id. A null value shows as "null".
        viewHolder.mDownTv1.setText(dataListBean.getCabinetCode() + "");
        viewHolder.mTopTv1.setText(dataListBean.getName() + "");
        viewHolder.mItemHomeShop1.setImageResource(R.drawable.item_home_shop);
        // A new listener is attached on every bind so that the position and entry it passes belong
        // to this row, not to the row a recycled view last showed.
        viewHolder.mLinearLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIOnHomeBoothtemClickListener != null) {
                    mIOnHomeBoothtemClickListener.onItemClick(v, position, dataListBean);
                }
            }
        });
        return convertView;
    }

    /**
     * Static, so the holder keeps no reference to the adapter.
     */
    static class ViewHolder {
        @BindView(R.id.top_iv1)
        ImageView mTopIv1;
        @BindView(R.id.item_home_shop1)
        ImageView mItemHomeShop1;
        @BindView(R.id.top_tv1)
        TextView mTopTv1;
        @BindView(R.id.down_tv1)
        TextView mDownTv1;
        @BindView(R.id.RelativeLayout1)
        RelativeLayout mRelativeLayout1;
        @BindView(R.id.LinearLayout1)
        LinearLayout mLinearLayout1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
