/*
 * Shows the brands of one category, fetched from the server, sorted by the pinyin initial of each
 * name, with a letter side bar that jumps to the first brand of a letter and row taps that open a
 * search screen for that brand. onCreateView binds the views, reads the "categoryId" argument and
 * calls initView, which wires the side bar and adapter and then starts the request. The success
 * callback parses the JSON into SortModel entries, sorts them and hands them to the adapter. The
 * parsed list is kept in brandId_list so that onStart can refill the adapter after onStop has
 * emptied it.
 */
package com.ralreto.jh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralreto.jh.R;
import com.ralreto.jh.activity.ClassificationSearchActivity;
import com.ralreto.jh.adapter.SortAdapter2GridView;
import com.ralreto.jh.bean.SortModel;
import com.ralreto.jh.utils.CharacterParser;
import com.ralreto.jh.utils.Logger;
import com.ralreto.jh.utils.NetUtils2;
import com.ralreto.jh.utils.PinyinComparator;
import com.ralreto.jh.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类品牌Fragment（通过字母排序）
 */
public class LetterSortFragment extends Fragment {
    private static final String TAG = "LetterSortFragment";

    @BindView(R.id.lv_category)
    ListView sortListView;
    @BindView(R.id.dialog_category)
    TextView mDialogCategory;
    @BindView(R.id.sidrbar_category)
    SideBar sideBar;

    private SortAdapter2GridView cAdapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    private String mCategoryId;
    /**
     * Last list parsed from a response with code 0; it stays null until then, and onStart skips
     * the refill while it is null.
     */
    private ArrayList<SortModel> brandId_list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lettersort, null);
        ButterKnife.bind(this, view);
        // The fragment must be created with arguments holding "categoryId" as a String, otherwise
        // this throws.
        mCategoryId = (String) this.getArguments().get("categoryId");
        // When the view is recreated, the adapter from the earlier view still exists; it is
        // emptied before initView replaces it with a new one.
        if (cAdapter != null) {
            cAdapter.updateListView(new ArrayList<SortModel>());
        }
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the rows that onStop removed.
        if (cAdapter != null && brandId_list != null) {
            cAdapter.updateListView(brandId_list);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The adapter is kept empty while the fragment is stopped, and onStart fills it again from
        // brandId_list.
        if (cAdapter != null) {
            cAdapter.updateListView(new ArrayList<SortModel>());
        }
    }

    private void initView() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(mDialogCategory);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = cAdapter.getPositionForSection(s.charAt(0));
                // -1 means no brand starts with the touched letter, so the list stays where it is.
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });
        cAdapter = new SortAdapter2GridView(getContext());
        sortListView.setAdapter(cAdapter);
        // The request starts only after the adapter exists, because ParseBrand writes into it.
        getBrand(mCategoryId, 2);
    }

    /**
     * 获取商品品牌列表
     *
     * @param categoryId 种类id
     */
    private void getBrand(String categoryId, int position) {
        String[] keys = new String[]{"pageNow", "pageSize", "categoryId"};
        // Asks for page 1 with a page size of 1000, so the category's brands come back in a single
        // request.
        String[] values = new String[]{1 + "", 1000 + "", categoryId};
        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(getActivity(), "identify/getBrandList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String result) {
                        ParseBrand(result, position);
                    }

                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    /**
     * 解析品牌
     */
    private void ParseBrand(String result, int position) {
        try {
            JSONObject object = new JSONObject(result);
            // A non-zero code returns before brandId_list is replaced, so the previous list, or
            // null, is kept.
            if (object.getInt("code") != 0) {
                return;
            }
            brandId_list = new ArrayList<SortModel>();
            brandId_list.clear();
            // Without "data" the adapter receives the new empty list, and no click listener is
            // set.
            if (!object.isNull("data")) {
                JSONArray array = object.getJSONObject("data").getJSONArray("dataList");
                for (int i = 0; i < array.length(); i++) {
                    SortModel sortModel = new SortModel();
                    JSONObject brand_name = array.getJSONObject(i);
                    // name, brandId, categoryId and sort are required; a missing one throws
                    // JSONException, which ends the parse before the adapter is updated.
                    sortModel.setName(brand_name.getString("name"));
                    sortModel.setBrandId(brand_name.getString("brandId"));
                    sortModel.setCategoryId(brand_name.getString("categoryId"));
                    if (!brand_name.isNull("updateTime")) {
                        sortModel.setUpdateTime(brand_name.getLong("updateTime"));
                    }
                    sortModel.setSort(brand_name.getString("sort"));
                    if (!brand_name.isNull("imgUrl")) {
                        sortModel.setOriUrl(brand_name.getString("imgUrl"));
                    }
                    /**
                     *
                     * 汉字转换成拼音
                     */
                    // 用于将汉字转换为拼音
                    String pinyin = characterParser.getSelling(brand_name.getString("name"));
                    // For example, pinyin "xiaomi" gives "X", while pinyin starting with a digit,
                    // such as "3m", gives "3", which fails the pattern and is filed under "#".
                    String sortString = pinyin.substring(0, 1).toUpperCase();
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]")) {
                        sortModel.setSortLetters(sortString.toUpperCase());
                    } else {
                        sortModel.setSortLetters("#");
                    }
                    brandId_list.add(sortModel);
                }
                // 根据a-z进行排序源数据
                Collections.sort(brandId_list, pinyinComparator);
                cAdapter.updateListView(brandId_list);
                /** 添加列表的点击事件 */
                sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Here position is the tapped row, which shadows the method's own position
                        // parameter.
                        String brandId = cAdapter.getItem(position).getBrandId();
                        String categoryId = cAdapter.getItem(position).getCategoryId();
                        String name = cAdapter.getItem(position).getName();
                        // Opens ClassificationSearchActivity with the brandId, categoryId and name
                        // of the tapped brand as extras.
                        Intent intent = new Intent(getContext(), ClassificationSearchActivity.class);
                        intent.putExtra("brandId", brandId);
                        intent.putExtra("categoryId", categoryId);
                        intent.putExtra("name", name);
                        startActivity(intent);
                    }
                });
            } else {
                cAdapter.updateListView(brandId_list);
            }
        } catch (JSONException e) {
            // Parse errors are logged and swallowed, and the adapter keeps whatever rows it
            // already had.
            e.printStackTrace();
            Logger.e("LetterSortFragment", e.toString());
        }
    }

}
