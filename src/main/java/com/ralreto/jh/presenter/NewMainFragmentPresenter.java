/*
 * Loads the user's info for the main fragment, then shows the avatar and refreshes the stored
 * organisation-auth value. getUserInfo reads the stored uid from PreferenUtil and sends it as
 * userId through a new NetUtils2 instance rather than the singleton. On success, parseUserInfo
 * checks the view, the code and the data before it touches the screen. orgAuth is written to
 * preferences before displayOrgAuth is called.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.bean.UserInfoBean;
import com.ralreto.jh.fragment.NewMainFragment;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

public class NewMainFragmentPresenter extends Presenter<NewMainFragment> {
    @Override
    protected void onCreateView(@NonNull NewMainFragment view) {
        super.onCreateView(view);
    }

    public void getUserInfo() {
        PreferenUtil preferenUtil = new PreferenUtil(getView().getActivity());
        String uid = preferenUtil.getUId();
        String[] keys = new String[]{"userId"};
        String[] values = new String[]{uid};
        // A separate NetUtils2 instance carries the request, with parameters given as parallel
        // keys and values arrays instead of chained setParams calls.
        NetUtils2 netUtils2 = new NetUtils2();
        netUtils2.setKeys(keys);
        netUtils2.setValues(values);
        netUtils2.getHttp(getView().getActivity(),"user/getUserInfo?");
        netUtils2.setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String data) {
                parseUserInfo(data);
            }
            @Override
            public void onNetFailure(Exception e) {
            }
        });
    }

    private void parseUserInfo(String data) {
        // The reply can arrive after the fragment has lost its view or activity. Returning here
        // keeps the toast and the PreferenUtil call below from getting a null activity.
        if (getView() == null || getView().getActivity() == null) {
            return;
        }
        UserInfoBean userInfoBean = UserInfoBean.objectFromData(data);
        if (userInfoBean.getCode() != 0) {
            ToastUtils.showShort(getView().getActivity(), userInfoBean.getMessage());
            return;
        }
        UserInfoBean.DataBean dataBean = userInfoBean.getData();
        if (dataBean != null){
            UserInfoBean.DataBean.AvatarBean userHead = dataBean.getAvatar();
            if (userHead != null){
                String avatarUrl = userHead.getOriUrl();
                // The avatar is shown only when the avatar object and its URL are both present;
                // otherwise the current head image stays, but orgAuth is still handled.
                if (avatarUrl != null) {
                    getView().displayUserHead(avatarUrl);
                }
            }

            int orgAuth = dataBean.getOrgAuth();
            PreferenUtil preferenUtil = new PreferenUtil(getView().getActivity());
            // orgAuth is stored as its decimal string, for example 2 becomes "2", before the view
            // is told to refresh.
            preferenUtil.setORGAUTH(orgAuth +"");
            getView().displayOrgAuth();
        }
    }
}
