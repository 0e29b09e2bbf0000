/*
 * Runs a keyword search, then routes a tapped result either into the model picker or straight into
 * a publish form. initListView reads the keyword and type extras and calls identify/search. On a
 * code-0, non-empty response it binds the results to the list; any other answer shows a toast and
 * closes the screen. onItemClick indexes mData by the tapped row, builds the name and id extras
 * for the result's kind, and finishes so Back skips the result list. The home_seek_commodity bar
 * reopens the search input with the same type.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralreto.jh.R;
import com.ralreto.jh.adapter.ann_adapter.Seek2Adapter;
import com.ralreto.jh.base.BaseActivity;
import com.ralreto.jh.bean.ddqv2.V2SeekBaen;
import com.ralreto.jh.utils.NetUtils2;

import java.util.List;

/**
 * Search results for the "keyword" extra. A tapped result opens ModelActivity when its category id
 * is "1", otherwise the form CategoryActivity opens for the "type" extra (EditorSupplyActivity without
 * one), with a display name joined from the result's names.
 */
public class Category2SeekActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView mListView;
    /**
     * Assigned by every search response. Rows are bound only when it is non-empty with code 0, so
     * onItemClick can always index it by position.
     */
    private List<V2SeekBaen.DataBean> mData;
    /**
     * The "type" extra CategoryActivity handed to the search; "normal" when none was given.
     */
    private String type;
    private String mKeyword;
    private LinearLayout mHome_seek_commodity;


    @Override
    public void initView(View view) {
        mListView = (ListView) findViewById(R.id.ListView);
        mHome_seek_commodity = (LinearLayout) findViewById(R.id.home_seek_commodity);


    }

    @Override
    public void setListener() {
        mListView.setOnItemClickListener(this);
        mHome_seek_commodity.setOnClickListener(mOnClickListener);
    }

    /**
     * 跳转到重新搜索界面
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.home_seek_commodity:
                    // Passes type back so a new search still routes to the same form, and finishes
                    // so the stack holds only one search flow.
                    startActivity(new Intent(Category2SeekActivity.this, Category1SeekActivity.class).putExtra("type", type));
                    finish();
                    break;
            }
        }
    };

    @Override
    public void doBusiness(Context mContext) {
        initListView(mContext);
    }


    /**
     * 网络请求列表
     * identify/search?keyword=苹果
     */


    private void initListView(Context mContext) {

        // getExtras() must not be null; this screen has to be started with at least the keyword
        // extra.
        mKeyword = getIntent().getExtras().getString("keyword");
        // Bundle.getString with a default also returns "normal" when the key maps to null, which
        // covers Category1SeekActivity relaying a missing type. form() relies on type being
        // non-null.
        type = getIntent().getExtras().getString("type", "normal");

        String[] str1 = {"keyword"};
        String[] str2 = {mKeyword};
        NetUtils2.getInstance().setKeys(str1).setValues(str2).getHttp(this, "identify/search?").setOnNetListener(new NetUtils2.OnNetListener() {
            @Override
            public void onNetSuccess(String result) {

                V2SeekBaen mV2SeekBaen = new Gson().fromJson(result, V2SeekBaen.class);
                mData = mV2SeekBaen.getData();

                // getCode() is checked first; only a code-0 response with at least one result
                // fills the list.
                if (mV2SeekBaen.getCode() == 0 && mData.size() != 0) {
                    Seek2Adapter mSeek2Adapter = new Seek2Adapter(mContext, R.layout.item_seek2, mData);
                    mListView.setAdapter(mSeek2Adapter);
                } else {
                    Toast.makeText(Category2SeekActivity.this, "搜索结果不存在", Toast.LENGTH_LONG).show();
                    // Closing on no results returns the user to wherever the search was started.
                    finish();
                }


            }

            // A network failure leaves the list empty and the screen open, with no message.
            @Override
            public void onNetFailure(Exception exception) {

            }
        });
    }

    /**
     * listview的监听事件
     */

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All fields are read from the same row; which ones are used depends on the row's type and
        // category id.
        String category_id = mData.get(position).getCategory_id();
        String pkId = mData.get(position).getPkId();
        String imgUrl = mData.get(position).getImgUrl();
        String categoryName = mData.get(position).getCategoryName();
        String brandName = mData.get(position).getBrandName();
        String serialName = mData.get(position).getSerialName();
        String typeName = mData.get(position).getTypeName();

        Intent intent;
        // Only results whose category id is the string "1" go through ModelActivity, and there the
        // result's pkId becomes brandId.
        if (category_id.equals("1")) {
            // A type other than "brand", "serial" or "type" matches no case, so the tap does
            // nothing and the screen stays open.
            switch (mData.get(position).getType()) {
                case "brand":
                    intent = new Intent(Category2SeekActivity.this, ModelActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("categorytypeId", category_id);
                    intent.putExtra("brandId", pkId);
                    intent.putExtra("name", brandName);
                    intent.putExtra("oriUrl", imgUrl);
                    intent.putExtra("categoryname", categoryName);
                    startActivity(intent);
                    finish();
                    break;
                case "serial":
                    if (serialName != null) {
                        intent = new Intent(Category2SeekActivity.this, ModelActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("categorytypeId", category_id);
                        intent.putExtra("brandId", pkId);
                        // Names are joined with no separator; for example, brand "A" and serial
                        // "B" give "AB". A null serialName falls back to the brand name alone.
                        intent.putExtra("name", brandName + serialName);
                        intent.putExtra("oriUrl", imgUrl);
                        intent.putExtra("categoryname", categoryName);

                        startActivity(intent);
                        finish();
                    } else {
                        intent = new Intent(Category2SeekActivity.this, ModelActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("categorytypeId", category_id);
                        intent.putExtra("brandId", pkId);
                        intent.putExtra("name", brandName);
                        intent.putExtra("oriUrl", imgUrl);
                        intent.putExtra("categoryname", categoryName);
                        startActivity(intent);
                        finish();
                    }

                    break;
                case "type":
                    if (serialName != null) {
                        intent = new Intent(Category2SeekActivity.this, ModelActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("categorytypeId", category_id);
                        intent.putExtra("brandId", pkId);
                        // For a "type" row the name is brand + serial + type, so "A", "B" and "C"
                        // give "ABC"; without a serial it is brand + type, "AC".
                        intent.putExtra("name", brandName + serialName + typeName);
                        intent.putExtra("oriUrl", imgUrl);
                        intent.putExtra("categoryname", categoryName);
                        startActivity(intent);
                        finish();
                    } else {
                        intent = new Intent(Category2SeekActivity.this, ModelActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("categorytypeId", category_id);
                        intent.putExtra("brandId", pkId);
                        intent.putExtra("name", brandName + typeName);
                        intent.putExtra("oriUrl", imgUrl);
                        intent.putExtra("categoryname", categoryName);
                        startActivity(intent);
                        finish();
                    }

                    break;

            }

        } else {

            //category_id不是1的时候，跳转到EditorSupplyActivity
            switch (mData.get(position).getType()) {
                case "brand":
                    // Here brandId carries the brand's name rather than pkId, serialId and
                    // typename are sent empty, and the name is prefixed with the category name.
                    intent = new Intent(Category2SeekActivity.this, form());
                    intent.putExtra("serialId", "");
                    intent.putExtra("typename", "");
                    intent.putExtra("brandId", brandName);
                    intent.putExtra("name", categoryName + brandName);
                    intent.putExtra("categoryId", category_id);
                    startActivity(intent);
                    finish();
                    break;
                case "serial":
                    if (serialName != null) {
                        intent = new Intent(Category2SeekActivity.this, form());
                        intent.putExtra("serialId", "");
                        intent.putExtra("typename", "");
                        intent.putExtra("brandId", brandName);
                        intent.putExtra("name", categoryName + brandName + serialName);
                        intent.putExtra("categoryId", category_id);

                        startActivity(intent);
                        finish();
                    } else {
                        intent = new Intent(Category2SeekActivity.this, form());
                        intent.putExtra("serialId", "");
                        intent.putExtra("typename", "");
                        intent.putExtra("brandId", brandName);
                        intent.putExtra("name", categoryName + brandName);
                        intent.putExtra("categoryId", category_id);
                        startActivity(intent);
                        finish();
                    }

                    break;
                case "type":
                    if (serialName != null) {
                        intent = new Intent(Category2SeekActivity.this, form());
                        intent.putExtra("serialId", "");
                        intent.putExtra("typename", "");
                        intent.putExtra("brandId", brandName);
                        // For example, category "K", brand "A", serial "B" and type "C" give
                        // "KABC"; without a serial the else branch sends "KAC".
                        intent.putExtra("name", categoryName + brandName + serialName + typeName);
                        intent.putExtra("categoryId", category_id);
                        startActivity(intent);
                        finish();
                    } else {
                        intent = new Intent(Category2SeekActivity.this, form());
                        intent.putExtra("serialId", "");
                        intent.putExtra("typename", "");
                        intent.putExtra("brandId", brandName);
                        intent.putExtra("name", categoryName + brandName + typeName);
                        intent.putExtra("categoryId", category_id);
                        startActivity(intent);
                        finish();
                    }

                    break;

            }

        }


    }

    /**
     * The form CategoryActivity's own pick opens for this type; "new_recycling" goes back to its
     * recycling form, as ModelActivity sends it.
     */
    private Class<?> form() {
        // Compares exact strings, and any value outside these five, such as "other", falls through
        // to NewPubGoodsActivity. type is never null here because initListView defaults it to
        // "normal".
        if (type.equals("new_recycling")) {
            return PubRecyclingGoodsActivity.class;
        } else if (type.equals("new_recycling_v2")) {
            return PubRecyclingGoodsV2Activity.class;
        } else if (type.equals("new_recycling_v3")) {
            return PubRecyclingGoodsV3Activity.class;
        } else if (type.equals("newZhongJian")) {
            return PublishWantTestingActivity.class;
        } else if (type.equals("normal")) {
            return EditorSupplyActivity.class;
        }
        return NewPubGoodsActivity.class;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_category2_seek;
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void initParms(Bundle parms) {
    }


}
