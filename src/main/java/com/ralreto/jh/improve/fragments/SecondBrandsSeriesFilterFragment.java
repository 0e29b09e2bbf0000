/*
 * Shows watch filter options as a bottom-sheet dialog of SingleCheckView groups and stores the
 * user's picks in mCheckedValues, keyed by each group's view id. The dialog adds a reset and
 * commit bar below the sheet content. Reset clears every group listed by getRestViewIds, and
 * commit only dismisses. Each pick or reset sets mChanged, and closing the sheet tells the
 * listener once and clears the flag. Callers read the picks afterwards through getFilter and
 * getSplitFilter, and subclasses change the layout, groups and reset list by overriding
 * getContentLayout, initView and getRestViewIds.
 */
package com.ralreto.jh.improve.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ralreto.jh.R;
import com.ralreto.jh.improve.widget.SingleCheckView;

/**
 * 二手专柜-品牌、系列、型号 筛选界面
 */
@SuppressLint("ValidFragment")
public class SecondBrandsSeriesFilterFragment extends BottomSheetDialogFragment implements View.OnClickListener, SingleCheckView.OnCheckChangedListener {

  private final SingleCheckView.Params[] PARAMS_MOVEMENT_TYPE_VALUES = buildParams("石英", "手动机械", "自动机械", "机械", "其他");
  private final SingleCheckView.Params[] PARAMS_GENDER_VALUES = buildParams("女士", "男士", "中性");
  private final SingleCheckView.Params[] PARAMS_MATERIAL_VALUES = buildParams("不锈钢", "橡胶", "玫瑰金", "白金", "碳纤维", "钛合金", "钨钢", "精钢", "钯金", "铂金", "铑", "铜", "银", "镀金", "陶瓷", "黄金");
  private final SingleCheckView.Params[] PARAMS_SKINMATERIALVALUES = buildParams("精钢", "真皮", "铂金", "18K金", "其他", "镀金", "帆布", "橡胶");
  /**
   * Keys are "min-max" strings, so "40mm-42mm" stores "40-42", which getSplitFilter splits into
   * "40" and "42".
   */
  private final SingleCheckView.Params[] PARAMS_CASE_DIAMETER_VALUES = buildParams(new String[]{"36mm以下", "36mm-39mm", "40mm-42mm", "43mm-45mm", "45mm以上"}, new String[]{"0-36", "36-39", "40-42", "43-45", "45-9999"});


  /**
   * Outlives the view: each initSingleCheckView call restores its group's pick from here when the
   * view is built again.
   */
  protected final SparseArray<SingleCheckView.Params> mCheckedValues = new SparseArray<>();
  /**
   * Gates the listener, so closing a sheet in which nothing was picked or reset calls nothing.
   */
  private boolean mChanged;

  /**
   * Each string serves as both the stored key and the label shown.
   */
  protected static SingleCheckView.Params[] buildParams(String... values) {
    SingleCheckView.Params[] paramsArray = new SingleCheckView.Params[values.length];
    int i = 0;
    for (String s : values) {
      paramsArray[i] = new SingleCheckView.Params(s, s);
      i++;
    }
    return paramsArray;
  }

  /**
   * Pairs keys[i] with values[i], so keys must be at least as long as values or the loop throws
   * ArrayIndexOutOfBoundsException.
   */
  protected static SingleCheckView.Params[] buildParams(String[] values, String[] keys) {
    SingleCheckView.Params[] paramsArray = new SingleCheckView.Params[values.length];
    for (int i = 0; i < values.length; i++) {
      paramsArray[i] = new SingleCheckView.Params(keys[i], values[i]);
    }
    return paramsArray;
  }

  /**
   * The framework makes the sheet again through this constructor (rotation, process death). Such a
   * sheet has no listener.
   */
  public SecondBrandsSeriesFilterFragment() {
    this(null);
  }

