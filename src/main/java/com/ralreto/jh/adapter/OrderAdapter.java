/*
 * Binds OrderBean orders to item_order rows and wires each row's buttons to order actions chosen
 * by the order's state code. getView takes a branch for states 1 to 6 that sets the state label
 * and color, shows or hides the countdown clock and the buttons, and installs click listeners that
 * open DetailsOrderActivity, LogisticsActivity or a service chat. Confirming receipt in state 3
 * and deleting in state 4 first ask through an AlertDialog; then SureOrder or DeleteOrder call the
 * server through NetUtils2, and on code 0 removeOrder drops the matching order from the shared
 * list before the adapter refreshes.
 */
package com.ralreto.jh.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chatuidemo.PawnHelper;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.DetailsOrderActivity;
import com.ralreto.jh.activity.LogisticsActivity;
import com.ralreto.jh.bean.DetailsAssessmentBean;
import com.ralreto.jh.bean.OrderBean;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.ImageLoaderUtil;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.NewHxUtils;
import com.ralreto.jh.utils.ToastUtil;
import com.ralreto.jh.utils.ann_util.DateUtils;
import com.ralreto.jh.widget.CustomDigitalClock;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zhangphil.iosdialog.widget.AlertDialog;

public class OrderAdapter extends BaseAdapter {

    public String pay_type;
    /**
     * Backing rows. getView, append, removeOrder and the network callbacks all read or change this
     * one list, so after updatelist it is the list the caller passed in.
     */
    private ArrayList<OrderBean> list;
    /**
     * Serves as inflater context, resource source, dialog owner and the starting point of every
     * Intent launched from a row.
     */
    private Activity activity;

    public OrderAdapter(Activity activity) {
        this.activity = activity;
        // The field is always null here, so the adapter starts empty and getCount returns 0.
        if (list == null) {
            list = new ArrayList<OrderBean>();
        }
    }

