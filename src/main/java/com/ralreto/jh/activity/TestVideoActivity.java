/*
 * Hosts a single CollegeFragment inside the container_goods frame of a plain AppCompat activity.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralreto.jh.R;
import com.ralreto.jh.fragment.CollegeFragment;

public class TestVideoActivity extends AppCompatActivity {

    @BindView(R.id.container_goods)
    FrameLayout containerGoods;
    private FragmentManager mSupportFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_video);
        ButterKnife.bind(this);

        mSupportFragmentManager = getSupportFragmentManager();
        // On recreation the fragment manager restores the fragment it already holds. Adding
        // another here would stack a second CollegeFragment in the same container.
        if (savedInstanceState != null) return;
        CollegeFragment fragment = new CollegeFragment();
        FragmentTransaction transaction=mSupportFragmentManager.beginTransaction();
        transaction.add(R.id.container_goods,fragment);
        transaction.commit();

    }
}
