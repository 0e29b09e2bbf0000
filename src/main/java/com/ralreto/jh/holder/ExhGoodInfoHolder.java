/*
 * Binds one row of a two-cell goods grid. bindData takes a list of one or two items and fills the
 * left cell from the first through setDate1; when there are exactly two, it fills the right cell
 * from the second through setDate2. The two type flags given to the constructor decide which price
 * and label views are hidden and which detail screen onClick opens. Both setDate methods search
 * the view stored by initHolderView, so initHolderView must run before bindData. goods and goods1
 * carry the bound items from bindData to onClick.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsFindGoods2Activity;
import com.ralreto.jh.activity.DetailsGoodsNew1WebActivity;
import com.ralreto.jh.bean.ddqv2.ExhibitionGoods;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.GlideUtil;

import java.util.List;

public class ExhGoodInfoHolder extends BaseHolder<List<ExhibitionGoods.DataBean.DataListBean>> implements View.OnClickListener{

    private View view;
    /**
     * Both flags come from the constructor. TYPE is compared by calling equals on itself, so it
     * must not be null. TYPE1 may be null, which onClick treats the same as "0".
     */
    private String TYPE, TYPE1;
    /**
     * Items from the most recent bindData, read by onClick; goods1 is only reassigned when the
     * list has two items.
     */
    ExhibitionGoods.DataBean.DataListBean goods, goods1;
    private String orgauth;
    private Activity mActivity;

    /**
     * Reads type[0] and type[1], so callers must pass at least two strings or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public ExhGoodInfoHolder(Activity mActivity, String... type){
        this.mActivity = mActivity;
        this.TYPE = type[0];
        this.TYPE1 = type[1];
    }

    @Override
    public View initHolderView() {
        // Inflated with the application context and no parent. The root is kept in view because
        // setDate1 and setDate2 look up their children through it.
        view = View.inflate(BaseApplication.applicationContext, R.layout.item_goods_new, null);
        // The root takes no clicks itself; taps are handled by the listeners bindData sets on rl1,
        // rl2, pr_1 and pr_2.
        view.setClickable(false);
        return view;
    }

    @Override
    public void bindData(List<ExhibitionGoods.DataBean.DataListBean> data, int position) {
        setOnClickListener(R.id.rl1, this).setOnClickListener(R.id.rl2, this);
        setOnClickListener(R.id.pr_2,this).setOnClickListener(R.id.pr_1,this);
        // Both relativeLayout views are hidden on every bind, before either cell is filled.
        setVisible(R.id.relativeLayout1,false).setVisible(R.id.relativeLayout11,false);
        // Exactly two items fill both cells. Any other size, including three, shows only the first
        // item and hides the second cell. The list must hold at least one item, since get(0) is
        // called in both branches.
        if (data.size() == 2){
            goods = data.get(0);
            goods1 = data.get(1);
            setVisible(R.id.rl2, true);
            setDate2(goods1);
        } else {
            goods = data.get(0);
            setVisible2(R.id.rl2, false);
        }
        setDate1(goods);
    }

    private void setDate1(ExhibitionGoods.DataBean.DataListBean goods) {
        // A value of 1 shows the badge. Any other value makes it INVISIBLE, which keeps its space
        // in the layout. A sold item hides it again further down.
        int isProprietary = goods.getIsProprietary();
        View viewById = view.findViewById(R.id.tv_isProprietary);
        if (isProprietary == 1) {
            viewById.setVisibility(View.VISIBLE);
        }else{
            viewById.setVisibility(View.INVISIBLE);
        }
        TextView tv_certifiy = view.findViewById(R.id.tv_certifiy);
        // The colour is chosen from the label's current text, not from the item: matching the
        // fixed string gives #282828, anything else gives white.
        if ("认证商家".equals(tv_certifiy.getText().toString())){
            tv_certifiy.setTextColor(Color.parseColor("#282828"));
        }else{
            tv_certifiy.setTextColor(Color.parseColor("#ffffff"));
        }
        // The title is written to both the title and nickname views.
        setText(R.id.title_goods, goods.getTitle()).setText(R.id.nickname_goods, goods.getTitle());
        ImageView imageUrl = view.findViewById(R.id.image_goods);
        String s = UrlHelper.PicBreviaryUrl + goods.getCoverImg();
        GlideUtil.setImageUrl(s,imageUrl);
        // Joins the parts in the order category, brand, type, with null earlier parts replaced by
        // an empty string. For example, category "Bag", brand null and type "Tote" gives
        // "BagTote". With all three null, the text is set to empty.
        if (goods.getTypeName() != null){
            setText(R.id.content_goods, orEmpty(goods.getCategoryName()) + orEmpty(goods.getBrandName()) + goods.getTypeName());
        } else if (goods.getBrandName() != null) {
            setText(R.id.content_goods,  orEmpty(goods.getCategoryName()) + goods.getBrandName() );
        } else if (goods.getCategoryName() != null) {
            setText(R.id.content_goods,  goods.getCategoryName());
        } else {
            setText(R.id.content_goods, "");
        }
        // TYPE1 "1" hides price, certification, fineness, auth and the price row. This runs before
        // the TYPE check, which may hide some of the same views again.
        if("1".equals(TYPE1)){
            setVisible(R.id.price_goods, false);
            setVisible(R.id.tv_certifiy, false);
            setVisible(R.id.tv_fineness, false);
            setVisible(R.id.rl_auth,false);
            setVisible2(R.id.rl_price, false);
        }
        // TYPE "1" hides the price views. Otherwise a non-zero price is shown as "¥" followed by
        // the price, and a zero price leaves the view's text unchanged.
        if (TYPE.equals("1")){
            setVisible2(R.id.price_goods, false);
            setVisible2(R.id.tv_certifiy, false);
            setVisible2(R.id.tv_fineness, false);
        }else if (goods.getPrice()!=0){
            setText(R.id.price_goods, "¥" + goods.getPrice());
        }
        // Sold items show the sold-out marker and hide the proprietary badge set at the top of
        // this method.
        if (goods.isSold()){
            setVisible(R.id.soldout_goods,true);
            setVisible(R.id.tv_isProprietary,false);
        }else{
            setVisible(R.id.soldout_goods,false);
        }
    }

    /**
     * Mirrors setDate1 for the second cell, using the views whose ids end in 1.
     */
    private void setDate2(ExhibitionGoods.DataBean.DataListBean goods1) {
        int isProprietary = goods1.getIsProprietary();
        View viewById = view.findViewById(R.id.tv_isProprietary1);
        if (isProprietary == 1) {
            viewById.setVisibility(View.VISIBLE);
        }else{
            viewById.setVisibility(View.INVISIBLE);
        }
        TextView tv_certifiy1 = view.findViewById(R.id.tv_certifiy1);
        if ("认证商家".equals(tv_certifiy1.getText().toString())){
            tv_certifiy1.setTextColor(Color.parseColor("#282828"));
        }else{
            tv_certifiy1.setTextColor(Color.parseColor("#ffffff"));
        }
        setText(R.id.title_goods1, goods1.getTitle()).setText(R.id.nickname_goods1, goods1.getTitle());
        ImageView imageUrl = view.findViewById(R.id.image_goods1);
        String s = UrlHelper.PicBreviaryUrl + goods1.getCoverImg();
        GlideUtil.setImageUrl(s,imageUrl);
        // Unlike setDate1, the text stays null here when category, brand and type are all null.
        String finalviewText = null;
        if (goods1.getTypeName() != null){
            finalviewText = orEmpty(goods1.getCategoryName()) + orEmpty(goods1.getBrandName()) + goods1.getTypeName();
        } else if (goods1.getBrandName() != null) {
            finalviewText =  orEmpty(goods1.getCategoryName()) + goods1.getBrandName() ;
        } else if (goods1.getCategoryName() != null) {
            finalviewText =  goods1.getCategoryName();
        }
        setText(R.id.content_goods1,finalviewText);
        if("1".equals(TYPE1)){
            setVisible(R.id.price_goods1, false);
            setVisible(R.id.tv_certifiy1, false);
            setVisible(R.id.tv_fineness1, false);
            setVisible(R.id.rl_auth1,false);
            setVisible2(R.id.rl_price1, false);
        }
        if (TYPE.equals("1")){
            setVisible2(R.id.price_goods1, false);
            setVisible2(R.id.tv_certifiy1, false);
            setVisible2(R.id.tv_fineness1, false);
        }else if (goods1.getPrice()!=0){
            setText(R.id.price_goods1, "¥" + goods1.getPrice());
        }
        if (goods1.isSold()){
            setVisible(R.id.soldout_goods1,true);
            setVisible(R.id.tv_isProprietary1,false);
        }else{
            setVisible(R.id.soldout_goods1,false);
        }


    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Stays null if the clicked view is none of the four cell ids.
        String id=null;
        switch (v.getId()){
            case R.id.rl1:
            case R.id.pr_1:
                id = goods.getPkGlobalId();
                break;
            case R.id.rl2:
            case R.id.pr_2:
                id = goods1.getPkGlobalId();
                break;
        }
        // Any TYPE1 other than null or "0" opens the find-goods detail with the id under
        // "findGoodsId". Otherwise the web goods detail receives it under "goodsId". Both intents
        // also carry type "end".
        if(TYPE1!=null&&!TYPE1.equals("0")){
            intent = new Intent(mActivity,DetailsFindGoods2Activity.class);
            intent.putExtra("findGoodsId",id);
        }else{
            intent = new Intent(mActivity, DetailsGoodsNew1WebActivity.class);
            intent.putExtra("goodsId",id);
        }
        intent.putExtra("type","end");
        mActivity.startActivity(intent);
    }
}
