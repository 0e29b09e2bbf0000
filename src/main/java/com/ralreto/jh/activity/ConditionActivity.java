/*
 * Lets the user pick a goods condition from a list loaded from the server and returns the choice
 * to the calling activity. onCreate binds the views, sets the header, then starts a GET for the
 * condition list through NetUtils2. When the request succeeds, the JSON is parsed with Gson, the
 * list is kept in data and shown through a GoodsQualityAdapter. Tapping a row sets result code 9
 * with that row's qualityId and code, then closes the screen. The back image only closes it, with
 * no result set.
 */
package com.ralreto.jh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.handmark.pulltorefresh.util.Logger;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.GoodsQualityAdapter;
import com.ralreto.jh.bean.GoodsQualityListBean;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.utils.NetUtils2;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 成色页面
 */

public class ConditionActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = "ConditionActivity";
    @BindView(R.id.sold)
    ImageView sold;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.detele)
    ImageView detele;
    @BindView(R.id.image_return_left)
    ImageView imageReturnLeft;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_finish)
    TextView headFinish;
    @BindView(R.id.lv_head_return)
    LinearLayout lvHeadReturn;
    /**
     * Stays empty until a successful response gives it an adapter.
     */
    @BindView(R.id.lv_goods_quality)
    ListView lvGoodsQuality;
    /**
     * 相应列表内容
     */
    private List<GoodsQualityListBean.DataBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_condition);
        ButterKnife.bind(this);
        //设置头部
        initHead();
        initData();
    }

    /**
     * The categoryId extra is only written to the log; the request itself carries no parameters
     * beyond the relative path.
     */
    private void initData() {

        Log.e(TAG, "initData: categoryId:" + getIntent().getStringExtra("categoryId"));
        RequestParams requestParams = new RequestParams();
        // 接口地址
        String mUrl= UrlHelper.generateUrl("transfer/getGoodsQualityList?");
        Logger.e(TAG, "params:" + requestParams);
        Logger.e(TAG,"url:"+mUrl);
        // The success callback hands the raw response body to parseConditionData; the failure
        // callback does nothing, so on error the list keeps no adapter and no rows.
        NetUtils2.getInstance().getHttp(this,"transfer/getGoodsQualityList?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override public void onNetSuccess(String result) {
                parseConditionData(result);
            }

            @Override public void onNetFailure(Exception e) {

            }
        });
    }

    /**
     * s is the response body passed on by the network callback.
     */
    private void parseConditionData(String s) {
        Log.e(TAG, "onSuccess: " + s);
        // Gson builds List fields as ArrayList, which the cast below relies on. When data is null,
        // also for an empty or non-JSON answer, the list gets no adapter and no click listener,
        // so onItemClick never runs with null data.
        GoodsQualityListBean getDictType;
        try {
            getDictType = new Gson().fromJson(s, GoodsQualityListBean.class);
        } catch (JsonParseException e) {
            return;
        }
        data = getDictType == null ? null : getDictType.getData();
        if (data != null) {
            //为品牌列表设置adapter
            lvGoodsQuality.setAdapter(new GoodsQualityAdapter((ArrayList<GoodsQualityListBean.DataBean>) data, this));
            lvGoodsQuality.setOnItemClickListener(this);
        }
    }

    /**
     * 头部设置
     */
    private void initHead() {
        imageReturnLeft.setImageResource(R.drawable.btn_return_left);
        tvHeadTitle.setText("成色");
    }

    /**
     * 成色列表item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as a list index with no offset, because this ListView is filled only by
        // the adapter built from data.
        Intent intent = new Intent();
        intent.putExtra("qualityId",data.get(position).getQualityId());
        intent.putExtra("result", data.get(position).getCode());
        // Result code 9 together with the qualityId and result extras is what finish() delivers to
        // the activity that started this one for a result.
        setResult(9, intent);
        finish();
    }

    /**
     * Bound to the back image only; its binding calls this method with no arguments.
     */
    @OnClick(R.id.image_return_left)
    public void onClick() {
        finish();
    }
}
