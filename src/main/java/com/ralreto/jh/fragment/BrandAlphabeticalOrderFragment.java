/*
 * Shows the brands of category 1 in a RecyclerView, sorted by the first letter of each brand's
 * pinyin spelling, with a SideBar bound next to the list. initData builds the adapter and its
 * click routing, attaches a vertical layout, and then requests the grouped brand list with OkGo.
 * On success, getBrandData joins every group into one list, characterParser tags each brand with a
 * letter and sorts the list, and the adapter receives it. Tapping a brand opens one of two
 * screens, depending on whether that brand has any serials.
 */
package com.ralreto.jh.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.activity.BrandSeriesListActivity;
import com.ralreto.jh.adapter.BrandSortAdapter;
import com.ralreto.jh.base.BaseFragment;
import com.ralreto.jh.bean.SortModel;
import com.ralreto.jh.bean.ddqv3.SecondBrand;
import com.ralreto.jh.improve.activities.BrandSeriesActivity;
import com.ralreto.jh.utils.CharacterParser;
import com.ralreto.jh.utils.PinyinComparator;
import com.ralreto.jh.widget.SideBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class BrandAlphabeticalOrderFragment extends BaseFragment {

    private BrandSortAdapter mAdapter;
    @BindView(R.id.sidrbar_category)
    SideBar mSideBar;
    @BindView(R.id.brand_category)
    protected RecyclerView mRecyclerView;
    private PinyinComparator mComparator;

    @Override
    protected int initView() {

        return R.layout.fragment_brand_alphabetical_order;
    }

    @Override
    protected void initData() {
        mAdapter = new BrandSortAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SortModel brand = (SortModel) adapter.getData().get(position);
                // Brands with at least one serial open BrandSeriesActivity with the id, image URL
                // and name. A count of zero or less opens BrandSeriesListActivity, which takes
                // different extra keys and no image.
                if (brand.getSerialCount() > 0){
                    Intent intent = new Intent(getActivity(), BrandSeriesActivity.class);
                    intent.putExtra("brandId",brand.getBrandId());
                    intent.putExtra("url",brand.getImgUrl());
                    intent.putExtra("name",brand.getName());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), BrandSeriesListActivity.class);
                    intent.putExtra("INTENT_BRAND_ID", brand.getBrandId());
                    intent.putExtra("INTENT_BRAND_NAME", brand.getName());
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Runs after the adapter is created and attached, so the success callback can call
        // setNewData on a non-null mAdapter.
        getBrandData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initRemoteData() {

    }

    @Override
    protected void initTitle() {

    }


    private void getBrandData() {
        // tag(this) labels the request with this fragment so OkGo can address it by that tag. The
        // categoryId is fixed at 1 here.
        OkGo.post(UrlHelper.generateUrl("identify/getBrandListWithGroup?"))
                .tag(this)
                .params("categoryId", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        SecondBrand secondBrand = new Gson().fromJson(s, SecondBrand.class);
                        // The list is replaced only when data is non-null and code is 0. Any other
                        // response leaves the current rows unchanged and shows no message.
                        if (secondBrand.getData() != null) {
                            if (secondBrand.getCode() == 0) {
                                List<SortModel> brandList = new ArrayList<>();
                                // Groups are joined in server order. For example, groups of 2 and
                                // 3 brands give one list of 5 before sorting.
                                for (int i = 0; i < secondBrand.getData().size(); i++) {
                                    brandList.addAll(secondBrand.getData().get(i).getBrandList());
                                }
                                characterParser(brandList);
                                mAdapter.setNewData(brandList);
                            }
                        }
                    }
                });
    }

    private void characterParser(List<SortModel> brandList) {
        CharacterParser characterParser = CharacterParser.getInstance();
        // The comparator is created on the first load and reused on later ones.
        if (mComparator == null) {
            mComparator = new PinyinComparator();
        }
        for (SortModel model : brandList) {
            // Takes the first character of the pinyin spelling from CharacterParser and
            // upper-cases it. A spelling starting with "b" gives "B", while one starting with "3"
            // fails the A-Z test and is tagged "#". The spelling must be non-empty, because
            // substring(0, 1) throws on an empty string.
            String letter = characterParser.getSelling(model.getName()).substring(0, 1).toUpperCase();
            if (letter.matches("[A-Z]")) {
                model.setSortLetters(letter.toUpperCase());
            } else {
                model.setSortLetters("#");
            }
        }

        // Sorts in place, so the same list object passed to setNewData afterwards is already
        // ordered by the letters just assigned.
        Collections.sort(brandList, mComparator);
    }

    @Override
    public void onClick(View v) {

    }
}
