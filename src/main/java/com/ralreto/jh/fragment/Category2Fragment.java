/*
 * Shows a category list beside a container that holds either a brand-sort or a letter-sort
 * fragment for the selected category. onCreateView binds views, hides the back button and starts
 * loading the category list, and onStart shows the brand-sort view. Tapping a category or a sort
 * tab replaces the child fragment in container_goods_sort and passes mCategoryPosition as the
 * categoryId argument. type records which sort is active, so a category tap keeps the current
 * mode.
 */
package com.ralreto.jh.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ralreto.jh.R;
import com.ralreto.jh.activity.SeekClassifyActivity;
import com.ralreto.jh.adapter.CategoryList2Adapter;
import com.ralreto.jh.bean.CategoryList;
import com.ralreto.jh.presenter.Category2Presenter;
import com.ralreto.jh.utils.NetUtils2;
import com.jude.beam.bijection.BeamFragment;
import com.jude.beam.bijection.RequiresPresenter;

import java.util.List;

@RequiresPresenter(Category2Presenter.class)
public class Category2Fragment extends BeamFragment<Category2Presenter> {


    /**
     * Holds the current sort mode, either BRAND_SORT or LETTER_SORT. mListener reads it to choose
     * which fragment to create.
     */
    int type = 0;
    private static final int BRAND_SORT = 0;
    private static final int LETTER_SORT = 1;


    @BindView(R.id.iv_brand_sort)
    ImageView mIvBrandSort;
    @BindView(R.id.tv_brand_sort)
    TextView mTvBrandSort;
    @BindView(R.id.brand_sort)
    RelativeLayout brandSort;
    @BindView(R.id.iv_letter_sort)
    ImageView mIvLetterSort;
    @BindView(R.id.tv_letter_sort)
    TextView mTvLetterSort;
    @BindView(R.id.letter_sort)
    RelativeLayout letterSort;
    @BindView(R.id.list_category)
    ListView mListCategory;
    @BindView(R.id.container_goods_sort)
    FrameLayout containerGoodsSort;
    @BindView(R.id.activity_category2)
    LinearLayout activityCategory2;
    @BindView(R.id.return_goods)
    ImageView returnGoods;
    @BindView(R.id.title_good)
    TextView titleGood;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    private FragmentManager mFragmentManager;
    private CategoryList2Adapter mList2Adapter;
    /**
     * One-based position of the selected category, which starts at 1 for the first row. It is
     * passed as a String: the third row gives "3", which BrandSortFragment then remaps to 4.
     */
    private int mCategoryPosition = 1;
    private List<CategoryList.DataBean.DataListBean> dataList;


    /**
     * Marks the tapped row as selected, stores position + 1, and replaces the container with a new
     * fragment of the current sort type. It reads dataList, which is set only after a successful
     * category load.
     */
    private AdapterView.OnItemClickListener mListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mList2Adapter.setSelection(position);
            mList2Adapter.notifyDataSetChanged();
            mCategoryPosition = position + 1;
            String categoryId = dataList.get(position).categoryId;

            if (type == BRAND_SORT) {
                BrandSortFragment sortFragment = new BrandSortFragment();
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", "" + mCategoryPosition);
                sortFragment.setArguments(bundle);
                mFragmentManager.beginTransaction()
                        .replace(R.id.container_goods_sort, sortFragment)
                        .commit();
            } else{
                LetterSortFragment sortFragment = new LetterSortFragment();
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", "" + mCategoryPosition);
                sortFragment.setArguments(bundle);
                mFragmentManager.beginTransaction()
                        .replace(R.id.container_goods_sort, sortFragment)
                        .commit();

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_category2, container, false);
        ButterKnife.bind(this, view);
        returnGoods.setVisibility(View.GONE);
        initView();
        // Takes the activity's support FragmentManager, so the sort fragments are placed through
        // the host activity's manager rather than a child manager.
        mFragmentManager = getActivity().getSupportFragmentManager();
        mListCategory.setOnItemClickListener(mListener);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        /** 初始化显示品牌排序 */
        displayBrandFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView() {

        /** 请求数据 */
        NetUtils2.getInstance()
                .getHttp(getActivity(), "identify/getCategoryList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String json) {
                        CategoryList categoryList;
                        try {
                            // Malformed JSON is caught and the response is dropped, so the list
                            // gets no adapter. A null result from Gson is handled by the check
                            // below.
                            categoryList = new Gson().fromJson(json, CategoryList.class);
                        } catch (JsonParseException e) {
                            return;
                        }
                        CategoryList.DataBean data = categoryList == null ? null : categoryList.data;
                        if (data != null) {
                            // Only code 0 sets dataList and installs the adapter. Any other code
                            // leaves the category list empty.
                            if (categoryList.code == 0) {
                                dataList = data.dataList;
                                mList2Adapter = new CategoryList2Adapter(getActivity(), dataList);
                                mListCategory.setAdapter(mList2Adapter);
                            }
                        }
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        // Shows the short network-error toast only when the fragment is still
                        // attached to an activity.
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    /**
     * return_goods is listed but has no case, so a tap on it does nothing. That view is also
     * hidden in onCreateView.
     */
    @OnClick({R.id.return_goods, R.id.brand_sort, R.id.letter_sort, R.id.home_seek_commodity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_seek_commodity:
                Intent seekCommodity = new Intent(getActivity(), SeekClassifyActivity.class);
                startActivity(seekCommodity);
                break;
            case R.id.brand_sort:
                displayBrandFragment();
                break;
            case R.id.letter_sort:
                displayLetterFragment();
                break;
        }
    }

    /**
     * Switches to letter sort: bolds the letter tab, shows its indicator, hides the brand
     * indicator and loads a LetterSortFragment for the current category.
     */
    private void displayLetterFragment() {
        type = LETTER_SORT;
        mTvBrandSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mTvLetterSort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mIvBrandSort.setVisibility(View.GONE);
        mIvLetterSort.setVisibility(View.VISIBLE);
        LetterSortFragment fragment = new LetterSortFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", "" + mCategoryPosition);
        fragment.setArguments(bundle);
        mFragmentManager.beginTransaction().replace(R.id.container_goods_sort, fragment).commit();
    }

    /**
     * Switches to brand sort in the same way as displayLetterFragment. It runs from onStart and
     * from the brand tab, and it loads a BrandSortFragment with the current one-based category
     * position.
     */
    private void displayBrandFragment() {
        type = BRAND_SORT;
        mTvBrandSort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTvLetterSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        mIvBrandSort.setVisibility(View.VISIBLE);
        mIvLetterSort.setVisibility(View.GONE);
        BrandSortFragment fragment = new BrandSortFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", "" + mCategoryPosition);
        fragment.setArguments(bundle);
        mFragmentManager.beginTransaction().replace(R.id.container_goods_sort, fragment).commit();
    }
}
