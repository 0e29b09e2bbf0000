/*
 * Loads the details of one identification request by identifyId and hands them to
 * DetailsAssementForWebActivity. getData sends the request and passes the raw success response to
 * parseData. parseData checks the server code before it touches the view. A non-zero code shows
 * the server message as a toast. A zero code with null data leaves the page unchanged, and network
 * failures are ignored.
 */
package com.ralreto.jh.presenter;

import com.jude.beam.bijection.Presenter;
import com.ralreto.jh.activity.DetailsAssementForWebActivity;
import com.ralreto.jh.bean.DetailsAssessmentBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtils;

/**
 * 鉴定详情（网页版）的 Presenter：按 identifyId 取鉴定请求，交给页面决定编辑、发布结果按钮的显示。
 */
public class DetailsAssementForWebPresenter extends Presenter<DetailsAssementForWebActivity> {

    public void getData(String identifyId) {
        NetUtils2.getInstance()
                .setParams("identifyId", identifyId)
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
        DetailsAssessmentBean bean = DetailsAssessmentBean.objectFromData(response);
        if (bean.getCode() != 0) {
            ToastUtils.showShort(getView(), bean.getMessage());
            return;
        }
        DetailsAssessmentBean.DataBean data = bean.getData();
        if (data != null) {
            // Both the data and the whole bean are passed, so the page gets the top-level fields
            // along with the data.
            getView().displayData(data, bean);
        }
    }
}
