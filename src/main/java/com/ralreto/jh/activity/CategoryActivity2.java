/*
 * Shows a category list beside a container that holds either a brand-grouped or a letter-grouped
 * fragment, chosen by two header tabs. After ButterKnife binds the views, the category list is
 * requested and mapped with Gson. The first reply fills the adapter and shows the fragment for
 * category 1. A category tap records position + 1 in mCategoryPosition and swaps the fragment. A
 * tab tap changes type and rebuilds the fragment for the remembered category. Each fragment
 * receives its category only as a "categoryId" string argument derived from the list position, not
 * from the reply's data.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.ralreto.jh.adapter.CategoryList2Adapter;
import com.ralreto.jh.bean.CategoryList;
import com.ralreto.jh.fragment.BrandSortFragment;
import com.ralreto.jh.fragment.LetterSortFragment;
import com.ralreto.jh.utils.NetUtils2;

import java.util.List;

/**
 * 品牌品类
 */
public class CategoryActivity2 extends AppCompatActivity {

    private static final String TAG = "CategoryActivity2";
    @BindView(R.id.return_goods)
    ImageView mReturnGoods;
    @BindView(R.id.iv_brand_sort)
    ImageView mIvBrandSort;
    @BindView(R.id.brand_sort)
    RelativeLayout mBrandSort;
    @BindView(R.id.iv_letter_sort)
    ImageView mIvLetterSort;
    @BindView(R.id.letter_sort)
    RelativeLayout mLetterSort;
    @BindView(R.id.list_category)
    ListView mListCategory;
    @BindView(R.id.container_goods_sort)
    FrameLayout mContainerGoodsSort;
    @BindView(R.id.tv_brand_sort)
    TextView mTvBrandSort;
    @BindView(R.id.tv_letter_sort)
    TextView mTvLetterSort;

    /**
     * Holds BRAND_SORT or LETTER_SORT; showSortFragment reads it to decide which fragment a
     * category tap creates. The static constants are set at class load, so this starts at 0.
     */
    int type = BRAND_SORT;
    private static final int BRAND_SORT = 0;
    private static final int LETTER_SORT = 1;
    private FragmentManager mFragmentManager;
    private Context context = this;
    private CategoryList2Adapter mList2Adapter;
    /**
     * Starts at 1 to match the fragment shown after the first reply, so a tab tap before any
     * category tap still targets category 1.
     */
    private int mCategoryPosition = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category2);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mFragmentManager = getSupportFragmentManager();
        // No keys are set on the shared NetUtils2 instance here, and a failure only shows a short
        // toast without retrying.
        NetUtils2.getInstance().getHttp(context, "identify/getCategoryList?")
                .setOnNetListener(new NetUtils2.OnNetListener() {
                    @Override
                    public void onNetSuccess(String s) {
                        parseCategoryList(s);
                    }

                    @Override
                    public void onNetFailure(Exception e) {
                        Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
        // The listener is attached before the adapter exists; taps only become possible once the
        // reply has filled the list.
        mListCategory.setOnItemClickListener(mListener);
    }

    private void parseCategoryList(String s) {
        CategoryList categoryList;
        try {
            // A malformed reply makes Gson throw JsonParseException or a subclass of it, which is
            // swallowed so the screen stays empty.
            categoryList = new Gson().fromJson(s, CategoryList.class);
        } catch (JsonParseException e) {
            return;
        }
        // The response is mapped by Gson without checking any status code. A reply without data
        // or dataList is ignored.
        if (categoryList == null || categoryList.data == null || categoryList.data.dataList == null) {
            return;
        }
        List<CategoryList.DataBean.DataListBean> dataList = categoryList.data.dataList;
        mList2Adapter = new CategoryList2Adapter(context,dataList);
        mListCategory.setAdapter(mList2Adapter);
        // Category 1 is shown with state loss allowed, because this runs from a network callback
        // that may come after the activity has saved its state.
        showSortFragment(1, true);
    }

    /**
     * Shows the current tab's fragment for the given categoryId. allowStateLoss is for the first
     * fragment, which comes from a network reply and may arrive after the state was saved.
     */
    private void showSortFragment(int categoryId, boolean allowStateLoss) {
        //定义Fragment , 管理器
        Fragment sortFragment = type == LETTER_SORT ? new LetterSortFragment() : new BrandSortFragment();
        //向Fragment传值
        Bundle bundle = new Bundle();
        // The id is passed as a string, e.g. position 2 in the list becomes "3".
        bundle.putString("categoryId","" + categoryId);
        sortFragment.setArguments(bundle);
        // Every switch uses replace, so the container holds one fragment at a time.
        FragmentTransaction transaction = mFragmentManager.beginTransaction()
                .replace(R.id.container_goods_sort,sortFragment);
        // Only the first fragment allows state loss; user-driven switches use a plain commit.
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    private AdapterView.OnItemClickListener mListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter must be redrawn after setSelection so the highlighted row moves.
            mList2Adapter.setSelection(position);
            mList2Adapter.notifyDataSetChanged();
            mCategoryPosition = position+1;
            // The new fragment uses the current tab type, so switching categories keeps the chosen
            // sort mode.
            showSortFragment(position + 1, false);
        }
    };

    @OnClick({R.id.return_goods,R.id.brand_sort, R.id.letter_sort})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.return_goods:
                finish();
                break;
            case R.id.brand_sort:
                // type is updated first so later category taps build a brand fragment; the bold
                // text and the visible underline image mark the active tab.
                type = BRAND_SORT;
                //修改字体粗细
                mTvBrandSort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTvLetterSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mIvBrandSort.setVisibility(View.VISIBLE);
                mIvLetterSort.setVisibility(View.GONE);
                //定义Fragment , 管理器
                BrandSortFragment brandSortFragment = new BrandSortFragment();
                //向Fragment传值
                Bundle bundle = new Bundle();
                bundle.putString("categoryId","" + mCategoryPosition);
                brandSortFragment.setArguments(bundle);
                // Built inline rather than through showSortFragment, with the same argument key
                // and a plain commit.
                mFragmentManager.beginTransaction()
                        .replace(R.id.container_goods_sort,brandSortFragment)
                        .commit();
                break;
            case R.id.letter_sort:
                // Mirrors the brand tab: it records LETTER_SORT and rebuilds the container for the
                // remembered category.
                type = LETTER_SORT;
                //修改字体粗细
                mTvBrandSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mTvLetterSort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mIvBrandSort.setVisibility(View.GONE);
                mIvLetterSort.setVisibility(View.VISIBLE);
                //定义Fragment , 管理器
                LetterSortFragment letterSortFragment = new LetterSortFragment();
                //向Fragment传值
                Bundle bundle2 = new Bundle();
                bundle2.putString("categoryId","" + mCategoryPosition);
                letterSortFragment.setArguments(bundle2);
                mFragmentManager.beginTransaction()
                        .replace(R.id.container_goods_sort,letterSortFragment)
                        .commit();
                break;
        }
    }
}
