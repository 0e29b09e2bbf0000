/*
 * Shows every goods item of one home-page theme. The server only offers a paged list of themes, so
 * getData requests a page and parseData scans it for the theme whose id equals the themeId extra.
 * On a match it sets the title, replaces the goods list and refreshes the adapter; otherwise it
 * asks for the next page as long as pages come back full. GoodsAdapter renders the shared goods
 * list, and tapping a row opens the goods detail page for that row's goodsId.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralreto.jh.R;
import com.ralreto.jh.bean.NewHomeBean;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页商品专题的全部商品：按 Intent 的 "themeId" 在专题列表（sys/getThemePageList?，与 PawnNewsPresenter
 * 相同的参数）里找到该专题，列出它的 goodsList；点一件商品进入商品详情。
 */
public class AdGoodsListActivity extends BaseActivity1 {

    private static final int PAGE_SIZE = 20;

    private String themeId;
    /**
     * 1-based page index; only parseData advances it, when the theme is not on the current page.
     */
    private int pageNow = 1;
    private TextView tvHeadTitle;
    /**
     * Shared list: parseData fills it, the adapter reads it, and the click handler indexes it by
     * list position.
     */
    private final List<NewHomeBean.DataBean.DataListBean.GoodsListBean> goods =
            new ArrayList<NewHomeBean.DataBean.DataListBean.GoodsListBean>();
    private GoodsAdapter adapter;
    /** 机构用户看同行价，其余看零售价（与首页专题行相同） */
    private boolean showTradePrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_goods_list);
        themeId = getIntent().getStringExtra("themeId");
        // Decided once when the page is created; a change of ORGAUTH while the page is open is not
        // picked up.
        showTradePrice = "1".equals(new PreferenUtil(this).getORGAUTH());

        tvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        ImageView imageReturnLeft = (ImageView) findViewById(R.id.image_return_left);
        ListView lvGoods = (ListView) findViewById(R.id.lv_goods);

        tvHeadTitle.setText("专题商品");
        imageReturnLeft.setImageResource(R.drawable.news_back);
        imageReturnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new GoodsAdapter();
        lvGoods.setAdapter(adapter);
        lvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AdGoodsListActivity.this, DetailsGoodsNewWebActivity.class);
                intent.putExtra("goodsId", goods.get(position).getGoodsId());
                startActivity(intent);
            }
        });

        getData();
    }

    private void getData() {
        String[] keys = {"systemType", "pageNow", "pageSize"};
        // systemType is fixed at "0", and pageNow and pageSize go out as decimal strings; for
        // example page 2 of size 20 sends "2" and "20".
        String[] values = {"0", pageNow + "", PAGE_SIZE + ""};
        new NetUtils2().setKeys(keys).setValues(values)
                .getHttp(this, "sys/getThemePageList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        parseData(json);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                    }
                });
    }

    /**
     * 本页没有该专题且本页是满的，就接着取下一页。
     */
    private void parseData(String json) {
        NewHomeBean bean = NewHomeBean.objectFromData(json);
        if (bean == null) {
            return;
        }
        if (bean.getCode() != 0) {
            ToastUtils.showShort(this, bean.getMessage());
            return;
        }
        if (bean.getData() == null || bean.getData().getDataList() == null) {
            return;
        }
        List<NewHomeBean.DataBean.DataListBean> themes = bean.getData().getDataList();
        for (NewHomeBean.DataBean.DataListBean theme : themes) {
            // A null themeId never matches, so the search keeps paging until a short page ends it.
            if (themeId != null && themeId.equals(theme.getThemeId())) {
                tvHeadTitle.setText(theme.getName());
                // Clearing before addAll replaces the list instead of appending to it, so a
                // repeated match cannot show items twice; a theme whose goodsList is null leaves
                // the list empty.
                goods.clear();
                if (theme.getGoodsList() != null) {
                    goods.addAll(theme.getGoodsList());
                }
                adapter.notifyDataSetChanged();
                return;
            }
        }
        // A full page may be followed by more, so the next page is fetched; a short page ends the
        // search with the list still empty. Example: page 1 has 20 themes and no match, so page 2
        // is requested; page 2 has 7 themes and no match, so the search stops.
        if (themes.size() >= PAGE_SIZE) {
            pageNow++;
            getData();
        }
    }

    private class GoodsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public NewHomeBean.DataBean.DataListBean.GoodsListBean getItem(int position) {
            return goods.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses recycled row views; every bind sets the image and the price again, so no
            // values from an earlier row carry over.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_ad_goods, parent, false);
            }
            NewHomeBean.DataBean.DataListBean.GoodsListBean item = getItem(position);
            ImageView ivGoods = (ImageView) convertView.findViewById(R.id.iv_goods);
            TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            Glide.with(AdGoodsListActivity.this).load(item.getImgUrl())
                    .placeholder(R.drawable.default_image).into(ivGoods);
            if (showTradePrice) {
                // Prices are cast to int, so the fraction is dropped: 1999.9 shows as 1999.
                tvPrice.setText("同行价¥ " + (int) item.getPrice());
            } else {
                tvPrice.setText("¥ " + (int) item.getConsumerPrice());
            }
            return convertView;
        }
    }
}
