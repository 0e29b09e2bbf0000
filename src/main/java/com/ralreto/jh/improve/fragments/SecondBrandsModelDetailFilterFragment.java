/*
 * A bottom-sheet filter that keeps the parent sheet's dialog, reset and commit buttons, stored
 * picks and listener call, but shows its own layout with four option groups: condition, price
 * range, trading platform and price sort order. The parent's onCreateView inflates
 * getContentLayout and then calls this initView, and the parent's reset clears the ids from
 * getRestViewIds.
 */
package com.ralreto.jh.improve.fragments;

import android.annotation.SuppressLint;
import android.view.View;

import com.ralreto.jh.R;
import com.ralreto.jh.improve.widget.SingleCheckView;

/**
 * 二手专柜-品牌、系列、型号 筛选界面
 */
@SuppressLint("ValidFragment")
public class SecondBrandsModelDetailFilterFragment extends SecondBrandsSeriesFilterFragment {

  /** The framework makes the sheet again through this constructor; such a sheet has no listener. */
  public SecondBrandsModelDetailFilterFragment() {
    this(null);
  }

  public SecondBrandsModelDetailFilterFragment(OnFilterChangedListener onFilterChangedListener) {
    super(onFilterChangedListener);
  }

    private final SingleCheckView.Params[] PARAMS_LOSS_VALUES = buildParams("全新", "99新", "98新", "95新", "9新");
    /**
     * Keys are "low-high" ranges for getSplitFilter: "5千-1万" stores "5000-10000", so index 0 gives
     * "5000" and index 1 gives "10000".
     */
    private final SingleCheckView.Params[] PARAMS_PRICE_VALUES = buildParams(new String[]{"5千以下", "5千-1万", "1万-2万", "2万-5万", "5万-10万", "10万以上"}, new String[]{"0-5000", "5000-10000", "10000-20000", "20000-50000", "50000-100000", "100000-9999999"});
    /**
     * Keys are the positions "1" to "10", not the names shown.
     */
    private final SingleCheckView.Params[] PARAMS_TRADING_PLATFORM_VALUES = buildParams(new String[]{"爱丁猫", "典当圈", "京东", "聚奢网", "寺库网", "心上", "雅昌拍卖", "Chrono24", "咸鱼", "腕表之家"}, new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"});

    /**
     * Sort keys "0" and "1" are the values a caller reads back through getFilter.
     */
    private final SingleCheckView.Params[] PARAMS_ORDER_PRICE_VALUES = buildParams(new String[]{"从低到高", "从高到低"}, new String[]{"0", "1"});


  @Override
  protected void initView(View rootView) {
    initSingleCheckView(rootView, R.id.single_loss, PARAMS_LOSS_VALUES);
    initSingleCheckView(rootView, R.id.single_price, PARAMS_PRICE_VALUES);
    initSingleCheckView(rootView, R.id.single_trading_platform, PARAMS_TRADING_PLATFORM_VALUES);
    initSingleCheckView(rootView, R.id.single_order_price, PARAMS_ORDER_PRICE_VALUES);
  }

  @Override
  protected int[] getRestViewIds() {
    // Reset calls setChecked(null) on the view found under each id, so this list should hold only
    // groups that initView sets up here.
    return new int[]{R.id.single_loss, R.id.single_price, R.id.single_trading_platform, R.id.single_order_price};
  }

  @Override
  protected int getContentLayout() {
    return R.layout.q_fragment_filter_brands_model_detail;
  }
}
