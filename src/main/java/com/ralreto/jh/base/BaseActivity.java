/*
 * Base for screens that all start up the same way: read the launch extras, build the content view,
 * inject ButterKnife fields, then hand control to the subclass hooks. The hooks run once per
 * onCreate, so they run again when the activity is recreated. mContext is this activity, stored
 * before any hook runs.
 */
package com.ralreto.jh.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * 界面基类（模板方法）：onCreate 中依次调用
 * initParms(启动参数) → bindView/bindLayout(内容视图) → initView → setListener → doBusiness。
 * bindView 返回 null 时使用 bindLayout 给出的布局。TAG 为子类的类名。
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        initParms(getIntent().getExtras());
        View view = bindView();
        if (view == null) {
            // Inflating with a null parent drops the layout_* attributes of the XML root, and the
            // view then uses default layout params.
            view = LayoutInflater.from(this).inflate(bindLayout(), null);
        }
        setContentView(view);
        // 子类用 @BindView/@OnClick 声明的控件在 initView 之前绑定
        ButterKnife.bind(this);
        initView(view);
        setListener();
        doBusiness(this);
    }

    /**
     * 启动参数，没有时为 null
     */
    public abstract void initParms(Bundle parms);

    /**
     * 直接给出内容视图；默认返回 null，使用 bindLayout
     */
    public View bindView() {
        return null;
    }

    public abstract int bindLayout();

    public abstract void initView(View view);

    /**
     * 设置监听，默认无
     */
    public void setListener() {
    }

    public abstract void doBusiness(Context mContext);
}
