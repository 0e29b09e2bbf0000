/*
 * Shows brands in alphabetical order with letter header rows and a side index for jumping between
 * letters. onCreate wires the index and adapter, then requests grouped brands for categoryId 1.
 * characterParser flattens the groups into ViewModel rows keyed by the first letter of each name's
 * spelling, sorts them, and inserts a header before each new letter. A header is a ViewModel with
 * only firstChar set and a null name, which both the adapter and the click handler use to tell
 * headers from brands. Dragging on the index scrolls to a letter's header and shows that letter in
 * a floating label.
 */
package com.ralreto.jh.improve.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.improve.bean.ApiRsp;
import com.ralreto.jh.improve.bean.QBaseActivity;
import com.ralreto.jh.improve.widget.IndexView;
import com.ralreto.jh.utils.CharacterParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BrandsActivity extends QBaseActivity implements IndexView.OnIndexTouchListener {

    @BindView(R.id.recycler)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.lay_index)
    IndexView mIndex;
    @BindView(R.id.tv_index_show)
    TextView mTvIndexShow;

    private BrandSortAdapter mAdapter;

    public static void show(Context context) {
        Intent intent = new Intent(context, BrandsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.q_activity_brands;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mIndex must already be bound here, which is why this follows super.onCreate.
        mIndex.setOnIndexTouchListener(this);

        mAdapter = new BrandSortAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ViewModel model = (ViewModel) adapter.getData().get(position);
                // Header rows have no name, so tapping them does nothing.
                if (model.name == null) {
                    return;
                }
                BrandSeriesActivity.show(BrandsActivity.this, model.brandId, model.imgUrl, model.name);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        getBrandData();
    }

    private void getBrandData() {
        PostRequest request = OkGo.post(UrlHelper.generateUrl("identify/getBrandListWithGroup?"))
                .tag(this)
                .params("categoryId", 1)
                ;
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                Type type = new TypeToken<ApiRsp<List<ApiBean>>>() {
                }.getType();
                ApiRsp<List<ApiBean>> rsp = new Gson().fromJson(body, type);
                // On a failed or invalid response the adapter keeps its current rows.
                if (rsp.isOkAndValid()) {
                    List<ApiBean> data = rsp.getData();
                    List<ApiBrand> list = new ArrayList<>();
                    // The server's grouping is dropped here, because characterParser re-sorts
                    // everything by letter.
                    for (ApiBean item : data) {
                        list.addAll(item.brandList);
                    }
                    List<ViewModel> models = characterParser(list);
                    mAdapter.setNewData(models);
                }
            }
        });
    }

    /**
     * Builds one ViewModel per brand from the getSelling string, sorts the rows by firstChar, then
     * walks them and adds a header row whenever firstChar changes.
     */
    private List<ViewModel> characterParser(List<ApiBrand> list) {
        List<ViewModel> data = new ArrayList<>();

        // 处理后的数据
        final List<ViewModel> finalData;

        CharacterParser parser = CharacterParser.getInstance();
        for (ApiBrand item : list) {
            String spell = parser.getSelling(item.name);
            ViewModel model = new ViewModel(item, spell);
            data.add(model);
        }

        // 根据a-z进行排序源数据
        Collections.sort(data, new Comparator<ViewModel>() {
            @Override
            public int compare(ViewModel o1, ViewModel o2) {
                //按照首字母排序
                if (o1.firstChar.equals(o2.firstChar)) {
                    return 0;
                } else if (o1.firstChar.equals("@") || o2.firstChar.equals("#")) {
                    return -1;
                } else if (o1.firstChar.equals("#") || o2.firstChar.equals("@")) {
                    return 1;
                } else {
                    return o1.firstChar.compareTo(o2.firstChar);
                }
            }
        });

        finalData = new ArrayList<>();
        // pre starts as null, so the first row always gets a header. For example, sorted letters
        // A, A, B become header A, A, A, header B, B.
        String pre = null;
        for (ViewModel item : data) {
            if (!item.firstChar.equals(pre)) {
                pre = item.firstChar;
                finalData.add(new ViewModel(pre));
            }
            finalData.add(item);
        }

        return finalData;
    }

    @Override
    public void onIndexTouchMove(char ch) {
        String word = Character.toString(ch);

        int position = -1;
        List<ViewModel> data = mAdapter.getData();
        for (int i = 0, count = data.size(); i < count; i++) {
            ViewModel model = data.get(i);
            if (model.firstChar.startsWith(word)) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            // move to position
            RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
            if (manager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
            } else {
                mRecyclerView.smoothScrollToPosition(position);
            }
            mTvIndexShow.setText(word);
            mTvIndexShow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onIndexTouchUp() {
        // Hides the floating letter when the finger lifts from the index.
        mTvIndexShow.setVisibility(View.GONE);
    }

    /**
     * Gson shape of one group in the response; only brandList is read.
     */
    static class ApiBean {
        public String groupId;
        public String groupName;
        public List<ApiBrand> brandList;
    }

    static class ApiBrand {
        public String imgUrl;
        public String groupName;
        public String brandId;
        public String groupId;
        public String name;
        public long updateTime;
        public int sort;
        public String categoryId;
        public int isShow;

        public ApiBrand() {
        }

        /**
         * Copies every field so a ViewModel can carry the brand data it was built from.
         */
        ApiBrand(ApiBrand src) {
            this.imgUrl = src.imgUrl;
            this.groupName = src.groupName;
            this.brandId = src.brandId;
            this.groupId = src.groupId;
            this.name = src.name;
            this.updateTime = src.updateTime;
            this.sort = src.sort;
            this.categoryId = src.categoryId;
            this.isShow = src.isShow;
        }
    }

    /**
     * Used for both headers and brand rows; firstChar is the sort key and the index key.
     */
    static class ViewModel extends ApiBrand {
        public String nameEn;
        public String imageUrl;

        public String typeId;
        public String oriUrl;

        public String firstChar;

        /**
         * Header constructor: every brand field, including name, stays null.
         */
        ViewModel(String text) {
            this.firstChar = text;
        }

        ViewModel(ApiBrand src, String nameEn) {
            super(src);
            // nameEn must have at least one character; its first character is upper-cased.
            String alphabet = nameEn.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是字母
            if (alphabet.matches("[A-Z]")) {
                this.firstChar = alphabet.toUpperCase();
            } else {
                this.firstChar = "#";
            }
            this.nameEn = nameEn;
        }
    }

    static class BrandSortAdapter extends BaseQuickAdapter<ViewModel, BaseViewHolder> {

        BrandSortAdapter() {
            super(R.layout.q_item_second_brand);
        }

        @Override
        protected void convert(BaseViewHolder helper, ViewModel item) {
            // A null name marks a header, so only the catalog text is shown and the brand content
            // is hidden.
            if (item.name == null) {
                TextView tv = helper.getView(R.id.catalog);
                tv.setVisibility(View.VISIBLE);
                tv.setText(item.firstChar);
                helper.getView(R.id.lay_content).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.catalog).setVisibility(View.GONE);
                helper.getView(R.id.lay_content).setVisibility(View.VISIBLE);
                helper.setText(R.id.brand_name, item.name);

                ImageView imageView = helper.getView(R.id.brand_icon);
                // The icon is loaded from imgUrl, the field copied from ApiBrand.
                Glide.with(imageView.getContext())
                        .load(item.imgUrl)
                        .into(imageView);
            }
        }
    }
}
