/*
 * Binds a row of up to two goods cells. bindData fills the first cell from the list's first item
 * and, when the list has exactly two items, fills the second cell from the other. The bound items
 * are kept in goods and goods1 so onClick can open the web goods detail for whichever cell was
 * tapped.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.bean.NewGoodsListBean;

import java.util.List;

public class GoodsShopsHolder extends BaseHolder<List<NewGoodsListBean.DataBean.DataListBean>> implements View.OnClickListener{
    /**
     * goods1 is only reassigned by a two-item bind; otherwise it keeps its earlier value.
     */
    NewGoodsListBean.DataBean.DataListBean goods,goods1;
    private Activity mActivity;
    public GoodsShopsHolder(Activity mActivity){
        this.mActivity = mActivity;

    }
    @Override
    public View initHolderView() {
        View view = View.inflate(BaseApplication.applicationContext, R.layout.item_goods_shops, null);
        view.setClickable(false);
        return view;
    }

    @Override
    public void bindData(List<NewGoodsListBean.DataBean.DataListBean> data, int position) {
        //绑定监听
        setOnClickListener(R.id.rl1, this).setOnClickListener(R.id.rl2, this);
        // Any size other than two shows only the first item, and get(0) requires at least one.
        if(data.size() ==2){
              goods = data.get(0);
            goods1 = data.get(1);
            setVisible2(R.id.rl2,true);
            setDate2(goods1);
        }else{
            goods = data.get(0);
            setVisible2(R.id.rl2,false);
        }
        setDate1(goods);
        

    }

    /**
     * 第一条数据展示
     */
    private void setDate1(NewGoodsListBean.DataBean.DataListBean goods) {
        // With no images the thumbnail is not set, so the image view keeps whatever it showed
        // before.
        List<NewGoodsListBean.DataBean.DataListBean.ImgsBean> imgs = null;
        if (goods.getImgs()!=null&&goods.getImgs().size()>0){
            imgs = goods.getImgs();
            setImgs(R.id.iv_icon_goods,imgs.get(0).getThumbUrl(),mActivity);
        }
        setText(R.id.title_goods,goods.getTitle());
        // The price is shown after "¥ " with no check for zero.
        setText(R.id.price_goods,"¥ "+goods.getPrice());
    }


    /**
     * 第二条数据展示
     */
    private void setDate2(NewGoodsListBean.DataBean.DataListBean goods) {
        List<NewGoodsListBean.DataBean.DataListBean.ImgsBean> imgs = null;
        if (goods.getImgs()!=null&&goods.getImgs().size()>0){
            imgs = goods.getImgs();
            setImgs(R.id.iv_icon_goods1,imgs.get(0).getThumbUrl(),mActivity);
        }
        setText(R.id.title_goods1,goods.getTitle());
        setText(R.id.price_goods1,"¥ "+goods.getPrice());
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        String id=null;
        // A click on a view other than rl1 or rl2 leaves the id null, which is still sent under
        // "goodsId" along with type "end".
        switch (v.getId()){
            case R.id.rl1:
                    id = goods.getGoodsId();
                break;
            case R.id.rl2:
                    id = goods1.getGoodsId();
                break;
        }
            intent = new Intent(mActivity, DetailsGoodsNewWebActivity.class);
            intent.putExtra("goodsId",id);
        intent.putExtra("type","end");
        mActivity.startActivity(intent);
    }
}
