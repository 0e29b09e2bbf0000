/*
 * Connects ClassificationSearchActivity's layout views to its fields and its click handling. The
 * constructor finds each required view by id, casts it to the field's type and assigns it on the
 * target; for the eight clickable views it installs a DebouncingOnClickListener that forwards to
 * target.onClick. Those eight views are also kept in this object's own fields, so that unbind can
 * later detach their listeners. unbind then nulls every target field and finally the target
 * reference, so it can run only once per binding.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

/**
 * The generic bound lets the same binding serve the activity or any subclass of it.
 */
public class ClassificationSearchActivity_ViewBinding<T extends ClassificationSearchActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener.
   */
  private View mImageButtonView;

  private View mSearchButtonView;

  private View mChatButtonView;

  private View mFirstCategoryView;

  private View mSecondCategoryView;

  private View mThirdCategoryView;

  private View mFourthCategoryView;

  private View mLlPicsSpecifyView;

  @UiThread
  public ClassificationSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is absent under source, so a layout without this
    // view cannot be bound.
    view = Utils.findRequiredView(source, R.id.imageButton, "field 'mImageButton' and method 'onClick'");
    // Checks that the found view is an ImageButton before it is stored on the target.
    target.mImageButton = Utils.castView(view, R.id.imageButton, "field 'mImageButton'", ImageButton.class);
    mImageButtonView = view;
    // Each listener passes the clicked view itself, so the activity's switch can tell the buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_btn_search, "field 'mIbBtnSearch' and method 'onClick'");
    target.mIbBtnSearch = Utils.castView(view, R.id.ib_btn_search, "field 'mIbBtnSearch'", ImageButton.class);
    mSearchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_chat, "field 'mIbChat' and method 'onClick'");
    target.mIbChat = Utils.castView(view, R.id.ib_chat, "field 'mIbChat'", ImageButton.class);
    mChatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Label and arrow views only get field assignments, with no listener and no saved reference,
    // because unbind has nothing to detach from them.
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mFirstArrow = Utils.findRequiredViewAsType(source, R.id.first_arrow, "field 'mFirstArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.first_category, "field 'mFirstCategory' and method 'onClick'");
    target.mFirstCategory = Utils.castView(view, R.id.first_category, "field 'mFirstCategory'", LinearLayout.class);
    mFirstCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'mTvBrand'", TextView.class);
    target.mSecondArrow = Utils.findRequiredViewAsType(source, R.id.second_arrow, "field 'mSecondArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.second_category, "field 'mSecondCategory' and method 'onClick'");
    target.mSecondCategory = Utils.castView(view, R.id.second_category, "field 'mSecondCategory'", LinearLayout.class);
    mSecondCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    target.mThirdArrow = Utils.findRequiredViewAsType(source, R.id.third_arrow, "field 'mThirdArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.third_category, "field 'mThirdCategory' and method 'onClick'");
    target.mThirdCategory = Utils.castView(view, R.id.third_category, "field 'mThirdCategory'", LinearLayout.class);
    mThirdCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mTvFilter'", TextView.class);
    target.mFourthArrow = Utils.findRequiredViewAsType(source, R.id.fourth_arrow, "field 'mFourthArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fourth_category, "field 'mFourthCategory' and method 'onClick'");
    target.mFourthCategory = Utils.castView(view, R.id.fourth_category, "field 'mFourthCategory'", LinearLayout.class);
    mFourthCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The goods container is bound as a FrameLayout; the activity places its fragments in it by
    // id.
    target.mContainerGoods = Utils.findRequiredViewAsType(source, R.id.container_goods, "field 'mContainerGoods'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.llPicsSpecify, "field 'llPicsSpecify' and method 'onClick'");
    target.llPicsSpecify = Utils.castView(view, R.id.llPicsSpecify, "field 'llPicsSpecify'", LinearLayout.class);
    mLlPicsSpecifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound field so the activity no longer holds its views after unbinding.
    target.mImageButton = null;
    target.mIbBtnSearch = null;
    target.mIbChat = null;
    target.mTvCategory = null;
    target.mFirstArrow = null;
    target.mFirstCategory = null;
    target.mTvBrand = null;
    target.mSecondArrow = null;
    target.mSecondCategory = null;
    target.mTvSort = null;
    target.mThirdArrow = null;
    target.mThirdCategory = null;
    target.mTvFilter = null;
    target.mFourthArrow = null;
    target.mFourthCategory = null;
    target.mContainerGoods = null;
    target.llPicsSpecify = null;

    // Listeners are removed before each reference is dropped; once the field is null, the view
    // could no longer be reached to detach it.
    mImageButtonView.setOnClickListener(null);
    mImageButtonView = null;
    mSearchButtonView.setOnClickListener(null);
    mSearchButtonView = null;
    mChatButtonView.setOnClickListener(null);
    mChatButtonView = null;
    mFirstCategoryView.setOnClickListener(null);
    mFirstCategoryView = null;
    mSecondCategoryView.setOnClickListener(null);
    mSecondCategoryView = null;
    mThirdCategoryView.setOnClickListener(null);
    mThirdCategoryView = null;
    mFourthCategoryView.setOnClickListener(null);
    mFourthCategoryView = null;
    mLlPicsSpecifyView.setOnClickListener(null);
    mLlPicsSpecifyView = null;

    // Cleared last, after all fields and listeners, so the guard above rejects any later call.
    this.target = null;
  }
}
