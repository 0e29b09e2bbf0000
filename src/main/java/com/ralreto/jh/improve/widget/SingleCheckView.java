/*
 * Shows a title above a RecyclerView of options, of which at most one is checked at a time.
 * mParamsList backs the adapter, and mCheckedParams holds the checked entry, which each row
 * compares by reference when it binds. A row click moves the check, redraws the old and new rows
 * and reports the pick to the listener. setChecked instead matches by key and reports nothing.
 * setColumn picks either a fixed-column grid or a two-row horizontal staggered grid, each with its
 * own row layout.
 */
package com.ralreto.jh.improve.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreto.jh.R;
import com.ralreto.jh.improve.widget.adapter.RecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用于表示单项单选
 */
public class SingleCheckView extends LinearLayout {
  private TextView mTextView;
  private RecyclerView mRecyclerView;
  /**
   * Overwritten by setColumn during init, which runs in every constructor.
   */
  private int mItemLayoutId = R.layout.q_item_second_filter_single_check;

  private final List<Params> mParamsList = new ArrayList<>();
  private final RecyclerAdapter<Params> mRecyclerAdapter = new RecyclerAdapter<Params>(mParamsList) {

    @Override
    protected ViewHolder<Params> onCreateViewHolder(View root, int viewType) {
      return new MyViewHolder(root);
    }

    @Override
    protected int getItemViewType(int position, Params params) {
      return mItemLayoutId; // 必须是 LayoutId
    }
  };
  /**
   * Must be an element of mParamsList itself, since onBind checks a row with ==, not by key.
   */
  private Params mCheckedParams;
  private OnCheckChangedListener mOnCheckChangedListener;

  public SingleCheckView(Context context) {
    super(context);
    init(null);
  }

  public SingleCheckView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public SingleCheckView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public SingleCheckView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    setOrientation(LinearLayout.VERTICAL);
    inflate(getContext(), R.layout.q_widget_single_check_view, this);

    mTextView = (TextView) findViewById(R.id.text);

    mRecyclerAdapter.setListener(new RecyclerAdapter.AdapterListenerImpl<Params>() {
      @Override
      public void onItemClick(RecyclerAdapter.ViewHolder holder, Params s) {
        super.onItemClick(holder, s);
        // indexOf compares by reference here, because Params does not override equals; the old row
        // is redrawn so its check clears.
        int preCheckedPosition = -1;
        if (mCheckedParams != null) {
          preCheckedPosition = mParamsList.indexOf(mCheckedParams);
        }
        mCheckedParams = s;
        holder.updateData(s);
        if (preCheckedPosition != -1) {
          mRecyclerAdapter.notifyItemChanged(preCheckedPosition);
        }
        // Called only for clicks, including a click on the row that is already checked; setChecked
        // never calls it.
        if (mOnCheckChangedListener != null) {
          mOnCheckChangedListener.onCheckChanged(SingleCheckView.this, s);
        }
      }
    });
    mRecyclerView = (RecyclerView) findViewById(R.id.recycler);
    mRecyclerView.setAdapter(mRecyclerAdapter);
    // Keeps the list out of nested scrolling with an enclosing scrolling parent.
    mRecyclerView.setNestedScrollingEnabled(false);

    if (attrs != null) {
      TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SingleCheckView, 0, 0);
      CharSequence titleText = typedArray.getText(R.styleable.SingleCheckView_scv_title);
      setTitleText(titleText == null ? "" : titleText.toString());
      // A missing scv_column gives 0, which selects the staggered layout.
      setColumn(typedArray.getInt(R.styleable.SingleCheckView_scv_column, 0));
      typedArray.recycle();
    } else {
      // Built from code with no attributes: staggered layout and an empty title.
      setColumn(0);
      setTitleText("");
    }
  }

  public void setColumn(int column) {
    // For example, 0 or -1 gives the two-row horizontal staggered grid with the auto row layout,
    // and 3 gives a vertical grid of three columns.
    if (column <= 0) {
      mItemLayoutId = R.layout.q_item_second_filter_single_check_auto;
      mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
    } else {
      mItemLayoutId = R.layout.q_item_second_filter_single_check;
      mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), column));
    }
    // Rebinds every row so the new row layout and layout manager take effect.
    mRecyclerAdapter.notifyDataSetChanged();
  }

  public void setTitleText(String titleText) {
    mTextView.setText(titleText);
  }

  /**
   * Each string becomes both key and label.
   */
  public void setOptionValues(String... options) {
    mParamsList.clear();
    if (options != null && options.length > 0) {
      for (String s : options) {
        Params params = new Params(s, s);
        mParamsList.add(params);
      }
    }
    mRecyclerAdapter.notifyDataSetChanged();
  }

  public void setOptionValues(Params... options) {
    mParamsList.clear();
    // mCheckedParams is left as it is, so after a new list callers match it again with setChecked,
    // as the filter fragment does.
    mParamsList.addAll(Arrays.asList(options));
    mRecyclerAdapter.notifyDataSetChanged();
  }

  /**
   * Keeps the list's own instance instead of the argument so the reference check in onBind shows
   * it; if no key matches, the state stays unchanged and nothing is redrawn.
   */
  public void setChecked(Params params) {
    if (params == null) {
      mCheckedParams = null;
      mRecyclerAdapter.notifyDataSetChanged();
      return;
    }
    for (Params p : mParamsList) {
      if (p.mKey.equals(params.mKey)) {
        mCheckedParams = p;
        mRecyclerAdapter.notifyDataSetChanged();
        return;
      }
    }
  }

  public Params getCheckedParams() {
    return mCheckedParams;
  }

  private class MyViewHolder extends RecyclerAdapter.ViewHolder<Params> {
    private CheckedTextView mView;

    public MyViewHolder(View itemView) {
      super(itemView);
      mView = (CheckedTextView) itemView.findViewById(R.id.checked_text);
    }

    @Override
    protected void onBind(Params s) {
      // Reference comparison: only the exact instance held in mCheckedParams shows as checked.
      mView.setChecked(s == mCheckedParams);
      mView.setText(s.mValue);
    }
  }


  public void setOnCheckChangedListener(OnCheckChangedListener l) {
    this.mOnCheckChangedListener = l;
  }

  public interface OnCheckChangedListener {
    void onCheckChanged(SingleCheckView checkView, Params checkedParams);
  }

  public static class Params {
    public final String mKey; //api key
    public final String mValue; //显示的值

    public Params(String key, String value) {
      this.mKey = key;
      this.mValue = value;
    }
  }
}