  @SuppressLint("ValidFragment")
  public SecondBrandsSeriesFilterFragment(OnFilterChangedListener onFilterChangedListener) {
    this.mOnFilterChangedListener = onFilterChangedListener;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Overrides setContentView so the button bar is added once the sheet's own view tree exists.
    return new BottomSheetDialog(getContext(), getTheme()) {
      @Override
      public void setContentView(View view) {
        super.setContentView(view);
        // Walks up from the touch_outside view past its CoordinatorLayout parent to the outer
        // container; if any step is missing, the sheet shows without the buttons.
        View dialogView = findViewById(R.id.touch_outside);
        if (dialogView == null) return;
        ViewParent parent = dialogView.getParent();
        if (parent == null || !(parent instanceof CoordinatorLayout)) return;
        parent = parent.getParent();
        if (parent == null) return;
        ViewGroup viewGroup = (ViewGroup) parent; //获取到外层的View
        LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.q_widget_single_check_view_bottom, viewGroup); //将底部视图添加到 最底层
        View bottomLay = viewGroup.findViewById(R.id.lay_single_bottom);
        // Both buttons route to this fragment's onClick.
        bottomLay.findViewById(R.id.btn_reset).setOnClickListener(SecondBrandsSeriesFilterFragment.this);
        bottomLay.findViewById(R.id.btn_commit).setOnClickListener(SecondBrandsSeriesFilterFragment.this);
      }
    };
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without attaching to the container; initView binds every group before the view is
    // returned.
    View rootView = inflater.inflate(getContentLayout(), container, false);
    initView(rootView);
    return rootView;
  }

  protected void initSingleCheckView(View rootView, @IdRes int viewId, SingleCheckView.Params[] optionValues) {
    SingleCheckView singleCheckView = (SingleCheckView) rootView.findViewById(viewId);
    singleCheckView.setOptionValues(optionValues);
    // Restores this group's earlier pick, and a null entry leaves the group unchecked.
    singleCheckView.setChecked(mCheckedValues.get(viewId));
    singleCheckView.setOnCheckChangedListener(this);
  }

  protected void initView(View rootView) {
    initSingleCheckView(rootView, R.id.single_movement_type, PARAMS_MOVEMENT_TYPE_VALUES);
    initSingleCheckView(rootView, R.id.single_gender, PARAMS_GENDER_VALUES);
    initSingleCheckView(rootView, R.id.single_material, PARAMS_MATERIAL_VALUES);
    initSingleCheckView(rootView, R.id.single_case_diameter, PARAMS_CASE_DIAMETER_VALUES);
    initSingleCheckView(rootView, R.id.single_skin_material, PARAMS_SKINMATERIALVALUES);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onClick(View v) {
    // Ids other than the two buttons are ignored.
    switch (v.getId()) {
      case R.id.btn_commit:
        onCommit();
        break;
      case R.id.btn_reset:
        onReset();
        break;
    }
  }

  /**
   * default is SingleCheckView ids.
   */
  protected int[] getRestViewIds() {
    // Ids that onReset clears; a subclass whose layout has other groups returns its own list.
    return new int[]{R.id.single_price, R.id.single_movement_type, R.id.single_gender, R.id.single_material, R.id.single_case_diameter, R.id.single_skin_material};
  }

  private void onReset() {
    // There is no view before it is created or after it is destroyed, so nothing is cleared then.
    View view = getView();
    if (view == null) return;
    int[] restViewIds = getRestViewIds();
    for (int id : restViewIds) {
      SingleCheckView checkView = (SingleCheckView) view.findViewById(id);
      checkView.setChecked(null);
    }
    // Clearing the store too makes getFilter return the caller's default, and mChanged makes the
    // listener fire on close even if nothing was picked afterwards.
    mCheckedValues.clear();
    mChanged = true;
  }

  private void onCommit() {
    // The listener is not called here but from onDismiss, which the dismiss triggers.
    dismiss();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    // A cancel is followed by a dismiss, so notifyChanged runs twice; the second call sees
    // mChanged false and does nothing.
    notifyChanged();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    notifyChanged();
  }

  @Override
  public void onCheckChanged(SingleCheckView checkView, SingleCheckView.Params checkedParams) {
    // Stored under the group's view id, which is the same id callers pass to getFilter.
    mCheckedValues.put(checkView.getId(), checkedParams);
    mChanged = true;
  }

  public String getFilter(@IdRes int key) {
    return getFilter(key, null);
  }

  public String getFilter(@IdRes int key, String defaultValue) {
    SingleCheckView.Params checkedParams = mCheckedValues.get(key);
    // Returns the key, not the label: the material "玫瑰金" returns itself, while a price pick
    // returns "5000-10000".
    if (checkedParams != null) return checkedParams.mKey;
    return defaultValue;
  }

  public String getSplitFilter(@IdRes int key, int index, String defaultValue) {
    SingleCheckView.Params checkedParams = mCheckedValues.get(key);
    if (checkedParams != null) {
      // "36-39" splits into "36" and "39"; a key with no "-", such as "1", gives one part, so
      // index 1 returns the default.
      String[] split = checkedParams.mKey.split("-");
      if (split.length > index) {
        return split[index];
      }
    }
    return defaultValue;
  }

  private final OnFilterChangedListener mOnFilterChangedListener;

  private void notifyChanged() {
    // The listener is null for a sheet made through the no-argument constructor.
    if (mOnFilterChangedListener != null && mChanged) {
      mOnFilterChangedListener.onFilterChanged();
    }
    // Cleared whether or not the listener ran, so the next close fires only after a new change.
    mChanged = false;
  }

  protected int getContentLayout() {
    return R.layout.q_fragment_filter_brands_series;
  }

  public interface OnFilterChangedListener {
    void onFilterChanged();
  }
}
