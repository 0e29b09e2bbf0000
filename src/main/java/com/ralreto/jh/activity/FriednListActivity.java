/*
 * A contacts screen that lists the brands of the first product category, sorted by pinyin initial,
 * with a letter side bar for jumping through the list. onCreate reads the "type" extra, then sets
 * up the header and the list. initView requests the category list, and ParseCategory builds the
 * categories and asks for the brands of the one at position 0. ParseBrand gives each brand a sort
 * letter, sorts the list, fills the adapter and installs a click handler. That handler opens
 * ModelActivity with the chosen brand, its category name and the original "type".
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.adapter.CategoryListAdapter;
import com.ralreto.jh.adapter.SortAdapter2GridView;
import com.ralreto.jh.bean.Category;
import com.ralreto.jh.bean.SortModel;
import com.ralreto.jh.utils.CharacterParser;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PinyinComparator;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriednListActivity extends BaseActivity1  {
    private ListView sortListView;// 品牌列表
    private SideBar sideBar;
    private SortAdapter2GridView cAdapter;// 品牌适配器
    private CategoryListAdapter listadapter;// 商品种类适配器
    /**
     * Rebuilt by each successful ParseBrand, then sorted before it reaches the adapter.
     */
    private ArrayList<SortModel> brandId_list;// 品牌ID列表
    private TextView dialog;
    private CharacterParser characterParser;// 汉字转换成拼音的类
    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    /**
     * Filled by ParseCategory. The brand click handler indexes it by the category position that
     * was passed through getBrand.
     */
    private ArrayList<Category> cateory_list;// 商品种类列表
    private Context context = this;
    private String TAG = "FriednListActivity";
    /**
     * Taken from the launching intent and forwarded unchanged to ModelActivity. The intent must
     * carry extras, because getExtras is dereferenced directly.
     */
    private String type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friedn_list);
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");
        initHead();
        initView();
    }

    private void initHead() {
        // 初始化头部
        ImageView img_left = (ImageView) findViewById(R.id.image_return_left);
        LinearLayout lv_back = (LinearLayout) findViewById(R.id.lv_head_return);
        img_left.setImageResource(R.drawable.return_left);
        lv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //右侧按钮
        ImageView img_rigth = (ImageView) findViewById(R.id.detele);
        img_rigth.setVisibility(View.VISIBLE);
        img_rigth.setBackgroundResource(R.drawable.add_friend);
        img_rigth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's right-hand icon opens the add-contact screen.
                startActivity(new Intent(FriednListActivity.this,AddContactActivity.class));
            }
        });

        TextView tv_head_title = (TextView) findViewById(R.id.tv_head_title);
        tv_head_title.setText("通讯录");
    }

    private void initView() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.sidrbar_category);
        dialog = (TextView) findViewById(R.id.dialog_category);
        // The side bar uses this TextView to show the letter currently under the finger.
        sideBar.setTextView(dialog);

        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = cAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        sortListView = (ListView) findViewById(R.id.lv_category);
        cAdapter = new SortAdapter2GridView(context);
        sortListView.setAdapter(cAdapter);

        // Requests the first page of up to 20 categories and passes the raw response to
        // ParseCategory. A failure is ignored, so the list simply stays empty.
        NetUtils2.getInstance().setKeys(new String[]{"pageNow", "pageSize"}).setValues(new String[]{"1", "20"})
                .getHttp(this, "identify/getCategoryList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String str) {
                        ParseCategory(str);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * Expects a body shaped like {code, message, data: {dataList: [...]}}, where code 0 means
     * success. In each entry updateTime and imgUrl are optional, while name, categoryId and sort
     * are read with getters that throw if they are missing. Such a JSONException stops the whole
     * parse, which is then only logged.
     */
    private void ParseCategory(String result) {
        try {
            JSONObject jsonResult = new JSONObject(result);
            int code = jsonResult.getInt("code");
            if (0 == code) {
                JSONObject resultJSONObject = jsonResult
                        .getJSONObject("data");
                JSONArray resultArray = resultJSONObject.getJSONArray("dataList");
                cateory_list = new ArrayList<Category>();

                for (int i = 0; i < resultArray.length(); i++) {
                    Category goods = new Category();
                    JSONObject object = resultArray.getJSONObject(i);
                    goods.setName(object.getString("name"));
                    goods.setCategoryId(object.getString("categoryId"));
                    if (!object.isNull("updateTime")) {
                        goods.setUpdateTime(object.getLong("updateTime"));
                    }
                    if (!object.isNull("imgUrl")) {
                        goods.setOriUrl(object.getString("imgUrl"));
                    }

                    goods.setSort(object.getString("sort"));
                    cateory_list.add(goods);
                }
                listadapter = new CategoryListAdapter(context,
                        cateory_list);
                // Only the category at position 0 has its brands fetched. The 0 travels through
                // getBrand so the click handler can later look up that category's name.
                listadapter.updatelist(0);
                getBrand(listadapter.getItem(0).getCategoryId(), 0);
            } else {
                ToastUtils.showShort(context, jsonResult.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }

    private void getBrand(String categorytypeId, final int position) {
        // pageSize 1000 asks for a category's brands in a single page, so the client does no
        // paging.
        String[] keys = {"pageNow", "pageSize", "categoryId"};
        String[] values = {"1", "1000", categorytypeId};
        NetUtils2.getInstance().setKeys(keys).setValues(values)
                .getHttp(this, "identify/getBrandList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String str) {
                        ParseBrand(str, position);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void ParseBrand(String result, final int categoryPosition) {
        try {
            String strResult = result;
            JSONObject jsonResult = new JSONObject(strResult);
            int code = jsonResult.getInt("code");
            if (0 == code) {
                JSONObject resultJSONObject = jsonResult.getJSONObject("data");
                JSONArray resultArray = resultJSONObject.getJSONArray("dataList");

                brandId_list = new ArrayList<SortModel>();
                for (int i = 0; i < resultArray.length(); i++) {
                    SortModel goods = new SortModel();
                    JSONObject object = resultArray.getJSONObject(i);
                    goods.setName(object.getString("name"));
                    goods.setBrandId(object.getString("brandId"));
                    goods.setCategoryId(object.getString("categoryId"));
                    if (!object.isNull("updateTime")) {
                        goods.setUpdateTime(object.getLong("updateTime"));
                    }
                    goods.setSort(object.getString("sort"));
                    if (!object.isNull("imgUrl")) {
                        goods.setOriUrl(object.getString("imgUrl"));
                    }

                    // The sort letter is the upper-cased first pinyin character of the name. For
                    // example, a name whose pinyin starts with "hua" gets "H", and anything that
                    // is not A–Z, such as a digit, is grouped under "#".
                    String pinyin = characterParser.getSelling(object.getString("name"));
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        goods.setSortLetters(sortString.toUpperCase());
                    } else {
                        goods.setSortLetters("#");
                    }
                    brandId_list.add(goods);
                }
                // The list has to be sorted before it goes to the adapter, because the side bar's
                // getPositionForSection lookup depends on entries of the same letter being
                // adjacent.
                Collections.sort(brandId_list, pinyinComparator);
                cAdapter.updateListView(brandId_list);
                // The handler reads from the adapter at click time, so it always reflects the most
                // recent brand list. categoryPosition is captured from this parse.
                sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String icon = cAdapter.getItem(position).getOriUrl();
                        String name = cAdapter.getItem(position).getName();
                        String brandId = cAdapter.getItem(position).getBrandId();
                        String categoryId = cAdapter.getItem(position).getCategoryId();

                        Intent intent = new Intent(context, ModelActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("categorytypeId", categoryId);
                        intent.putExtra("brandId", brandId);
                        intent.putExtra("name", name);
                        intent.putExtra("oriUrl", icon);
                        intent.putExtra("categoryname",cateory_list.get(categoryPosition).getName());

                        startActivity(intent);
                    }
                });
            } else {
                ToastUtils.showShort(context, jsonResult.getString("message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.e(TAG, e.toString());
        }
    }



}
