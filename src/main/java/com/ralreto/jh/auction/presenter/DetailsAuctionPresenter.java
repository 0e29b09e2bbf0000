/*
 * Backs the auction goods detail screen. It loads a goods record and hands its quality, goods and
 * bid-record parts to the activity, and turns the image list into a sorted carousel. It also
 * places bids, and runs a two-step deposit payment: generateMarginOrder stores the returned
 * orderId, and getPaysInfo then sends that stored id, so the order must be created first. One
 * CountDownTimer shows the time until the auction starts or ends; it is replaced on each
 * setAuctionTime call and cancelled when the view is destroyed. The last parsed goodsDetailBean is
 * kept so enterEditAuctionGoods can pass it to the upload screen through a sticky EventBus event.
 */
package com.ralreto.jh.auction.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.handmark.pulltorefresh.util.Logger;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.PhotoGalleryActivity;
import com.ralreto.jh.auction.bean.GoodsDetailBean;
import com.ralreto.jh.auction.bean.MarginOrderBean;
import com.ralreto.jh.auction.ui.DetailsAuctionActivity;
import com.ralreto.jh.auction.ui.UploadAutionActivity;
import com.ralreto.jh.bean.ADInfo;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.bean.ResponseInfoBean;
import com.ralreto.jh.utils.DateDistance;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.SpannableStringUtils;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.utils.ViewFactory;
import com.ralreto.jh.widget.CycleViewPager;
import com.jude.beam.bijection.Presenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsAuctionPresenter extends Presenter<DetailsAuctionActivity> {
    /**
     * Taken from the activity in onCreateView; initialize and the click listener both drive it, so
     * neither may run before the view is created.
     */
    private CycleViewPager cycleViewPager;
    private DetailsAuctionActivity activity;
    /**
     * Rebuilt on every initialize call; when images exist it holds two more entries than infos,
     * one padding view at each end.
     */
    private List<ImageView> views;
    private List<ADInfo> infos;
    public  List<GoodsDetailBean.DataBean.ImgsBean> imgs;
    /**
     * Set only when an order is created; it stays null until then, and getPaysInfo sends whatever
     * value it holds.
     */
    private String orderId;
    /**
     * Kept from the last successful detail parse; enterEditAuctionGoods does nothing while it or
     * its data is null.
     */
    private GoodsDetailBean goodsDetailBean;
    /**
     * At most one timer is live at a time, because cancelCountDown runs before a new one is
     * assigned.
     */
    private CountDownTimer countDownTimer;
    private static final String TAG = "DetailsAuctionPresenter";

    /**
     * 图片轮播,标题
     */
    private ArrayList<ImageBean> imagesUrl = new ArrayList<>();


    @Override
    protected void onCreateView(@NonNull DetailsAuctionActivity activity) {
        super.onCreateView(activity);
        // Stored so network callbacks, toasts and Glide can use the activity as their context.
        this.activity = getView();
        cycleViewPager = this.activity.cycleViewPager;
        views = new ArrayList<>();
        infos = new ArrayList<>();
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so onTick no longer writes into a TextView that belongs to a destroyed
        // view.
        cancelCountDown();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Replaces imagesUrl with one ImageBean per server image, copying its original URL, thumbnail
     * URL and sort value. A null list leaves imagesUrl empty, and initialize then hides the
     * carousel.
     */
    private void changeType(List<GoodsDetailBean.DataBean.ImgsBean> thumbUrls) {
        this.imagesUrl.clear();
        if (thumbUrls != null) {
            for (int i = 0; i < thumbUrls.size(); i++) {
                GoodsDetailBean.DataBean.ImgsBean thumbUrlsBean = thumbUrls.get(i);
                ImageBean imageBean = new ImageBean();
                imageBean.setImageUrl(thumbUrlsBean.getOriUrl());
                imageBean.setSort(thumbUrlsBean.getSort());
                imageBean.setThumbUrl(thumbUrlsBean.getThumbUrl());
                this.imagesUrl.add(imageBean);
            }
        }
        initialize();
    }




    /**
     * Creates a deposit order for the goods; on success the id is stored and the activity is told
     * to pay, and on failure a network toast is shown.
     */
    public void generateMarginOrder(String goodsId, String orderType) {
        String[] paramsKey = {"entityId", "orderType"};
        String[] paramsValue = {"" + goodsId, "" + orderType};
        NetUtils2.getInstance().setKeys(paramsKey).setValues(paramsValue).
                getHttp(getView(), "pay/createOrder?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseGenerateMarginOrder(result);
            }
            @Override
            public void onNetFailure(Exception e) {
                ToastUtils.showShort(activity, "网络异常，请稍后重试");
            }

        });
    }

    /**
     * 解析保证金订单
     * @param result
     */
    private void parseGenerateMarginOrder(String result) {
        // If the response has no data, nothing is shown, and orderId keeps its earlier value.
        MarginOrderBean marginOrderBean = MarginOrderBean.objectFromData(result);
        MarginOrderBean.DataBean data = marginOrderBean.getData();
        if (data != null) {
            orderId = data.getOrderId();
            getView().toPay(orderId);
        }

    }



    /**
     * Fetches payment parameters for the stored orderId; pay_type is passed through to
     * parsePayOrder to pick the parser.
     */
    public void getPaysInfo(final int pay_type) {
        String[] paramsKey = {"orderId", "payType"};
        String[] paramsValue = {orderId, "" + pay_type};
        NetUtils2.getInstance().setKeys(paramsKey).setValues(paramsValue).
                getHttp(getView(), "pay/getPayInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parsePayOrder(result, pay_type);
            }

            @Override
            public void onNetFailure(Exception e) {
                ToastUtils.showShort(activity, "网络异常，请稍后重试");
            }

        });
    }

    /**
     * A type of 2 parses the JSON and passes its data string to pay; a type of 1 hands the raw
     * response to weixinOrder; any other value is ignored.
     */
    private void parsePayOrder(String result, int pay_type) {
        if (pay_type == 2) {
            parseOrderData(result);
        } else if (pay_type == 1) {
            getView().weixinOrder(result);
        }
    }

    /**
     * 解析支付宝订单信息
     * @param result
     */
    private void parseOrderData(String result) {
        try {
            JSONObject jSONObject = new JSONObject(result);
            // getInt throws if code is missing, and that is caught below. A non-zero code shows
            // nothing to the user.
            int code = jSONObject.getInt("code");

            if (code == 0) {
                String data = jSONObject.getString("data");
                getView().pay(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }



    /**
     * 获取商品信息
     */
    public void getGoodsDetail(String goodsId) {
        // A network failure here is silently ignored, so the screen keeps whatever it showed
        // before.
        String[] id = {"goodsId"};
        String[] value = {goodsId};
        NetUtils2.getInstance().setKeys(id).setValues(value).
                getHttp(getView(), "auction/getGoods?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseGoodsDetail(result);
            }

            @Override
            public void onNetFailure(Exception e) {

            }

        });
    }

    /**
     * 解析商品详情数据
     * @param result
     */
    private void parseGoodsDetail(String result) {
        // Each level is checked for null before the views are fed, in this order: quality,
        // carousel images, goods details, then bid records.
        if (result != null) {
            goodsDetailBean = GoodsDetailBean.objectFromData(result);
            if (goodsDetailBean != null) {
                GoodsDetailBean.DataBean dataBean = goodsDetailBean.getData();
                if (dataBean != null) {
                    GoodsDetailBean.DataBean.GoodsBean goodsBean = dataBean
                            .getGoods();
                    List<GoodsDetailBean.DataBean.BidRecodBean> bidRecod = dataBean.getBidRecod();
                    GoodsDetailBean.DataBean.GoodsQualityBean goodsQuality = dataBean.getGoodsQuality();
                    getView().displaygoodsQuality(goodsQuality);
                    imgs = dataBean.getImgs();
                    displayImgs(imgs);//展示图片
                    getView().displayGoodsDetail(goodsBean);//展示商品详情
                    getView().displayBidRecod(bidRecod);//展示竞拍记录
                }
            }

        }
    }

    /**
     * 展示轮播图
     * @param imgs
     */
    public void displayImgs(List<GoodsDetailBean.DataBean.ImgsBean> imgs) {
        //设值轮播图
        changeType(imgs);

    }



    /**
     * 参与竞拍
     * @param goodsId
     * @param nextMoney
     */
    public void  participateBid(String goodsId, double nextMoney) {
        // The price is sent as Java's text form of the double, for example 1500.0 becomes
        // "1500.0".
        String[] id = {"goodsId","bidPrice"};
        String[] value = {goodsId,""+nextMoney};
        NetUtils2.getInstance().setKeys(id).setValues(value).
                getHttp(getView(), "auction/bidGoods?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseData(result);
            }
            @Override
            public void onNetFailure(Exception e) {
                ToastUtils.showShort(activity, "网络异常，请稍后重试");
            }

        });
    }
    /**
     * 解析竞拍结果数据
     * @param result
     */
    private void parseData(String result) {
        // Both branches toast the server message; only code 0 also calls displayWhenBidSuccess. A
        // response that cannot be parsed to a bean shows nothing.
        ResponseInfoBean responseInfoBean = ResponseInfoBean.objectFromData(result);
        if (responseInfoBean != null) {
            int code = responseInfoBean.getCode();
            if (code != 0) {
                ToastUtils.showShort(activity, responseInfoBean.getMessage());
            } else {
                ToastUtils.showShort(activity, responseInfoBean.getMessage());
                getView().displayWhenBidSuccess();//竞拍成功
            }

        }

    }

    /**
     * 设值竞拍时间
     */
    public void setAuctionTime(final TextView tvTimeOrPrompt, GoodsDetailBean.DataBean.GoodsBean mGoodsBean) {
        // Start and end are epoch milliseconds. They are formatted to second precision and
        // measured against now by DateDistance, and that distance is used as the timer length. The
        // branch depends only on the raw values. For example, with start 1000, end 5000 and now
        // 3000, the start has passed, so the second branch counts down to the end. When both times
        // have passed, the ended text is set without a timer.
        long startTime = mGoodsBean.getStartTime();
        long endTime = mGoodsBean.getEndTime();
        long  currentTimeMillis = System.currentTimeMillis();
        String currentTime=setTimeFormat(currentTimeMillis);
        String s=setTimeFormat(startTime);
        String e=setTimeFormat(endTime);
        long startDistanceTime= DateDistance.getDistanceTime1(s,currentTime);
        long endDistanceTime= DateDistance.getDistanceTime1(e,currentTime);
        // Without this, an earlier timer would keep ticking and overwrite the same TextView
        // alongside the new one.
        cancelCountDown();


            if (startTime > currentTimeMillis) {
                countDownTimer = new CountDownTimer(
                        startDistanceTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        SpannableStringBuilder style= SpannableStringUtils.getSpannableStringBuilder(millisUntilFinished, "距开始");
                        tvTimeOrPrompt.setText(style);
                    }
                    @Override
                    public void onFinish() {
                        tvTimeOrPrompt.setText("拍卖场已经开拍");
                    }
                };
                countDownTimer.start();
            } else if (endTime > currentTimeMillis) {
                countDownTimer = new CountDownTimer(
                        endDistanceTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        SpannableStringBuilder style= SpannableStringUtils.getSpannableStringBuilder(millisUntilFinished, "距结束");
                        tvTimeOrPrompt.setText(style);
                    }
                    @Override
                    public void onFinish() {
                        tvTimeOrPrompt.setText("拍卖场已经结束");//竞拍结束
                    }
                };
                countDownTimer.start();
            } else {
                tvTimeOrPrompt.setText("拍卖场已经结束");//竞拍结束
            }

    }


    /**
     * Formats epoch milliseconds as year-month-day hour:minute:second in the device's default time
     * zone; a new formatter is built on every call.
     */
    public String setTimeFormat(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        date.setTime(time);
        return simpleDateFormat.format(date);
    }

    private String setTimeFormat2(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd天 HH时mm分ss秒");
        Date date = new Date();
        date.setTime(time);
        return simpleDateFormat.format(date);
    }
    /**
     * 设值竞拍记录
     * @param index
     * @param bidRecodBean
     * @param llContainer
     */
    public  void setBidList(int index, GoodsDetailBean.DataBean.BidRecodBean bidRecodBean, LinearLayout llContainer) {
        // Fills the preset row at index inside llContainer. The row must be a RelativeLayout whose
        // children are, in order, avatar image, nickname, time, price and flag image. The price is
        // cast to int, so 1999.9 shows as "¥1999". Only row 0 is highlighted, with the flag shown
        // and the price in red at size 20; other rows keep their layout defaults.
        RelativeLayout relativeLayout = (RelativeLayout) llContainer.getChildAt(index);
        relativeLayout.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) relativeLayout.getChildAt(0);
        GoodsDetailBean.DataBean.BidRecodBean.AvatarBeanX avatar = bidRecodBean.getAvatar();
        if (avatar != null) {
            String thumbUrl = avatar.getThumbUrl();
            setImg(imageView,thumbUrl);
        }
        TextView tvNickName = (TextView) relativeLayout.getChildAt(1);
        String nickName = bidRecodBean.getNickName();
        tvNickName.setText(nickName);

        TextView tvTimeStamp = (TextView) relativeLayout.getChildAt(2);
        long createTime = bidRecodBean.getCreateTime();
        String time = setTimeFormat(createTime);
        tvTimeStamp.setText(time);

        TextView tvPrice = ((TextView) relativeLayout.getChildAt(3));
        double price = bidRecodBean.getPrice();
        tvPrice.setText("¥" + (int) price);

        ImageView ivFlag = (ImageView) relativeLayout.getChildAt(4);
        if(index ==0){
            ivFlag.setVisibility(View.VISIBLE);
            tvPrice.setTextColor(getView().getResources().getColor(R.color.main_red3));
            tvPrice.setTextSize(20);
        }
    }

    /**
     * Uses the default avatar both while loading and on error, and caches both source and resized
     * images on disk.
     */
    public void setImg(ImageView iv_avatar_B, String avatarUrl) {
        Glide.with(activity).load(avatarUrl)
                .error(com.ralreto.jh.R.drawable.em_default_avatar)
                .placeholder(com.ralreto.jh.R.drawable.em_default_avatar)
                .diskCacheStrategy( DiskCacheStrategy.ALL )
                .into(iv_avatar_B);
    }


    /**
     * 轮播图
     * 按排序整理图片后显示在轮播控件中
     */
    @SuppressLint("NewApi")
    public void initialize() {
        // Cleared first so repeated detail loads do not pile up views.
        views.clear();
        infos.clear();
        if (imagesUrl.size()==0) {
            cycleViewPager.hide();
            return;
        }
        // Sorts by ascending sort value with a bubble sort, but only when the first image's sort
        // is non-zero; otherwise the server order is kept. For example, sorts 3,1,2 become 1,3,2
        // and then 1,2,3 in the first pass, and the second pass makes no swaps.
        if (imagesUrl.get(0).getSort() != 0) {
            for(int i=0;i<imagesUrl.size() -1;i++){
                for (int j=1;j<imagesUrl.size()-i;j++){
                    if (imagesUrl.get(j-1).getSort().compareTo(imagesUrl.get(j).getSort()) > 0){
                        ImageBean temID = imagesUrl.get(j-1) ;
                        imagesUrl.set(j-1, imagesUrl.get(j));
                        imagesUrl.set(j, temID);
                    }
                }
            }
        }
        for (int i = 0; i < imagesUrl.size(); i++) {
            ADInfo adInfo = new ADInfo();
            adInfo.setUrl(imagesUrl.get(i).getThumbUrl());
            // The link is only a label built from the index, not a URL.
            adInfo.setLink("图片-->" + i);
            infos.add(adInfo);
        }
        // 将最后一个ImageView添加进来
        views.add(ViewFactory.getImageView(activity, infos.get(infos.size() - 1).getUrl(),"1"));
        for (int i = 0; i < infos.size(); i++) {
            views.add(ViewFactory.getImageView(activity, infos.get(i).getUrl(),"1"));
        }
        // 将第一个ImageView添加进来
        views.add(ViewFactory.getImageView(activity, infos.get(0).getUrl(),"1"));

        // 设置循环，在调用setData方法前调用
        if (infos.size() == 1) {
            cycleViewPager.setCycle(false);
            com.ralreto.jh.utils.Logger.d(TAG, "" + views);
            com.ralreto.jh.utils.Logger.d(TAG, "" + infos);
            com.ralreto.jh.utils.Logger.d(TAG, "" + mAdCycleViewListener);
            cycleViewPager.setData(views, infos, mAdCycleViewListener,activity);
            cycleViewPager.setWheel(false);
            cycleViewPager.hideIndicator();
        } else {
            cycleViewPager.setCycle(true);
            cycleViewPager.setData(views, infos,
                    mAdCycleViewListener,activity);
            //设置轮播
            cycleViewPager.setWheel(true);
            // 设置轮播时间
            cycleViewPager.setTime(3000);
        }
    }

    /**
     * Opens the gallery only when cycling, which here means more than one image. It subtracts 1 to
     * skip the leading padding view, so position 1 opens gallery index 0. The full sorted
     * imagesUrl list goes in the bundle.
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfo info, int position, View imageView) {
            if (cycleViewPager.isCycle()) {
                Intent intent = new Intent(activity, PhotoGalleryActivity.class);
                intent.putExtra("position", (position - 1));
                Bundle bundle = new Bundle();
                bundle.putSerializable("key", imagesUrl);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }

    };



    public void enterEditAuctionGoods() {
        if(goodsDetailBean==null|| goodsDetailBean.getData()==null) {
            return;
        }
        // The event is posted as sticky before the activity starts, so the upload screen still
        // receives it when it registers later.
        EventBus.getDefault().postSticky(goodsDetailBean);
        activity.startActivity(new Intent(activity,UploadAutionActivity.class));
    }
}
