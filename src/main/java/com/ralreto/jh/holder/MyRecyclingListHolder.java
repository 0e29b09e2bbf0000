/*
 * Renders one row of the user's recycling orders: the first image thumbnail, a status label and
 * text color taken from the numeric status, the expected price, and a title built from the
 * category and brand names. bindData must run after initHolderView, because it looks up tv_status
 * on the view that method inflates and stores.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.MyRecyclingListBean;

import java.util.List;

public class MyRecyclingListHolder extends BaseHolder<MyRecyclingListBean.DataBean.DataListBean> {

    private int position;
    private MyRecyclingListBean.DataBean.DataListBean data;

    private View view;
    private Activity activity;

    public MyRecyclingListHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View initHolderView() {
        view = View.inflate(BaseApplication.applicationContext, R.layout.item_my_recycling, null);
        return view;
    }

    @Override
    public void bindData(MyRecyclingListBean.DataBean.DataListBean data, int position) {
        this.position = position;
        this.data = data;

        List<MyRecyclingListBean.DataBean.DataListBean.ImgsBean> imgs = data.getImgs();
        if (imgs != null && imgs.size() > 0) {
            setImgs(R.id.iv_icon, imgs.get(0).getThumbUrl(),activity);
        } else {
            // Cleared when there are no images, so the row does not keep an image from earlier
            // content.
            setImageDrawable(R.id.iv_icon, null);
        }

        // Fetched directly because the text color is set on the TextView itself, while the label
        // goes through setText.
        TextView tvStatus = (TextView) view.findViewById(R.id.tv_status);

        int status = data.getStatus();
        // Statuses 0 to 11 each set a label; 1 uses cyan, 2 uses red and the rest use black.
        // Statuses 3 and 6 share the same label. Any other value leaves the text and color as they
        // were.
        switch (status) {
            case 0:

                tvStatus.setTextColor(Color.parseColor("#000000"));
                setText(R.id.tv_status, "待处理");
                break;
            case 1:
                setText(R.id.tv_status, "待用户发货");

                tvStatus.setTextColor(Color.parseColor("#00ced1"));
                break;
            case 2:

                tvStatus.setTextColor(Color.parseColor("#ff3333"));
                setText(R.id.tv_status, "平台待收货");
                break;
            case 3:

                tvStatus.setTextColor(Color.parseColor("#000000"));
                setText(R.id.tv_status, "平台已收货待处理");
                break;
            case 4:

                tvStatus.setTextColor(Color.parseColor("#000000"));
                setText(R.id.tv_status, "平台销售中");
                break;
            case 5:

                tvStatus.setTextColor(Color.parseColor("#000000"));
                setText(R.id.tv_status, "平台交易中");
                break;
            case 6:

                tvStatus.setTextColor(Color.parseColor("#000000"));
                setText(R.id.tv_status, "平台已收货待处理");
                break;
            case 7:

                tvStatus.setTextColor(Color.parseColor("#000000"));
                setText(R.id.tv_status, "平台结算中");
                break;
            case 8:

                tvStatus.setTextColor(Color.parseColor("#000000"));
                setText(R.id.tv_status, "已完成");
                break;
            case 9:

                tvStatus.setTextColor(Color.parseColor("#000000"));
                setText(R.id.tv_status, "审核失败");
                break;
            case 10:

                tvStatus.setTextColor(Color.parseColor("#000000"));
                setText(R.id.tv_status, "用户取消");
                break;
            case 11:

                tvStatus.setTextColor(Color.parseColor("#000000"));
                setText(R.id.tv_status, "平台退货");
                break;

        }

        // The price gets only a ¥ prefix with no formatting, and the names are joined with no
        // separator, so category "Phone" and brand "Max" give "PhoneMax".
        setText(R.id.tv_price, "¥"+data.getExpectedPrice());
        setText(R.id.tv_tittle, data.getCategoryName()+data.getBrandName());

    }
}
