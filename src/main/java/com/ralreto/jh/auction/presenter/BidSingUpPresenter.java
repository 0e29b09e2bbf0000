/*
 * Drives the bid sign-up flow for BidSignUpActivity through NetUtils2 requests. getAddrList
 * fetches the receiver addresses for display, and gotoSignUp creates an order and keeps its
 * orderId. getPaysInfo then requests payment data for that stored orderId and hands the view
 * either the extracted data string or the raw response. Network failures in these three requests
 * are not reported to the view.
 */
package com.ralreto.jh.auction.presenter;

import android.support.annotation.NonNull;

import com.handmark.pulltorefresh.util.Logger;
import com.ralreto.jh.auction.bean.AddrBean;
import com.ralreto.jh.auction.bean.MarginOrderBean;
import com.ralreto.jh.auction.ui.BidSignUpActivity;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.Presenter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BidSingUpPresenter extends Presenter<BidSignUpActivity> {
    private static final String TAG = "BidSingUpPresenter";

    private BidSignUpActivity activity;
    /**
     * Set only by a successful sign-up response and read by getPaysInfo, so payment info must be
     * requested after gotoSignUp succeeds. Before that, the request carries a null orderId.
     */
    private String orderId;

    @Override
    protected void onCreateView(@NonNull BidSignUpActivity view) {
        super.onCreateView(view);
        activity = getView();
    }

    public void getAddrList() {
        NetUtils2.getInstance()
                .getHttp(getView(), "pay/getReceiverAddrList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        parseAddr(s);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * Nothing is displayed when bean or its data is null.
     */
    private void parseAddr(String s) {
        AddrBean bean = AddrBean.objectFromData(s);
        if (bean == null || bean.getData() == null) {
            return;
        }
        List<AddrBean.DataBean.DataListBean> dataList = bean.getData().getDataList();
        // A null dataList is passed on to displayAddr as it is.
        getView().displayAddr(dataList);
    }

    public void gotoSignUp(String entityId, String addrId, String orderType) {
        String[] keys = {"entityId", "receiverAddrId", "orderType"};
        // Concatenating with "" turns a null argument into the text "null" instead of failing.
        String[] values = {entityId + "", addrId + "", orderType + ""};
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(getView(), "pay/createOrder?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        parseSignUp(s);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void parseSignUp(String s) {
        MarginOrderBean bean = MarginOrderBean.objectFromData(s);
        if (bean == null) {
            return;
        }
        MarginOrderBean.DataBean data = bean.getData();
        if (data != null) {
            // The order id is stored before toPay is called, so a later getPaysInfo call can use
            // it.
            orderId = data.getOrderId();
            getView().toPay(orderId);
        }
    }

    public void getPaysInfo(final int pay_type) {
        String[] keys = {"orderId", "payType"};
        String[] values = {orderId, pay_type + ""};
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(getView(), "pay/getPayInfo?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        parsePayOrder(s, pay_type);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void parsePayOrder(String s, int type) {
        // Pay type 2 expects a JSON envelope whose data field is passed to pay, and pay type 1
        // passes the whole response to weixinOrder. Any other type does nothing.
        if (type == 2) {
            parseOrderData(s);
        } else if (type == 1) {
            getView().weixinOrder(s);
        }
    }

    private void parseOrderData(String s) {
        try {
            JSONObject object = new JSONObject(s);
            int code = object.getInt("code");
            // Only code 0 reaches pay; other codes are dropped silently. A body that is not JSON
            // or lacks code or data is logged, not thrown.
            if (code == 0) {
                String strFind = object.getString("data");
                getView().pay(strFind);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }
}
