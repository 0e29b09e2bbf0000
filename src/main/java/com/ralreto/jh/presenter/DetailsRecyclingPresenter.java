/*
 * Loads one recycle consignment record for DetailsRecyclingActivity and shows it. getData sends
 * the id to the server, and parseData turns the JSON reply into a DetailsRecyclingBean and passes
 * its data to the view's displayData. A non-zero code shows the server message as a short toast;
 * network failures are ignored.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.activity.DetailsRecyclingActivity;
import com.ralreto.jh.bean.DetailsRecyclingBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

public class DetailsRecyclingPresenter extends Presenter<DetailsRecyclingActivity> {
    private static final String TAG = "DetailsRecyclingPresenter";
    /**
     * Cached in onCreateView from getView().
     */
    private DetailsRecyclingActivity activity;

    @Override
    protected void onCreateView(@NonNull DetailsRecyclingActivity view) {
        super.onCreateView(view);
        activity = getView();
    }

    /**
     * Sends recycleConsignmentId to transfer/getRecycleConsignmentDetail and passes any successful
     * reply to parseData.
     */
    public void getData(String recycleConsignmentId){
        NetUtils2
                .getInstance()
                .setParams("recycleConsignmentId",recycleConsignmentId)
                .getHttp(getView(),"transfer/getRecycleConsignmentDetail?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        parseData(json);
                    }

                    @Override
                    public void onNetFailure(final Exception error) {

                    }
                });
    }

    private void parseData(String json) {
        DetailsRecyclingBean detailsRecyclingBean = DetailsRecyclingBean.objectFromData(json);
        int code = detailsRecyclingBean.getCode();
        if(code != 0){
            ToastUtils.showShort(getView(),detailsRecyclingBean.getMessage());
        }else {
            DetailsRecyclingBean.DataBean dataBean = detailsRecyclingBean.getData();
            // A code-0 reply with no data object leaves the view unchanged and shows no message.
            if(dataBean!=null){
                getView().displayData(dataBean);
            }

        }
    }
}
