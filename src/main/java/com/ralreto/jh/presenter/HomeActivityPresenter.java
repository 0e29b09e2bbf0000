/*
 * Serves the home screen with two lookups. The user-info lookup tells the view either whether the
 * account can identify or its auth levels. The service lookup compares the service account with
 * the stored user id and reports the result through an IsService callback.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.bean.ServiceInfoBean;
import com.ralreto.jh.bean.UserInfoBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.jude.beam.bijection.Presenter;

public class HomeActivityPresenter extends Presenter<HomeActivity> {


    /**
     * Receives the result of getServiceInfo: true when the stored user id equals the service
     * account.
     */
    public interface IsService {
        void accountIsService(boolean isService);
    }

    private IsService mIsService;

    /**
     * Must be set before a getServiceInfo response arrives, because the callback is invoked
     * without a null check.
     */
    public void setIsService(IsService isService) {
        this.mIsService = isService;
    }

    @Override
    protected void onCreateView(@NonNull HomeActivity view) {
        super.onCreateView(view);
    }

    /**
     * type 1 reports canIdentify to the view; any other value reports orgAuth and isAuth instead.
     * Nothing is shown unless the code is 0 and data is present.
     */
    public void getUserInfo(final int type) {

        NetUtils2.getInstance().getHttp(getView(), "user/getUserInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String json) {

                parseUserInfo(json, type);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });


    }

    private void parseUserInfo(String json, int type) {
        UserInfoBean userInfoBean = UserInfoBean.objectFromData(json);
        int code = userInfoBean.getCode();
        if (code == 0) {
            UserInfoBean.DataBean data = userInfoBean.getData();
            if (data != null) {
                boolean canIdentify = data.isCanIdentify();
                int isAuth = data.getIsAuth();
                int orgAuth = data.getOrgAuth();//机构认证
                if (type == 1) {
                    getView().displayCanIdentify(canIdentify);
                } else {
                    getView().displayIsAuth(orgAuth,isAuth);
                }
            }
        }
    }
    /**
     * 判断当前账号是否是客服
     */
    public void getServiceInfo() {

        new NetUtils2().getHttp(getView(), "sys/getServiceInfo?").setOnNetListener(new NetUtils2.OnNetListener() {

            @Override
            public void onNetSuccess(String json) {
                ServiceInfoBean serviceInfoBean = ServiceInfoBean.objectFromData(json);
                if (serviceInfoBean != null) {
                    ServiceInfoBean.DataBean data = serviceInfoBean.getData();
                    if (data != null) {
                        String serviceId = data.getServiceAccount();
                        // The match uses the id stored in preferences. A response with a null bean
                        // or null data makes no callback at all.
                        if (new PreferenUtil(getView()).getUId().equals(serviceId)) {
                            mIsService.accountIsService(true);
                        } else {
                            mIsService.accountIsService(false);
                        }

                    }
                }
            }

            @Override
            public void onNetFailure(Exception e) {
            }
        });

    }
}
