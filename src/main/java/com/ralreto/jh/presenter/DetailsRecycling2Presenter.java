/*
 * Loads one recycle consignment record by id for DetailsRecycling2Activity. getData sends the
 * request, and parseData turns the JSON reply into a DetailsRecyclingBean. A non-zero response
 * code shows the server message as a short toast. Network failures are ignored without a message.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.activity.DetailsRecycling2Activity;
import com.ralreto.jh.bean.DetailsRecyclingBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

public class DetailsRecycling2Presenter extends Presenter<DetailsRecycling2Activity> {
    private static final String TAG = "DetailsRecycling2Presenter";
    /**
     * Cached in onCreateView from getView().
     */
    private DetailsRecycling2Activity activity;

    @Override
    protected void onCreateView(@NonNull DetailsRecycling2Activity view) {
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

    /**
     * The response code decides the branch: any value other than 0 shows the server message, while
     * 0 reads the data bean from the parsed reply.
     */
    private void parseData(String json) {
        DetailsRecyclingBean detailsRecyclingBean = DetailsRecyclingBean.objectFromData(json);
        int code = detailsRecyclingBean.getCode();
        if(code != 0){
            ToastUtils.showShort(getView(),detailsRecyclingBean.getMessage());
        }else {
            DetailsRecyclingBean.DataBean dataBean = detailsRecyclingBean.getData();

        }
    }
}
