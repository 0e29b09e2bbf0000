/*
 * Fetches the user's receiver addresses and passes the parsed list to the address screen.
 * getAddrList starts a GET through the NetUtils2 singleton and hands the raw reply to
 * parserAddrListData. That method shows the list only when the bean, its data and its data list
 * are all non-null. A DataCallBack can be stored through setDataCallBack.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.activity.NewAddActivity;
import com.ralreto.jh.bean.NewAddrBean;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.Presenter;

import java.util.List;

public class NewAddActivityPresenter extends Presenter<NewAddActivity> {
    private static final String TAG = "NewAddActivityPresenter";
    private NewAddActivityPresenter.DataCallBack mOnNetSuccessListener = null;



    public void setDataCallBack(NewAddActivityPresenter.DataCallBack mDataCallBack)
    {
        this.mOnNetSuccessListener = mDataCallBack;
    }


    /**
     * Callback type that receives a parsed address list; setDataCallBack stores one in
     * mOnNetSuccessListener.
     */
    public interface DataCallBack
    {
        void onNetSuccess(List<NewAddrBean.DataBean.DataListBean> list);
    }


    @Override
    protected void onCreateView(@NonNull NewAddActivity view) {
        super.onCreateView(view);
    }

    public void getAddrList() {
        NetUtils2.getInstance()
                .getHttp(getView(), "pay/getReceiverAddrList?")
        .setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String s) {
                parserAddrListData(s);
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }

    /**
     * The reply's code field is not checked here: any non-null data list is displayed, and a null
     * at any level ends the method silently with nothing shown.
     */
    private void parserAddrListData(String data) {
        NewAddrBean newAddrBean = NewAddrBean.objectFromData(data);
        if (newAddrBean != null){
            NewAddrBean.DataBean dataBean = newAddrBean.getData();
            if (dataBean != null){
                List<NewAddrBean.DataBean.DataListBean> dataList = dataBean.getDataList();
                if (dataList != null){
                    getView().displayAddrList(dataList);
                }
            }
        }
    }
}
