/*
 * Binds one browsing-history entry into item_browse_history: the cover image, the title, a price
 * line and the formatted browse time.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.view.View;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.BrowseHistoryBean;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.PreferenUtil;

public class BrowseHistoryListHolder extends BaseHolder<BrowseHistoryBean.DataBean.DataListBean> {

    private View view;
    private Activity activity;
    private BrowseHistoryBean.DataBean.DataListBean data;
    private int position;

    /**
     * initHolderView has already run inside the superclass constructor before activity is stored,
     * so it cannot use activity and inflates with the application context instead.
     */
    public BrowseHistoryListHolder(Activity activity) {
        this.activity = activity;
    }

    public View initHolderView() {
        view = View.inflate(BaseApplication.applicationContext,
                R.layout.item_browse_history, null);
        return view;
    }

    public void bindData(final BrowseHistoryBean.DataBean.DataListBean data, final int position) {
        this.position = position;
        this.data = data;

        setImgs(R.id.image_assessment,data.getCoverUrl(),activity);
        setText(R.id.title_assessment,data.getTitle());

        // The preference is read on every bind, and "1".equals is false when the value is null.
        // For example, ORGAUTH "1" with price 500 shows "同行价 ¥500"; any other value shows "¥"
        // followed by the consumer price.
        if ("1".equals(new PreferenUtil(activity).getORGAUTH())){
            setText(R.id.content_assessment,"同行价 ¥"+data.getPrice());
        }else {
            setText(R.id.content_assessment,"¥"+data.getConsumerPrice());

        }
        setText(R.id.identifytimes, DateUtil1.getDateToString2(data.getBrowseTime()));

    }
}
