/*
 * Lets the user pick one industry from a three-column grid and toggle three subscription rows,
 * then hands both choices to SettingIndustryPresenter. onStart asks the presenter for the industry
 * list. displayIndustryData installs the adapter and single-selection click handling, and
 * displayMyAttr, which needs the list from that earlier call, preselects the saved industry and
 * subscriptions. The selected id and the three flags are shared between taps, the restore step and
 * the finish button, which sends them as JSON. Leaving by the back key or the header return posts
 * a sticky AuthDialogEvent when isAuth is "0".
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.NewindustryAdapter;
import com.ralreto.jh.bean.NewIndustryBean;
import com.ralreto.jh.bean.TvBean;
import com.ralreto.jh.bean.UserAttr;
import com.ralreto.jh.bean.UserSubscribe;
import com.ralreto.jh.eventtype.AuthDialogEvent;
import com.ralreto.jh.presenter.SettingIndustryPresenter;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@RequiresPresenter(SettingIndustryPresenter.class)
public class SettingIndustryActivity extends BeamBaseActivity<SettingIndustryPresenter> {
    private static final String TAG = "SettingIndustryActivity";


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

    @BindView(R.id.ll_checked1)
    LinearLayout llChecked1;
    @BindView(R.id.ll_checked2)
    LinearLayout llChecked2;
    @BindView(R.id.ll_checked3)
    LinearLayout llChecked3;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.activity_setting_industry)
    LinearLayout activitySettingIndustry;

    /**
     * Read from the launching intent as "canBack", defaulting to 0 when the extra is absent.
     */
    private int canBack1;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private List<NewIndustryBean.DataBean> dataList;
    private NewindustryAdapter newindustryAdapter;
    private String name;
    /**
     * Industry id sent on finish; it stays 0 until an item is tapped or displayMyAttr restores it.
     */
    private int id;

    /**
     * Raw "isAuth" intent extra; it is null when absent, which the "0".equals checks handle
     * without throwing.
     */
    public String isAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_industry);
        // Binding has to happen before initHead and the RecyclerView setup, because both
        // dereference the injected fields.
        ButterKnife.bind(this);
        initHead();
        Intent intent = getIntent();
        canBack1 = intent.getIntExtra("canBack", 0);
        isAuth = intent.getStringExtra("isAuth");
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new GridLayoutManager(this,3));
    }

    private ArrayList<Boolean> flags;

    /**
     * Builds a new adapter over the given list on each call, so selection marks from an earlier
     * list are not carried over.
     */
    public void displayIndustryData(List<NewIndustryBean.DataBean> data) {
        dataList = data;
        newindustryAdapter = new NewindustryAdapter(R.layout.list_item_new_industry, dataList);
        rvList.setAdapter(newindustryAdapter);
        newindustryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // Keeps exactly one item selected: tapping position 2 of five marks item 2 and
               // clears the other four, then redraws the whole grid.
               NewIndustryBean.DataBean data1 = dataList.get(position);
                id = data1.getId();
                name = data1.getName();
                Log.e(TAG, "onItemClick: " + id);
                for (int i = 0; i < dataList.size(); i++) {
                    NewIndustryBean.DataBean data2 = dataList.get(i);
                    if (i == position) {
                        data2.setSelected(true);
                    } else {
                        data2.setSelected(false);
                    }
                }
                newindustryAdapter.notifyDataSetChanged();
            }
        });

    }

    private ArrayList<TvBean> tvBeen;

    @Override
    protected void onStart() {
        super.onStart();
        tvBeen = new ArrayList<>();
        // Runs each time the screen becomes visible, so the industry list is requested again on
        // every return to the foreground.
        getPresenter().getIndustryTypeList();

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /*
     * 标题栏处理
     * */
    private void initHead() {
        imageReturnLeft.setImageResource(R.drawable.btn_return_left);
        tvHeadTitle.setText("设置行业");
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("0".equals(isAuth)) {
                // A sticky post keeps the event in EventBus, so a subscriber that registers after
                // this screen closes still receives it.
                EventBus.getDefault().postSticky(new AuthDialogEvent("" + isAuth));
            }

            finish();
        }

        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.lv_head_return, R.id.ll_checked1, R.id.ll_checked2, R.id.ll_checked3, R.id.btn_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lv_head_return:
                if ("0".equals(isAuth)) {
                    EventBus.getDefault().postSticky(new AuthDialogEvent("" + isAuth));
                }

                finish();
                break;
            case R.id.ll_checked1:
                // Each toggle row stores the returned value, so the image swap and the flag flip
                // always happen together.
                flag1 = setLinearLayout((LinearLayout) view, flag1);
                break;
            case R.id.ll_checked2:
                flag2 = setLinearLayout((LinearLayout) view, flag2);
                break;
            case R.id.ll_checked3:
                flag3 = setLinearLayout((LinearLayout) view, flag3);
                break;
            case R.id.btn_finish:
                String jsonData = getJsonFromBoolean();
                getPresenter().setUserAttr(id, jsonData);
                break;
        }
    }

    /**
     * Subscription states for the three rows; all stay off until toggled or restored.
     */
    boolean flag1 = false;
    boolean flag2 = false;
    boolean flag3 = false;

    /**
     * Turns the flags into a JSON array of UserSubscribe, mapping rows 1, 2 and 3 to codes 1, 2
     * and 4; with no flag set Gson yields an empty array "[]".
     */
    private String getJsonFromBoolean() {
        ArrayList<UserSubscribe> userSubscribes = new ArrayList<>();
        if (flag1) {
            UserSubscribe userSubscribe = new UserSubscribe(1, "1,2,3");
            userSubscribes.add(userSubscribe);
        }
        if (flag2) {
            UserSubscribe userSubscribe = new UserSubscribe(2, "1,2,3");
            userSubscribes.add(userSubscribe);
        }
        if (flag3) {
            UserSubscribe userSubscribe = new UserSubscribe(4, "1,2,3");
            userSubscribes.add(userSubscribe);
        }
        Gson gson = new Gson();
        return gson.toJson(userSubscribes);
    }

    /**
     * Expects the row's first child to be an ImageView; any other child type makes the cast throw.
     */
    private boolean setLinearLayout(LinearLayout linearLayout, boolean flag) {
        ImageView imageView = (ImageView) linearLayout.getChildAt(0);
        return settoggole(imageView, flag);
    }

    /**
     * Flips the state and shows the image for the new state: false becomes true with the agree
     * drawable, and true becomes false with the checkmark.
     */
    private boolean settoggole(ImageView imageView, boolean flag) {
        if (!flag) {
            imageView.setImageResource(R.drawable.agree);
        } else {
            imageView.setImageResource(R.drawable.checkmark);
        }
        return !flag;
    }


    /**
     * Needs dataList and newindustryAdapter from displayIndustryData, otherwise the loop throws.
     * Marks the saved industry selected and adopts its id, then toggles the row for each listed
     * code; codes 1, 2 and 4 match the ones getJsonFromBoolean writes, and other codes are
     * ignored.
     */
    public void displayMyAttr(UserAttr.DataBean data) {
        int industry = data.getIndustry();
        id=industry;
        for (int i = 0; i < dataList.size(); i++) {
            NewIndustryBean.DataBean data1 = dataList.get(i);
            if(data1.getId()==industry){
                data1.setSelected(true);
            }
        }
        newindustryAdapter.notifyDataSetChanged();
        List<Integer> userSubscribe = data.getUserSubscribe();
        for (int i = 0; i < userSubscribe.size(); i++) {
            Integer integer = userSubscribe.get(i);
            switch (integer){
                case 1:
                    flag1=setLinearLayout(llChecked1,flag1);
                    break;
                case 2:
                    flag2=setLinearLayout(llChecked2,flag2);
                    break;
                case 4:
                    flag3=setLinearLayout(llChecked3,flag3);
                    break;
            }
        }
    }
}
