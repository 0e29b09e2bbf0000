/*
 * Fetches the ad data on each getData call and hands it to the bound AdsActivity. Failures and
 * error codes are ignored, which leaves the page unchanged.
 */
package com.ralreto.jh.presenter;

import com.ralreto.jh.activity.AdsActivity;
import com.ralreto.jh.bean.AdsBean;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.Presenter;

/**
 * 广告页的 Presenter：取启动广告（图片和链接）交给 AdsActivity 显示。
 */
public class AdsActivityPresenter extends Presenter<AdsActivity> {

    public void getData() {
        new NetUtils2().getHttp(getView(), UrlHelper.GET_IMG_MAP).setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {
                // The checks below reject a null parse, a nonzero code, missing data, and a view
                // that is unbound or finishing.
                AdsBean adsBean = AdsBean.objectFromData(json);
                // 页面已关闭（跳过或倒计时结束）时不再显示
                if (adsBean != null && adsBean.getCode() == 0 && adsBean.getData() != null
                        && getView() != null && !getView().isFinishing()) {
                    getView().displayData(adsBean.getData());
                }
            }

            // Failures are ignored, and nothing is shown.
            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }
}
