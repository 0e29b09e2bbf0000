/*
 * Confirms an order whose goods id comes from a sticky event instead of an Intent extra.
 */
package com.ralreto.jh.activity;

import com.ralreto.jh.bean.ddqv2.New1WebBaen;

import org.greenrobot.eventbus.EventBus;

/**
 * 确认订单（展会现货）：商品由展会现货详情页以粘性事件 New1WebBaen.DataBean 交来，其余同 ConfirmIndentActivity。
 */
public class ConfirmIndent1Activity extends ConfirmIndentActivity {

    private static final String EXTRA_STICKY_GOODS_ID = "ConfirmIndent1Activity.stickyGoodsId";

    @Override
    protected String readGoodsId() {
        // The id is copied into the Intent on the first read because removeStickyEvent consumes
        // the event, so a second call would otherwise get null.
        String kept = getIntent().getStringExtra(EXTRA_STICKY_GOODS_ID);
        if (kept != null) {
            return kept;
        }
        New1WebBaen.DataBean data = EventBus.getDefault().removeStickyEvent(New1WebBaen.DataBean.class);
        String goodsId = data == null ? null : data.getGoodsId();
        if (goodsId != null) {
            getIntent().putExtra(EXTRA_STICKY_GOODS_ID, goodsId);
        }
        return goodsId;
    }
}
