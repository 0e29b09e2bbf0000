/*
 * Drives a screen where the user picks an industry and a new nickname before moving on to a
 * certification screen. Loading fetches the industry list and, only when that reply has data and
 * code 0, fetches the user's current attributes, so both reach the view in that order. Submitting
 * checks the nickname locally, then saves the chosen industry id. Only a code-0 reply to that save
 * opens the screen for the chosen certification type and then sends the nickname change, whose own
 * code-0 reply finishes the view. All failure callbacks here are empty, so network errors leave
 * the screen unchanged.
 */
package com.ralreto.jh.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralreto.jh.activity.CompanyCertificationActivity;
import com.ralreto.jh.activity.DetailsCertifyActivity;
import com.ralreto.jh.activity.PeerCertifyActivity;
import com.ralreto.jh.bean.NewIndustryBean;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.bean.UserAttr;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PhoneUtil;
import com.ralreto.jh.utils.StringUtils1;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.List;

public class PeerCertifyActivityPresenter extends Presenter<PeerCertifyActivity> {
    private static final String TAG = "PeerCertifyActivityPresenter";
    private PeerCertifyActivity activity;
    private String orderId;

    @Override
    protected void onCreateView(@NonNull PeerCertifyActivity view) {
        super.onCreateView(view);
        // Caches the attached view when it is created; the request methods below still call
        // getView() on each use.
        activity = getView();
    }

    /**
     * 行业数据请求
     */
    public void getIndustryTypeList() {
        NetUtils2.getInstance().getHttp(getView(), "sys/getIndustryTypeList?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String s) {
                NewIndustryBean newIndustryBean = NewIndustryBean.objectFromData(s);
                // Data is checked before the code, so a reply with no data is dropped silently
                // whatever its code is.
                if (newIndustryBean.getData() == null) {
                    return;
                }
                if (newIndustryBean.getCode() == 0) {
                    List<NewIndustryBean.DataBean> industryTypeList = newIndustryBean.getData();
                    if (industryTypeList == null) {
                        return;
                    }
                    //显示行业列表
                    getView().displayIndustryData(industryTypeList);
                    //获取用户属性
                    getUserAttr();
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    /**
     * 设置用户行业并修改昵称
     */
    public void setUserAttr(final String id, final String certifyType, final String name) {
        // Three checks run in order, and each one toasts and stops: an empty name, a name that
        // StringUtils1.stringFilter would change (any filtered character rejects it), and a name
        // PhoneUtil.checkNickName refuses.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(getView(), "您还未输入新昵称");
            return;
        } else  {
            if (!name.equals(StringUtils1.stringFilter(name))) {
                ToastUtils.showShort(getView(), "名称携带特殊字符");
                return;
            }
            if (!PhoneUtil.checkNickName(name)) {
                ToastUtils.showShort(getView(), "昵称不能包含手机号");
                return;
            }
        }

        String[] keys = {"industryId"};
        // id + "" turns a null id into the text "null" instead of failing; values must stay
        // index-aligned with keys.
        final String[] values = {id + ""};
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .getHttp(getView(), "user/setUserAttr?").
                setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        // certifyType, id and name come from the original call, so the follow-up
                        // navigation and nickname change use exactly what the user submitted.
                        parseData(s, certifyType, id, name);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void parseData(String s, String certifyType, String id, String name) {
        ResponseBean result = ResponseBean.objectFromData(s);
        // A non-zero code shows the server message and stops, so neither navigation nor the
        // nickname change happens.
        if (result.getCode() != 0) {
            Toast.makeText(getView(), result.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // certifyType must not be null, because a switch on a null String throws; an unknown value
        // reaches default, opens nothing and still changes the nickname.
        switch (certifyType) {

            case "1":
                Intent intent = new Intent(getView(), CompanyCertificationActivity.class);
                // Type "1" passes orgAuth 0, the industry id and the view's own name field, not
                // the nickname argument.
                intent.putExtra("orgAuth",0);
                intent.putExtra("id",id);
                intent.putExtra("name", getView().name);
                getView().startActivity(intent);
                getView().finish();
                break;
            case "2":
                intent = new Intent(getView(), DetailsCertifyActivity.class);
                // Types "2" and "3" open the same details screen and differ only in the certify
                // extra, "1" or "2".
                intent.putExtra("certify", "1");
                getView().startActivity(intent);
                getView().finish();
                break;
            case "3":
                intent = new Intent(getView(), DetailsCertifyActivity.class);
                intent.putExtra("certify", "2");
                getView().startActivity(intent);
                getView().finish();
                break;
            default:
                break;
        }
        // Runs after the switch for every type, so the nickname request is sent after the view has
        // already been asked to finish.
        changeNickname(name);
    }

    private void changeNickname(String name) {
        setNickName(name);
    }

    private void setNickName(String name) {
        NetUtils2.getInstance().setParams("nickName", name)
                .getHttp(getView(), "user/setNickName?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String value) {
                        ResponseBean responseBean = ResponseBean.objectFromData(value);
                        if (responseBean.getCode() == 0) {
                            // Only a code-0 reply finishes the view; other codes and network
                            // failures stay silent.
                            getView().finish();
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * 获取用户属性
     */
    public void getUserAttr() {
        NetUtils2.getInstance().getHttp(getView(), "user/getUserAttr?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String value) {
                UserAttr userAttr =UserAttr.objectFromData(value);
                // A non-zero code shows the server message; a code-0 reply with null data shows
                // nothing.
                if(userAttr.getCode() != 0){
                    ToastUtils.showShort(getView(),userAttr.getMessage());
                }else{
                    if(userAttr.getData()!=null){
                        getView().displayMyAttr(userAttr.getData());
                    }
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

}
