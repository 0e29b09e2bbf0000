/*
 * Shows the brands of one category in a ListView and opens ClassificationSearchActivity for the
 * tapped brand. onCreateView reads and remaps the categoryId argument, binds the view, installs an
 * empty adapter and calls initView, which fetches the grouped brand list through NetUtils2.
 * parseData joins the groups into one list and swaps in a NewBrandSortAdapter, and the click
 * handler indexes that same list. onStop puts an empty adapter back, so the rows are cleared
 * whenever the fragment stops.
 */
package com.ralreto.jh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.ClassificationSearchActivity;
import com.ralreto.jh.adapter.BrandListSortAdapter;
import com.ralreto.jh.adapter.NewBrandSortAdapter;
import com.ralreto.jh.bean.BrandListSortBean;
import com.ralreto.jh.bean.BrandSortBean;
import com.ralreto.jh.utils.NetUtils2;

import java.util.ArrayList;
import java.util.List;

public class BrandSortFragment extends Fragment {

    @BindView(R.id.listview)
    ListView mListview;

    private int mLastItem;
    private String mCategoryId;
    private BrandListSortBean mListSortBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_brandsort, null);
        Bundle arguments = getArguments();
        // Requires a String categoryId in the arguments. A null value makes the switch below throw
        // a NullPointerException.
        mCategoryId = (String) arguments.get("categoryId");
        Log.d("BrandSortFragment", mCategoryId);
        // Maps the incoming one-based position to the id sent to the server. 1 and 2 stay the
        // same, 3 becomes 4, 4 becomes 5, 5 becomes 6, and 6 becomes 3. Any other value passes
        // through unchanged.
        switch (mCategoryId) {
            case "1":
                mCategoryId = "1";
                break;
            case "2":
                mCategoryId = "2";
                break;
            case "3":
                mCategoryId = "4";
                break;
            case "4":
                mCategoryId = "5";
                break;
            case "5":
                mCategoryId = "6";
                break;
            case "6":
                mCategoryId = "3";
                break;
        }

        ButterKnife.bind(this, view);
        // An empty placeholder adapter is set before the request, so the ListView has an adapter
        // while data loads.
        BrandListSortAdapter sortAdapter = new BrandListSortAdapter(getContext(), new BrandListSortBean());
        mListview.setAdapter(sortAdapter);
        initView();
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the list when the fragment stops. The data is fetched again only when
        // onCreateView runs again, because initView is called from nowhere else.
        BrandListSortAdapter sortAdapter = new BrandListSortAdapter(getContext(), new BrandListSortBean());
        mListview.setAdapter(sortAdapter);
    }

    private void initView() {
        String[] keys = {"pageNow", "pageSize", "categoryId"};
        // Page 1 with a page size of 1000000000 asks for the whole brand list in one call.
        String[] values = {"1", "1000000000", mCategoryId};

        NetUtils2.getInstance()
                .setKeys(keys)
                .setValues(values)
                .getHttp(getContext(), "identify/getBrandListWithGroup?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        parseData(json);
                    }

                    // Failures are ignored, so the empty placeholder adapter stays in place.
                    @Override
                    public void onNetFailure(Exception e) {

                    }
                });
    }

    private void parseData(String json) {
        BrandSortBean brandSortBean = new Gson().fromJson(json, BrandSortBean.class);
        // Only a response with non-null data and code 0 replaces the adapter. Any other response
        // keeps the placeholder.
        if (brandSortBean.data != null) {
            if (brandSortBean.code == 0) {
                final List<BrandSortBean.DataBean.BrandListBean> brandList = new ArrayList<>();
                for (int i = 0; i < brandSortBean.data.size(); i++) {
                    List<BrandSortBean.DataBean.BrandListBean> list = brandSortBean.data.get(i).brandList;
                    brandList.addAll(list);
                }

                NewBrandSortAdapter brandListSortAdapter = new NewBrandSortAdapter(getContext(), brandList);
                mListview.setAdapter(brandListSortAdapter);
                // The listener reads from the same brandList given to the adapter and indexes it
                // by the clicked row position.
                mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(getContext(), ClassificationSearchActivity.class);
                        intent.putExtra("brandId", brandList.get(position).brandId);
                        intent.putExtra("categoryId", brandList.get(position).categoryId);
                        intent.putExtra("name", brandList.get(position).name);
                        startActivity(intent);
                    }
                });

            }
        }
    }
}
