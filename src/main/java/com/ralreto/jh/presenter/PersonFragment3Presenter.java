/*
 * Loads the current user's profile for Person3Fragment and hands its data to displayUserInfo.
 * getData sends a single request and uses the fragment's host activity as its context. The success
 * callback returns early on a null bean, a non-zero code or missing data. Network failures are
 * ignored, so the page stays as it was.
 */
package com.ralreto.jh.presenter;

import com.jude.beam.bijection.Presenter;
import com.ralreto.jh.bean.UserInfoBean3;
import com.ralreto.jh.fragment.Person3Fragment;
import com.ralreto.jh.utils.NetUtils2;

/**
 * “我的”页面(Person3Fragment)的 Presenter：取当前用户信息(user/getUserInfo)交给页面显示
 * 头像、昵称、认证状态和买卖订单数。code 不为 0 或没有 data 时页面不变。
 */
public class PersonFragment3Presenter extends Presenter<Person3Fragment> {

    public void getData() {
        NetUtils2.getInstance().getHttp(getView().getActivity(), "user/getUserInfo?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        UserInfoBean3 bean = UserInfoBean3.objectFromData(json);
                        if (bean == null || bean.getCode() != 0 || bean.getData() == null) {
                            return;
                        }
                        getView().displayUserInfo(bean.getData());
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }
}
