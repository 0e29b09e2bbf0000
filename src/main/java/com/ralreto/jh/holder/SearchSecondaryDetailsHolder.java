/*
 * Fills one row of the shared secondary-details layout with an image, brand and series as the
 * title, two labeled prices (public price and second-hand price) and a formatted creation time. It
 * shows the only two-price form among the holders that use this layout.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.view.View;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.SearchNewsBean;
import com.ralreto.jh.utils.DateUtil1;

public class SearchSecondaryDetailsHolder extends BaseHolder<SearchNewsBean.DataBean.DataListBean> {

    private Activity activity;
    int type;
    private View view;
    private int position;
    private SearchNewsBean.DataBean.DataListBean data;

    public SearchSecondaryDetailsHolder(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public View initHolderView() {
        view = View.inflate(BaseApplication.applicationContext, R.layout.item_search_secondary_details, null);
        return view;
    }

    @Override
    public void bindData(SearchNewsBean.DataBean.DataListBean data, int position) {
        this.position = position;
        this.data = data;
        setCircleImageUrl(data.getImgUrl(), R.id.iv_head, 2);

        setText(R.id.tv_content1, "公价");
        setText(R.id.tv_price1, "¥ " + data.getPubPrice());
        setText(R.id.tv_content2, "二手价");
        setText(R.id.tv_price2, "¥ " + data.getSecondPrice());
        // The layout is shared with holders that fill only the first label and price. The second
        // pair is therefore switched on here rather than left to its default visibility.
        setVisible(R.id.tv_content2,true);
        setVisible(R.id.tv_price2,true);
        setText(R.id.tv_time, DateUtil1.setTimeFormat4(data.getCreateTime()));
        // Brand and series names are joined with no separator, so "A" and "B" give "AB".
        setText(R.id.tv_tittle, data.getBrandName() + data.getSerialName());

    }
}
