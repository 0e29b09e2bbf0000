/*
 * Fills one row of the shared secondary-details layout with an image, a title, a fixed deal-price
 * label with the item's price, and a time. The time normally comes from the formatted creation
 * time. When the creation time is 0, it is replaced by the first ten characters of the overTime
 * string, provided that string is longer than ten characters.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.view.View;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.SearchNewsBean;
import com.ralreto.jh.utils.DateUtil1;

public class SearchThirdDetailsHolder extends BaseHolder<SearchNewsBean.DataBean.DataListBean> {

    private Activity activity;
    int type;
    private View view;
    private int position;
    private SearchNewsBean.DataBean.DataListBean data;

    public SearchThirdDetailsHolder(Activity activity, int type) {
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
        setText(R.id.tv_time, DateUtil1.setTimeFormat4(data.getCreateTime()));
        setText(R.id.tv_tittle, data.getTitle());

        setText(R.id.tv_content1, "成交价");
        setText(R.id.tv_price1, "¥ " + data.getPrice());

        // The formatted time is written first and only overwritten here. A zero creation time with
        // a null or short overTime therefore keeps whatever setTimeFormat4 produced for 0.
        if (data.getCreateTime() == 0) {
            String overTime = data.getOverTime();
            if (overTime != null) {
                if (overTime.length() > 10) {
                    // A 19-character overTime keeps only its first 10 characters, while one of
                    // exactly 10 characters fails the check above and is not used.
                    setText(R.id.tv_time, overTime.substring(0,10));
                }
            }
        }


    }
}
