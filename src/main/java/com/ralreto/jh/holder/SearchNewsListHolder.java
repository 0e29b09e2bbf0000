/*
 * Binds one news or goods search result into the item_curing row: title, description, author,
 * formatted date and a round image. The type passed to the constructor switches the row to a price
 * display. When it is 2, the author and date slots are overwritten with a starting price and a
 * price description.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.view.View;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.SearchNewsBean;
import com.ralreto.jh.utils.DateUtil1;

public class SearchNewsListHolder extends BaseHolder<SearchNewsBean.DataBean.DataListBean> {

    private Activity activity;
    int type;
    private View view;
    private int position;
    private SearchNewsBean.DataBean.DataListBean data;

    public SearchNewsListHolder(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public View initHolderView() {
        view = View.inflate(BaseApplication.applicationContext, R.layout.item_curing, null);
        return view;
    }

    @Override
    public void bindData(SearchNewsBean.DataBean.DataListBean data, int position) {
        this.position = position;
        this.data = data;
        view.findViewById(R.id.tv_tittle);
        setText(R.id.tv_tittle, data.getTitle());
        setText(R.id.tv_desc, data.getDescription());
        setText(R.id.tv_price, data.getAuthor());
        setText(R.id.tv_content, DateUtil1.setTimeFormat2(data.getCreateTime()));
        setCircleImageUrl(data.getImgUrl(), R.id.iv_icon, 3);

        // This runs after the common fields, so for type 2 it replaces what was just written to
        // tv_price and tv_content.
        if (type == 2) {
            // The int cast truncates the minimum price toward zero, so 1299.9 shows as "¥1299起".
            setText(R.id.tv_price, "¥" + ((int) data.getMinPrice()) + "起");
            setText(R.id.tv_content, data.getPriceDescription());
        }

    }
}
