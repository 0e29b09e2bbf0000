/*
 * Sends two kinds of listing from the third recycling screen. pubRecycling chooses one of three
 * key sets by whether typeId and serialId are non-empty, sends them with the photo paths, toasts
 * the server message and finishes only on code 0. pubRealGoodsTesting posts its fields as separate
 * params with a fixed method value of 2 to the identification endpoint; on code 0 it toasts,
 * finishes the view and opens the assessment list. A network failure in either method shows a
 * retry toast.
 */
package com.ralreto.jh.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ralreto.jh.activity.MyAssementListActivity;
import com.ralreto.jh.activity.PubRecyclingGoodsV3Activity;
import com.ralreto.jh.bean.RealGoodsTestingBean;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import java.util.ArrayList;

public class PubRecyclingGoodsV3Presenter extends Presenter<PubRecyclingGoodsV3Activity> {
    private static final String TAG = "PubRecyclingGoodsPresenter";
    private PubRecyclingGoodsV3Activity activity;
    private String orderId;

    @Override
    protected void onCreateView(@NonNull PubRecyclingGoodsV3Activity view) {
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
        // keys and values are paired by index. A non-empty typeId sends typeId and serialId, even
        // an empty serialId; typeId empty with serialId "S" yields seven keys without typeId, and
        // both empty yields six.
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
        // The photo paths in list are sent through setPaths together with the form fields.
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
        // The message is toasted either way; only code 0 also finishes the view.
        if(responseBean.getCode() != 0){
            ToastUtils.showShort(getView(),responseBean.getMessage());
        }else{
            ToastUtils.showShort(getView(),responseBean.getMessage());
            getView().finish();
        }
    }

    /**
     * 真货鉴定发布，star 未提交
     */
    public void pubRealGoodsTesting(String description, String categoryId, String brandId, String typeId, String serialId,
                                    String star, String addrId, ArrayList<String> photoUrlList) {
        // typeId and serialId are sent unconditionally here, even when empty, each added through
        // its own setParams call.
        NetUtils2.getInstance().setPaths(photoUrlList).setParams("categoryId",
                categoryId).setParams("brandId", brandId).setParams("typeId", typeId).setParams("description",
                description).setParams("addrId", addrId).setParams("serialId", serialId)
                .setParams("method", "2")
                .getHttp(getView(), "identify/pubEntityIdentify?").setOnNetListener(
                new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String value) {
                        RealGoodsTestingBean realGoodsTestingBean = RealGoodsTestingBean.objectFromData(value);
                        // A non-zero code toasts the message and keeps the screen open for a
                        // retry.
                        if (realGoodsTestingBean.getCode() != 0) {
                            ToastUtils.showShort(getView(), realGoodsTestingBean.getMessage());
                        } else {
                            ToastUtils.showShort(getView(), realGoodsTestingBean.getMessage());
                            getView().finish();
                            // finish() only schedules the close, so the activity can still launch
                            // the assessment list as its context.
                            getView().startActivity(new Intent(getView(), MyAssementListActivity.class));
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        ToastUtils.showShort(getView(), "网络异常，请稍后重试");
                    }
                });
    }

}
