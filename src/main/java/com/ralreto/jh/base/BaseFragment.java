/*
 * Base for fragments: onCreateView inflates the layout id a subclass returns from initView, binds
 * ButterKnife views to it and captures the host activity and context. onViewCreated then runs the
 * subclass hooks in a fixed order. Helpers such as getPublicKey, getHeadUrl and getRsaResult reach
 * the application object through that captured activity. One Rx subscription can be registered and
 * is unsubscribed when the view is destroyed.
 */
package com.ralreto.jh.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ralreto.jh.BaseApplication;
import com.ralreto.jh.utils.ann_util.RSAUtils;

import java.security.PublicKey;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscription;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected View rootView;
    protected ImageView mBarBack;
    public FragmentActivity mActivity;
    public Context mContext;
    public FragmentManager mFragmentManager;
    /**
     * Holds only the most recently registered subscription, so an earlier one passed to
     * addSubScription is no longer referenced here.
     */
    private Subscription rxSubscription;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        mContext = getContext();
        // A null parent means the root element's layout attributes are not resolved against a
        // container.
        rootView = inflater.inflate(initView(), null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    protected abstract int initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void initRemoteData();

    protected abstract void initTitle();

    /**
     * The back arrow is wired only if a subclass has set mBarBack before onViewCreated runs; a tap
     * forwards to the host activity's back handling.
     */
    public void initBarTitleView() {
        if (mBarBack != null) {
            mBarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // mActivity was captured in onCreateView, which the lifecycle runs before this method; the
        // hooks below then run as back arrow, title, remote data, local data, listeners.
        mFragmentManager = mActivity.getSupportFragmentManager();
        initBarTitleView();
        initTitle();
        getRemoteData();
        initData();
        initListener();
    }

    private void getRemoteData() {
        initRemoteData();
    }

    @Override
    public void onDestroyView() {
        if(rxSubscription!=null && !rxSubscription.isUnsubscribed()){
            rxSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    protected void  addSubScription(Subscription subscription){
        this.rxSubscription = subscription;
    }

    protected PublicKey getPublicKey() {
        return ((BaseApplication) mActivity.getApplication()).getPublicKey();
    }

    protected String getHeadUrl(){
        return ((BaseApplication) mActivity.getApplication()).getHeadUrl();
    }

    public String getRsaResult(String source) {
        String pwdRsa = RSAUtils.encrypt(source, getPublicKey());
        return pwdRsa;
    }

    /**
     * Returns true when the whole string is 6 to 18 characters, each a letter, digit, underscore
     * or plus sign; for example abc_12 gives true and abc gives false.
     */
    public boolean isIllegal(String mNickname) {
        String regExp = "^[\\w+]{6,18}$";
        Pattern pattern = Pattern.compile(regExp);
        Matcher matcher = pattern.matcher(mNickname);
        return matcher.matches();
    }
}
