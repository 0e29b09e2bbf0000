/*
 * Adapter listing sale records for one model, one row per record. The constructor registers an
 * item click that opens BrandGoodsDetailActivity for the tapped record. convert fills each row
 * with the platform logo, platform name, update time, price and quality.
 */
package com.ralreto.jh.improve.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralreto.jh.R;
import com.ralreto.jh.improve.activities.BrandGoodsDetailActivity;
import com.ralreto.jh.improve.activities.SecondPriceHomeActivity;
import com.ralreto.jh.improve.bean.Brand2ModelSaleInfo;
import com.ralreto.jh.utils.DateUtil1;

/**
 * 品牌系列下单个型号的交易信息
 */
public class BrandSeriesModelSaleInfoAdapter
    extends BaseQuickAdapter<Brand2ModelSaleInfo, BaseViewHolder> {
  /**
   * Used both for Glide image loading and for starting the detail activity.
   */
  private Context mContext;

  public BrandSeriesModelSaleInfoAdapter(Context context) {
    super(R.layout.q_item_second_brand_model_info_price);
    this.mContext = context;
    setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Brand2ModelSaleInfo item = (Brand2ModelSaleInfo) adapter.getData().get(position);
        BrandGoodsDetailActivity.show(mContext, item);
      }
    });
  }

  @Override
  protected void convert(BaseViewHolder helper, Brand2ModelSaleInfo item) {
    ImageView imgLogo = helper.getView(R.id.image);
    // The logo source is chosen from thirdCode by SecondPriceHomeActivity.getPlatformLogo.
    Glide.with(mContext).load(SecondPriceHomeActivity.getPlatformLogo(item.thirdCode)).into(imgLogo);
    // Appending "" turns the value into text; by Java string concatenation a null field shows as
    // "null".
    helper.setText(R.id.txt_third, item.thirdName + "");
    // updateTime is formatted by DateUtil1.getDateToString.
    helper.setText(R.id.txt_time, DateUtil1.getDateToString(item.updateTime));
    helper.setText(R.id.txt_price, item.priceStr + "");
    helper.setText(R.id.txt_loss, item.quality + "");
  }
}
