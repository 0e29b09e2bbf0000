/*
 * Hosts a CheckPriceFragment in container_goods and keeps a reference to it across recreation.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ralreto.jh.R;
import com.ralreto.jh.fragment.CheckPriceFragment;

public class CheckPriceActivity extends AppCompatActivity {


    private static final String TAG = "CheckPriceActivity";

    private FragmentManager mSupportFragmentManager;

    private CheckPriceFragment mCheckPriceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_price);
        // 绑定初始化ButterKnife
        ButterKnife.bind(this);

        initHead();


        mSupportFragmentManager = getSupportFragmentManager();
        // 商品Fragment
        if (savedInstanceState == null) {
            mCheckPriceFragment = new CheckPriceFragment();
            mSupportFragmentManager.beginTransaction().add(R.id.container_goods, mCheckPriceFragment).commit();
        } else {
            mCheckPriceFragment = (CheckPriceFragment) mSupportFragmentManager.findFragmentById(R.id.container_goods);
        }
    }

    /**
     * 初始化Head
     */
    private void initHead() {
    }

}
