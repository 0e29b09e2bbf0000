/*
 * Shows one appraisal certificate looked up by the certCode, userName and userPhone extras passed
 * in the Intent. doBusiness sends those three values to identify/getIdentifyCert and parses the
 * reply with Gson into IdentifycertBean. It then either fills thirteen text fields, a title pair
 * and a thumbnail, or hides all of that and shows the certificate_num layout instead. It writes to
 * views found in initView, so that method must have run before a reply arrives.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ddqv2.IdentifycertBean;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.NetUtils2;

public class QueryParticularsV2Activity extends BaseActivity {

    /**
     * Copied straight from the Intent extras, and null when an extra is absent.
     */
    private String mCertCode;
    private String mUserName;
    private String mUserPhone;
    /**
     * Shown only when no certificate could be loaded, in place of the title lines and the details
     * block.
     */
    private LinearLayout mCertificate_num;
    private TextView mTv_head_title1;
    private TextView mTv_head_title2;
    private ImageView mOn_finish;
    private ImageView mIv_1;
    private TextView mTv_1;
    private TextView mTv_2;
    private TextView mTv_3;
    private TextView mTv_4;
    private TextView mTv_5;
    private TextView mTv_6;
    private TextView mTv_7;
    private TextView mTv_8;
    private TextView mTv_9;
    private TextView mTv_10;
    private TextView mTv_11;
    private TextView mTv_12;
    private TextView mTv_13;
    /**
     * Container for the detail rows; it is hidden together with both titles when there is no data.
     */
    private LinearLayout mLl_line_overall;

    @Override
    public int bindLayout() {
        return R.layout.activity_queryparticulars_v2;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        // Every view used by the reply handler is looked up here, including the thirteen detail
        // text views mTv_1 to mTv_13.
        mLl_line_overall = (LinearLayout) findViewById(R.id.ll_line_overall);
        mCertificate_num = (LinearLayout) findViewById(R.id.certificate_num);
        mTv_head_title1 = (TextView) findViewById(R.id.tv_head_title1);
        mTv_head_title2 = (TextView) findViewById(R.id.tv_head_title2);
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mIv_1 = (ImageView) findViewById(R.id.iv_1);
        mTv_1 = (TextView) findViewById(R.id.tv_1);
        mTv_2 = (TextView) findViewById(R.id.tv_2);
        mTv_3 = (TextView) findViewById(R.id.tv_3);
        mTv_4 = (TextView) findViewById(R.id.tv_4);
        mTv_5 = (TextView) findViewById(R.id.tv_5);
        mTv_6 = (TextView) findViewById(R.id.tv_6);
        mTv_7 = (TextView) findViewById(R.id.tv_7);
        mTv_8 = (TextView) findViewById(R.id.tv_8);
        mTv_9 = (TextView) findViewById(R.id.tv_9);
        mTv_10 = (TextView) findViewById(R.id.tv_10);
        mTv_11 = (TextView) findViewById(R.id.tv_11);
        mTv_12 = (TextView) findViewById(R.id.tv_12);
        mTv_13 = (TextView) findViewById(R.id.tv_13);
    }

    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(mOnClickListener);
    }

    /**
     * Only on_finish is handled. Other views given this listener would be ignored.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //关闭
                case R.id.on_finish:
                    QueryParticularsV2Activity.this.finish();
                    break;
            }
        }
    };

    @Override
    public void doBusiness(Context mContext) {
        //鉴定证书编号
        mCertCode = getIntent().getStringExtra("certCode");
        //鉴定证书姓名
        mUserName = getIntent().getStringExtra("userName");
        //鉴定证书手机号
        mUserPhone = getIntent().getStringExtra("userPhone");
        String[] keys = {"certCode", "userName", "userPhone"};
        String[] valurs = {mCertCode, mUserName, mUserPhone};
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(valurs)
                .getHttp(this, "identify/getIdentifyCert?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        Gson gson = new Gson();
                        IdentifycertBean identifyBeann = gson.fromJson(result, IdentifycertBean.class);
                        // A nonzero code and a missing data object are handled the same way, by
                        // switching to the certificate_num view.
                        if (identifyBeann.getData() == null || identifyBeann.getCode() != 0) {
                            mTv_head_title1.setVisibility(View.GONE);
                            mTv_head_title2.setVisibility(View.GONE);
                            mLl_line_overall.setVisibility(View.GONE);
                            mCertificate_num.setVisibility(View.VISIBLE);
                        } else {
                            mTv_head_title1.setVisibility(View.VISIBLE);
                            mTv_head_title2.setVisibility(View.VISIBLE);
                            mLl_line_overall.setVisibility(View.VISIBLE);
                            mCertificate_num.setVisibility(View.GONE);
                            IdentifycertBean.DataBean identifyBean = identifyBeann.getData();
                            // String concatenation turns a null brand or type into the text
                            // "null", so a missing field shows up in the title.
                            mTv_head_title1.setText(identifyBean.getBrandName() + identifyBean.getTypeName());
                            // The "" + prefix turns each value, numbers included, into text; a
                            // null value prints as "null".
                            mTv_head_title2.setText("" + identifyBean.getCertCode());
                            mTv_1.setText("" + identifyBean.getBrandName());
                            mTv_2.setText("" + identifyBean.getTypeName());
                            mTv_3.setText("" + identifyBean.getSampleMemo());
                            mTv_4.setText("" + identifyBean.getWatchDial());
                            mTv_5.setText("" + identifyBean.getWatchGlass());
                            mTv_6.setText("" + identifyBean.getWatchHand());
                            mTv_7.setText("" + identifyBean.getWatchBezel());
                            mTv_8.setText("" + identifyBean.getWatchBand());
                            mTv_9.setText("" + identifyBean.getWatchCase());
                            mTv_10.setText("" + identifyBean.getDiamondStatus());
                            mTv_11.setText("" + identifyBean.getRunningStatus());
                            mTv_12.setText("" + identifyBean.getFunctionStatus());
                            mTv_13.setText("" + identifyBean.getIdentifyMemo());

                            // Without an img object the ImageView keeps its layout default. With
                            // one, its thumbUrl is handed to GlideUtil.
                            if (identifyBean.getImg() != null) {
                                //设置图片链接
                                String imgUrl = identifyBean.getImg().getThumbUrl();
                                GlideUtil.setImageUrl(imgUrl, mIv_1);
                            }
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }
}
