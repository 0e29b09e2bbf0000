/*
 * Loads what the refund-margin page shows: the user info and the bound payout account.
 * onCreateView starts the user-info request as soon as the view is created. getPayAccount runs
 * only when the activity calls it. User info goes to the activity as the raw response string, for
 * the activity to parse. The account response is parsed here and passed on only when it has a zero
 * code and non-null data. Both requests ignore network failures.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.activity.RefundsMarginActivity;
import com.ralreto.jh.bean.BankAccountBean;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.Presenter;

/**
 * 退回保证金(RefundsMarginActivity)的 Presenter：取绑定的银行卡和当前保证金余额。
 */
public class RefundsMarginPresenter extends Presenter<RefundsMarginActivity> {

    @Override
    protected void onCreateView(@NonNull RefundsMarginActivity view) {
        super.onCreateView(view);
        getUserInfo();
    }

    private void getUserInfo() {
        NetUtils2.getInstance()
                .getHttp(getView(), "user/getUserInfo?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        // No parsing or code check happens here, so the activity receives error
                        // responses too.
                        getView().displayUserInfo(s);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    public void getPayAccount() {
        NetUtils2.getInstance()
                .getHttp(getView(), "pay/getPayAccount?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        BankAccountBean bean = BankAccountBean.objectFromData(s);
                        // A null bean, a non-zero code or missing data all leave the account
                        // display unchanged and show nothing.
                        if (bean != null && bean.getCode() == 0 && bean.getData() != null) {
                            getView().displayAcountInfo(bean.getData());
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }
}
