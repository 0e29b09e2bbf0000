/*
 * Shows a grid of industries from which the user must pick one before asking for certification.
 * The activity asks its presenter for the industry list in onCreate; displayIndustryData then
 * fills the grid, and a tap there stores the chosen industry in id. Each of the three certify rows
 * checks id and then calls setUserAttr with id, its own type code and the nickname text.
 * displayMyAttr can preset id and the highlighted item from stored user data, but it reads
 * dataList and the adapter, so displayIndustryData must have run first. The return arrow and the
 * back key both open HomeActivity and close this screen.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.NewindustryAdapter;
import com.ralreto.jh.bean.NewIndustryBean;
import com.ralreto.jh.bean.UserAttr;
import com.ralreto.jh.presenter.PeerCertifyActivityPresenter;
import com.ralreto.jh.utils.ToastUtils;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;

import java.util.List;

@RequiresPresenter(PeerCertifyActivityPresenter.class)
public class PeerCertifyActivity extends BeamBaseActivity<PeerCertifyActivityPresenter> {

    private static final String TAG = "PeerCertifyActivity";
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.companyname_person)
    TextView companynamePerson;
    @BindView(R.id.company_person)
    RelativeLayout companyPerson;
    @BindView(R.id.tv_recommended_person)
    TextView tvRecommendedPerson;
    @BindView(R.id.recommended_person)
    RelativeLayout recommendedPerson;
    @BindView(R.id.tv_ustomer_certify)
    TextView tvUstomerCertify;
    @BindView(R.id.ustomer_certify)
    RelativeLayout ustomerCertify;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.etNickname)
    EditText etNickname;
    private NewindustryAdapter newindustryAdapter;
    private List<NewIndustryBean.DataBean> dataList;
    /**
     * Industry id as text, either from a grid tap or from displayMyAttr; it stays null until one
     * of them runs, and the click guards check it.
     */
    String id = null;
    /**
     * Holds the last id check made by onViewClicked.
     */
    private boolean empty;
    /**
     * Name of the last tapped industry, set next to id in the item click handler.
     */
    public String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peer_certify);
        ButterKnife.bind(this);
        tvHeadTitle.setText("商家认证");
        imageReturnLeft.setImageResource(R.drawable.news_back);

        rvList.setHasFixedSize(true);//设置固定大小

        // Three industries per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        rvList.setLayoutManager(linearLayoutManager);

        PeerCertifyActivityPresenter presenter = getPresenter();
        // Only starts the request; the grid stays empty until displayIndustryData is given the
        // list.
        presenter.getIndustryTypeList();
    }

    @OnClick({R.id.company_person, R.id.recommended_person, R.id.ustomer_certify, R.id.image_return_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_return_left:
                // Starts HomeActivity instead of returning to the previous screen, and finish
                // removes this one from the stack.
                startActivity(new Intent(PeerCertifyActivity.this, HomeActivity.class));
                finish();
                break;
            case R.id.company_person:
                /*先判断是否已选择行业*/

                empty = TextUtils.isEmpty(id);
                // With id null or "" a toast asks the user to pick an industry first and no
                // request is sent; an id of "0" counts as chosen.
                if (empty) {
                    ToastUtils.showShort(this, "请先选择行业信息");
                    return;
                } else {
                    PeerCertifyActivityPresenter presenter = getPresenter();
                    // Type code "1" marks this row; the nickname is sent as typed, even if empty,
                    // since nothing here checks it.
                    presenter.setUserAttr(id, "1", etNickname.getText().toString());

                }

                break;
            case R.id.recommended_person:

                empty = TextUtils.isEmpty(id);
                if (empty) {
                    ToastUtils.showShort(this, "请先选择行业信息");
                    return;
                } else {
                    PeerCertifyActivityPresenter presenter = getPresenter();
                    // Same request as the first row, with type code "2".
                    presenter.setUserAttr(id, "2", etNickname.getText().toString());
                }

                break;
            case R.id.ustomer_certify:

                empty = TextUtils.isEmpty(id);
                if (empty) {
                    ToastUtils.showShort(this, "请先选择行业信息");
                    return;
                } else {
                    PeerCertifyActivityPresenter presenter = getPresenter();
                    // Same request, with type code "3".
                    presenter.setUserAttr(id, "3", etNickname.getText().toString());
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the return arrow; returning true consumes the key so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(PeerCertifyActivity.this, HomeActivity.class));
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void displayIndustryData(List<NewIndustryBean.DataBean> data) {
        dataList = data;
        // Each call makes a new adapter over the given list and attaches a new click listener, so
        // the grid and dataList always refer to the same list.
        newindustryAdapter = new NewindustryAdapter(R.layout.list_item_new_industry, dataList);

        rvList.setAdapter(newindustryAdapter);

        newindustryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                NewIndustryBean.DataBean dataBean = dataList.get(position);
                // The numeric id becomes text, e.g. 7 gives "7", which the click guards then
                // accept.
                id = dataBean.getId() + "";
                name = dataBean.getName();
                Log.e(TAG, "onItemClick: " + id);

                // Only the tapped item ends up selected; every other item is cleared, so one
                // industry is highlighted at a time.
                for (int i = 0; i < dataList.size(); i++) {
                    NewIndustryBean.DataBean dataBean1 = dataList.get(i);
                    if (i == position) {

                        dataBean1.setSelected(true);
                    } else {
                        dataBean1.setSelected(false);
                    }

                }

                // Redraws the whole grid so the selection change shows.
                newindustryAdapter.notifyDataSetChanged();
            }
        });
    }

    //显示个人信息页面的数据
    public void displayMyAttr(UserAttr.DataBean data) {
        int industry = data.getIndustry();
        // Setting id here lets the user submit without tapping the grid; e.g. industry 5 gives "5"
        // even if no grid item has id 5.
        id = industry + "";
        for (int i = 0; i < dataList.size(); i++) {
            NewIndustryBean.DataBean dataBean = dataList.get(i);

            // Marks each item whose id matches; other items keep their current selected flag.
            if (dataBean.getId() == industry) {
                dataBean.setSelected(true);
            }
        }

        newindustryAdapter.notifyDataSetChanged();

    }
}
