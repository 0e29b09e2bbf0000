/*
 * Renders one row of the user's goods list and lets the user act on that item. bindData fills the
 * title, first thumbnail, review and sold badges, the on/off-shelf toggle, the price and the
 * update time, stores the item and its goodsStatus in fields, and wires the click handlers. Those
 * handlers call shelvesOrOff, settingTop or editGoods, which send GET requests through NetUtils2
 * and report results with toasts or EventBus posts. The STYLE string given to the constructor
 * picks which detail screen a row click opens and, for "1", hides the seller controls.
 */
package com.ralreto.jh.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsFindGoods2Activity;
import com.ralreto.jh.activity.DetailsGoodsNewWebActivity;
import com.ralreto.jh.activity.NewPubGoodsActivity;
import com.ralreto.jh.bean.GoodsDetailsBean;
import com.ralreto.jh.bean.MyGoodsListBean;
import com.ralreto.jh.eventtype.GoodsSellEvent;
import com.ralreto.jh.utils.DateUtil1;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class MyGoodsListHolder extends BaseHolder<MyGoodsListBean.DataBean.DataListBean> {
    private View view;
    private int position;
    private MyGoodsListBean.DataBean.DataListBean data;
    private Activity activity;
    /**
     * Compared only with "0" and "1"; any other value makes a row click do nothing and leaves the
     * seller controls visible.
     */
    String STYLE;

    /**
     * Copied from the bound item in bindData; shelvesOrOff and EndGoods read it later, so they act
     * on the status of the item bound last.
     */
    private int goodsStatus;

    public MyGoodsListHolder(Activity activity,String style) {
        STYLE = style;
        this.activity = activity;
    }

    @Override
    public View initHolderView() {
        view = View.inflate(BaseApplication.applicationContext, R.layout.item_goods, null);
        return view;

    }

    @Override
    public void bindData(final MyGoodsListBean.DataBean.DataListBean data, int position) {
        this.position = position;
        this.data = data;
        setText(R.id.title_goods, data.getTitle());
        List<MyGoodsListBean.DataBean.DataListBean.ImgsBean> imgs = data.getImgs();
        if (imgs != null && imgs.size() > 0) {
            // Only the first image's thumbnail is shown; a null or empty list leaves the image
            // view as it was.
            setImgs(R.id.image_goods, imgs.get(0).getThumbUrl(),activity);
        }

        /**
         * goodsStatus (integer, optional): 商品状态 是否上架 0-下架 1-上架
         */
        //是否通过审核 (0: 未通过 1: 已通过)
        if (data.getIsAgree() == 0) {
            // isAgree 0 shows the not-through badge and 2 the in-progress badge; any other value
            // leaves the badge view untouched.
            setVisible(R.id.not_through, true);
            setBackgroundRes(R.id.not_through, R.drawable.not_through);

        } else if (data.getIsAgree() == 2) {
            setVisible(R.id.not_through, true);
            setBackgroundRes(R.id.not_through, R.drawable.ing_througt);
        }
        //商品状态是否是出售状态
        goodsStatus = data.getGoodsStatus();
        // Runs after the review badge, so a sold item replaces that badge with the sold-out image,
        // because all of them use the same not_through view; the button row is hidden as well.
        if (data.isIsSold()) {
            setVisible(R.id.not_through, true);
            setBackgroundRes(R.id.not_through, R.drawable.soldout);
            setVisible(R.id.llButtons, false);

        }

        // Status 1 labels the toggle as on-shelf and hides the edit button; every other value,
        // including 0, is shown as off-shelf.
        if (goodsStatus == 1) {
            setText(R.id.tv_seller_status, "上架");
            setVisible2(R.id.tv_seller_edit,false);
            setTextViewLeftDrawable(R.id.tv_seller_status, R.drawable.icon_mygoods_onsell);
        } else {
            setText(R.id.tv_seller_status, "下架");
            setTextViewLeftDrawable(R.id.tv_seller_status, R.drawable.icon_mygoods_outsell);
        }

        if (data.getPrice() != 0) {
            // The cast to int drops any fractional part of the price; a price of exactly 0 shows
            // the unpriced label instead.
            setText(R.id.price_goods, "¥ " + (int)data.getPrice());
        } else {
            setText(R.id.price_goods, "未标价");
        }

        setVisible(R.id.accessories_goods, true);

        //点击跳转到商品详情页面
        setOnClickListener(R.id.rlContainer, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "0" opens the goods detail page with the extra goodsId, and "1" opens the
                // find-goods detail page with the same id under findGoodsId; both add type "end".
                switch (STYLE){
                    case "0":
                        Intent intent = new Intent(activity, DetailsGoodsNewWebActivity.class);
                        intent.putExtra("goodsId", data.getGoodsId());
                        intent.putExtra("type", "end");
                        activity.startActivity(intent);
                        break;
                    case "1":
                        Intent intent2 = new Intent(activity, DetailsFindGoods2Activity.class);
                        intent2.putExtra("findGoodsId", data.getGoodsId());
                        intent2.putExtra("type", "end");
                        activity.startActivity(intent2);
                        break;
                }

            }
        });
        setOnClickListener(R.id.tv_seller_status, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shelvesOrOff();
            }
        });

        // Applied after the shelf and price setup, so for STYLE "1" it hides what was just set up
        // and replaces the price with consumerPrice, also cut to an int.
        if ("1".equals(STYLE)){
            setVisible(R.id.tv_seller_status,false);
            setVisible(R.id.not_through,false);
            setVisible(R.id.llButtons,false);
            setText(R.id.price_goods, "¥ " + (int)data.getConsumerPrice());
        }

        setOnClickListener(R.id.tv_seller_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingTop(data.getGoodsId());
            }
        });

        setOnClickListener(R.id.tv_seller_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editGoods(data.getGoodsId());
            }
        });

        // updateTime is turned into its string form before it is formatted.
        setText(R.id.tvTime, DateUtil1.getyyyyMMddHHmm(""+data.getUpdateTime()));
    }

    /**
     * Fetches the full record for goodsId with sellOrBuy "0"; the reply goes to
     * parseGoodsDetailsData, and on a network failure nothing is shown.
     */
    private void editGoods(String goodsId) {
        String[] keys = {"goodsId", "sellOrBuy"};
        String[] values = {goodsId, "0"};
        new NetUtils2()
                .setKeys(keys)
                .setValues(values)
                .getHttp(activity, "transfer/getGoodsById?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String response) {
                        parseGoodsDetailsData(response);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * A non-zero code shows the server message. Code 0 with data posts the data as a sticky
     * EventBus event before starting NewPubGoodsActivity, so that screen can still receive it
     * after it registers. Code 0 without data does nothing.
     */
    private void parseGoodsDetailsData(String response) {
        GoodsDetailsBean bean = GoodsDetailsBean.objectFromData(response);

        int code = bean.getCode();
        String message = bean.getMessage();

        if (code != 0) {

            ToastUtils.showShort(activity, message);

        } else {

            GoodsDetailsBean.DataBean data = bean.getData();

            if (data != null) {
                EventBus.getDefault().postSticky(data);
                activity.startActivity(new Intent(activity, NewPubGoodsActivity.class));
            }
        }


    }

    /**
     * Shows a confirmation dialog whose text depends on goodsStatus being 0 or 1; either confirm
     * button calls EndGoods, cancel only closes the dialog, and any other status shows no dialog.
     */
    public void shelvesOrOff() {
        if (goodsStatus == 0) {
            new AlertDialog(activity).builder().setTitle("提示").setMsg("是否确认下架").
                    setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EndGoods(data.getGoodsId());
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).show();

        } else if (goodsStatus == 1) {
            new AlertDialog(activity).builder().setTitle("提示").setMsg("是否重新上架").
                    setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EndGoods(data.getGoodsId());
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).show();
        }
    }


    private void EndGoods(final String goodsId) {
        // Sends the opposite of the current status: goodsStatus 1 sends "0", while 0 or any other
        // value keeps the default "1".
        String status = "1";
        if (goodsStatus == 1) {
            status = "0";
        } else if (goodsStatus == 0) {
            status = "1";
        }
        String[] keys = {"sellOrBuy","goodsId", "status"};
        String[] values = {"0",goodsId, status};
        NetUtils2
                .getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(activity, "transfer/setGoodsStatus?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            // This server message is replaced by a sold-item message and no event
                            // is posted; otherwise the server text is shown and GoodsSellEvent
                            // carries the status from before the change, whatever the code.
                            if("参数不合法".equals(message)){
                                ToastUtils.showShort(activity, "已售商品不可下架");
                            }else{
                                ToastUtils.showShort(activity, message);
                                EventBus.getDefault().post(new GoodsSellEvent(goodsStatus, goodsId));

                            }
                            if (code != 0) {
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logger.e("ContentValues", e.toString());
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * Asks the server to refresh the time of goodsId with sellOrBuy "0"; the reply goes to
     * parseSettingTopData, and on a network failure nothing is shown.
     */
    public void settingTop(String goodsId) {
        String[] keys={"sellOrBuy", "goodsId"};
        String[] values={"0", goodsId};
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(activity,"transfer/setRefreshTime?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String response) {
                        parseSettingTopData(response);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void parseSettingTopData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");
            // Any non-zero code shows the fixed once-a-day message rather than the server's text;
            // code 0 shows the server message. A reply that is not valid JSON is only logged.
            if (code != 0) {
                ToastUtils.showShort(activity, "您今日已经置顶过该商品,今日不可再次置顶");
                return;
            }
            ToastUtils.showShort(activity, jsonObject.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e("ContentValues", e.toString());
        }

    }

}
