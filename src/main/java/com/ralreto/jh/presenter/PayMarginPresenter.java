/*
 * Requests payment info for a margin order with the chosen pay type and reports the outcome only
 * as a toast. getPaysInfo pairs keys and values by array index, so orderId and payType must stay
 * at matching positions. A non-zero server code shows the server message. A zero code, or a
 * response that parses to null, shows the fixed "payment not completed" text, and network failures
 * are dropped.
 */
package com.ralreto.jh.presenter;

import com.ralreto.jh.activity.PayMarginActivity;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

/**
 * 缴纳保证金(PayMarginActivity)的 Presenter：按所选支付方式(1 微信，2 支付宝)取订单的支付信息。
 * 本应用里没有微信/支付宝 SDK，外部支付不会完成，只提示用户。
 */
public class PayMarginPresenter extends Presenter<PayMarginActivity> {

    public void getPaysInfo(int payType, String orderId) {
        String[] keys = {"orderId", "payType"};
        // Example: payType 2 becomes the string "2" through concatenation.
        String[] values = {orderId, payType + ""};
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(getView(), "pay/getPayInfo?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        ResponseBean bean = ResponseBean.objectFromData(s);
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
}
