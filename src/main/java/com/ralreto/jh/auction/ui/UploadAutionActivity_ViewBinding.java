/*
 * Binds an activity's view fields to the views found under a root view, and later releases them.
 * The constructor looks up each view by resource id and assigns it to a field on the target. For
 * four of those views it also attaches a debouncing click listener that passes the click to the
 * target's single onClick method. unbind reverses this: it nulls every field, removes the four
 * listeners and clears the target. unbind is meant to run once after the constructor, and a second
 * call throws.
 */
package com.ralreto.jh.auction.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class UploadAutionActivity_ViewBinding<T extends UploadAutionActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind, and its null value is what marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * This field and the three View fields below keep the clickable views, so unbind can remove
   * their listeners after the target's own fields have been nulled.
   */
  private View view2131297106;

  private View view2131296559;

  private View view2131296561;

  private View view2131297935;

  @UiThread
  public UploadAutionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    View view;
    // The view is fetched once as a plain View so that the same reference can be cast into the
    // typed field and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onClick'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    view2131297106 = view;
    // The listener skips rapid repeat clicks, so a double tap fires doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick and pass the clicked view, so the target must
        // tell the sources apart by that view's id.
        target.onClick(p0);
      }
    });
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    target.nameEditor = Utils.findRequiredViewAsType(source, R.id.name_editor, "field 'nameEditor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.category_assessment, "field 'categoryAssessment' and method 'onClick'");
    target.categoryAssessment = Utils.castView(view, R.id.category_assessment, "field 'categoryAssessment'", RelativeLayout.class);
    view2131296559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTishi = Utils.findRequiredViewAsType(source, R.id.rl_tishi, "field 'rlTishi'", RelativeLayout.class);
    target.tvConditionId = Utils.findRequiredViewAsType(source, R.id.tv_condition_id, "field 'tvConditionId'", TextView.class);
    target.ivScrow = Utils.findRequiredViewAsType(source, R.id.iv_scrow, "field 'ivScrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.category_condition, "field 'categoryCondition' and method 'onClick'");
    target.categoryCondition = Utils.castView(view, R.id.category_condition, "field 'categoryCondition'", RelativeLayout.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here down to the release button, views are bound as fields only. The price, title and
    // content inputs are read by the target itself and get no listeners here.
    target.tvConditionId1 = Utils.findRequiredViewAsType(source, R.id.tv_condition_id1, "field 'tvConditionId1'", TextView.class);
    target.categoryCondition1 = Utils.findRequiredViewAsType(source, R.id.category_condition1, "field 'categoryCondition1'", RelativeLayout.class);
    target.priceEditor = Utils.findRequiredViewAsType(source, R.id.price_editor, "field 'priceEditor'", EditText.class);
    target.yuan = Utils.findRequiredViewAsType(source, R.id.yuan, "field 'yuan'", TextView.class);
    target.rlPriceEditor = Utils.findRequiredViewAsType(source, R.id.rl_price_editor, "field 'rlPriceEditor'", RelativeLayout.class);
    target.priceEditor2 = Utils.findRequiredViewAsType(source, R.id.price_editor2, "field 'priceEditor2'", EditText.class);
    target.yuan2 = Utils.findRequiredViewAsType(source, R.id.yuan2, "field 'yuan2'", TextView.class);
    target.rlPriceEditor2 = Utils.findRequiredViewAsType(source, R.id.rl_price_editor2, "field 'rlPriceEditor2'", RelativeLayout.class);
    target.priceEditor3 = Utils.findRequiredViewAsType(source, R.id.price_editor3, "field 'priceEditor3'", EditText.class);
    target.yuan3 = Utils.findRequiredViewAsType(source, R.id.yuan3, "field 'yuan3'", TextView.class);
    target.rlPriceEditor3 = Utils.findRequiredViewAsType(source, R.id.rl_price_editor3, "field 'rlPriceEditor3'", RelativeLayout.class);
    target.titleAssessment = Utils.findRequiredViewAsType(source, R.id.title_assessment, "field 'titleAssessment'", EditText.class);
    target.contentAssessment = Utils.findRequiredViewAsType(source, R.id.content_assessment, "field 'contentAssessment'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.release_editor, "field 'releaseEditor' and method 'onClick'");
    target.releaseEditor = Utils.castView(view, R.id.release_editor, "field 'releaseEditor'", Button.class);
    view2131297935 = view;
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
    // A second unbind call, or one made after the target was cleared, fails here, before any field
    // or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields stops the activity from keeping references to views after
    // unbinding.
    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.nameEditor = null;
    target.categoryAssessment = null;
    target.rlTishi = null;
    target.tvConditionId = null;
    target.ivScrow = null;
    target.categoryCondition = null;
    target.tvConditionId1 = null;
    target.categoryCondition1 = null;
    target.priceEditor = null;
    target.yuan = null;
    target.rlPriceEditor = null;
    target.priceEditor2 = null;
    target.yuan2 = null;
    target.rlPriceEditor2 = null;
    target.priceEditor3 = null;
    target.yuan3 = null;
    target.rlPriceEditor3 = null;
    target.titleAssessment = null;
    target.contentAssessment = null;
    target.recyclerView = null;
    target.releaseEditor = null;

    // Each anonymous listener captured the target, so removing it breaks the path from the view
    // back to the activity. Nulling the field then drops this binding's own reference.
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131297935.setOnClickListener(null);
    view2131297935 = null;

    // Cleared last, so that if an earlier step throws, target is still set and the guard will not
    // report the bindings as cleared.
    this.target = null;
  }
}
