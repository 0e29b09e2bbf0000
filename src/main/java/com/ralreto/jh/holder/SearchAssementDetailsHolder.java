/*
 * Fills one search result row of a shared detail layout with a round image, a fixed label, a price
 * range built from the item's low and high values, its title and its formatted creation time.
 * initHolderView inflates the row once, and bindData then writes each item's values into it.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.view.View;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.SearchNewsBean;
import com.ralreto.jh.utils.DateUtil1;

public class SearchAssementDetailsHolder extends BaseHolder<SearchNewsBean.DataBean.DataListBean> {

    private Activity activity;
    int type;
    private View view;
    private int position;
    private SearchNewsBean.DataBean.DataListBean data;

    public SearchAssementDetailsHolder(Activity activity, int type) {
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
        setText(R.id.tv_content1, "估价");
        // For a low value of 100 and a high value of 300 this shows "¥ 100-300".
        setText(R.id.tv_price1, "¥ " + data.getLowValue() + "-" + data.getHighValue());
        setText(R.id.tv_tittle, data.getTitle());
        setText(R.id.tv_time, DateUtil1.setTimeFormat4(data.getCreateTime()));
    }
}
