/*
 * Shows every image of one third-party deal record as a three-column grid and opens a full-screen
 * gallery on tap. onCreate sets up the grid and asks ThirdDataPresenter for the record named by
 * the "id" extra. The image list arrives later through displayImgs, which builds a fresh adapter
 * on every call. Tapping an image turns the whole list into ImageBean entries and passes them,
 * with the tapped index, to PhotoGalleryActivity.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jude.beam.bijection.RequiresPresenter;
import com.jude.beam.expansion.BeamBaseActivity;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.ImageBean;
import com.ralreto.jh.presenter.ThirdDataPresenter;
import com.ralreto.jh.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方成交记录详情：按记录 id（intent 的 "id"）取这条记录的全部图片，三列显示，点一张看大图。
 */
@RequiresPresenter(ThirdDataPresenter.class)
public class DetailsThirdDataActivity extends BeamBaseActivity<ThirdDataPresenter> {

    private RecyclerView rvImgs;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_third_data);
        ImageView back = (ImageView) findViewById(R.id.image_return_left);
        back.setImageResource(R.drawable.news_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_third_empty);
        rvImgs = (RecyclerView) findViewById(R.id.rv_third_imgs);
        // Three columns; no adapter is set until displayImgs runs, so the grid stays blank until
        // then.
        rvImgs.setLayoutManager(new GridLayoutManager(this, 3));
        getPresenter().getData(getIntent().getStringExtra("id"));
    }

    /**
     * 显示记录的图片地址；没有图片时显示提示。
     */
    public void displayImgs(final List<String> imgs) {
        // A null list is treated as empty, so the hint shows and the grid stays empty instead of
        // failing on size().
        final List<String> urls = imgs == null ? new ArrayList<String>() : imgs;
        tvEmpty.setVisibility(urls.isEmpty() ? View.VISIBLE : View.GONE);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_gallery, urls) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                GlideUtil.setImageUrl(item, (ImageView) helper.getView(R.id.iv_gallery));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The gallery list is rebuilt on every tap from urls, the same list the adapter
                // holds; each URL serves as both full image and thumbnail, and sort keeps its grid
                // order.
                ArrayList<ImageBean> images = new ArrayList<ImageBean>();
                for (int i = 0; i < urls.size(); i++) {
                    ImageBean bean = new ImageBean();
                    bean.setImageUrl(urls.get(i));
                    bean.setThumbUrl(urls.get(i));
                    bean.setSort(i);
                    images.add(bean);
                }
                Intent intent = new Intent(DetailsThirdDataActivity.this, PhotoGalleryActivity.class);
                // The gallery opens at the tapped entry; with three images, tapping the second
                // sends position 1.
                intent.putExtra("position", position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("key", images);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rvImgs.setAdapter(adapter);
    }
}
