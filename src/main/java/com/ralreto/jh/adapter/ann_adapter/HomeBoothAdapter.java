/*
 * Shows exhibition booths in a list where each row is a list of up to three entries, drawn as
 * three side-by-side cells. getView inflates the row layout or reuses a recycled row view and its
 * ButterKnife-bound ViewHolder. It then tags each cell with the row position, shows only as many
 * cells as the row has entries, and fills each shown cell's avatar image, cabinet code and name.
 * Every cell click goes to this adapter's onClick, which reads the position tag and hands the
 * listener the clicked view, that position and the whole outer list.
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
import com.ralreto.jh.interf.IOnHomeBoothtemClickListener;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener instance serves every cell of every row; the tag set in getView is what tells the
 * rows apart.
 */
public class HomeBoothAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * While this is null, cell clicks are ignored.
     */
    private IOnHomeBoothtemClickListener mIOnHomeBoothtemClickListener;

    public void setIOnHomeBoothtemClickListener(IOnHomeBoothtemClickListener iOnHomeBoothtemClickListener) {
        mIOnHomeBoothtemClickListener = iOnHomeBoothtemClickListener;
    }

    private Context mContext;
    /**
     * Outer index is the row position; each inner list holds that row's entries, of which the
     * first three are used.
     */
    List<List<ExhibitionPageListBaen.DataBean.DataListBean>> dataList;

    public HomeBoothAdapter(Context context) {
        // dataList has no initializer, so it is always null here and gets an empty list, letting
        // append work before any updatelist.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        mContext = context;
    }

    public void updatelist(List<List<ExhibitionPageListBaen.DataBean.DataListBean>> dataList) {
        // The caller's list is kept by reference, so a later append adds into that same object;
        // passing null makes getCount report 0 rows.
        this.dataList = dataList;
        this.notifyDataSetChanged();

    }

    public void append(List<List<ExhibitionPageListBaen.DataBean.DataListBean>> dataList) {
        // Adds whole rows, not single entries: 2 rows plus a list of 3 rows gives 5 rows.
        this.dataList.addAll(dataList);
        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole row, not one entry.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Inflated with no parent, so the row layout's own layout params from its root are not
            // applied.
            convertView = View.inflate(mContext, R.layout.item_home_shop, null);
                vh = new ViewHolder(convertView);
                // The holder rides on the row view, so a recycled row skips the view lookups.
                convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // onClick reports the position stored on the clicked cell.
        vh.LinearLayout1.setTag(R.id.LinearLayout1, position);
        // All three cells use R.id.LinearLayout1 as the tag key, and onClick reads that same key;
        // changing it means changing both places.
        vh.LinearLayout2.setTag(R.id.LinearLayout1, position);
        vh.LinearLayout3.setTag(R.id.LinearLayout1, position);
        // An empty row hides all three cells, and the switch below then matches no case.
        int rowSize = dataList.get(position).size();
        // For rowSize 2: cells 1 and 2 are shown and cell 3 is hidden; rowSize 0 hides all three.
        setCellVisible(vh.LinearLayout1, vh.RelativeLayout1, rowSize >= 1);
        setCellVisible(vh.LinearLayout2, vh.RelativeLayout2, rowSize >= 2);
        setCellVisible(vh.LinearLayout3, vh.RelativeLayout3, rowSize >= 3);

        // The row's size decides how many cells are filled, from 1 to 3. Cells beyond the row's
        // size are hidden; a size above 3 leaves the recycled view's cells as they were.
        switch (rowSize) {
            case 1:
                // With one entry, only that entry is null-checked; a null entry leaves the shown
                // cell with whatever the recycled view held.
                if (dataList.get(position).get(0) != null) {
                    ExhibitionPageListBaen.DataBean.DataListBean dataListBean = dataList.get(position).get(0);
                    //Glide加载图片
                    String imgUrl = UrlHelper.PicNormalUrl + dataListBean.getUser().getAvatarId();
                    GlideUtil.setImageUrl(imgUrl, vh.mTopIv1);
                    ///设置柜号
                    vh.mDownTv1.setText(dataListBean.getCabinetCode() + "");
                    ///设置店铺名称
                    vh.mTopTv1.setText(dataListBean.getName() + "");

                    vh.item_home_shop1.setImageResource(R.drawable.item_home_shop);
                    // The click listener is set only on cells that get filled.
                    vh.LinearLayout1.setOnClickListener(this);



                }
                break;
            case 2:
                // With two entries, only the second is null-checked. Entries 0 and 1 fill cells 1
                // and 2, and cell 3 is hidden.
                if (dataList.get(position).get(1) != null) {
                    //设置数据
                    ExhibitionPageListBaen.DataBean.DataListBean dataListBean = dataList.get(position).get(0);
                    //Glide加载图片
                    String imgUrl = UrlHelper.PicNormalUrl + dataListBean.getUser().getAvatarId();
                    GlideUtil.setImageUrl(imgUrl, vh.mTopIv1);
                    ///设置柜号
                    vh.mDownTv1.setText(dataListBean.getCabinetCode() + "");
                    ///设置店铺名称
                    vh.mTopTv1.setText(dataListBean.getName() + "");

                    vh.item_home_shop1.setImageResource(R.drawable.item_home_shop);
                    vh.LinearLayout1.setOnClickListener(this);


                    ExhibitionPageListBaen.DataBean.DataListBean dataListBean2 = dataList.get(position).get(1);
                    //Glide加载图片
                    String imgUrl2 = UrlHelper.PicNormalUrl + dataListBean2.getUser().getAvatarId();
                    GlideUtil.setImageUrl(imgUrl2, vh.mTopIv2);
                    ///设置柜号
                    vh.mDownTv2.setText(dataListBean2.getCabinetCode() + "");
                    ///设置店铺名称
                    vh.mTopTv2.setText(dataListBean2.getName() + "");

                    vh.item_home_shop2.setImageResource(R.drawable.item_home_shop);
                    vh.LinearLayout2.setOnClickListener(this);


                }
                break;
            // With three entries, only the third is null-checked; entries 0, 1 and 2 fill cells 1,
            // 2 and 3.
            case 3:
                if (dataList.get(position).get(2) != null) {
                    //设置数据
                    ExhibitionPageListBaen.DataBean.DataListBean dataListBean = dataList.get(position).get(0);
                    //Glide加载图片
                    String imgUrl = UrlHelper.PicNormalUrl + dataListBean.getUser().getAvatarId();
                    GlideUtil.setImageUrl(imgUrl, vh.mTopIv1);
                    ///设置柜号
                    vh.mDownTv1.setText(dataListBean.getCabinetCode() + "");
                    ///设置店铺名称
                    vh.mTopTv1.setText(dataListBean.getName() + "");

                    vh.item_home_shop1.setImageResource(R.drawable.item_home_shop);
                    vh.LinearLayout1.setOnClickListener(this);


                    ExhibitionPageListBaen.DataBean.DataListBean dataListBean2 = dataList.get(position).get(1);
                    //Glide加载图片
                    String imgUrl2 = UrlHelper.PicNormalUrl + dataListBean2.getUser().getAvatarId();
                    GlideUtil.setImageUrl(imgUrl2, vh.mTopIv2);
                    ///设置柜号
                    vh.mDownTv2.setText(dataListBean2.getCabinetCode() + "");
                    ///设置店铺名称
                    vh.mTopTv2.setText(dataListBean2.getName() + "");

                    vh.item_home_shop2.setImageResource(R.drawable.item_home_shop);
                    vh.LinearLayout2.setOnClickListener(this);



                    ExhibitionPageListBaen.DataBean.DataListBean dataListBean3 = dataList.get(position).get(2);
                    //Glide加载图片
                    String imgUrl3 = UrlHelper.PicNormalUrl + dataListBean3.getUser().getAvatarId();
                    GlideUtil.setImageUrl(imgUrl3, vh.mTopIv3);
                    ///设置柜号
                    vh.mDownTv3.setText(dataListBean3.getCabinetCode() + "");
                    ///设置店铺名称
                    vh.mTopTv3.setText(dataListBean3.getName() + "");

                    vh.item_home_shop3.setImageResource(R.drawable.item_home_shop);
                    vh.LinearLayout3.setOnClickListener(this);



                }
                break;
            default:
                break;

        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (mIOnHomeBoothtemClickListener != null) {
            // The tag is rewritten on every bind, so a recycled cell reports the row it currently
            // shows, not the row it was inflated for.
            int position = (Integer) v.getTag(R.id.LinearLayout1);
            // The listener receives the full outer list and must index it with the position
            // itself.
            mIOnHomeBoothtemClickListener.onItemClick(v, position, dataList);

        }
    }

    private static void setCellVisible(View cell, View content, boolean visible) {
        // INVISIBLE keeps a hidden cell's space in the layout, so the remaining cells keep their
        // positions instead of shifting.
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        cell.setVisibility(visibility);
        content.setVisibility(visibility);
    }

    /**
     * Fields are package-private because the generated binding class assigns them directly.
     */
    class ViewHolder {
        @BindView(R.id.LinearLayout1)
        LinearLayout LinearLayout1;
        @BindView(R.id.item_home_shop1)
        ImageView item_home_shop1;


        @BindView(R.id.RelativeLayout1)
        RelativeLayout RelativeLayout1;
        @BindView(R.id.top_iv1)
        ImageView mTopIv1;
        @BindView(R.id.top_tv1)
        TextView mTopTv1;
        @BindView(R.id.down_tv1)
        TextView mDownTv1;

        @BindView(R.id.LinearLayout2)
        LinearLayout LinearLayout2;
        @BindView(R.id.item_home_shop2)
        ImageView item_home_shop2;




        @BindView(R.id.RelativeLayout2)
        RelativeLayout RelativeLayout2;
        @BindView(R.id.top_iv2)
        ImageView mTopIv2;
        @BindView(R.id.top_tv2)
        TextView mTopTv2;
        @BindView(R.id.down_tv2)
        TextView mDownTv2;



        @BindView(R.id.LinearLayout3)
        LinearLayout LinearLayout3;
        @BindView(R.id.item_home_shop3)
        ImageView item_home_shop3;


        @BindView(R.id.RelativeLayout3)
        RelativeLayout RelativeLayout3;
        @BindView(R.id.top_iv3)
        ImageView mTopIv3;
        @BindView(R.id.top_tv3)
        TextView mTopTv3;
        @BindView(R.id.down_tv3)
        TextView mDownTv3;


        ViewHolder(View view) {
            // Runs HomeBoothAdapter$ViewHolder_ViewBinding, which fills all eighteen fields; the
            // returned Unbinder is not kept, so these bindings are never cleared.
            ButterKnife.bind(this, view);
        }

    }

}
