/*
 * Collects a recommender's phone number and passes it on to PersonalAttestationActivity. A text
 * watcher keeps the commit button enabled only while the field has text. On commit, the number is
 * checked with PhoneUtil.isGloblePhoneNumbers: a bad number is cleared with a toast, while a good
 * one is forwarded as the recommend_phone extra and this screen closes.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralreto.jh.R;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.utils.PhoneUtil;
import com.ralreto.jh.utils.StringUtils;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.EasyTextWatcher;

public class RecommenderActivity extends BaseActivity {


    private ImageView mOn_finish;
    private EditText mRecommend_phone;
    private Button mCommit_btn;

    @Override
    public int bindLayout() {
        return R.layout.activity_recommender;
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
        mOn_finish = (ImageView) findViewById(R.id.on_finish);
        mRecommend_phone = (EditText) findViewById(R.id.recommend_phone);
        mCommit_btn = (Button) findViewById(R.id.commit_btn);
    }

    @Override
    public void setListener() {
        mOn_finish.setOnClickListener(mOnClickListener);
        mCommit_btn.setOnClickListener(mOnClickListener);
        mRecommend_phone.addTextChangedListener(new EasyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                }
                // Only emptiness is checked here, so any non-empty text, even letters, enables the
                // button. The real format check waits until commit.
                if (!TextUtils.isEmpty(s)) {
                    mCommit_btn.setEnabled(true);
                } else {
                    mCommit_btn.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                //点击关闭
                case R.id.on_finish:
                    finish();
                    break;
                //点击提交按钮
                case R.id.commit_btn:
                    //正则表达式判断输入信息是否合法
                    if (!PhoneUtil.isGloblePhoneNumbers(mRecommend_phone.getText().toString())) {
                        ToastUtils.showShort(RecommenderActivity.this, "无效的手机号码,请重新输入");
                        // Clearing the field also fires the watcher, which disables the commit
                        // button until something is typed again.
                        mRecommend_phone.setText("");
                    } else {
                        Intent intent = new Intent(RecommenderActivity.this, PersonalAttestationActivity.class);
                        intent.putExtra("recommend_phone", mRecommend_phone.getText().toString());
                        startActivity(intent);
                        // This screen is closed after forwarding, so backing out of the next
                        // screen does not return here.
                        RecommenderActivity.this.finish();
                    }


                    break;
            }
        }
    };

}