    /**
     * Only the reference is swapped; later removeOrder calls then remove from the list the caller
     * passed.
     */
    public void updatelist(ArrayList<OrderBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    /**
     * Adds to the current list, which may be the one handed to updatelist.
     */
    public void append(ArrayList<OrderBean> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public OrderBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled row still carries the text, visibility and listeners set for its previous
        // order; only what this call sets again is refreshed.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final OrderBean orderBean = list.get(position);

        // The image is loaded by URL into the row's image view through the shared loader's cache.
        ImageLoaderUtil.getInstance().displayImageWithCache(orderBean.getUrl(), holder.image_order);

        holder.order_title.setText(orderBean.getTitle());

        // The price is the yen sign followed by the total's string form, so a total of 120 shows
        // as ¥120.
        holder.price_order.setText("¥" + orderBean.getTotalPrice());

        // These finals are captured by the click listeners below, so each listener acts on the
        // order bound at this position when the row was built.
        final String orderId = orderBean.getOrderId();
        final String sellerId = orderBean.getSellerId();
        orderBean.getBuyerId();
        final String sendCompany = orderBean.getSendCompany();
        final String sendNum = orderBean.getSendNum();
        orderBean.getCategoryName();
        orderBean.getCategoryId();
        orderBean.getBrandName();
        orderBean.getBrandId();
        orderBean.getTypeId();
        orderBean.getTypeName();
        orderBean.getTitle();
        //订单类型
        int orderType = orderBean.getOrderType();

        // Hidden for every row first, so a recycled row shows it only when state 1 with identify
        // method 1 turns it back on.
        holder.tvIdentifyMethod.setVisibility(View.GONE);
        //根据订单状态设置对应views
        if (orderBean.getState() == 1) {
            // In state 1 the countdown clock acts as the pay button; the contact button and both
            // action buttons are hidden.
            holder.order_state.setTextColor(activity.getResources().getColor(R.color.golden));
            holder.order_state.setText("未付款");

            holder.contact_seller.setVisibility(View.GONE);
            holder.remainTime.setVisibility(View.VISIBLE);

            //未付款,隐藏申请鉴定和查看物流
            holder.money_state_order.setVisibility(View.GONE);
            holder.apply_for.setVisibility(View.GONE);


            //未付款订单的有效截止时间
            holder.remainTime.setEndTime(orderBean.getOrderValidTime());

            // Logs the deadline formatted by DateUtils; the row does not depend on it.
            Log.d("OrderAdapter", "orderBean.getOrderValidTime():" + DateUtils.getDateToStrings(orderBean.getOrderValidTime()));


            /**
             * 有鉴别方式的订单
             */

            if (orderBean.getIdentifyMethod() == 1) {
                holder.tvIdentifyMethod.setVisibility(View.VISIBLE);
            }

            // Anonymous classes can capture only final locals, so the holder is copied into one
            // for the clock listener.
            final ViewHolder finalHolder = holder;
            holder.remainTime.setClockListener(new CustomDigitalClock.ClockListener() {
                @Override
                public void remainFiveMinutes() {
                }

                @Override
                public void timeEnd() {
                    // When the countdown ends the clock shows an expired label and stops taking
                    // clicks.
                    finalHolder.remainTime.setText("已失效");
                    finalHolder.remainTime.setClickable(false);
                }
            });

            //点击提交付款
            holder.remainTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens order details with the seller id under the buyerId key and type
                    // address, the same extras the details link of this state sends.
                    Intent intent = new Intent(activity, DetailsOrderActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("buyerId", sellerId);//买家ID  ，卖家ID 这里的买家ID是卖家，卖家ID是买家
                    //null卖家无 ,address买家有地址, delivery买家有物流
                    intent.putExtra("type", "address");
                    activity.startActivity(intent);
                }
            });

            holder.check_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, DetailsOrderActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("buyerId", sellerId);//买家ID  ，卖家ID 这里的买家ID是卖家，卖家ID是买家
                    //null卖家无 ,address买家有地址, delivery买家有物流
                    intent.putExtra("type", "address");
                    activity.startActivity(intent);
                }
            });

            holder.contact_seller.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Chat needs a logged-in session: without one the click only starts the login
                    // and returns, so the user has to tap again after logging in.
                    if (!PawnHelper.getInstance().isLoggedIn()) {
                        NewHxUtils.loginEMChat(activity);
                        return;
                    }
                    // The success callback is empty, so the returned Intent is not used here;
                    // getServiceInfo gets the activity and a greeting that embeds the order id.
                    ConnectServiceUtils serviceUtils = new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                        @Override
                        public void onSuccess(Intent intent) {
                        }
                    });
                    serviceUtils.getServiceInfo(activity, "您好！订单详情:" + orderId);
                }
            });

        } else if (orderBean.getState() == 2) {
            //待发货
            holder.order_state.setTextColor(activity.getResources().getColor(R.color.main_red));
            // State 2 hides the clock, the contact button and both action buttons; its details
            // link opens with type delivery.
            holder.order_state.setText("待发货");

            holder.contact_seller.setVisibility(View.GONE);
            holder.remainTime.setVisibility(View.GONE);

            //待发货,隐藏申请鉴定和查看物流

            holder.money_state_order.setVisibility(View.GONE);
            holder.apply_for.setVisibility(View.GONE);

            //联系卖家
            holder.contact_seller.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!PawnHelper.getInstance().isLoggedIn()) {
                        NewHxUtils.loginEMChat(activity);
                        return;
                    }
                    ConnectServiceUtils serviceUtils = new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                        @Override
                        public void onSuccess(Intent intent) {
                        }
                    });
                    serviceUtils.getServiceInfo(activity, "您好！订单:" + orderId);

                }
            });

            //待发货查看详情
            holder.check_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, DetailsOrderActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("buyerId", sellerId);//买家ID  ，卖家ID 这里的买家ID是卖家，卖家ID是买家
                    //null卖家无 ,address买家有地址, delivery买家有物流
                    intent.putExtra("type", "delivery");
                    activity.startActivity(intent);
                }
            });

            // Replaces any clock listener left by a recycled state 1 row, so that row's expiry
            // callback cannot change the label or clickability of this one.
            holder.remainTime.setClockListener(new CustomDigitalClock.ClockListener() {
                @Override
                public void remainFiveMinutes() {

                }

                @Override
                public void timeEnd() {

                }
            });

        } else if (orderBean.getState() == 3) {
            //待收货
            holder.order_state.setTextColor(activity.getResources().getColor(R.color.main_red));
            // In state 3 apply_for opens logistics, and the clock, restyled with a red background
            // and white text before setTextOrder is applied, becomes the confirm-receipt button.
            holder.order_state.setText("待收货");
            holder.money_state_order.setVisibility(View.GONE);
            holder.money_state_order.setText("申请鉴定");

            holder.contact_seller.setVisibility(View.GONE);

            //待收货-显示查看物流，确认收货
            holder.apply_for.setVisibility(View.VISIBLE);
            holder.remainTime.setVisibility(View.VISIBLE);

            //查看物流
            holder.apply_for.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Company and tracking number were read when the row was bound, so tracking
                    // opens for that order even if the list has changed since.
                    Intent intent = new Intent(activity, LogisticsActivity.class);
                    intent.putExtra("sendCompany", sendCompany);
                    intent.putExtra("sendNum", sendNum);
                    activity.startActivity(intent);
                }
            });

            //确认收货
            holder.remainTime.setBackgroundColor(activity.getResources().getColor(R.color.main_red));
            holder.remainTime.setTextColor(activity.getResources().getColor(R.color.white));
            holder.remainTime.setTextOrder();
            holder.remainTime.setClockListener(new CustomDigitalClock.ClockListener() {
                @Override
                public void remainFiveMinutes() {

                }

                @Override
                public void timeEnd() {

                }
            });
            holder.remainTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // SureOrder removes the row with this order id once the server confirms.
                    askDialog(orderId);
                }
            });
            //待收货查看详情
            holder.check_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, DetailsOrderActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("buyerId", sellerId);//买家ID  ，卖家ID 这里的买家ID是卖家，卖家ID是买家
                    //null卖家无 ,address买家有地址, delivery买家有物流
                    intent.putExtra("type", "address");
                    activity.startActivity(intent);
                }
            });

        } else if (orderBean.getState() == 4) {

            //显示已完成-删除订单
            holder.order_state.setTextColor(activity.getResources().getColor(R.color.main_red));
            // State 4 hides the contact button, the clock and both action buttons; the contact
            // button is relabelled for deletion, and its listener asks for confirmation before
            // DeleteOrder.
            holder.order_state.setText("已完成");
            holder.apply_for.setVisibility(View.GONE);
            holder.money_state_order.setVisibility(View.GONE);


            holder.contact_seller.setVisibility(View.GONE);
            holder.remainTime.setVisibility(View.GONE);

            holder.contact_seller.setText("删除订单");

            //删除订单
            holder.contact_seller.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the confirm button calls DeleteOrder; cancel just shows a toast and
                    // sends no request.
                    new AlertDialog(activity).builder().setTitle("提示").setMsg("是否确认删除订单")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DeleteOrder(orderId);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ToastUtil.showToast(activity, "取消删除", 500);
                        }
                    })
                            .show();


                }
            });

            holder.check_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, DetailsOrderActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("buyerId", sellerId);//买家ID  ，卖家ID 这里的买家ID是卖家，卖家ID是买家
                    //null卖家无 ,address买家有地址, delivery买家有物流
                    intent.putExtra("type", "delivery");
                    activity.startActivity(intent);
                }
            });

            holder.remainTime.setClockListener(new CustomDigitalClock.ClockListener() {
                @Override
                public void remainFiveMinutes() {

                }

                @Override
                public void timeEnd() {

                }
            });


        } else if (orderBean.getState() == 5) {
            //隐藏所有按钮
            holder.contact_seller.setVisibility(View.GONE);
            holder.remainTime.setVisibility(View.GONE);
            holder.apply_for.setVisibility(View.GONE);
            holder.money_state_order.setVisibility(View.GONE);

            holder.order_state.setTextColor(activity.getResources().getColor(R.color.gray));
            // State 5 uses the same finished label as state 4 but in gray, with all buttons
            // hidden, leaving the details link as the row's only click target.
            holder.order_state.setText("已完成");

            holder.contact_seller.setText("删除订单");
            holder.check_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, DetailsOrderActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("buyerId", sellerId);//买家ID  ，卖家ID 这里的买家ID是卖家，卖家ID是买家
                    //null卖家无 ,address买家有地址, delivery买家有物流
                    intent.putExtra("type", "delivery");
                    activity.startActivity(intent);
                }
            });

            holder.remainTime.setClockListener(new CustomDigitalClock.ClockListener() {
                @Override
                public void remainFiveMinutes() {

                }

                @Override
                public void timeEnd() {

                }
            });

        } else if (orderBean.getState() == 6) {
            //订单取消,隐藏所有按钮
            holder.contact_seller.setVisibility(View.GONE);
            holder.remainTime.setVisibility(View.GONE);
            holder.apply_for.setVisibility(View.GONE);
            holder.money_state_order.setVisibility(View.GONE);

            holder.order_state.setTextColor(activity.getResources().getColor(R.color.gray));
            // Cancelled orders get a gray label; details open with type delivery as in states 2, 4
            // and 5.
            holder.order_state.setText("订单取消");


            holder.check_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, DetailsOrderActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("buyerId", sellerId);//买家ID  ，卖家ID 这里的买家ID是卖家，卖家ID是买家
                    //null卖家无 ,address买家有地址, delivery买家有物流
                    intent.putExtra("type", "delivery");
                    activity.startActivity(intent);
                }
            });

            holder.remainTime.setClockListener(new CustomDigitalClock.ClockListener() {
                @Override
                public void remainFiveMinutes() {

                }

                @Override
                public void timeEnd() {

                }
            });

        }

        // Runs for every state, including codes outside 1 to 6, which match no branch above and
        // keep the label, buttons and listeners a recycled row already had. The count is a
        // multiplication sign plus the goods number, so 2 shows as ×2.
        holder.order_goodsNum.setText("×" + orderBean.getGoodsNum());


        //当typeName为空时，描述只显示 名称/品牌
        if (!TextUtils.isEmpty(orderBean.getTypeName())) {
            // The description drops missing trailing parts. Example: category "A", brand "B",
            // empty type gives "A/B"; empty brand and type gives "A". If all three are empty,
            // the description is cleared.
            holder.order_descript.setText(orderBean.getCategoryName() + "/" + orderBean.getBrandName() + "/" + orderBean.getTypeName());
        } else {
            if (!TextUtils.isEmpty(orderBean.getBrandName())) {
                holder.order_descript.setText(orderBean.getCategoryName() + "/" + orderBean.getBrandName());

                //当品牌也为空,则描述只显示 名称
            } else if (!TextUtils.isEmpty(orderBean.getCategoryName())) {
                holder.order_descript.setText(orderBean.getCategoryName());
            } else {
                holder.order_descript.setText("");
            }
        }

        // The number label is the prefix, two spaces, then the order id.
        holder.order_number.setText("订单编号" + "  " + orderBean.getOrderId());

        //订单类型为9时,在状态前显示鉴定结果
        if(9 == orderType){
            // This runs after the state branches so it can prefix the label they set. An isTrue of
            // 0 adds the passed prefix and any other value the failed prefix; with no identify
            // result the label stays as it was. Example: order type 9 in state 3 with isTrue 0
            // shows the passed prefix before the awaiting-receipt label.
            String str = holder.order_state.getText().toString();
            DetailsAssessmentBean.DataBean.IdentifyResultBean identifyResult = orderBean.getIdentifyResult();
            if(identifyResult != null){
                if(identifyResult.getIsTrue() == 0){
                    str = "鉴定通过," + str;
                }else{
                    str = "鉴定未通过," + str;
                }
            }
            holder.order_state.setText(str);
        }

        return convertView;
    }

    //确认收货的对话框
    private void askDialog(final String orderId) {
        // Only the positive button calls SureOrder; the negative listener is empty, so cancelling
        // sends no request.
        new AlertDialog(activity).builder().setMsg("是否确认收到货物,确认后卖家将收到您的货款")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SureOrder(orderId);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    //待收货订单 -确认收货,点击完成确认收货
    private void SureOrder(final String orderId) {
        // orderId is the only parameter sent to pay/receiveGoods; keys and values are set on the
        // NetUtils2 builder before getHttp so the request carries them.
        String[] key = {"orderId"};
        String[] values = {orderId};
        NetUtils2.getInstance().setKeys(key).setValues(values).getHttp(activity, "pay/receiveGoods?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                try {
                    // The server message is toasted whatever the code, and only code 0 removes the
                    // order locally. A reply that is not JSON or lacks code or message throws
                    // JSONException, which is only printed, so the list stays as it was.
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    if (code == 0) {
                        removeOrder(orderId);
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // On network failure nothing is shown and the list is unchanged.
            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    private void DeleteOrder(final String orderId) {
        String[] keys = {"orderId"};
        String[] values = {orderId};
        String params = UrlHelper.generateParams(keys, values).toString();
        String url = UrlHelper.generateUrl("pay/delOrder?");
        // Same flow as SureOrder against pay/delOrder: toast the server message, and remove the
        // row with that order id only on code 0.
        NetUtils2.getInstance().setKeys(keys).setValues(values).getHttp(activity, "pay/delOrder?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    if (code == 0) {
                        removeOrder(orderId);
                        notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    /**
     * Removes only the first order whose id equals orderId and stops; TextUtils.equals also treats
     * two nulls as equal. Later duplicates stay, and no match leaves the list unchanged. Callers
     * refresh the view themselves through notifyDataSetChanged.
     */
    private void removeOrder(String orderId) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(orderId, list.get(i).getOrderId())) {
                list.remove(i);
                return;
            }
        }
    }

    /**
     * Looks up each row view once at inflation so rebinding a recycled row skips findViewById.
     */
    private class ViewHolder {
        private ImageView image_order;
        private TextView order_title, order_descript, price_order, order_number, order_state, order_goodsNum, tvIdentifyMethod;
        private Button money_state_order, apply_for, contact_seller;
        private CustomDigitalClock remainTime;
        private LinearLayout check_details;


        public ViewHolder(View convertView) {
            image_order = (ImageView) convertView.findViewById(R.id.image_order);
            tvIdentifyMethod = (TextView) convertView.findViewById(R.id.tvIdentifyMethod);
            order_number = (TextView) convertView.findViewById(R.id.order_number);
            order_goodsNum = (TextView) convertView.findViewById(R.id.order_goodsNum);
            order_state = (TextView) convertView.findViewById(R.id.order_state);
            order_title = (TextView) convertView.findViewById(R.id.order_title);
            order_descript = (TextView) convertView.findViewById(R.id.order_descript);
            price_order = (TextView) convertView.findViewById(R.id.price_order);
            money_state_order = (Button) convertView.findViewById(R.id.money_state_order);
            apply_for = (Button) convertView.findViewById(R.id.apply_for);
            contact_seller = (Button) convertView.findViewById(R.id.contact_seller);
            check_details = (LinearLayout) convertView.findViewById(R.id.check_details);


            remainTime = (CustomDigitalClock) convertView.findViewById(R.id.remainTime);
            // SetSystem is called once per inflated row, not on each bind, so a recycled clock
            // keeps this setting.
            remainTime.SetSystem(2);

        }
    }
}
