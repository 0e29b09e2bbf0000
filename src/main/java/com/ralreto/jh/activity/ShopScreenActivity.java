/*
 * Shows a goods list in the container_goods fragment slot under four tabs: category, brand, sort
 * and filter. Clicking a tab bolds its label and turns its arrow up, sets the other three tabs
 * back to normal, then opens that tab's popup. Each popup's dismiss listener sets its own tab back
 * to normal. Each selection callback builds a new ShopScreenFragment whose argument Bundle carries
 * categoryId, orderType and, depending on the callback, brandId and the filter keys, and puts it
 * in place with replace. State shared between tabs is kept in mSort and mBrandId and in the
 * category and brand label texts, which later callbacks read back to rebuild the arguments.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralreto.jh.R;
import com.ralreto.jh.fragment.ShopScreenFragment;
import com.ralreto.jh.utils.ConnectServiceUtils;
import com.ralreto.jh.utils.ToastUtils;
import com.ralreto.jh.widget.FirstPopupWindow;
import com.ralreto.jh.widget.FourthPopupWindow2;
import com.ralreto.jh.widget.SecondPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class ShopScreenActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext = this;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.first_category)
    LinearLayout mFirstCategory;
    @BindView(R.id.second_category)
    LinearLayout mSecondCategory;
    @BindView(R.id.third_category)
    LinearLayout mThirdCategory;
    @BindView(R.id.fourth_category)
    LinearLayout mFourthCategory;
    @BindView(R.id.first_arrow)
    ImageView mFirstArrow;
    @BindView(R.id.second_arrow)
    ImageView mSecondArrow;
    @BindView(R.id.third_arrow)
    ImageView mThirdArrow;
    @BindView(R.id.fourth_arrow)
    ImageView mFourthArrow;
    @BindView(R.id.tv_category)
    TextView mTvCategory;
    @BindView(R.id.tv_brand)
    TextView mTvBrand;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;

    /**
     * Holds a numeric index string at creation ("0", parsed to pick the first label) and a
     * category label text once the brand tab is clicked.
     */
    private String mCategoryId;
    /**
     * Index of the chosen sort entry (0 to 3), sent as the orderType string, for example 3 becomes
     * "3". It is kept across category, brand and filter selections.
     */
    private int mSort = 0;
    private String mCategoryLists;
    /**
     * Category labels in a fixed order. A label's position is the categoryId sent to the fragment,
     * for example 名包 at index 2 is sent as "2".
     */
    private List<String> mCategoryList;
    /**
     * Created on the first filter click and reused afterwards, so the same popup instance and its
     * listeners serve every later filter click.
     */
    private FourthPopupWindow2 fourthPopupWindow2;
    private List<String> mCategoryList1;
    private FragmentManager mSupportFragmentManager;
    private int mIndexOf;
    /**
     * Set only by the two brand callbacks and null until then, so the first fragment gets a null
     * brandId.
     */
    private String mBrandId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_screen);
        ButterKnife.bind(this);
        // On a new instance the field has not been set yet, so the starting category is index 0.
        if (mCategoryId == null) {
            mCategoryId = "0";
        }
        // The screen title comes from the "Title" string extra of the launching Intent.
        title.setText(getIntent().getExtras().getString("Title"));
        mCategoryList = new ArrayList<>();
        mCategoryList.add("全部");
        mCategoryList.add("手表");
        mCategoryList.add("名包");
        mCategoryList.add("其他");
        mCategoryList.add("腰带");
        mCategoryList.add("翡翠");
        mCategoryList.add("饰品");
        // "0" parses to 0, so the category label starts as 全部.
        int integer = Integer.parseInt(mCategoryId);
        mTvCategory.setText("" + mCategoryList.get(integer));
        mSupportFragmentManager = getSupportFragmentManager();
        ShopScreenFragment myRedPaketFragment = new ShopScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("brandId", mBrandId);
        bundle.putString("orderType", "" + mSort);
        bundle.putString("categoryId", mCategoryId);
        myRedPaketFragment.setArguments(bundle);

        // On a fresh start the first fragment is added. All later selections use replace on the same
        // container.
        if (savedInstanceState == null) {
            mSupportFragmentManager.beginTransaction().add(R.id.container_goods, myRedPaketFragment).commit();
        }
    }

    @OnClick({R.id.first_category, R.id.on_finish, R.id.call_phone, R.id.second_category, R.id.third_category, R.id.fourth_category, R.id.llPicsSpecify})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llPicsSpecify:
                startActivity(new Intent(this, PhotoSkillActivity.class));
                break;
            case R.id.on_finish:
                finish();
                break;
            // Category tab: highlight it, reset the other three tabs, then open the category list.
            case R.id.first_category:

                mTvCategory.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mFirstArrow.setImageResource(R.drawable.arrow_up);
                mTvBrand.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mSecondArrow.setImageResource(R.drawable.arrow_down);
                mTvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mThirdArrow.setImageResource(R.drawable.arrow_down);
                mTvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mFourthArrow.setImageResource(R.drawable.arrow_down);
                showFirstPopupWindow(view);
                break;
            case R.id.second_category:
                // While the label is still 全部 the method shows a toast and returns before any
                // highlighting, so the brand popup opens only after a category is chosen.
                mCategoryId = mTvCategory.getText().toString();
                if ("全部".equals(mCategoryId)) {
                    ToastUtils.showShort(ShopScreenActivity.this, "请先选择品类");
                    return;
                }
                mTvCategory.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mFirstArrow.setImageResource(R.drawable.arrow_down);

                mTvBrand.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mSecondArrow.setImageResource(R.drawable.arrow_up);

                mTvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mThirdArrow.setImageResource(R.drawable.arrow_down);

                mTvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mFourthArrow.setImageResource(R.drawable.arrow_down);

                if (mTvBrand.getText() != "品牌") {
                    mCategoryId = mTvCategory.getText().toString();
                    // Turns the label back into its position, for example 手表 gives 1, which
                    // SecondPopupWindow receives as the category position.
                    mIndexOf = mCategoryList.indexOf(mCategoryId);
                    showSecondPopupWindow(view, mIndexOf);
                } else {
                    mCategoryId = mTvCategory.getText().toString();
                    mIndexOf = mCategoryList.indexOf(mCategoryId);
                    showSecondPopupWindow(view, mIndexOf);
                }
                break;

            case R.id.third_category:

                mTvCategory.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mFirstArrow.setImageResource(R.drawable.arrow_down);
                mTvBrand.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mSecondArrow.setImageResource(R.drawable.arrow_down);
                mTvSort.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mThirdArrow.setImageResource(R.drawable.arrow_up);
                mTvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mFourthArrow.setImageResource(R.drawable.arrow_down);
                showThirdPopupWindow(view);
                break;
            case R.id.fourth_category:
                mTvCategory.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mFirstArrow.setImageResource(R.drawable.arrow_down);
                mTvBrand.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mSecondArrow.setImageResource(R.drawable.arrow_down);
                mTvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mThirdArrow.setImageResource(R.drawable.arrow_down);
                mTvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mFourthArrow.setImageResource(R.drawable.arrow_up);
                showFourthPopupWindow(view);
                break;
            // Passes a fixed greeting string to ConnectServiceUtils.getServiceInfo. The onSuccess
            // callback given here is empty.
            case R.id.call_phone:
                ConnectServiceUtils connectServiceUtils = new ConnectServiceUtils(new ConnectServiceUtils.OnChatConnectListener() {
                    @Override
                    public void onSuccess(Intent intent) {
                    }
                });
                connectServiceUtils.getServiceInfo(this, "您好！展会");
                break;
        }
    }

    /**
     * Opens the brand popup for the given category position. Both of its brand callbacks set the
     * brand label, store mBrandId and reload the list with the current mSort.
     */
    private void showSecondPopupWindow(View view, int position) {
        SecondPopupWindow popupWindow = new SecondPopupWindow(mContext, position);
        popupWindow.showPopupWindow(view);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvBrand.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mSecondArrow.setImageResource(R.drawable.arrow_down);
            }
        });
        popupWindow.setBrandCallBackListener(new SecondPopupWindow.CallBackBrandInterFace() {
            @Override
            public void setSecondPopCallBack(String categoryId1, String brandId, String s) {
                // Both brand callbacks store mBrandId. The sort and filter handlers reuse it later.
                mTvBrand.setText(s);
                ShopScreenFragment myRedPaketFragment = new ShopScreenFragment();
                Bundle bundle = new Bundle();
                mBrandId = brandId;
                bundle.putString("categoryId", categoryId1);
                bundle.putString("brandId", brandId);
                bundle.putString("orderType", "" + mSort);
                myRedPaketFragment.setArguments(bundle);
                mSupportFragmentManager.beginTransaction().replace(R.id.container_goods, myRedPaketFragment).commit();
            }
        });
        popupWindow.setCallBackBrandInterFace1(new SecondPopupWindow.CallBackBrandInterFace1() {
            @Override
            public void setSecondPopCallBack1(String s, String brandId, String s2) {
                mTvBrand.setText(s2);
                ShopScreenFragment myRedPaketFragment = new ShopScreenFragment();
                Bundle bundle = new Bundle();
                mBrandId = brandId;
                // Concatenating with "" turns s into a string, and turns a null s into "null".
                bundle.putString("categoryId", s + "");
                bundle.putString("brandId", brandId);
                bundle.putString("orderType", "" + mSort);
                myRedPaketFragment.setArguments(bundle);
                mSupportFragmentManager.beginTransaction().replace(R.id.container_goods, myRedPaketFragment).commit();
            }
        });
    }

    /**
     * Opens the category popup over mCategoryList. Choosing an entry reloads the list for that
     * category without a brand.
     */
    private void showFirstPopupWindow(View view) {
        FirstPopupWindow popupWindow = new FirstPopupWindow(mContext, mCategoryList);
        popupWindow.showPopupWindow(view);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvCategory.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mFirstArrow.setImageResource(R.drawable.arrow_down);
            }
        });
        popupWindow.setCallBackInterFace(new FirstPopupWindow.CallBackInterFace() {
            @Override
            public void setPopOnClickListener(int position) {
                // position indexes mCategoryList directly, so the popup's rows must follow the
                // list's order.
                mCategoryLists = mCategoryList.get(position);
                Log.d("mCategoryLists", mCategoryLists);
                mTvCategory.setText(mCategoryLists);
                // Resetting the label to the placeholder makes the later sort and filter callbacks
                // leave brandId out, even though mBrandId still holds the old brand.
                mTvBrand.setText("品牌");
                ShopScreenFragment myRedPaketFragment = new ShopScreenFragment();
                Bundle bundle = new Bundle();
                // The categoryId is the chosen position as a string, for example position 5 sends
                // "5". No brandId is put in this bundle.
                bundle.putString("categoryId", "" + position);
                bundle.putString("orderType", "" + mSort);
                myRedPaketFragment.setArguments(bundle);
                mSupportFragmentManager.beginTransaction().replace(R.id.container_goods, myRedPaketFragment).commit();
            }
        });
    }

    /**
     * Opens the sort popup. The four sort labels are rebuilt on every opening, and their order
     * defines the orderType values 0 to 3.
     */
    private void showThirdPopupWindow(View view) {
        mCategoryList1 = new ArrayList<>();
        mCategoryList1.add("默认");
        mCategoryList1.add("最新");
        mCategoryList1.add("价格升序");
        mCategoryList1.add("价格降序");
        FirstPopupWindow popupWindow = new FirstPopupWindow(this, mCategoryList1);
        popupWindow.showPopupWindow(view);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mTvSort.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mThirdArrow.setImageResource(R.drawable.arrow_down);

            }
        });
        popupWindow.setCallBackInterFace(new FirstPopupWindow.CallBackInterFace() {
            @Override
            public void setPopOnClickListener(int position) {
                // For example, choosing 价格升序 sets mSort to 2, and later selections also send
                // orderType "2".
                mSort = position;
                ShopScreenFragment myRedPaketFragment = new ShopScreenFragment();
                Bundle bundle = new Bundle();
                mTvSort.setText(mCategoryList1.get(mSort));
                String text = mTvCategory.getText().toString();
                // Recovers the categoryId from the label text, for example 翡翠 gives 5. A text that
                // is not in the list would give -1.
                int shoppersMachineFragmentId = mCategoryList.indexOf(text);
                bundle.putString("categoryId", shoppersMachineFragmentId + "");
                // brandId goes in only when the brand label differs from the placeholder 品牌.
                if (!mTvBrand.getText().toString().equals("品牌"))
                    bundle.putString("brandId", mBrandId);
                bundle.putString("orderType", "" + mSort);
                myRedPaketFragment.setArguments(bundle);
                mSupportFragmentManager.beginTransaction().replace(R.id.container_goods, myRedPaketFragment).commit();
            }
        });
    }

    /**
     * Builds the filter popup and attaches its listeners only on the first call, then shows the
     * same instance each time.
     */
    private void showFourthPopupWindow(View view) {
        if (fourthPopupWindow2 == null) {// 如果为空，则新建一个
            fourthPopupWindow2 = new FourthPopupWindow2(mContext);
            fourthPopupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mTvFilter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    mFourthArrow.setImageResource(R.drawable.arrow_down);
                }
            });
            fourthPopupWindow2.setFilterCallInterFace(new FourthPopupWindow2.FilterCallBack() {
                @Override
                public void setFilterOnclickListener(FilterBean filterBean) {
                    ShopScreenFragment myRedPaketFragment = new ShopScreenFragment();
                    Bundle bundle = new Bundle();
                    // The category and brand are rebuilt from the labels, the same way as in the
                    // sort callback.
                    String text = mTvCategory.getText().toString();
                    int shoppersMachineFragmentId = mCategoryList.indexOf(text);
                    bundle.putString("categoryId", shoppersMachineFragmentId + "");
                    if (!mTvBrand.getText().toString().equals("品牌"))
                        bundle.putString("brandId", mBrandId);
                    // A price of 0 counts as not set, so 0 can never be sent as a real minimum or
                    // maximum.
                    if (filterBean.minPrice != 0) {
                        bundle.putDouble("minPrice", filterBean.minPrice);
                    }
                    if (filterBean.maxPrice != 0) {
                        bundle.putDouble("maxPrice", filterBean.maxPrice);
                    }
                    // A Style of -1 and a null qualityId also mean not set, and those keys are
                    // left out of the bundle.
                    if (filterBean.Style != -1) {
                        bundle.putInt("Style", filterBean.Style);
                    }
                    if (filterBean.qualityId != null) {
                        bundle.putString("qualityId", filterBean.qualityId);
                    }
                    bundle.putString("orderType", "" + mSort);
                    myRedPaketFragment.setArguments(bundle);
                    mSupportFragmentManager.beginTransaction().replace(R.id.container_goods, myRedPaketFragment).commit();
                }
            });
        }
        fourthPopupWindow2.showPopupWindow(view);
    }
}
