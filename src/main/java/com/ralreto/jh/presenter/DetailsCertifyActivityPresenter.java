/*
 * Submits a certification application and reacts to the server's answer on the details screen. A
 * non-zero code shows the message and closes the screen; a zero code shows the message and then a
 * dialog whose confirm button returns the user to the home screen.
 */
package com.ralreto.jh.presenter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.ralreto.jh.activity.DetailsCertifyActivity;
import com.ralreto.jh.activity.HomeActivity;
import com.ralreto.jh.bean.ResponseBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.Presenter;

import zhangphil.iosdialog.widget.AlertDialogOne;

public class DetailsCertifyActivityPresenter extends Presenter<DetailsCertifyActivity> {

    private boolean progressShow;
    private String currentUsername;
    private String hxPassworld;
    private static final String TAG = "PeerCertifyActivityPresenter";
    private Intent intentpush;
    private DetailsCertifyActivity activity;

    @Override
    protected void onCreateView(@NonNull DetailsCertifyActivity view) {
        super.onCreateView(view);
        activity = getView();
    }

    private String orderId;

    /**
     * The second argument is sent under "data" and the third under "nickName", together with
     * "type".
     */
    public void applyOrg(String type, String name, String bankName) {
        NetUtils2.getInstance()
                .setParams("type",type)
                .setParams("data",name)
                .setParams("nickName",bankName)
                .getHttp(getView(), "user/applyOrg?")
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
        ResponseBean bean = ResponseBean.objectFromData(response);
        int code = bean.getCode();
        String message = bean.getMessage();
        // On failure the screen closes right after the message, so the user cannot retry from it.
        if (code != 0) {
            ToastUtils.showShort(getView(), message);
            getView().finish();
        } else {
            ToastUtils.showShort(getView(), bean.getMessage());
            // The dialog cannot be cancelled, so confirm is the only way out on success.
            new AlertDialogOne(getView())
                    .builder()
                    .setCancelable(false)
                    .setTitle("提示")
                    .setMsg("我们客服将在12小时内审核认证资料").setNegativeButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getView().finish();
                    // Confirm reads the stored user id and chat password into fields, then starts
                    // the home screen and closes this one.
                    PreferenUtil util = new PreferenUtil(getView());
                    currentUsername = util.getUId();
                    hxPassworld = util.getHXPassworld();
                    Intent intent = new Intent(getView(), HomeActivity.class);
                    getView().startActivity(intent);
                    getView().finish();

                }
            }).show();


        }
    }


}
