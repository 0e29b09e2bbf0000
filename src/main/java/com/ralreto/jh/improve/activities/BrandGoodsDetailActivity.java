/*
 * Shows one goods item as a web page: the two static show overloads put an "id" and a "name" extra
 * on an Intent, and onCreate loads a url built from that id into the OWebView and puts the name in
 * the header title.
 */
package com.ralreto.jh.improve.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.improve.bean.Brand2Goods;
import com.ralreto.jh.improve.bean.Brand2ModelSaleInfo;
import com.ralreto.jh.improve.bean.QBaseActivity;
import com.ralreto.jh.improve.widget.OWebView;

public class BrandGoodsDetailActivity extends QBaseActivity{


    @BindView(R.id.webview)
    OWebView mOWebView;
    @BindView(R.id.tv_head_title)
    TextView mTitile;

    /**
     * Both overloads write the same two extras, "id" and "name", which onCreate reads back by
     * those keys.
     */
    public static void show(Context context, Brand2Goods goods) {
        Intent intent = new Intent(context, BrandGoodsDetailActivity.class);
        intent.putExtra("id", goods.getId());
        intent.putExtra("name", goods.getName());
        context.startActivity(intent);
    }

    public static void show(Context context, Brand2ModelSaleInfo info) {
        Intent intent = new Intent(context, BrandGoodsDetailActivity.class);
        intent.putExtra("id", info.id);
        intent.putExtra("name", info.name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so they must already be bound when
        // it returns.
        String id = getIntent().getStringExtra("id");
        mOWebView.loadUrl(UrlHelper.DOMAIN_NAME_HOST + "app/index.html#/used/usedDatail?id=" + id);
        // With no "name" extra, %s formats null as the text "null".
        mTitile.setText(String.format("%s", getIntent().getStringExtra("name")));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.q_activity_brand_goods_detail;
    }
}
