/*
 * Backs the curing-service order confirmation page. It loads the service and a delivery address,
 * opens customer service by phone or chat, and carries the user from registration through order
 * creation to payment. Each request builds its own NetUtils2 rather than the shared getInstance.
 * Every network-failure callback is empty, so a failed request leaves the page unchanged. The only
 * state is orderId: commitOrder's success writes it and getPaysInfo reads it, so payment info
 * refers to an order only after commitOrder has succeeded.
 */
package com.ralreto.jh.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jude.beam.bijection.Presenter;
import com.ralreto.jh.activity.SureOrderForCuringActivity;
import com.ralreto.jh.auction.bean.MarginOrderBean;
import com.ralreto.jh.bean.CuringDetailInfo;
import com.ralreto.jh.bean.NewAddrBean;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.bean.ServiceInfoBean;
import com.ralreto.jh.eventtype.WxPayEventType;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 养护确认订单页的 Presenter。下单顺序：publishCuring 按所选价格项登记养护服务
 * （maintenance/pubUserMaintenance）→ 界面 submitOrder → commitOrder 生成订单（pay/createOrder）
 * 并记下 orderId → 界面弹出支付方式 → getPaysInfo 取该订单的支付信息。
 */
public class SureOrderForCuringPresenter extends Presenter<SureOrderForCuringActivity> {

    /**
     * Log tag used when publishCuring cannot parse the response.
     */
    private static final String TAG = "SureOrderForCuringPresenter";
    /** 最近一次生成的订单号，生成之前为 null */
    public String orderId;

    /**
     * 养护服务的名称与图片
     */
    public void getGoodsInfo(String maintenanceId) {
        new NetUtils2()
                .setParams("maintenanceId", maintenanceId)
                .getHttp(getView(), "maintenance/getMaintenanceDetail?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        CuringDetailInfo info = CuringDetailInfo.objectFromData(result);
                        // A non-zero code shows the server message. A zero code with null data
                        // shows nothing.
                        if (info.getCode() != 0) {
                            ToastUtils.showShort(getView(), info.getMessage());
                        } else if (info.getData() != null) {
                            getView().displayGoods(info.getData());
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    /**
     * 收件地址：有默认地址用默认地址，否则用第一个；一个也没有时提示添加地址。
     */
    public void getAddrList() {
        new NetUtils2()
                .getHttp(getView(), "pay/getReceiverAddrList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        NewAddrBean bean = NewAddrBean.objectFromData(result);
                        // The conditional yields null on a non-zero code or missing data, so a
                        // server error and an empty list both end in noAddr.
                        List<NewAddrBean.DataBean.DataListBean> dataList =
                                bean.getCode() == 0 && bean.getData() != null ? bean.getData().getDataList() : null;
                        if (dataList == null || dataList.isEmpty()) {
                            getView().noAddr();
                            return;
                        }
                        // The first entry is the fallback, and the loop swaps in the first
                        // isDefault == 1 entry. Example: isDefault values 0, 0, 1 select the third
                        // entry.
                        NewAddrBean.DataBean.DataListBean addr = dataList.get(0);
                        for (NewAddrBean.DataBean.DataListBean item : dataList) {
                            if (item.getIsDefault() == 1) {
                                addr = item;
                                break;
                            }
                        }
                        getView().displayAddr(addr);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    /**
     * @param type 1 拨打客服电话，0 打开客服聊天
     */
    public void getServiceInfo(int type) {
        // Any type other than 1, not only 0, takes the chat path without a network request. The
        // chat opens with a fixed greeting that names the curing order.
        if (type != 1) {
            new ConnectServiceUtils(null).getServiceInfo(getView(), "您好！养护订单");
            return;
        }
        new NetUtils2()
                .getHttp(getView(), "sys/getServiceInfo?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        ServiceInfoBean bean = ServiceInfoBean.objectFromData(result);
                        // Missing data is handled like a server error and toasts the server
                        // message.
                        if (bean.getCode() != 0 || bean.getData() == null) {
                            ToastUtils.showShort(getView(), bean.getMessage());
                            return;
                        }
                        List<ServiceInfoBean.DataBean.ServiceTelBean> tels = bean.getData().getServiceTel();
                        // Only the first listed number is used. An empty list or a blank number
                        // ends silently.
                        if (tels == null || tels.isEmpty() || TextUtils.isEmpty(tels.get(0).getValue())) {
                            return;
                        }
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tels.get(0).getValue()));
                        getView().startActivity(intent);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    /**
     * 按价格项登记养护服务，成功后由界面带上留言与地址提交订单。
     */
    public void publishCuring(String maintenancePriceId) {
        new NetUtils2()
                .setParams("maintenancePriceId", maintenancePriceId)
                .getHttp(getView(), "maintenance/pubUserMaintenance?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        // The response is read with JSONObject instead of a bean. getInt,
                        // getJSONObject and getString throw JSONException when code, data or
                        // userMaintenanceId is missing. That exception is only logged, so the page
                        // gets no feedback.
                        try {
                            JSONObject json = new JSONObject(result);
                            if (json.getInt("code") != 0) {
                                // optString is used for message, so a missing message toasts an
                                // empty text instead of throwing.
                                ToastUtils.showShort(getView(), json.optString("message"));
                                return;
                            }
                            getView().submitOrder(json.getJSONObject("data").getString("userMaintenanceId"));
                        } catch (JSONException e) {
                            Logger.e(TAG, e.toString());
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    /**
     * 生成订单：entityId 为登记的养护服务，orderType 为订单类型；成功后记下订单号并弹出支付方式。
     */
    public void commitOrder(String buyMessage, String orderType, String receiverAddrId, String entityId) {
        // Only the address is checked before sending. entityId, orderType and buyMessage go out as
        // passed.
        if (TextUtils.isEmpty(receiverAddrId)) {
            ToastUtils.showShort(getView(), "请添加收货地址");
            return;
        }
        new NetUtils2()
                .setParams("entityId", entityId)
                .setParams("orderType", orderType)
                .setParams("receiverAddrId", receiverAddrId)
                .setParams("buyMessage", buyMessage)
                .getHttp(getView(), "pay/createOrder?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        MarginOrderBean bean = MarginOrderBean.objectFromData(result);
                        if (bean.getCode() != 0 || bean.getData() == null) {
                            ToastUtils.showShort(getView(), bean.getMessage());
                            return;
                        }
                        // Each successful order overwrites orderId, so a later getPaysInfo uses
                        // the most recent order.
                        orderId = bean.getData().getOrderId();
                        getView().dialog3();
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    /**
     * 取订单的支付信息；成功时发出 WxPayEventType（支付方式），失败时显示服务器的提示。
     */
    public void getPaysInfo(final int payType) {
        // This sends the orderId field, not an argument, so it depends on an earlier successful
        // commitOrder.
        new NetUtils2()
                .setParams("orderId", orderId)
                .setParams("payType", payType + "")
                .getHttp(getView(), "pay/getPayInfo?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        ResponseBean bean = ResponseBean.objectFromData(result);
                        if (bean.getCode() != 0) {
                            ToastUtils.showShort(getView(), bean.getMessage());
                        } else {
                            // payType is final so the listener can capture it into the posted
                            // event.
                            EventBus.getDefault().post(new WxPayEventType(payType));
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }
}
