/*
 * Grid-like list adapter in which each row holds one or two goods, drawn side by side in the
 * halves LinearLayout1 and LinearLayout2. Each element of dataList is the inner list for one row.
 * For each good the row shows its cover image, cabinet code, title, category/brand/type text,
 * price and quality code. A click on either half reaches this adapter's onClick, which reads the
 * row position stored on that half and passes it, with the clicked view and the whole dataList, to
 * the registered IOnShopScreentemClickListener.
 */
package com.ralreto.jh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralreto.jh.R;
import com.ralreto.jh.bean.ddqv2.ShopScreenBaen;
import com.ralreto.jh.interf.IOnShopScreentemClickListener;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.ann_util.NumUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopScreenAdapter extends BaseAdapter implements View.OnClickListener{
    private Context mContext;
    /**
     * Outer list is rows; each inner list is the one or two goods for that row.
     */
    List<List<ShopScreenBaen.DataBean.DataListBean>> dataList;
    private IOnShopScreentemClickListener mIOnShopScreentemClickListener;
    /**
     * Position of the row most recently passed to getView; onClick uses it only when the clicked
     * view carries no position tag.
     */
    private int mPosition;
    public void setIOnShopScreentemClickListener(IOnShopScreentemClickListener iOnShopScreentemClickListener) {
        this.mIOnShopScreentemClickListener = iOnShopScreentemClickListener;
    }

    public ShopScreenAdapter(Context context) {
        if (dataList == null) {
            dataList = new ArrayList<List<ShopScreenBaen.DataBean.DataListBean>>();
        }
        this.mContext = context;
    }
    /**
     * May be set to null: getCount then returns 0, but a later append would throw.
     */
    public void updatelist(List<List<ShopScreenBaen.DataBean.DataListBean>> dataLists) {
        this.dataList = dataLists;
        notifyDataSetChanged();
    }

    public void append(List<List<ShopScreenBaen.DataBean.DataListBean>> datalistB) {
        dataList.addAll(datalistB);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // The null guard covers a null list set through updatelist.
        return dataList == null ? 0: dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Only the last row drawn is remembered, which is why clicks rely on the per-view tag
        // stored below.
        mPosition = position;
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_shop_screen, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // remember the row on the clickable halves so a click reports its own row
        holder.mLinearLayout1.setTag(R.id.LinearLayout1, position);
        // Both halves use R.id.LinearLayout1 as the tag key because onClick reads the position
        // back under that one key.
        holder.mLinearLayout2.setTag(R.id.LinearLayout1, position);
        // A one-good row hides the right half. Any other size shows it again, which a recycled row
        // needs after having been hidden.
        if (dataList.get(position).size() == 1){
            holder.mLinearLayout2.setVisibility(View.GONE);
        }else {
            holder.mLinearLayout2.setVisibility(View.VISIBLE);
        }
        // Size 2 fills both halves and size 1 fills only the left. Other sizes, such as an empty
        // inner list, leave the recycled views as they were.
        switch (dataList.get(position).size()) {
            case 2:
                // The guard checks only the second good before filling both halves.
                if (dataList.get(position).get(1) != null) {
                    ShopScreenBaen.DataBean.DataListBean dataListBean = dataList.get(position).get(0);
                    GlideUtil.setImageUrl(UrlHelper.PicNormalUrl + dataListBean.getCoverImg(), holder.mTopIvA1);
                    holder.mTopIvA2.setImageResource(R.drawable.item_home_shop);
                    // Concatenating with an empty string turns the value into text whatever its
                    // type, so setText never gets a bare int that it would take as a string
                    // resource id.
                    holder.mTvA1.setText(""+dataListBean.getExhibitionUser().getCabinetCode());
                    holder.mTvA2.setText(""+dataListBean.getTitle());
                    // Category, brand and type are joined with no separator, unlike the
                    // slash-separated path used in SellOrderAdapter.
                    holder.mTvA3.setText(dataListBean.getCategoryName()+dataListBean.getBrandName()+dataListBean.getTypeName());
                    // The price goes through NumUtil.customFormatSingles and gets the fixed label
                    // and yuan sign in front.
                    holder.mTvA4.setText("同行价¥"+NumUtil.customFormatSingles( dataListBean.getPrice()));
                    holder.mTvA5.setBackgroundResource(R.drawable.shape_comments32);
                    holder.mTvA5.setText(""+ dataListBean.getGoodsQuality().getCode());
                    holder.mLinearLayout1.setOnClickListener(this);

                    ShopScreenBaen.DataBean.DataListBean dataListBean1 = dataList.get(position).get(1);
                    GlideUtil.setImageUrl(UrlHelper.PicNormalUrl + dataListBean1.getCoverImg(), holder.mTopIvB1);
                    holder.mTopIvB2.setImageResource(R.drawable.item_home_shop);
                    holder.mTvB1.setText(""+ dataListBean1.getExhibitionUser().getCabinetCode());
                    holder.mTvB2.setText(""+ dataListBean1.getTitle());
                    holder.mTvB3.setText(dataListBean1.getCategoryName()+dataListBean1.getBrandName()+dataListBean1.getTypeName());
                    holder.mTvB4.setText("同行价¥"+NumUtil.customFormatSingles( dataListBean1.getPrice()));
                    holder.mTvB5.setBackgroundResource(R.drawable.shape_comments32);
                    holder.mTvB5.setText(""+ dataListBean1.getGoodsQuality().getCode());
                    holder.mLinearLayout2.setOnClickListener(this);
                }

                break;
            case 1:
                if (dataList.get(position).get(0) != null) {
                    ShopScreenBaen.DataBean.DataListBean dataListBean = dataList.get(position).get(0);
                    GlideUtil.setImageUrl(UrlHelper.PicNormalUrl + dataListBean.getCoverImg(), holder.mTopIvA1);
                    holder.mTopIvA2.setImageResource(R.drawable.item_home_shop);
                    holder.mTvA1.setText(""+dataListBean.getExhibitionUser().getCabinetCode());
                    holder.mTvA2.setText(""+dataListBean.getTitle());
                    holder.mTvA3.setText(dataListBean.getCategoryName()+dataListBean.getBrandName()+dataListBean.getTypeName());
                    holder.mTvA4.setText("同行价¥"+NumUtil.customFormatSingles( dataListBean.getPrice()));
                    holder.mTvA5.setBackgroundResource(R.drawable.shape_comments32);
                    holder.mTvA5.setText(""+ dataListBean.getGoodsQuality().getCode());
                    holder.mLinearLayout1.setOnClickListener(this);
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (mIOnShopScreentemClickListener != null) {
            Object tag = v.getTag(R.id.LinearLayout1);
            // If the tag is missing or not an Integer, this falls back to mPosition. For example,
            // tapping the right half of row 3 gives tag 3, so the listener gets 3; the listener
            // tells which half was tapped from v.
            int position = tag instanceof Integer ? (Integer) tag : mPosition;
            mIOnShopScreentemClickListener.onItemClick(v, position, dataList);
        }
    }

  /**
   * Its fields are filled by ButterKnife.bind through the generated
   * ShopScreenAdapter$ViewHolder_ViewBinding class.
   */
  class  ViewHolder{


      @BindView(R.id.LinearLayout1)
      LinearLayout mLinearLayout1;
      @BindView(R.id.top_iv_a1)
      ImageView mTopIvA1;
      @BindView(R.id.top_iv_a2)
      ImageView mTopIvA2;
      @BindView(R.id.tv_a1)
      TextView mTvA1;
      @BindView(R.id.tv_a2)
      TextView mTvA2;
      @BindView(R.id.tv_a3)
      TextView mTvA3;
      @BindView(R.id.tv_a4)
      TextView mTvA4;
      @BindView(R.id.tv_a5)
      TextView mTvA5;
      @BindView(R.id.LinearLayout2)
      LinearLayout mLinearLayout2;
      @BindView(R.id.top_iv_b1)
      ImageView mTopIvB1;
      @BindView(R.id.top_iv_b2)
      ImageView mTopIvB2;
      @BindView(R.id.tv_b1)
      TextView mTvB1;
      @BindView(R.id.tv_b2)
      TextView mTvB2;
      @BindView(R.id.tv_b3)
      TextView mTvB3;
      @BindView(R.id.tv_b4)
      TextView mTvB4;
      @BindView(R.id.tv_b5)
      TextView mTvB5;
      ViewHolder(View view) {
          ButterKnife.bind(this, view);
      }
  }

}
