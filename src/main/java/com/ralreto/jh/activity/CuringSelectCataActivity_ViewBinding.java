/*
 * Binds the views of CuringSelectCataActivity from a root view into the activity's fields and
 * sends clicks on five of them to onViewClicked. The constructor looks up all nineteen views at
 * once, so a missing or wrongly typed view fails binding before the activity uses any field. Each
 * clickable view is also kept in a private field so unbind can detach its listener after the
 * activity's fields are nulled. The sold icon is bound here as a plain field with no listener.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class CuringSelectCataActivity_ViewBinding<T extends CuringSelectCataActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Holds the same view as target.imageReturnLeft, so its listener can be removed once that field
   * is null. The four fields below do the same for their views.
   */
  private View imageReturnLeftClickView;

  private View watchReleaseClickView;

  private View packageReleaseClickView;

  private View otherReleaseClickView;

  private View rlCuringHelpClickView;

  /**
   * Must run on the UI thread. Butterknife's lookup helpers throw IllegalStateException naming the
   * field when an id is missing under source or has another view type, which stops binding at that
   * view.
   */
  @UiThread
  public CuringSelectCataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    // Fetched as a plain View first, so one instance can fill the field, the click-view slot and
    // the listener.
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    imageReturnLeftClickView = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // handled, so one fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    target.laboratory = Utils.findRequiredViewAsType(source, R.id.laboratory, "field 'laboratory'", ImageView.class);
    target.helpLaboratory = Utils.findRequiredViewAsType(source, R.id.help_laboratory, "field 'helpLaboratory'", ImageView.class);
    target.helpLaboratoryImage = Utils.findRequiredViewAsType(source, R.id.help_laboratory_image, "field 'helpLaboratoryImage'", ImageView.class);
    target.returnRight = Utils.findRequiredViewAsType(source, R.id.return_right, "field 'returnRight'", ImageView.class);
    // The three category rows and the help row are bound the same way. Their ids match the cases
    // in the activity's onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.watch_release, "field 'watchRelease' and method 'onViewClicked'");
    target.watchRelease = Utils.castView(view, R.id.watch_release, "field 'watchRelease'", RelativeLayout.class);
    watchReleaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.returnRight2 = Utils.findRequiredViewAsType(source, R.id.return_right2, "field 'returnRight2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.package_release, "field 'packageRelease' and method 'onViewClicked'");
    target.packageRelease = Utils.castView(view, R.id.package_release, "field 'packageRelease'", RelativeLayout.class);
    packageReleaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.returnRight3 = Utils.findRequiredViewAsType(source, R.id.return_right3, "field 'returnRight3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.other_release, "field 'otherRelease' and method 'onViewClicked'");
    target.otherRelease = Utils.castView(view, R.id.other_release, "field 'otherRelease'", RelativeLayout.class);
    otherReleaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_curing_help, "field 'rlCuringHelp' and method 'onViewClicked'");
    target.rlCuringHelp = Utils.castView(view, R.id.rl_curing_help, "field 'rlCuringHelp'", RelativeLayout.class);
    rlCuringHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls all nineteen activity fields, then removes the five listeners so no view keeps the
   * activity reachable through them. A second call throws IllegalStateException from the guard
   * below.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.history = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.laboratory = null;
    target.helpLaboratory = null;
    target.helpLaboratoryImage = null;
    target.returnRight = null;
    target.watchRelease = null;
    target.returnRight2 = null;
    target.packageRelease = null;
    target.returnRight3 = null;
    target.otherRelease = null;
    target.textView7 = null;
    target.rlCuringHelp = null;

    // Listeners are detached through the saved click-view references, since target.imageReturnLeft
    // and the others were nulled above.
    imageReturnLeftClickView.setOnClickListener(null);
    imageReturnLeftClickView = null;
    watchReleaseClickView.setOnClickListener(null);
    watchReleaseClickView = null;
    packageReleaseClickView.setOnClickListener(null);
    packageReleaseClickView = null;
    otherReleaseClickView.setOnClickListener(null);
    otherReleaseClickView = null;
    rlCuringHelpClickView.setOnClickListener(null);
    rlCuringHelpClickView = null;

    // Cleared last; this null is what the guard at the top checks.
    this.target = null;
  }
}
