/*
 * Shows a grid of exhibition booths under a header that carries a banner image and the title
 * passed in by the caller. doBusiness reads the "BannerImg" and "Title" extras, builds the header,
 * attaches it to the HeaderGridView and then calls initListView, which fetches all booths in one
 * request and installs a GridView1Adapter. Tapping a booth opens DetailsShopActivity for that
 * booth's user id, and tapping the header's small banner opens ShopScreenActivity with the same
 * title. doBusiness uses the grid and title fields that ButterKnife binds in initView, so it
 * relies on initView having run first.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ann_adapter.GridView1Adapter;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ddqv2.ExhibitionPageListBaen;
import com.ralreto.jh.interf.IOnBootCommenttemClickListener;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.GlideUtil;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.widget.ann_widget.HeaderGridView;

import java.util.List;

public class HomeBoothActivity extends BaseActivity {
    @BindView(R.id.GridView)
    HeaderGridView mGridView;
    @BindView(R.id.title)
    TextView title;
    private View mHeaderView;
    private int page = 1;
    private ImageView mBannerImg;
    /**
     * Kept in a field because the header's click listener reads it later, when the small banner is
     * tapped.
     */
    private String mTitle;

    @Override
    public int bindLayout() {
        return R.layout.activity_home_booth;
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
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void doBusiness(final Context mContext) {
        // getExtras() is dereferenced directly, so the starting Intent must carry extras, and both
        // the banner path and the title come from them.
        String bannerImg = getIntent().getExtras().getString("BannerImg");
        mTitle = getIntent().getExtras().getString("Title");
        mHeaderView = View.inflate(getApplicationContext(), R.layout.head_home_booth, null);
        mHeaderView.findViewById(R.id.little_banner).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeBoothActivity.this, ShopScreenActivity.class);
                intent.putExtra("Title", mTitle);
                startActivity(intent);
            }
        });
        mBannerImg = (ImageView) mHeaderView.findViewById(R.id.bannerImg);
        title.setText("" + mTitle);
        // The extra holds only a path, which is appended to UrlHelper.PicNormalUrl to form the
        // address Glide loads. For example, a path "a.jpg" becomes PicNormalUrl + "a.jpg".
        GlideUtil.setImageUrl(UrlHelper.PicNormalUrl + bannerImg, mBannerImg);
        // The header is attached here, before initListView installs the adapter from its network
        // callback, so it sits above the first booth.
        mGridView.addHeaderView(mHeaderView);
        initListView(mContext);
    }

    @OnClick({R.id.call_phone, R.id.on_finish})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.on_finish:
                finish();
                break;
            case R.id.call_phone://客服
                // The listener's onSuccess is empty, so this screen does nothing with the Intent
                // it receives, and the fixed text is simply passed along to getServiceInfo.
                new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {
                    }

                }
                ).getServiceInfo(this, "您好！展会");
                break;
        }
    }

    private void initListView(final Context mContext) {
        // Asks for page 1 with a page size of 1000000000, so the whole exhibition list arrives in
        // one response and the grid does no paging.
        NetUtils2.getInstance()
                .setParams("pageNow", "1")
                .setParams("pageSize", "1000000000")
                .getHttp(this, "exhibition/pageList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        ExhibitionPageListBaen exhibitionPageListBaen = new Gson().fromJson(result, ExhibitionPageListBaen.class);
                        // The adapter is built only when the code is 0 and the data list is
                        // non-null. Any other code, a null list, or onNetFailure leaves the grid
                        // showing just the header.
                        if (exhibitionPageListBaen.getCode() == 0) {
                            if (exhibitionPageListBaen.getData() != null && exhibitionPageListBaen.getData().getDataList() != null) {
                                List<ExhibitionPageListBaen.DataBean.DataListBean> list = exhibitionPageListBaen.getData().getDataList();

                                final GridView1Adapter mAdapter = new GridView1Adapter(mContext, list);
                                mAdapter.setIOnHomeBoothtemClickListener(new IOnBootCommenttemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position, ExhibitionPageListBaen.DataBean.DataListBean bean) {
                                        switch (v.getId()) {
                                            case R.id.LinearLayout1:
                                                Intent intent = new Intent(HomeBoothActivity.this, DetailsShopActivity.class);
                                                // The booth's userId is sent as a string under
                                                // "orgId", and "orgOrUser" is fixed to "1" for every
                                                // booth opened from this screen.
                                                intent.putExtra("orgId", "" + bean.getUserId());
                                                intent.putExtra("orgOrUser", "1");
                                                startActivity(intent);
                                                break;

                                        }
                                    }
                                });
                                mGridView.setAdapter(mAdapter);

                            }

                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

}
