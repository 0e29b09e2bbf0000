/*
 * Test screen whose buttons drive TinkerPatch and the Bugly crash reporter. The buttons fetch a
 * patch update, fetch dynamic config and request a patch only when its id entry is demo_user, kill
 * every app process, or trigger crashes on purpose. ButterKnife binds the views and routes clicks
 * to onClick and onViewClicked.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.server.callback.ConfigRequestCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class TestTinkerActivity extends AppCompatActivity {
    private static final String TAG = "TestTinkerActivity";

    @BindView(R.id.button)
    Button button;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.button3)
    Button button3;
    @BindView(R.id.button4)
    Button button4;
    @BindView(R.id.button5)
    Button button5;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.textView5)
    TextView textView5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_tinker);
        // Must follow setContentView, since the bound views and click targets are looked up in
        // that layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.button, R.id.button2, R.id.button3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                TinkerPatch.with().fetchPatchUpdate(true);
                break;
            case R.id.button2:
                TinkerPatch.with().fetchDynamicConfig(new ConfigRequestCallback() {
                    @Override
                    public void onSuccess(HashMap<String, String> response) {
                        // The null check and the constant-first equals keep a missing response or
                        // id from throwing; the config is logged in every success case.
                        if (response != null && "demo_user".equals(response.get("id"))) {
                            TinkerPatch.with().fetchPatchUpdate(true);
                        }
                        TinkerLog.w(TAG, "request config success, config:" + response);

                    }

                    @Override
                    public void onFail(Exception e) {
                        TinkerLog.w(TAG, "request config failed, exception:" + e);
                    }
                }, true);
                break;
            case R.id.button3:
                // Other app processes are killed first, then this one; System.exit is only reached
                // if execution continues after killProcess.
                ShareTinkerInternals.killAllOtherProcess(getApplicationContext());
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                break;
        }
    }

    @OnClick({R.id.button4, R.id.button5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button4:
                //模拟异常
                CrashReport.testJavaCrash();
                break;
            case R.id.button5:
                //故意触发空指针异常
                ArrayList list = null;
                list.size();
                break;
        }
    }
}
