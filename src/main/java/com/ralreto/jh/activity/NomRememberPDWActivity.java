/*
 * Runs the verification-code step of password recovery. The first row sends a code request for the
 * saved phone number and starts a 60-second countdown. When the countdown ends, a third row lets
 * the user request a new code. The confirm button becomes enabled once the input holds text.
 * Pressing it sends the MD5 of the typed code for server checking. If the check passes, the same
 * hash goes to ChangePWD1Activity and this screen closes.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ddqv2.CheckCodeBaen;
import com.ralreto.jh.utils.MD5Util;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.StringUtils;
import com.ralreto.jh.utils.ann_util.DateUtils;
import com.ralreto.jh.widget.EasyTextWatcher;

public class NomRememberPDWActivity extends BaseActivity {


    /**
     * Three header rows that take turns being visible: row 1 asks for the first code, row 2 holds
     * the running countdown, and row 3 offers a resend once the countdown ends.
     */
    private LinearLayout mTime_code_1;
    private LinearLayout mTime_code_2;
    private LinearLayout mTime_code_3;
    private ImageView mOn_finish;
    private Button mCountDown;
    private EditText mPb_invest_et;
    private Button mBtn;
    /**
     * Holds the most recently started countdown so that onDestroy can cancel it.
     */
    private TimeCount mTimeCount;
    /**编辑框判断*/
    private EasyTextWatcher mEasyTextWatcher = new EasyTextWatcher(){
        // The button tracks the field: any text enables it, and an empty field disables it. This
        // includes when a failed check clears the input with setText("").
        @Override
        public void afterTextChanged(Editable s) {
            StringUtils.isEmpty(s.toString());
            if (!TextUtils.isEmpty(s)){//不为空
                mBtn.setEnabled(true);
            }else{
                mBtn.setEnabled(false);
            }
        }

    };
    /**点击事件*/
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A fresh timer of 60000 ms with 1000 ms ticks is built on every click, but only the
            // two send-code branches keep it in mTimeCount and start it.
            TimeCount timeCount = new TimeCount(60000,1000);
            switch (v.getId()){
                case R.id.time_code_1:
                    initgetCode();
                    mTimeCount = timeCount;
                    timeCount.start();
                    // Swaps the send row for the countdown row, so the code cannot be requested
                    // again until the timer finishes and row 3 appears.
                    mTime_code_1.setVisibility(View.GONE);
                    mTime_code_2.setVisibility(View.VISIBLE);
                    break;
                case R.id.time_code_3:
                    // Resending repeats the first-send steps, then hides row 3 as well as row 1 so
                    // only the countdown row is left.
                    initgetCode();
                    mTimeCount = timeCount;
                    timeCount.start();
                    mTime_code_3.setVisibility(View.GONE);
                    mTime_code_2.setVisibility(View.VISIBLE);
                    mTime_code_1.setVisibility(View.GONE);
                    break;
                case R.id.on_finish:
                    finish();
                    break;
                case R.id.btn:
                    initVerify();
                    break;
            }
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.activity_nom_remember_pdw;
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
        mTime_code_1 = (LinearLayout) findViewById(R.id.time_code_1);
        mTime_code_2 = (LinearLayout) findViewById(R.id.time_code_2);
        mTime_code_3 = (LinearLayout) findViewById(R.id.time_code_3);
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mCountDown = (Button) findViewById(R.id.countDown);
        mPb_invest_et = (EditText) findViewById(R.id.pb_invest_et);
        mBtn = (Button) findViewById(R.id.btn);
    }

    @Override
    public void setListener() {
        mTime_code_1.setOnClickListener(mOnClickListener);
        mTime_code_3.setOnClickListener(mOnClickListener);
        mOn_finish.setOnClickListener(mOnClickListener);
        mBtn.setOnClickListener(mOnClickListener);
        mPb_invest_et.addTextChangedListener(mEasyTextWatcher);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    protected void onDestroy() {
        // Cancels the pending countdown so that no onTick or onFinish runs against this activity's
        // views after it is destroyed.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }
    /**验证*/
    private void initVerify() {
        String phone = new PreferenUtil(this).getPhone();
        String[] paramKey = {"phone","code","useage"};
        // The typed code goes out only as its 32-character MD5 hash, together with the stored
        // phone and the same "useage" value "7" that initgetCode sends.
        String[] paramValust = {phone,MD5Util.get32MD5Str(mPb_invest_et.getText().toString()),"7"};
        NetUtils2.getInstance().setKeys(paramKey)
                .setValues(paramValust)
                .getHttp(NomRememberPDWActivity.this, "code/checkCode?").setOnNetListener(new NetUtils2.OnNetListener() {

            @Override
            public void onNetSuccess(String s) {
                CheckCodeBaen ccb = new Gson().fromJson(s, CheckCodeBaen.class);
                // A code of 0 means the server accepted the hash. The next screen gets it again as
                // "codeMd5", recomputed from the field, which still holds the same text.
                if (ccb.getCode() == 0){
                    Intent intent = new Intent(NomRememberPDWActivity.this,ChangePWD1Activity.class);
                    intent.putExtra("codeMd5",MD5Util.get32MD5Str(mPb_invest_et.getText().toString()));
                    startActivity(intent);
                    finish();
                }else{
                    // Clearing the field also disables the confirm button through
                    // mEasyTextWatcher, before the server's message is shown.
                    mPb_invest_et.setText("");
                    Toast.makeText(getApplicationContext(),ccb.getMessage(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }
    private void initgetCode() {
        String phone = new PreferenUtil(this).getPhone();
        // The sign is the MD5 of the phone, then "7", then the current date as formatted by
        // DateUtils. It is concatenated in exactly that order, so the phone, usage and date sent
        // must match those used here.
        String sign = MD5Util.get32MD5Str(phone + "7" + DateUtils.transFormString(DateUtils.getCurrentDate()));
        String[] paramKey = {"phone","useage","sign"};
        String[] paramValust = {phone,"7",sign};
        NetUtils2.getInstance().setKeys(paramKey)
                .setValues(paramValust)
                .getHttp(NomRememberPDWActivity.this, "code/getCode?").setOnNetListener(new NetUtils2.OnNetListener() {

            @Override
            public void onNetSuccess(String s) {

            }

            @Override
            public void onNetFailure(Exception e) {

            }
        });
    }
    /**
     * Drives the countdown label; it is an inner class so its callbacks can reach the activity's
     * views directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            mTime_code_1.setVisibility(View.GONE);
            mTime_code_2.setVisibility(View.GONE);
            mTime_code_3.setVisibility(View.VISIBLE);
            // After the countdown the resend row is the only row visible, and the countdown button
            // stays non-clickable.
            mCountDown.setClickable(false);
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mCountDown.setClickable(false);
            // Shows whole seconds left by integer division, for example 42300 ms remaining
            // displays "42".
            mCountDown.setText(millisUntilFinished / 1000 + "");
        }
    }
}
