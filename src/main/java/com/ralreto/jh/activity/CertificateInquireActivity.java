/*
 * Collects three text fields and, once all are filled, opens QueryParticularsV2Activity with them
 * as extras and closes itself. doBusiness attaches a watcher to each field that shows that field's
 * clear icon and toggles the query button, and the icons empty their field through the shared
 * click listener. Pressing the button runs initETNull and then inquire's own check, which depends
 * on initETNull having cleared the fields. The phone icon fetches a service number over the
 * network and offers to dial it in a dialog.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ServiceInfoBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.StringUtils;
import com.ralreto.jh.utils.ann_util.DialogUtils;
import com.ralreto.jh.widget.EasyTextWatcher;

public class CertificateInquireActivity extends BaseActivity {


    private ImageView mOn_finish;
    private ImageView mCall_phone;
    private EditText mCertificate_et_1;
    private EditText mCertificate_et_2;
    private EditText mCertificate_et_3;
    private ImageView mIv_1;
    private ImageView mIv_2;
    private ImageView mIv_3;
    private Button mBtn;
    private String orderId;
    private Context mContext;

    /**
     * One listener serves all six clickable views, keyed by view id; initView must have filled the
     * fields before setListener registers it, or those calls hit null.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.on_finish:
                    finish();
                    break;
                case R.id.call_phone:
                    call_ddq();
                    break;
                case R.id.btn:
                    inquire();
                    break;
                case R.id.iv_1:
                    // Clearing the text fires this field's watcher, which hides this icon and
                    // disables the query button, so the click handler does not have to do either.
                    mCertificate_et_1.setText("");
                    break;
                case R.id.iv_2:
                    mCertificate_et_2.setText("");
                    break;
                case R.id.iv_3:
                    mCertificate_et_3.setText("");
                    break;
            }
        }
    };

    /**
     * 初始化控件
     */

    @Override
    public void initView(View rootView) {
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mCall_phone = (ImageView) findViewById(R.id.call_phone);
        mCertificate_et_1 = (EditText) findViewById(R.id.certificate_et_1);
        mCertificate_et_2 = (EditText) findViewById(R.id.certificate_et_2);
        mCertificate_et_3 = (EditText) findViewById(R.id.certificate_et_3);
        mIv_1 = (ImageView) findViewById(R.id.iv_1);
        mIv_2 = (ImageView) findViewById(R.id.iv_2);
        mIv_3 = (ImageView) findViewById(R.id.iv_3);
        mBtn = (Button) findViewById(R.id.btn);
    }

    /**
     * 设置监听事件
     */
    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(mOnClickListener);
        mCall_phone.setOnClickListener(mOnClickListener);
        mBtn.setOnClickListener(mOnClickListener);
        mIv_1.setOnClickListener(mOnClickListener);
        mIv_2.setOnClickListener(mOnClickListener);
        mIv_3.setOnClickListener(mOnClickListener);
    }

    @Override
    public void doBusiness(Context mContext) {
        initET();
    }

    /**
     * 判断状态
     */
    private void initET() {
        // Each watcher looks only at its own field, so the button's enabled state follows
        // whichever field changed last: typing into the first field enables it, then erasing the
        // second disables it even though the first still has text.
        mCertificate_et_1.addTextChangedListener(new EasyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                StringUtils.isEmpty(s.toString());
                if (!TextUtils.isEmpty(s)) {
                    mBtn.setEnabled(true);
                    mIv_1.setVisibility(View.VISIBLE);
                } else {
                    mBtn.setEnabled(false);
                    mIv_1.setVisibility(View.GONE);
                }
            }
        });
        // Focus is requested on each field in turn, so after the third request at the end of this
        // method the third field is the one left holding it.
        mCertificate_et_1.requestFocus();
        mCertificate_et_2.addTextChangedListener(new EasyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                StringUtils.isEmpty(s.toString());
                if (!TextUtils.isEmpty(s)) {
                    mBtn.setEnabled(true);
                    mIv_2.setVisibility(View.VISIBLE);
                } else {
                    mBtn.setEnabled(false);
                    mIv_2.setVisibility(View.GONE);
                }
            }
        });
        mCertificate_et_2.requestFocus();
        mCertificate_et_3.addTextChangedListener(new EasyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                StringUtils.isEmpty(s.toString());
                if (!TextUtils.isEmpty(s)) {
                    mBtn.setEnabled(true);
                    mIv_3.setVisibility(View.VISIBLE);
                } else {
                    mBtn.setEnabled(false);
                    mIv_3.setVisibility(View.GONE);
                }
            }
        });
        mCertificate_et_3.requestFocus();
    }

    /**
     * 查询证书
     */
    private void inquire() {
        // initETNull empties all three fields whenever any one is empty, so the check below then
        // fails and no screen opens. Example: first field "A1", second empty, third "x":
        // initETNull empties all three, disables the button and shows a toast; back here the first
        // field is now empty, so nothing starts.
        initETNull();
        if (!mCertificate_et_1.getText().toString().isEmpty() && !mCertificate_et_2.getText().toString().isEmpty() && !mCertificate_et_3.getText().toString().isEmpty()) {
            Intent intent = new Intent(CertificateInquireActivity.this, QueryParticularsV2Activity.class);
            intent.putExtra("certCode", mCertificate_et_1.getText().toString());
            intent.putExtra("userName", mCertificate_et_2.getText().toString());
            intent.putExtra("userPhone", mCertificate_et_3.getText().toString());
            startActivity(intent);
            // Finishing after starting the next screen takes this form off the back stack, so
            // going back from the result does not return here.
            finish();
        }
    }

    /**
     * 空判断
     */
    private void initETNull() {
        // The first matching branch wins and returns; each branch clears all three fields,
        // disables the button and shows the same toast, so the user must re-enter every value
        // after leaving any one blank.
        if (mCertificate_et_1.getText().toString().isEmpty()) {
            mCertificate_et_1.setText("");
            mCertificate_et_2.setText("");
            mCertificate_et_3.setText("");
            mBtn.setEnabled(false);
            Toast.makeText(CertificateInquireActivity.this, "请填写相关信息", Toast.LENGTH_SHORT).show();
            return;
        } else if (mCertificate_et_2.getText().toString().isEmpty()) {
            mCertificate_et_1.setText("");
            mCertificate_et_2.setText("");
            mCertificate_et_3.setText("");
            mBtn.setEnabled(false);
            Toast.makeText(CertificateInquireActivity.this, "请填写相关信息", Toast.LENGTH_SHORT).show();
            return;
        } else if (mCertificate_et_3.getText().toString().isEmpty()) {
            mCertificate_et_1.setText("");
            mCertificate_et_2.setText("");
            mCertificate_et_3.setText("");
            mBtn.setEnabled(false);
            Toast.makeText(CertificateInquireActivity.this, "请填写相关信息", Toast.LENGTH_SHORT).show();
            return;

        } else if (mCertificate_et_1.getText().toString().isEmpty() && mCertificate_et_2.getText().toString().isEmpty()) {
            mCertificate_et_1.setText("");
            mCertificate_et_2.setText("");
            mCertificate_et_3.setText("");
            mBtn.setEnabled(false);
            Toast.makeText(CertificateInquireActivity.this, "请填写相关信息", Toast.LENGTH_SHORT).show();
            return;
        } else if (mCertificate_et_1.getText().toString().isEmpty() && mCertificate_et_3.getText().toString().isEmpty()) {
            mCertificate_et_1.setText("");
            mCertificate_et_2.setText("");
            mCertificate_et_3.setText("");
            mBtn.setEnabled(false);
            Toast.makeText(CertificateInquireActivity.this, "请填写相关信息", Toast.LENGTH_SHORT).show();
            return;
        } else if (mCertificate_et_2.getText().toString().isEmpty() && mCertificate_et_1.getText().toString().isEmpty()) {
            mCertificate_et_1.setText("");
            mCertificate_et_2.setText("");
            mCertificate_et_3.setText("");
            mBtn.setEnabled(false);
            Toast.makeText(CertificateInquireActivity.this, "请填写相关信息", Toast.LENGTH_SHORT).show();
            return;
        } else if (mCertificate_et_2.getText().toString().isEmpty() && mCertificate_et_3.getText().toString().isEmpty()) {
            mCertificate_et_1.setText("");
            mCertificate_et_2.setText("");
            mCertificate_et_3.setText("");
            mBtn.setEnabled(false);
            Toast.makeText(mContext, "请填写相关信息", Toast.LENGTH_SHORT).show();
            return;
        } else if (mCertificate_et_3.getText().toString().isEmpty() && mCertificate_et_1.getText().toString().isEmpty()) {
            mCertificate_et_1.setText("");
            mCertificate_et_2.setText("");
            mCertificate_et_3.setText("");
            mBtn.setEnabled(false);
            Toast.makeText(mContext, "请填写相关信息", Toast.LENGTH_SHORT).show();
            return;
        } else if (mCertificate_et_3.getText().toString().isEmpty() && mCertificate_et_2.getText().toString().isEmpty()) {
            mCertificate_et_1.setText("");
            mCertificate_et_2.setText("");
            mCertificate_et_3.setText("");
            mBtn.setEnabled(false);
            Toast.makeText(mContext, "请填写相关信息", Toast.LENGTH_SHORT).show();
            return;
        } else if (mCertificate_et_1.getText().toString().isEmpty() && mCertificate_et_2.getText().toString().isEmpty() && mCertificate_et_3.getText().toString().isEmpty()) {
            mCertificate_et_1.setText("");
            mCertificate_et_2.setText("");
            mCertificate_et_3.setText("");
            mBtn.setEnabled(false);
            Toast.makeText(mContext, "请填写相关信息", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * 打电话
     */
    private void call_ddq() {
        // A new NetUtils2 is built on each tap, and the path is relative to whatever base
        // NetUtils2 uses; the reply arrives later through the listener callbacks.
        NetUtils2 netUtils = new NetUtils2();
        netUtils.getHttp(mContext, "sys/getServiceInfo?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {
                // Nothing is shown unless the body parses to a bean, its code is 0 and the service
                // phone list is non-empty; only the first entry's value is used.
                ServiceInfoBean serviceInfoBean = ServiceInfoBean.objectFromData(result);
                if (serviceInfoBean != null) {
                    if (serviceInfoBean.getCode() == 0) {
                        ServiceInfoBean.DataBean data = serviceInfoBean.getData();
                        if (data.getServiceTel() != null && !data.getServiceTel().isEmpty()) {
                            final String value = data.getServiceTel().get(0).getValue();//客服电话
                            // The dialog only shows the number; its dial button opens the dialer
                            // with it filled in, and the call itself is still placed by the user.
                            DialogUtils.showCenterDialog(CertificateInquireActivity.this, "客服电话：" + value, "拨打", "取消"
                                    , new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    });
                        }
                    }
                }
            }

            // A failed request is ignored, so the tap then has no visible effect.
            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_certificate_inquire;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {

    }


}
