/*
 * Binds one find-goods list item: its title, its description, an optional target price and the
 * first image's thumbnail, falling back to a default image.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.view.View;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.FindGoodsBean2;

import java.util.List;

/**寻货
 *      */
public class FindGoodsHolder extends BaseHolder<FindGoodsBean2.DataBean.DataListBean> {

    private  Activity activity;
    public FindGoodsHolder(Activity activity ){
        this.activity =activity;
    }
    private int position;
    private FindGoodsBean2.DataBean.DataListBean data;

    @Override
    public View initHolderView() {
        // Inflated with the application context and no parent view.
        View view = View.inflate(BaseApplication.applicationContext, R.layout.item_find_goods, null);
        return view;
    }

    @Override
    public void bindData(FindGoodsBean2.DataBean.DataListBean data, int position) {
        this.position = position;
        this.data = data;
        setText(R.id.tv_tittle ,data.getTitle());
        setText(R.id.tv_desc ,data.getDescript());

        // A price of exactly 0.0 hides both the price and the content view. Any other value shows
        // them, with the price written as " ¥" followed by the number.
        if(data.getPurposePrice() ==0.0){
            setVisible(R.id.tv_price,false);
            setVisible(R.id.tv_content,false);
        }else{
            setVisible(R.id.tv_price,true);
            setVisible(R.id.tv_content,true);
            setText(R.id.tv_price ," ¥" + data.getPurposePrice());
        }
        List<FindGoodsBean2.DataBean.DataListBean.ImgsBean> imgsBeans = data.getImgs();
        // A null or empty image list shows the default drawable; otherwise only the first image's
        // thumbnail is loaded.
        if(imgsBeans!=null){
            if(imgsBeans.size()>0){
                setImgs(R.id.iv_icon,imgsBeans.get(0).getThumbUrl(), activity);
            }else{
                setImageResource(R.id.iv_icon,R.drawable.default_image);
            }
        }else{
            setImageResource(R.id.iv_icon,R.drawable.default_image);
        }

    }
}
