/*
 * Binds one search result into the item_curing row: title, description, a date formatted from the
 * creation time, and the thumbnail of the first image when there is one. initHolderView must run
 * first, because bindData works on the view it inflates and stores.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.view.View;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.SearchAssementBean;
import com.ralreto.jh.utils.DateUtil1;

public class SearchAssementListHolder extends BaseHolder<SearchAssementBean.DataBean.DataListBean> {

    private Activity activity;
    private View view;
    private int position;
    private SearchAssementBean.DataBean.DataListBean data;

    public SearchAssementListHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View initHolderView() {
        // The row is inflated with the application context and no parent, and kept in the field
        // for later binds.
        view = View.inflate(BaseApplication.applicationContext, R.layout.item_curing, null);
        return view;
    }

    @Override
    public void bindData(SearchAssementBean.DataBean.DataListBean data, int position) {
        // The position and item are stored so the holder keeps a reference to what it currently
        // shows.
        this.position = position;
        this.data = data;
        view.findViewById(R.id.tv_tittle);
        setText(R.id.tv_tittle, data.getTitle());
        setText(R.id.tv_desc, data.getDescription());
        setText(R.id.tv_content, DateUtil1.setTimeFormat2(data.getCreateTime()));
        // Only the first image's thumbnail is shown. A null or empty image list clears the icon.
        if (null != data.getImgs() && data.getImgs().size() > 0) {
            setCircleImageUrl(data.getImgs().get(0).getThumbUrl(), R.id.iv_icon, 3);
        } else {
            setImageDrawable(R.id.iv_icon, null);
        }
    }
}
