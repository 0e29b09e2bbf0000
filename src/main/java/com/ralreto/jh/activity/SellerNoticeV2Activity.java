/*
 * Shows the seller notice with close, decline and accept controls, built on BaseActivity's hooks.
 * bindLayout supplies the layout, initView looks up the three controls, and setListener attaches
 * one shared click listener to all of them. Close and decline only finish the screen. Accept sends
 * a user/shopAuth request through NetUtils2, parses the reply with Gson into GetPkIdBaen, and
 * shows a success toast for code 0 or a failure toast otherwise.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ddqv2.GetPkIdBaen;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.ToastUtil;

public class SellerNoticeV2Activity extends BaseActivity {

    private ImageView mOn_finish;
    private LinearLayout mNo_consent;
    private LinearLayout mYes_consent;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id; any id other than the three listed does
            // nothing.
            switch (v.getId()){
                case R.id.on_finish:
                    finish();
                    break;
                case R.id.no_consent:
                    finish();
                    break;
                case R.id.yes_consent:
                   // A request starts on each accept tap, and its result arrives in the callbacks
                   // below.
                   NetUtils2.getInstance().getHttp(SellerNoticeV2Activity.this, "user/shopAuth?").setOnNetListener(new NetUtils2.OnNetListener() {
                       @Override
                       public void onNetSuccess(String result) {
                           Gson gson = new Gson();
                           GetPkIdBaen baen = gson.fromJson(result, GetPkIdBaen.class);
                           // Only code 0 counts as success; any other code gives the failure
                           // toast.
                           if(baen.getCode() ==0){
                               ToastUtil.showToast(SellerNoticeV2Activity.this,"开店成功",1000L);
                           }else {
                               ToastUtil.showToast(SellerNoticeV2Activity.this,"开店失败",1000L);
                           }
                           // Closes on both success and failure replies. A network failure leaves
                           // the screen open and shows the failure toast.
                           finish();
                       }

                       @Override
                       public void onNetFailure(Exception e) {
                           // The screen stays open here, so the user can tap accept again.
                           ToastUtil.showToast(SellerNoticeV2Activity.this,"开店失败",1000L);
                       }
                   });
                    break;
            }
        }
    };

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mNo_consent = (LinearLayout) findViewById(R.id.no_consent);
        mYes_consent = (LinearLayout) findViewById(R.id.yes_consent);

    }

    @Override
    public void setListener() {
        // Uses the fields set in initView, so it has to run after initView.
        mOn_finish.setOnClickListener(mOnClickListener);
        mNo_consent.setOnClickListener(mOnClickListener);
        mYes_consent.setOnClickListener(mOnClickListener);

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_seller_noticev2;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
