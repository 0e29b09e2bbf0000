/*
 * Searches sample goods by keyword on the server and shows the results in a two-column grid,
 * loading further pages when the user pulls up, with a panel of hot keyword labels above it.
 * onCreate wires the text field, the refresh layout and the adapter, then fetches the hot labels
 * once. Pressing the keyboard's search action calls doSearch(String), which trims and stores the
 * keyword, resets the page to 1 and requests page 1 so it replaces the grid's data. onLoadMore
 * raises the page and requests it with append set. mSearchText and mPage are the state these two
 * request paths share.
 */
package com.ralreto.jh.improve.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralreto.jh.R;
import com.ralreto.jh.network.service.UrlHelper;
import com.ralreto.jh.bean.HotSearchBean;
import com.ralreto.jh.improve.adapter.BrandSeriesSampleGoodsAdapter;
import com.ralreto.jh.improve.bean.ApiPage;
import com.ralreto.jh.improve.bean.ApiRsp;
import com.ralreto.jh.improve.bean.Brand2ModelSampleInfo;
import com.ralreto.jh.improve.bean.QBaseActivity;
import com.ralreto.jh.widget.EasyTextWatcher;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索界面
 */
public class SecondSearchActivity extends QBaseActivity implements OnLoadMoreListener {
  /**
   * These views are assigned by SecondSearchActivity_ViewBinding, which requires each id in the
   * layout; onCreate reads them only after super.onCreate has run.
   */
  @BindView(R.id.refresh_layout) protected SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.recycler) protected RecyclerView mRecyclerView;
  @BindView(R.id.search_content) protected EditText mSearchView;
  @BindView(R.id.btn_clear) protected View mClearView;
  @BindView(R.id.flexbox) protected FlexboxLayout mFlexboxLayout;
  @BindView(R.id.lay_hot_search) protected LinearLayout mHotSearchLayout;

  private BrandSeriesSampleGoodsAdapter mAdapter;
  /**
   * Keyword of the current search, set only by doSearch(String), so later load-more pages keep
   * using it even if the field's text has changed.
   */
  private String mSearchText;
  /**
   * Page last requested. A new search resets it to 1 and each load-more adds 1; a failed or empty
   * page does not step it back.
   */
  private int mPage;

  /**
   * Copies the tapped label's text into the search field and puts the cursor at its end. It does
   * not start a search; the user still presses the search key. The cast relies on each label being
   * the TextView inflated in fullSearchHotLabel.
   */
  private final View.OnClickListener mHotLabelClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      TextView view = (TextView) v;
      CharSequence text = view.getText();
      mSearchView.setText(text);
      mSearchView.setSelection(text.length());
    }
  };

  public static void show(Context context) {
    Intent i = new Intent(context, SecondSearchActivity.class);
    context.startActivity(i);
  }

  /**
   * Tapping the field reopens the hot keyword panel; a search or the back key hides it again.
   */
  @OnClick(R.id.search_content) void onSearchContentClick() {
    // 显示热门搜索
    mHotSearchLayout.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.btn_clear) void onClearClick() {
    // Emptying the text fires the watcher in onCreate, which hides the clear button.
    mSearchView.setText("");
    mSearchView.requestFocus();
  }

  /**
   * Fetches hot keywords (type 5) behind a progress dialog. Labels are replaced only when the code
   * is 0 and the list is non-empty; otherwise the old labels stay.
   */
  @OnClick(R.id.btn_refresh_hot_search) void onHotSearchRefreshClick() {
    final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("搜索")
        .setMessage("刷新中...")
        .show();
    String url = UrlHelper.generateUrl("/sys/searchCount?");
    OkGo.post(url).params("type", 5).execute(new StringCallback() {
      @Override public void onSuccess(String s, Call call, Response response) {
        HotSearchBean bean = new Gson().fromJson(s, HotSearchBean.class);
        if (bean.getCode() == 0 && bean.getData() != null && !bean.getData().isEmpty()) {
          // 刷新热门搜索标签界面
          fullSearchHotLabel(bean.getData());
        }
      }

      // onAfter runs after success and after failure, so the dialog is dismissed either way.
      @Override public void onAfter(String s, Exception e) {
        super.onAfter(s, e);
        dialog.dismiss();
      }
    });
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mSearchView.addTextChangedListener(new EasyTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // The clear button shows only while there is text. INVISIBLE keeps its space in the
        // layout, so the field does not shift.
        mClearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
      }
    });
    mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action triggers a search; other actions return false so the default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 如果键盘输入了搜索
          doSearch(mSearchView.getText().toString());
          return true;
        }
        return false;
      }
    });

    mRefreshLayout.setOnLoadMoreListener(this);
    // Pull-to-refresh is off, and load-more does not start by itself at the end of the list, so a
    // further page loads only on an explicit pull up.
    mRefreshLayout.setEnableRefresh(false);
    mRefreshLayout.setEnableAutoLoadMore(false);

    mAdapter = new BrandSeriesSampleGoodsAdapter(this);
    // Two columns per row.
    mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    mRecyclerView.setAdapter(mAdapter);

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter's current data at the tapped position.
        Brand2ModelSampleInfo item = (Brand2ModelSampleInfo) adapter.getData().get(position);
        BrandSeriesModelDetailActivity.show(SecondSearchActivity.this, item);
      }
    });

    // 从服务器获取热门搜索标签
    onHotSearchRefreshClick();
  }

  @Override
  protected int getContentLayoutId() {
    return R.layout.q_activity_second_search;
  }

  @Override
  public void onLoadMore(RefreshLayout refreshlayout) {
    // Example: after a search mPage is 1, so the first pull up requests page 2 and the next page
    // 3.
    mPage++;
    doSearch(mPage, true);
  }

  /**
   * Old labels are removed first so a refresh does not duplicate them. Each label is inflated with
   * attachToRoot false and then added explicitly, one per entry.
   */
  private void fullSearchHotLabel(List<HotSearchBean.DataBean> data) {
    mFlexboxLayout.removeAllViews();
    LayoutInflater inflater = LayoutInflater.from(this);

    for (HotSearchBean.DataBean bean : data) {
      TextView textView = (TextView) inflater.inflate(R.layout.q_item_second_search_hot_label,
          mFlexboxLayout, false);
      textView.setText(bean.getKeyword());
      textView.setOnClickListener(mHotLabelClickListener);
      mFlexboxLayout.addView(textView);
    }
  }

  private void doSearch(String searchText) {
    // Example: "  watch " becomes "watch". Blank or whitespace-only input returns with no request
    // and leaves the current results shown.
    searchText = searchText.trim();
    if (TextUtils.isEmpty(searchText)) {
      return;
    }
    // 关闭键盘
    InputMethodManager inputMethodManager =
        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
        InputMethodManager.HIDE_NOT_ALWAYS);
    // 隐藏热门搜索标签界面
    mHotSearchLayout.setVisibility(View.GONE);
    this.mSearchText = searchText;
    this.mPage = 1;
    // Load-more is re-enabled because an earlier search may have turned it off after an empty
    // page.
    mRefreshLayout.setEnableLoadMore(true);
    // append false makes page 1 replace the previous search's results.
    doSearch(mPage, false);
  }

  /**
   * Posts one page request of 20 items for mSearchText behind a progress dialog; append decides
   * whether results are added after the current items or replace them.
   */
  private void doSearch(int page, final boolean append) {
    String url = UrlHelper.generateUrl("api/xbiao/filter");
    final AlertDialog dialog = new AlertDialog.Builder(this).setTitle("搜索")
        .setMessage("搜索中...")
        .show();
    OkGo.post(url).params("pageSize", 20)
        .params("pageNow", page)
        .params("keyword", this.mSearchText).execute(new StringCallback() {
      @Override public void onSuccess(String s, Call call, Response response) {

        Type type = new TypeToken<ApiRsp<ApiPage<Brand2ModelSampleInfo>>>() {
        }.getType();
        ApiRsp<ApiPage<Brand2ModelSampleInfo>> apiRsp = new Gson().fromJson(s, type);
        // An empty page leaves the adapter data unchanged and turns load-more off, so no further
        // pages are requested until the next new search.
        if (apiRsp.isOkAndValid()) {
          ApiPage<Brand2ModelSampleInfo> page = apiRsp.getData();
          List<Brand2ModelSampleInfo> dataList = page.getDataList();
          if (dataList != null && !dataList.isEmpty()) {
            if (append) {
              mAdapter.addData(dataList);
            } else {
              mAdapter.setNewData(dataList);
            }
          } else {
            // 禁止加载更多
            mRefreshLayout.setEnableLoadMore(false);
          }
        }
      }

      // Runs on success and on failure, ending the load-more animation and closing the dialog.
      @Override public void onAfter(String s, Exception e) {
        super.onAfter(s, e);
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        dialog.dismiss();
      }
    });
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // While the hot panel is visible, the back key only hides it; the next press gets the default
    // handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && mHotSearchLayout.getVisibility() == View.VISIBLE) {
      mHotSearchLayout.setVisibility(View.GONE); // 隐藏热门搜索界面
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
