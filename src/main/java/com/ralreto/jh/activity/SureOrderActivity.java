package com.ralreto.jh.activity;

/**
 * 确认订单（从出售详情页“购买”进入，商品同样由 Serializable "good"（GoodsBean）给出），同 ConfirmIndentActivity。
 */
public class SureOrderActivity extends ConfirmIndentActivity {
}
