/*
 * Drives the testing request page. It loads the testing price and a return address, validates and
 * submits the request with photos, and then asks for payment info on the resulting order. Each
 * method sends one NetUtils2 request and answers through a PublishWantTestingActivity callback:
 * displayPrice, displayAddr or noAddr, or payOrder. The page needs the price and address loaded
 * first, because their pkGlobalId and addrId go into pubRealGoodsTesting. A zero code from
 * getPaysInfo is treated as a finished payment and announced on EventBus.
 */
package com.ralreto.jh.presenter;

import android.text.TextUtils;

import com.jude.beam.bijection.Presenter;
import com.ralreto.jh.activity.PublishWantTestingActivity;
import com.ralreto.jh.bean.NewAddrBean;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.bean.ZhongJianPriceBean;
import com.ralreto.jh.bean.ZhongjianOrderBean;
import com.ralreto.jh.eventtype.WxPayEventType;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要中检：取中检价格与默认回寄地址，提交中检单（生成待支付订单），再按所选方式支付。
 */
public class PublishWantTestingActivityPresenter extends Presenter<PublishWantTestingActivity> {

    /**
     * 中检价格，界面显示第一项并在提交时带上它的 pkGlobalId
     */
    public void getPriceData() {
        NetUtils2.getInstance()
                .getHttp(getView(), "identify/pubEntityIdentifyPrice?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        ZhongJianPriceBean bean = ZhongJianPriceBean.objectFromData(s);
                        // A non-zero code shows the server message. A zero code with null data
                        // leaves the price unshown and gives no notice.
                        if (bean.getCode() != 0) {
                            ToastUtils.showShort(getView(), bean.getMessage());
                        } else if (bean.getData() != null) {
                            getView().displayPrice(bean.getData());
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * 回寄地址：有默认地址用默认地址，否则用第一个；没有地址时提示填写
     */
    public void getAddrList() {
        NetUtils2.getInstance()
                .getHttp(getView(), "pay/getReceiverAddrList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        NewAddrBean bean = NewAddrBean.objectFromData(s);
                        // list stays null unless the code is zero and data exists, so a server
                        // error and an empty list both lead to noAddr.
                        List<NewAddrBean.DataBean.DataListBean> list = null;
                        if (bean.getCode() == 0 && bean.getData() != null) {
                            list = bean.getData().getDataList();
                        }
                        if (list == null || list.isEmpty()) {
                            getView().noAddr();
                            return;
                        }
                        // The first entry is the fallback, so a list with no isDefault == 1 entry
                        // still yields an address. The loop swaps in the first default entry.
                        // Example: entries with isDefault 0, 1, 1 select the second entry.
                        NewAddrBean.DataBean.DataListBean addr = list.get(0);
                        for (NewAddrBean.DataBean.DataListBean item : list) {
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
     * 提交中检单：照片、描述、回寄地址、品类都要有；成功后弹出支付方式
     */
    public void pubRealGoodsTesting(String description, String categoryId, String brandId, String typeId,
                                    String serialId, ArrayList<String> paths, String addrId, String pkGlobalId) {
        // The checks run in this order and stop at the first failure, so only one toast shows:
        // photos, description, address, then brand. categoryId, typeId and serialId are not
        // checked here.
        if (paths == null || paths.isEmpty()) {
            ToastUtils.showShort(getView(), "请至少上传一张照片");
            return;
        }
        if (TextUtils.isEmpty(description)) {
            ToastUtils.showShort(getView(), "请完善描述信息");
            return;
        }
        if (TextUtils.isEmpty(addrId)) {
            ToastUtils.showShort(getView(), "请完善地址信息");
            return;
        }
        if (TextUtils.isEmpty(brandId)) {
            ToastUtils.showShort(getView(), "请完善品类信息");
            return;
        }
        // The photo paths go with the form params in the same request, and method is fixed to "2".
        NetUtils2.getInstance().setPaths(paths)
                .setParams("description", description)
                .setParams("categoryId", categoryId)
                .setParams("brandId", brandId)
                .setParams("typeId", typeId)
                .setParams("serialId", serialId)
                .setParams("addrId", addrId)
                .setParams("pkGlobalId", pkGlobalId)
                .setParams("method", "2")
                .getHttp(getView(), "identify/pubEntityIdentify?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        ZhongjianOrderBean bean = ZhongjianOrderBean.objectFromData(s);
                        if (bean.getCode() != 0) {
                            ToastUtils.showShort(getView(), bean.getMessage());
                        } else {
                            // The order data from a zero code goes to payOrder, so the page can
                            // offer the payment methods.
                            getView().payOrder(bean.getData());
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // This is the only request in this class whose network failure is reported
                        // to the user.
                        ToastUtils.showShort(getView(), "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 微信(1)/支付宝(2)支付中检订单。本应用的构建中没有支付 SDK，支付服务应答成功即视为支付完成，
     * 发出与微信支付回调相同的 WxPayEventType，界面随即进入订单列表。
     */
    public void getPaysInfo(final int payType, String orderId) {
        // payType is final so the anonymous listener can capture it and put it into the
        // WxPayEventType it posts.
        NetUtils2.getInstance()
                .setParams("orderId", orderId)
                .setParams("payType", payType + "")
                .getHttp(getView(), "pay/getPayInfo?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        ResponseBean bean = ResponseBean.objectFromData(s);
                        // A non-zero code shows the server message and posts nothing, so the page
                        // does not move on to the order list.
                        if (bean.getCode() != 0) {
                            ToastUtils.showShort(getView(), bean.getMessage());
                        } else {
                            EventBus.getDefault().post(new WxPayEventType(payType));
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }
}
