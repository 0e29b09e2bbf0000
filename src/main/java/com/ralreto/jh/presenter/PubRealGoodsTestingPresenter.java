/*
 * Submits a recycle-or-consign listing with its photo paths and closes the screen once the server
 * accepts it. The optional typeId and serialId decide which of three key sets is sent. The reply's
 * message is toasted whatever its code, and only code 0 finishes the view. A network failure shows
 * a retry toast and keeps the screen open so the user can resend.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ralreto.jh.activity.PubRealGoodsTestingActivity;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;

public class PubRealGoodsTestingPresenter extends Presenter<PubRealGoodsTestingActivity> {
    private static final String TAG = "PubRecyclingGoodsPresenter";
    private PubRealGoodsTestingActivity activity;
    private String orderId;

    @Override
    protected void onCreateView(@NonNull PubRealGoodsTestingActivity view) {
        super.onCreateView(view);
        activity = getView();

    }

    /**
     * 发布回收寄卖请求，typeId、serialId 为空时不提交
     */
    public void pubRecycling(String type, String description, String categoryId, String brandId,
                             String typeId, String serialId, String expectedPrice, String addrId,
                             ArrayList<String> list){
        String[] keys;
        String[] values;
        // keys and values must stay index-aligned. A non-empty typeId sends both typeId and
        // serialId, even when serialId is empty; with typeId empty and serialId "S" seven keys are
        // sent without typeId, and with both empty only six.
        if(!TextUtils.isEmpty(typeId)){
            keys = new String[]{"type", "description","categoryId","brandId","typeId","serialId","expectedPrice","addrId"};
            values = new String[]{type, description,categoryId,brandId,typeId,serialId,expectedPrice,addrId};
        }else if(!TextUtils.isEmpty(serialId)){
            keys = new String[]{"type", "description","categoryId","brandId","serialId","expectedPrice","addrId"};
            values = new String[]{type, description,categoryId,brandId,serialId,expectedPrice,addrId};
        }else{
            keys = new String[]{"type", "description","categoryId","brandId","expectedPrice","addrId"};
            values = new String[]{type, description,categoryId,brandId,expectedPrice,addrId};
        }
        // list supplies the file paths sent through setPaths alongside the form fields.
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .setPaths(list)
                .getHttp(getView(), "transfer/pubRecycleConsignment?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        parseData(s);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        ToastUtils.showShort(getView(), "网络异常，请稍后重试");
                    }
                });
    }

    /**
     * 处理发布回收寄卖返回的数据
     */
    private void parseData(String s) {
        ResponseBean responseBean = ResponseBean.objectFromData(s);
        // Both branches toast the server message; the code only decides whether the view also
        // finishes.
        if(responseBean.getCode() != 0){
            ToastUtils.showShort(getView(),responseBean.getMessage());
        }else{
            ToastUtils.showShort(getView(),responseBean.getMessage());
            getView().finish();
        }
    }

}
