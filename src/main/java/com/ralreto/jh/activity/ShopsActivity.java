/*
 * Hosts a NewShopsFragment that the layout declares and sets up a shared header with a title,
 * icons and a back arrow. The only click handling is the back arrow, which closes the screen.
 */
package com.ralreto.jh.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.fragment.NewShopsFragment;

public class ShopsActivity extends AppCompatActivity {
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_finish)
    TextView headFinish;
    private FragmentManager manager;
    /**
     * Obtained from the layout in onCreate and not created here.
     */
    NewShopsFragment fragment;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.share)
    ImageView share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops);
        ButterKnife.bind(this);
        manager = getSupportFragmentManager();
        // The fragment is looked up by its layout id R.id.fragment, so this cast needs that slot
        // to hold a NewShopsFragment.
        fragment = (NewShopsFragment) manager.findFragmentById(R.id.fragment);
        initHeader();
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound header views.
     */
    private void initHeader() {
        tvHeadTitle.setVisibility(View.VISIBLE);
        sold.setImageResource(R.drawable.add_friend);
        tvHeadTitle.setText("典当商家");
        imageReturnLeft.setImageResource(R.drawable.news_back);
    }

    /**
     * Both ids are bound, but only image_return_left has a case. A click on lv_head_return matches
     * no case and does nothing.
     */
    @OnClick({R.id.lv_head_return, R.id.image_return_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return_left:
                finish();
                break;
        }
    }
}
