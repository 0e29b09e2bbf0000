/*
 * Fills one list row with up to two auction goods side by side, and opens the detail screen for
 * whichever half is tapped. initHolderView inflates the row and makes this holder the click
 * listener of both halves. bindData stores the goods in goods1 and goods2 and copies title,
 * thumbnail, start price and current price into each half. onClick reads those stored goods, so
 * bindData must run before any tap is handled.
 */
package com.ralreto.jh.auction.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.auction.bean.AuctionBean;
import com.ralreto.jh.auction.ui.DetailsAuctionActivity;
import com.ralreto.jh.holder.BaseHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * ListView显示竞拍商品列表holder
 */
public class AuctionGoodsListHolder extends BaseHolder<List<AuctionBean.DataBean.DataListBean>> implements View
        .OnClickListener {


    @BindView(R.id.iv_icon_item1)
    ImageView ivIconItem1;
    @BindView(R.id.tv_tittle_item1)
    TextView tvTittleItem1;
    @BindView(R.id.tv_startPrice_item1)
    TextView tvStartPriceItem1;
    @BindView(R.id.tv_currentPrice_item1)
    TextView tvCurrentPriceItem1;
    @BindView(R.id.iv_icon_item2)
    ImageView ivIconItem2;
    @BindView(R.id.tv_tittle_item2)
    TextView tvTittleItem2;
    @BindView(R.id.tv_startPrice_item2)
    TextView tvStartPriceItem2;
    @BindView(R.id.tv_currentPrice_item2)
    TextView tvCurrentPriceItem2;
    @BindView(R.id.ll_item1)
    LinearLayout llItem1;
    @BindView(R.id.ll_item2)
    LinearLayout llItem2;
    TextView tvTime;
    TextView tvStatus;
    TextView tvTittle;
    ImageView ivIconMySell;
    private String url;


    /**
     * Goods behind the left half, reassigned on every bind.
     */
    AuctionBean.DataBean.DataListBean goods1;



    /**
     * Goods behind the right half, reassigned only when two goods are bound.
     */
    AuctionBean.DataBean.DataListBean goods2;

    private Activity activity;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public AuctionGoodsListHolder(Activity activity) {
        this.activity = activity;

    }

    @Override
    public View initHolderView() {
        View view = View.inflate(BaseApplication.applicationContext, R.layout.item_auction_list, null);
        ivIconItem1 = view.findViewById(R.id.iv_icon_item1);
        ivIconItem2 = view.findViewById(R.id.iv_icon_item2);
        tvTittleItem1 = view.findViewById(R.id.tv_tittle_item1);
        tvTittleItem2 = view.findViewById(R.id.tv_tittle_item2);
        tvStartPriceItem1 = view.findViewById(R.id.tv_startPrice_item1);
        tvStartPriceItem2 = view.findViewById(R.id.tv_startPrice_item2);
        tvCurrentPriceItem1 = view.findViewById(R.id.tv_currentPrice_item1);
        tvCurrentPriceItem2 = view.findViewById(R.id.tv_currentPrice_item2);
        llItem1 = view.findViewById(R.id.ll_item1);
        llItem2 = view.findViewById(R.id.ll_item2);
        // Both halves share this listener; onClick tells them apart by view ID.
        llItem1.setOnClickListener(this);
        llItem2.setOnClickListener(this);

        return view;
    }

    @Override
    public void bindData(List<AuctionBean.DataBean.DataListBean> data, int position) {
        // Expects one or two goods. Exactly two fills both halves, while any other size fills only
        // the left half, so the list must hold at least one entry.
        if (data.size()==2){
            goods1 = data.get(0);
            goods2 = data.get(1);
            llItem2.setVisibility(View.VISIBLE);
            setDate2(goods2);
        }else {
            goods1 = data.get(0);
            // Unlike GONE, INVISIBLE keeps the right half's space in the layout.
            llItem2.setVisibility(View.INVISIBLE);
        }

        setDate1(goods1);

    }
    private void setDate1(AuctionBean.DataBean.DataListBean data){
        String tittle = data.getTitle();
        //起拍价
        int startPrice = data.getStartPrice();
        //当前价
        int currentPrice = (int) data.getMaxBidPrice();
        // getImgs() must hold at least one image, because the thumbnail always comes from the
        // first entry.
        tvTittleItem1.setText(tittle);
//        机器封面链接
        String iconUrl = data.getImgs().get(0).getThumbUrl();
        setImg(ivIconItem1, iconUrl);
        tvStartPriceItem1.setText("起拍价 ¥"+startPrice);
        // A current price of 0 is treated as no bid yet, and the start price is shown instead. For
        // example, start 500 with max bid 0 shows 当前价 ¥500, and with max bid 650 shows 当前价 ¥650.
        // The int cast above drops any fraction.
        if (currentPrice == 0) {
            tvCurrentPriceItem1.setText("当前价 "+"¥"+startPrice);
        } else {
            tvCurrentPriceItem1.setText("当前价 "+"¥"+currentPrice);
        }
    }

    private void setDate2(AuctionBean.DataBean.DataListBean data){
        String tittle = data.getTitle();
        //起拍价
        int startPrice = data.getStartPrice();
        //当前价
        int currentPrice = (int) data.getMaxBidPrice();
        tvTittleItem2.setText(tittle);
//        机器封面链接
        String iconUrl = data.getImgs().get(0).getThumbUrl();
        setImg(ivIconItem2, iconUrl);
        tvStartPriceItem2.setText("起拍价 ¥"+startPrice);
        tvCurrentPriceItem2.setText("当前价 "+"¥");
        // The int is widened for the 0.0 comparison, so this matches the same zero case as
        // setDate1.
        if (currentPrice == 0.0) {
            tvCurrentPriceItem2.setText("当前价 "+"¥"+startPrice);
        } else {
            tvCurrentPriceItem2.setText("当前价 "+"¥"+currentPrice);
        }
    }


    /*设置图片显示*/
    private void setImg(ImageView imageView, String url) {
        // The default image is shown while loading and again if loading fails. ALL caches both the
        // source and the resized result on disk.
        Glide.with(activity)
                .load(url)
                .error(R.mipmap.default_image)
                .placeholder(R.mipmap.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_item1:
                // EventBus retains a sticky post, so the detail screen still receives the bean
                // when it registers, even though the post follows startActivity.
                gotoDetail(goods1.getGoodsStatus(),goods1.getGoodsId());
                EventBus.getDefault().postSticky(goods1);
                break;
            case R.id.ll_item2:
                gotoDetail(goods2.getGoodsStatus(),goods2.getGoodsId());
                EventBus.getDefault().postSticky(goods2);
                break;
        }

    }

    private void gotoDetail(int status,String id){
        //跳转到商品详情界面
        Intent intent = new Intent(activity, DetailsAuctionActivity.class);
        // Both values become strings through + "", so status 5 becomes "5" and a null id becomes
        // "null".
        intent.putExtra("goodsStatus", status + "");
        intent.putExtra("goodsId", id + "");
        activity.startActivity(intent);
    }
}
