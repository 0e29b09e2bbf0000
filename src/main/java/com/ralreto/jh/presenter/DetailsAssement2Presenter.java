/*
 * Fetches one identification request's detail by its id and passes the parsed data to the
 * activity. The reply is kept in a field, and its code is not checked: whenever the data part is
 * present it is displayed.
 */
package com.ralreto.jh.presenter;

import android.support.annotation.NonNull;

import com.ralreto.jh.activity.DetailsAssement2Activity;
import com.ralreto.jh.bean.DetailsAssessmentBean;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.Presenter;

import org.jetbrains.annotations.Nullable;

public class DetailsAssement2Presenter extends Presenter<DetailsAssement2Activity> {


    private static final String TAG = "NotifyPresenter";
    private DetailsAssement2Activity activity;
    private String orderId;
    private DetailsAssessmentBean detailsAssessmentBean;
    private int isAnonymous;

    @Override
    protected void onCreateView(@NonNull DetailsAssement2Activity view) {
        super.onCreateView(view);
        activity = getView();
    }


    /**
     * Sends the id as the "identifyId" parameter; no action is taken on failure.
     */
    public void getData(@Nullable String identifyId) {
        NetUtils2
                .getInstance()
                .setParams("identifyId",identifyId)
                .getHttp(getView(), "identify/getRequestDetail?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String response) {
                        parseData(response);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });


    }

    private void parseData(String response) {
        // The whole parsed reply is stored in the field before its data part is read.
        detailsAssessmentBean = DetailsAssessmentBean.objectFromData(response);
        DetailsAssessmentBean.DataBean data = detailsAssessmentBean.getData();
        if (data != null) {
            getView().displayData(data);
        }
    }


}
