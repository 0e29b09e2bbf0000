/*
 * Drives the VIP service page for appraisal and second-hand price queries. getVipDetailList caches
 * the package list in vipList. A purchase later reads that list through priceOf to send the
 * discounted price with the order, so the list must be loaded before a purchase gives a real
 * price. Purchase responses end in dialog3, payment-info requests end in a toast only, and an
 * accepted trial closes the page. Network failures are ignored throughout.
 */
package com.ralreto.jh.presenter;

import com.ralreto.jh.activity.VipDetailListActivity;
import com.ralreto.jh.auction.bean.MarginOrderBean;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.bean.VipDetailsListBean;
import com.ralreto.jh.bean.VipRecordBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.List;

/**
 * 购买鉴定/二手价查询服务(VipDetailListActivity)的 Presenter：
 * 取套餐与试用次数；购买时先登记购买记录(user/userBuyVip?)，再为它生成订单(pay/createOrder?)，
 * 订单号存在 orderId，随后界面弹出支付方式；试用时登记一次试用(user/setUserFreeRecord?)。
 */
public class VipDetailsListPresenter extends Presenter<VipDetailListActivity> {

    /** 会员服务订单的类型 */
    private static final String ORDER_TYPE_VIP = "11";

    /** 最近生成的订单号，线下转账时传给 PromptPaymentActivity */
    public String orderId;

    /**
     * Only a getVipDetailList response with a zero code and data replaces this list. A failed load
     * keeps the previous list, and a successful load with no list sets it to null.
     */
    private List<VipDetailsListBean.DataBean.VipListBean> vipList;

    /**
     * @param type "2" 鉴定服务，"1" 二手价查询服务
     */
    public void getVipDetailList(String type) {
        NetUtils2.getInstance()
                .setParams("type", type)
                .getHttp(getView(), "user/getVipDetailList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        VipDetailsListBean bean = VipDetailsListBean.objectFromData(s);
                        // A null bean returns silently. A non-zero code or missing data shows the
                        // server message.
                        if (bean == null || bean.getCode() != 0 || bean.getData() == null) {
                            if (bean != null) ToastUtils.showShort(getView(), bean.getMessage());
                            return;
                        }
                        VipDetailsListBean.DataBean data = bean.getData();
                        vipList = data.getVipList();
                        // vipList is assigned before this check, so an empty list still replaces
                        // the cache, but nothing is displayed.
                        if (vipList != null && !vipList.isEmpty()) {
                            getView().displayVipList(vipList, data.getCount(), data.getCountSecondary(), data.getCountAppraisal());
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * vipDetailId is final so the listener can pass it to priceOf when the response arrives.
     */
    public void upUserBuyVip(final String vipDetailId) {
        NetUtils2.getInstance()
                .setParams("vipDetailId", vipDetailId)
                .getHttp(getView(), "user/userBuyVip?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        VipRecordBean bean = VipRecordBean.objectFromData(s);
                        if (bean == null || bean.getCode() != 0 || bean.getData() == null) {
                            if (bean != null) ToastUtils.showShort(getView(), bean.getMessage());
                            return;
                        }
                        // The price is looked up when the response arrives, from whatever vipList
                        // holds at that moment.
                        createOrder(bean.getData().getUserVipRecordId(), priceOf(vipDetailId));
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /** 套餐实付金额 price - reducePrice */
    private String priceOf(String vipDetailId) {
        // Only the first entry with a matching vipDetailId counts. Example: price 100 with
        // reducePrice 20 yields the text of 80, as String.valueOf formats the getters' type. An
        // unloaded list or an unknown id yields an empty string.
        if (vipList != null) {
            for (VipDetailsListBean.DataBean.VipListBean item : vipList) {
                if (vipDetailId.equals(item.getVipDetailId())) {
                    return String.valueOf(item.getPrice() - item.getReducePrice());
                }
            }
        }
        return "";
    }

    /**
     * Reached only from upUserBuyVip's success, with the purchase record id as entityId and the
     * looked-up price as totalPrice.
     */
    private void createOrder(String userVipRecordId, String totalPrice) {
        NetUtils2.getInstance()
                .setParams("entityId", userVipRecordId)
                .setParams("orderType", ORDER_TYPE_VIP)
                .setParams("totalPrice", totalPrice)
                .getHttp(getView(), "pay/createOrder?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        MarginOrderBean bean = MarginOrderBean.objectFromData(s);
                        if (bean.getCode() != 0 || bean.getData() == null) {
                            ToastUtils.showShort(getView(), bean.getMessage());
                            return;
                        }
                        // Each successful order replaces orderId, so getPaysInfo and the offline
                        // transfer both refer to the latest order.
                        orderId = bean.getData().getOrderId();
                        getView().dialog3();
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * 微信(1)/支付宝(2)：取支付信息。本应用里没有这两家的 SDK，付款不会完成，只提示用户。
     */
    public void getPaysInfo(int payType) {
        NetUtils2.getInstance()
                .setParams("orderId", orderId)
                .setParams("payType", payType + "")
                .getHttp(getView(), "pay/getPayInfo?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        ResponseBean bean = ResponseBean.objectFromData(s);
                        // A null bean falls into the else branch and shows the same fixed "payment
                        // not completed" text as a zero code.
                        if (bean != null && bean.getCode() != 0) {
                            ToastUtils.showShort(getView(), bean.getMessage());
                        } else {
                            ToastUtils.showShort(getView(), "支付未完成");
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * 用一次试用
     *
     * @param type "2" 鉴定，"1" 二手价查询
     */
    public void clickTrial(String type) {
        NetUtils2.getInstance()
                .setParams("type", type)
                .getHttp(getView(), "user/setUserFreeRecord?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        ResponseBean bean = ResponseBean.objectFromData(s);
                        // The server message shows whatever the code is. Only code 0 closes the
                        // page.
                        ToastUtils.showShort(getView(), bean.getMessage());
                        if (bean.getCode() == 0) {
                            getView().finish();
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }
}
