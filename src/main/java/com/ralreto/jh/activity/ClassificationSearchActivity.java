/*
 * Shows a goods search screen with a four-tab bar (category, brand, sort, filter) above a
 * container that holds one SearchFragment at a time. Each tab click bolds its own label and flips
 * its arrow up while resetting the other three, then opens a popup whose dismiss listener restores
 * that label. A choice in any popup builds a new argument Bundle and replaces the fragment in
 * container_goods, so the result list is rebuilt from those arguments. The chosen category lives
 * only as the tv_category text and is turned back into an index with indexOf on mCategoryList. The
 * sort index mSort and the brand id mBrandId are kept in fields and reused by every later query.
 */
package com.ralreto.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.fragment.SearchFragment;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.PreferenUtil;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.FirstPopupWindow;
import com.ralreto.jh.widget.FourthPopupWindow2;
import com.ralreto.jh.widget.SecondPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so that every bound click lands in the single switch in onClick.
 */
public class ClassificationSearchActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.imageButton)
    ImageButton mImageButton;
    @BindView(R.id.ib_btn_search)
    ImageButton mIbBtnSearch;
    @BindView(R.id.ib_chat)
    ImageButton mIbChat;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.first_arrow)
    ImageView mFirstArrow;
    @BindView(R.id.first_category)
    LinearLayout mFirstCategory;
    @BindView(R.id.tv_brand)
    TextView mTvBrand;
    @BindView(R.id.second_arrow)
    ImageView mSecondArrow;
    @BindView(R.id.second_category)
    LinearLayout mSecondCategory;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.third_arrow)
    ImageView mThirdArrow;
    @BindView(R.id.third_category)
    LinearLayout mThirdCategory;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    @BindView(R.id.fourth_arrow)
    ImageView mFourthArrow;
    @BindView(R.id.fourth_category)
    LinearLayout mFourthCategory;
    @BindView(R.id.container_goods)
    FrameLayout mContainerGoods;
    @BindView(R.id.llPicsSpecify)
    LinearLayout llPicsSpecify;

    /**
     * The activity itself, handed to the popups as their context.
     */
    private Context mContext = this;
    private List<String> mCategoryList; //分类列表
    private List<String> mCategoryList1; //排序列表
    /**
     * Name of the category last picked in the category popup; it is only logged and shown.
     */
    private String mCategoryLists;
    private FragmentManager mSupportFragmentManager;
    private int mSort = 0; //0:默认;1:最新;2:价格升序;3:价格降序;
    private int mIndexOf; //当前品类在分类列表中的位置
    private String mBrandId;//品牌id
    private String mCategoryId;//品类id
    /**
     * Created on the first filter tap and then reused, so its listeners are attached only once.
     */
    private FourthPopupWindow2 fourthPopupWindow2;
    /**
     * Brand name from the starting intent, shown as the brand label until another brand or
     * category is picked.
     */
    private String mName;

    /**
     * Reads the stored login flag; when it is false, opens LoginActivity and returns false at
     * once, so the caller stops and does not wait for a login result.
     */
    private boolean loginCheck() {
        PreferenUtil preferenUtil = new PreferenUtil(this);
        boolean login = preferenUtil.getIsLogin();
        if (!login) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification_search);
        ButterKnife.bind(this);
        //获取传过来的品牌id和品类id
        Intent intent = getIntent();
        // May be null; it is passed to the first fragment unchanged.
        mBrandId = intent.getStringExtra("brandId");
        mCategoryId = intent.getStringExtra("categoryId");
        // A missing category defaults to "0", the position of the first list entry.
        if (mCategoryId == null) {
            mCategoryId = "0";
        }
        mName = intent.getStringExtra("name");
        // Must run after ButterKnife.bind, because initView writes to the bound text views.
        initView(savedInstanceState);
    }

    /**
     * Fills the category list, shows the incoming category and brand, and on a fresh start adds
     * the first result fragment.
     */
    private void initView(Bundle savedInstanceState) {
        //初始化品类列表
        mCategoryList = new ArrayList<>();
        // List order is meaningful: a position in this list is sent as categoryId, and indexOf on
        // a label recovers it, so reordering entries changes which ids are queried.
        mCategoryList.add("全部");
        mCategoryList.add("手表");
        mCategoryList.add("名包");
        mCategoryList.add("其他");
        mCategoryList.add("腰带");
        mCategoryList.add("翡翠");
        mCategoryList.add("饰品");
        // The extra is read as a decimal position in mCategoryList, so "2" shows the third entry;
        // a value that is not a number, or is outside 0 to 6, throws here.
        int categoryPosition = Integer.parseInt(mCategoryId);
        mTvCategory.setText(mCategoryList.get(categoryPosition));

        mTvBrand.setText(mName); //设置品牌显示
        //创建Fragment处理
        mSupportFragmentManager = getSupportFragmentManager();
        SearchFragment searchFragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("brandId", mBrandId);
        // mSort is still 0 here, so the first query uses the default order.
        bundle.putString("orderType", mSort + "");
        bundle.putString("categoryId", mCategoryId);
        searchFragment.setArguments(bundle);
        // Only the first fragment is added, on a fresh start. Every later selection uses replace on
        // the same container, so one result list is shown at a time.
        if (savedInstanceState == null) {
            mSupportFragmentManager.beginTransaction().add(R.id.container_goods, searchFragment).commit();
        }
    }

    @OnClick({R.id.imageButton, R.id.ib_btn_search, R.id.ib_chat, R.id.first_category, R.id.second_category,
            R.id.third_category, R.id.fourth_category,R.id.llPicsSpecify})
    @Override
    public void onClick(View v) {
        // Dispatches on the id of the view that the binding forwarded.
        switch (v.getId()) {
            case R.id.imageButton: //返回
                finish();
                break;
            case R.id.ib_btn_search: //搜索
                Intent intent = new Intent(this, SearchActivity.class);
                // The search screen is opened with type "supply" and no other state from this
                // screen.
                intent.putExtra("type", "supply");
                startActivity(intent);
                break;
            case R.id.ib_chat: //直接聊天
                // Chat needs a login; without one the click only opens the login screen.
                if (!loginCheck())
                    return;
                ConnectServiceUtils connectUtil = new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {
                    }
                });
                connectUtil.getServiceInfo(this, "您好！精品商城");
                break;
            // Bolds the category tab and resets the brand, sort and filter tabs before opening the
            // category popup.
            case R.id.first_category:
                //选择分类文字加粗
                mTvCategory.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mFirstArrow.setImageResource(R.drawable.arrow_up);
                //其他文字取消加粗
                mTvBrand.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mSecondArrow.setImageResource(R.drawable.arrow_down);
                mTvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mThirdArrow.setImageResource(R.drawable.arrow_down);
                mTvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mFourthArrow.setImageResource(R.drawable.arrow_down);
                showFirstPopupWindow(v);
                break;
            case R.id.second_category:
                //品牌显示
                mCategoryId = mTvCategory.getText().toString();
                // The brand tab does nothing while the first entry is selected, so the brand popup
                // is only opened for a concrete category.
                if ("全部".equals(mCategoryId)) {
                    ToastUtils.showShort(this, "请先选择品类");
                    return;
                }
                //选择品牌加粗
                mTvCategory.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mFirstArrow.setImageResource(R.drawable.arrow_down);
                mTvBrand.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mSecondArrow.setImageResource(R.drawable.arrow_up);
                mTvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mThirdArrow.setImageResource(R.drawable.arrow_down);
                mTvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mFourthArrow.setImageResource(R.drawable.arrow_down);
                //品类跳转品牌
                if (mTvBrand.getText() != "品牌") {
                    mCategoryId = mTvCategory.getText().toString(); //品类名称
                    // The label always comes from mCategoryList, so it is found; for example "名包"
                    // gives 2.
                    mIndexOf = mCategoryList.indexOf(mCategoryId); //品类在列表中的位置
                    showSecondPopupWindow(v, mIndexOf);
                } else {
                    mCategoryId = mTvCategory.getText().toString();
                    mIndexOf = mCategoryList.indexOf(mCategoryId);
                    showSecondPopupWindow(v, mIndexOf);
                }

                break;
            case R.id.third_category:
                //选择排序加粗
                mTvCategory.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mFirstArrow.setImageResource(R.drawable.arrow_down);
                mTvBrand.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mSecondArrow.setImageResource(R.drawable.arrow_down);
                mTvSort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mThirdArrow.setImageResource(R.drawable.arrow_up);
                mTvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mFourthArrow.setImageResource(R.drawable.arrow_down);

                // Opens the sort popup once the tab styling is updated.
                showThirdPopupWindow(v);
                break;
            case R.id.fourth_category:
                //选择筛选加粗
                mTvCategory.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mFirstArrow.setImageResource(R.drawable.arrow_down);
                mTvBrand.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mSecondArrow.setImageResource(R.drawable.arrow_down);
                mTvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mThirdArrow.setImageResource(R.drawable.arrow_down);
                mTvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mFourthArrow.setImageResource(R.drawable.arrow_up);

                // Opens the filter popup once the tab styling is updated.
                showFourthPopupWindow(v);
                break;
            case R.id.llPicsSpecify:
                // Opens PhotoSkillActivity with no extras.
                Intent intent1 = new Intent(this,PhotoSkillActivity.class);
                startActivity(intent1);
                break;
        }
    }

    //点击品类弹出popupWindow
    private void showFirstPopupWindow(View v) {
        // The popup is built from mCategoryList, so the position it reports indexes that list.
        FirstPopupWindow firstPopupWindow = new FirstPopupWindow(mContext, mCategoryList);

        firstPopupWindow.showPopupWindow(v);
        firstPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复字体
                mTvCategory.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mFirstArrow.setImageResource(R.drawable.arrow_down);
            }
        });
        //设置popupWindow点击事件
        firstPopupWindow.setCallBackInterFace(new FirstPopupWindow.CallBackInterFace() {
            @Override
            public void setPopOnClickListener(int position) {
                // The position is used twice: for the label (1 gives "手表") and, as a string, for
                // categoryId ("1").
                mCategoryLists = mCategoryList.get(position);
                Log.d("mCategoryLists", mCategoryLists);
                mTvCategory.setText(mCategoryLists);
                // Resets the brand to its placeholder label; the new bundle carries no brandId,
                // and the sort and filter queries also skip mBrandId while the placeholder is
                // shown.
                mTvBrand.setText("品牌"); //重置品牌显示
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", position + "");
                // Keeps the current sort order across a category change.
                bundle.putString("orderType", mSort + "");
                searchFragment.setArguments(bundle);
                mSupportFragmentManager.beginTransaction().replace(R.id.container_goods, searchFragment).commit();
            }
        });
    }

    //品牌选择弹出popupWindow
    private void showSecondPopupWindow(View view, int categoryPosition) {
        // The category position is passed in so that the popup's brand choices follow the selected
        // category.
        SecondPopupWindow secondPopupWindow = new SecondPopupWindow(mContext, categoryPosition);
        secondPopupWindow.showPopupWindow(view);
        secondPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复字体
                mTvBrand.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mSecondArrow.setImageResource(R.drawable.arrow_down);
            }
        });
        secondPopupWindow.setBrandCallBackListener(new SecondPopupWindow.CallBackBrandInterFace() {
            @Override
            public void setSecondPopCallBack(String categoryId, String brandId, String brandName) {
                // Stores the brand id so that later sort and filter queries can send it;
                // categoryId comes from the popup, not from tv_category.
                mTvBrand.setText(brandName);
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                mBrandId = brandId; //用于点击排序发送品牌id
                bundle.putString("categoryId", categoryId);
                bundle.putString("brandId", brandId);
                bundle.putString("orderType", mSort + "");
                searchFragment.setArguments(bundle);
                mSupportFragmentManager.beginTransaction().replace(R.id.container_goods, searchFragment).commit();
            }
        });

        // Same query as the listener above, and mBrandId is stored the same way.
        secondPopupWindow.setCallBackBrandInterFace1(new SecondPopupWindow.CallBackBrandInterFace1() {
            @Override
            public void setSecondPopCallBack1(String categoryId, String brandId, String brandName) {
                mTvBrand.setText(brandName);
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                mBrandId = brandId; //用于点击排序发送品牌id
                bundle.putString("categoryId", categoryId + "");
                bundle.putString("brandId", brandId);
                bundle.putString("orderType", mSort + "");
                searchFragment.setArguments(bundle);
                mSupportFragmentManager.beginTransaction().replace(R.id.container_goods, searchFragment).commit();
            }
        });
    }

    //点击排序弹出popupWindow
    private void showThirdPopupWindow(View view) {
        // Rebuilt on each open; positions 0 to 3 are the same codes that mSort and orderType use.
        mCategoryList1 = new ArrayList<>();
        mCategoryList1.add("默认");
        mCategoryList1.add("最新");
        mCategoryList1.add("价格升序");
        mCategoryList1.add("价格降序");
        FirstPopupWindow firstPopupWindow = new FirstPopupWindow(this, mCategoryList1);
        firstPopupWindow.showPopupWindow(view);
        firstPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复字体
                mTvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mThirdArrow.setImageResource(R.drawable.arrow_down);
            }
        });
        firstPopupWindow.setCallBackInterFace(new FirstPopupWindow.CallBackInterFace() {
            @Override
            public void setPopOnClickListener(int position) {
                //position,0:默认;1:最新;2:价格升序;3:价格降序;
                mSort = position;
                SearchFragment searchFragment = new SearchFragment();
                Bundle bundle = new Bundle();
                // The sort label follows the chosen entry, for example position 2 shows "价格升序".
                mTvSort.setText(mCategoryList1.get(mSort));
                String cate = mTvCategory.getText().toString();
                // The category id is recomputed from the label, for example "翡翠" gives "5".
                bundle.putString("categoryId", mCategoryList.indexOf(cate) + "");
                String brand = mTvBrand.getText().toString();
                // brandId is sent only when the label is not the placeholder, which means a brand
                // was chosen after the last category change.
                if (!brand.equals("品牌")) {
                    bundle.putString("brandId", mBrandId);
                }
                bundle.putString("orderType", mSort + "");
                searchFragment.setArguments(bundle);
                mSupportFragmentManager.beginTransaction().replace(R.id.container_goods, searchFragment).commit();
            }
        });
    }

    //点击筛选弹出popupWindow
    private void showFourthPopupWindow(View view) {
        // The popup is created lazily, and only one instance is kept for the whole activity.
        if (fourthPopupWindow2 == null) {
            fourthPopupWindow2 = new FourthPopupWindow2(mContext);
            fourthPopupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //恢复字体
                    mTvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    mFourthArrow.setImageResource(R.drawable.arrow_down);
                }
            });
            fourthPopupWindow2.setFilterCallInterFace(new FourthPopupWindow2.FilterCallBack() {
                @Override
                public void setFilterOnclickListener(FilterBean fb) {
                /*调用Fragment*/
                    SearchFragment searchFragment = new SearchFragment();
                    Bundle bundle = new Bundle();
                    String cate = mTvCategory.getText().toString();
                    // Category and brand are derived here exactly as in the sort query.
                    bundle.putString("categoryId", mCategoryList.indexOf(cate) + "");
                    String brand = mTvBrand.getText().toString();
                    if (!brand.equals("品牌")) {
                        bundle.putString("brandId", mBrandId);
                    }
                    // Zero prices, Style -1 and a null qualityId mean "not set" and are left out;
                    // for example minPrice 0 with maxPrice 500 adds only the maxPrice key.
                    if (fb.minPrice != 0d) {
                        bundle.putDouble("minPrice", fb.minPrice);
                    }
                    if (fb.maxPrice != 0d) {
                        bundle.putDouble("maxPrice", fb.maxPrice);
                    }
                    if (fb.Style != -1) {
                        bundle.putInt("Style", fb.Style);
                    }
                    if (fb.qualityId != null) {
                        bundle.putString("qualityId", fb.qualityId);
                    }
                    // The current sort is carried into every filtered query.
                    bundle.putString("orderType", mSort + "");
                    searchFragment.setArguments(bundle);
                    mSupportFragmentManager.beginTransaction().replace(R.id.container_goods, searchFragment).commit();
                }
            });
        }
        // Shown on every tap, whether the popup was just created or reused.
        fourthPopupWindow2.showPopupWindow(view);
    }
}
