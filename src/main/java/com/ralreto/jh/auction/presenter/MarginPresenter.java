/*
 * Backs the deposit screen's two customer-service contacts, each behind a confirm dialog: an
 * in-app chat session and a phone dial. Phone numbers come from the service-info request. The
 * first number becomes the dial target, and the second is shown as the urgent contact number in
 * the activity. Until that request has succeeded, customerPhone is null, so confirming a call only
 * starts the fetch.
 */
package com.ralreto.jh.auction.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.hyphenate.chatuidemo.PawnHelper;
import com.ralreto.jh.auction.ui.MarginActivity;
import com.ralreto.jh.bean.ServiceInfoBean;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.NewHxUtils;
import com.jude.beam.bijection.Presenter;
import com.loopj.android.http.RequestParams;

import java.util.List;

import zhangphil.iosdialog.widget.AlertDialog;

public class MarginPresenter extends Presenter<MarginActivity> {

    private String customerPhone;
    private String serviceAccount;
    private String servicePrompt;
    public String urgentPhone;
    private static final String TAG = "MarginPresenter";
    @Override
    protected void onCreate(@NonNull MarginActivity view, Bundle savedState) {
        super.onCreate(view, savedState);

    }



    /**
     * 联系客服
     */
    public void sendMessageToCustomer() {
        // If the chat account is not logged in, confirming only starts the login, and the chat is
        // not opened on that tap. Otherwise ConnectServiceUtils fetches the service details with a
        // greeting text, and its success callback does nothing here.
        new AlertDialog(getView()).builder().setTitle("").setMsg("是否确认联系客服").setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PawnHelper.getInstance().isLoggedIn()) {//未登录环信
                    NewHxUtils.loginEMChat(getView());
                } else { //已登录环信
                    new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                        @Override
                        public void onSuccess(Intent intent) { }
                    }).getServiceInfo(getView(), "您好！保证金");
                }
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }

    /**
     * 联系客服电话
     */
    public void callToCustomer() {
        new AlertDialog(getView()).builder().setTitle("提示").setMsg("是否确认拨打客服电话？").setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first confirm while no number is known only fetches it; the user has to
                // confirm again to dial. ACTION_DIAL opens the dialer with the number filled in
                // rather than placing the call.
                if (customerPhone == null) {
                    getServiceInfo();
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customerPhone));
                getView().startActivity(intent);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).show();
    }


    public void getServiceInfo( ) {
        RequestParams params = new RequestParams();
        String url = UrlHelper
                .generateUrl("sys/getServiceInfo?");
        Logger.e(TAG, "params:"+params);
        Logger.e(TAG, "url:"+url);
        NetUtils2.getInstance().getHttp(getView(), "sys/getServiceInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                parseData(result);
            }
            @Override
            public void onNetFailure(Exception e) {

            }

        });
    }

    /**
     * 解析客服信息
     * @param result
     */
    private void parseData(String result) {
        // Expects the response to contain data with at least two phone entries: index 0 becomes
        // the dial number and index 1 the urgent number. serviceAccount and servicePrompt are
        // stored as they arrive.
        ServiceInfoBean serviceInfoBean = ServiceInfoBean.objectFromData(result);
        ServiceInfoBean.DataBean data = serviceInfoBean.getData();
        serviceAccount = data.getServiceAccount();
        servicePrompt = data.getServicePrompt();
        List<ServiceInfoBean.DataBean.ServiceTelBean> serviceTel = data.getServiceTel();
        customerPhone = serviceTel.get(0).getValue();
        urgentPhone = serviceTel.get(1).getValue();
         getView().tvUrgentPhone.setText("紧急联系电话"+urgentPhone);
    }
}
