/*
 * Binds one CuringBean entry into item_curing: the name, the description, a price line followed by
 * the price description in parentheses, and an icon loaded through setCircleImageUrl with scale 3.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.view.View;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.CuringBean;

public class CuringListHolder extends BaseHolder<CuringBean.DataBean.DataListBean> {

    private Activity activity;
    private CuringBean.DataBean.DataListBean data;
    private int position;

    public CuringListHolder(Activity activity) {
        this.activity = activity;
    }

    public View initHolderView() {
        View view = View.inflate(BaseApplication.applicationContext,
                R.layout.item_curing, null);

        return view;
    }

    static final int SEND_ADDR_REQUEST = 0;

    public void bindData(final CuringBean.DataBean.DataListBean data, final int position) {

        this.position = position;
        this.data = data;

        setText(R.id.tv_tittle, data.getName());

        setText(R.id.tv_desc, data.getDescription());

        // When the two prices compare equal, a starting price is shown; for example, min and max
        // both 200 give "¥200起". Otherwise a range is shown; for example, 100 and 300 give
        // "¥100-300".
        if (data.getMaxPrice() == data.getMinPrice()) {
            setText(R.id.tv_price, "¥" + data.getMinPrice() + "起");
            setText(R.id.tv_content, "(" + data.getPriceDescription() + ")");
        } else {
            setText(R.id.tv_price, "¥" + data.getMinPrice() + "-" + data.getMaxPrice() + "");

            setText(R.id.tv_content, "(" + data.getPriceDescription() + ")");
        }

        setCircleImageUrl(data.getImgUrl(), R.id.iv_icon,3);


    }

}
