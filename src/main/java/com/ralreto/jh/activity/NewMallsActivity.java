/*
 * Shows a Mall2Fragment below a header with a fixed title and a back icon that closes the
 * activity. onCreate binds the views, adds the fragment to rl_container in a single transaction,
 * and then sets up the header.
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
import com.ralreto.jh.fragment.Mall2Fragment;

public class NewMallsActivity extends AppCompatActivity {
    Mall2Fragment fragment;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    private FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_malls);
        ButterKnife.bind(this);
        manager = getSupportFragmentManager();
        // The fragment receives this activity through its constructor before being placed in the
        // container.
        fragment = new Mall2Fragment(this);
        manager.beginTransaction().add(R.id.rl_container, fragment).commit();
        initHeader();
    }

    private void initHeader() {
        // Unlike NewChatActivity's header, the title is shown here and given its text.
        tvHeadTitle.setVisibility(View.VISIBLE);
        sold.setImageResource(R.drawable.add_friend);
        tvHeadTitle.setText("典当商家");
        imageReturnLeft.setImageResource(R.drawable.news_back);
    }

    /**
     * Both header icons share this handler, and only image_return_left ends the activity.
     */
    @OnClick({R.id.sold, R.id.image_return_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sold:
                break;
            case R.id.image_return_left:
                finish();
                break;
        }
    }
}
