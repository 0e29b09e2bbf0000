/*
 * Connects the views of a DetailsShopActivity layout to the activity's fields and routes the taps
 * on ten of those views to the activity's single onViewClicked method. The constructor looks up
 * each view by id under the given root and assigns it to a target field. For each clickable view,
 * it also keeps the view in a private field and attaches a click listener. unbind reverses this:
 * it nulls the target's fields, removes the listeners and clears target. It must run after the
 * constructor and only once, because a second call throws.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralreto.jh.R;

/**
 * The type parameter lets the binding also serve a subclass of DetailsShopActivity, since every
 * assignment only touches fields declared for that activity type.
 */
public class DetailsShopActivity_ViewBinding<T extends DetailsShopActivity> implements Unbinder {
  /**
   * Holds the bound activity from the constructor until unbind, which sets it back to null; a null
   * value here is what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each of the ten private View fields keeps a view that received a click listener in the
   * constructor, so unbind can still reach that view after the target's own field has been nulled.
   */
  private View view2131297186;

  private View view2131297184;

  private View view2131298611;

  private View view2131298610;

  private View view2131298672;

  private View view2131297185;

  private View view2131299011;

  private View view2131296875;

  private View view2131298214;

  private View view2131298386;

  /**
   * Runs on the UI thread. Every id looked up here must exist under source, or the Utils lookup
   * throws; the quoted description names the field and method in that error message.
   */
  @UiThread
  public DetailsShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A single local is reused for every clickable view, because each one is needed twice, for the
    // cast into the target field and for attaching the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_btn_return, "field 'ivBtnReturn' and method 'onViewClicked'");
    // castView throws if the found view is not the requested class, so a layout change from
    // ImageView to another type fails here rather than at first use.
    target.ivBtnReturn = Utils.castView(view, R.id.iv_btn_return, "field 'ivBtnReturn'", ImageView.class);
    view2131297186 = view;
    // The debouncing listener filters rapid repeated taps before calling doClick, so onViewClicked
    // is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All ten listeners call the same method and pass the tapped view, so onViewClicked must
        // tell them apart by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_help, "field 'ivBtnHelp' and method 'onViewClicked'");
    target.ivBtnHelp = Utils.castView(view, R.id.iv_btn_help, "field 'ivBtnHelp'", ImageView.class);
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that need no listener are found and cast in one call and get no private field here,
    // since unbind has no listener to detach from them.
    target.ivShopHeader = Utils.findRequiredViewAsType(source, R.id.iv_shop_header, "field 'ivShopHeader'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn_follow, "field 'tvBtnFollow' and method 'onViewClicked'");
    target.tvBtnFollow = Utils.castView(view, R.id.tv_btn_follow, "field 'tvBtnFollow'", TextView.class);
    view2131298611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_contact, "field 'tvBtnContact' and method 'onViewClicked'");
    target.tvBtnContact = Utils.castView(view, R.id.tv_btn_contact, "field 'tvBtnContact'", TextView.class);
    view2131298610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onViewClicked'");
    target.tvDesc = Utils.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view2131298672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_btn_irrow, "field 'ivBtnIrrow' and method 'onViewClicked'");
    target.ivBtnIrrow = Utils.castView(view, R.id.iv_btn_irrow, "field 'ivBtnIrrow'", ImageView.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
    // The zero, first, second and third groups each bind a value TextView and a clickable
    // RelativeLayout. Only the category layouts get listeners, so taps on the value text reach
    // onViewClicked only through their containing layout, if the layout nests them.
    target.zeroValue = Utils.findRequiredViewAsType(source, R.id.zero_value, "field 'zeroValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zero_category, "field 'zeroCategory' and method 'onViewClicked'");
    target.zeroCategory = Utils.castView(view, R.id.zero_category, "field 'zeroCategory'", RelativeLayout.class);
    view2131299011 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.firstValue = Utils.findRequiredViewAsType(source, R.id.first_value, "field 'firstValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.first_category, "field 'firstCategory' and method 'onViewClicked'");
    target.firstCategory = Utils.castView(view, R.id.first_category, "field 'firstCategory'", RelativeLayout.class);
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.secondValue = Utils.findRequiredViewAsType(source, R.id.second_value, "field 'secondValue'", TextView.class);
    target.cursorOrder = Utils.findRequiredViewAsType(source, R.id.cursor_order, "field 'cursorOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.second_category, "field 'secondCategory' and method 'onViewClicked'");
    target.secondCategory = Utils.castView(view, R.id.second_category, "field 'secondCategory'", RelativeLayout.class);
    view2131298214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.thirdValue = Utils.findRequiredViewAsType(source, R.id.third_value, "field 'thirdValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.third_category, "field 'thirdCategory' and method 'onViewClicked'");
    target.thirdCategory = Utils.castView(view, R.id.third_category, "field 'thirdCategory'", RelativeLayout.class);
    view2131298386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llSelector = Utils.findRequiredViewAsType(source, R.id.ll_selector, "field 'llSelector'", LinearLayout.class);
    // The list is the pull-to-refresh list view type, so the cast fails if the layout declares a
    // plain ListView under this id.
    target.ptrList = Utils.findRequiredViewAsType(source, R.id.ptr_list, "field 'ptrList'", PullToRefreshListView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RelativeLayout.class);
    target.isauthPerson = Utils.findRequiredViewAsType(source, R.id.isauth_person, "field 'isauthPerson'", ImageView.class);
    target.ivOrgAuth = Utils.findRequiredViewAsType(source, R.id.iv_orgAuth, "field 'ivOrgAuth'", ImageView.class);
    target.ivMargin = Utils.findRequiredViewAsType(source, R.id.iv_margin, "field 'ivMargin'", ImageView.class);
    target.ivStudent = Utils.findRequiredViewAsType(source, R.id.iv_student, "field 'ivStudent'", ImageView.class);
    target.rlPics = Utils.findRequiredViewAsType(source, R.id.rl_pics, "field 'rlPics'", RelativeLayout.class);
    target.ivIconVip = Utils.findRequiredViewAsType(source, R.id.iv_icon_vip, "field 'ivIconVip'", ImageView.class);
    target.ivNewMargin = Utils.findRequiredViewAsType(source, R.id.ivNewMargin, "field 'ivNewMargin'", ImageView.class);
    target.zeroValueHead = Utils.findRequiredViewAsType(source, R.id.zero_value_head, "field 'zeroValueHead'", TextView.class);
    target.firstValueHead = Utils.findRequiredViewAsType(source, R.id.first_value_head, "field 'firstValueHead'", TextView.class);
    target.secondValueHead = Utils.findRequiredViewAsType(source, R.id.second_value_head, "field 'secondValueHead'", TextView.class);
    target.thirdValueHead = Utils.findRequiredViewAsType(source, R.id.third_value_head, "field 'thirdValueHead'", TextView.class);
    // This field keeps its underscore name exactly, because the binding writes to that field name
    // on the activity.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
  }

  /**
   * Subclasses that override this must call the super method, or the fields and listeners bound
   * here stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before the check makes a second unbind call fail with a clear
    // exception instead of a NullPointerException on the first field write.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity holding none of these views once the bindings are
    // cleared.
    target.ivBtnReturn = null;
    target.ivBtnHelp = null;
    target.ivShopHeader = null;
    target.tvShopName = null;
    target.tvBtnFollow = null;
    target.tvBtnContact = null;
    target.llView = null;
    target.tvDesc = null;
    target.ivBtnIrrow = null;
    target.rlView = null;
    target.zeroValue = null;
    target.zeroCategory = null;
    target.firstValue = null;
    target.firstCategory = null;
    target.secondValue = null;
    target.cursorOrder = null;
    target.secondCategory = null;
    target.thirdValue = null;
    target.thirdCategory = null;
    target.llSelector = null;
    target.ptrList = null;
    target.llError = null;
    target.rlList = null;
    target.isauthPerson = null;
    target.ivOrgAuth = null;
    target.ivMargin = null;
    target.ivStudent = null;
    target.rlPics = null;
    target.ivIconVip = null;
    target.ivNewMargin = null;
    target.zeroValueHead = null;
    target.firstValueHead = null;
    target.secondValueHead = null;
    target.thirdValueHead = null;
    target.title_tv = null;

    // Each anonymous listener captured target, so removing it drops the view's reference back to
    // the activity. The private field is cleared after that for the same reason.
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131298611.setOnClickListener(null);
    view2131298611 = null;
    view2131298610.setOnClickListener(null);
    view2131298610 = null;
    view2131298672.setOnClickListener(null);
    view2131298672 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131299011.setOnClickListener(null);
    view2131299011 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131298214.setOnClickListener(null);
    view2131298214 = null;
    view2131298386.setOnClickListener(null);
    view2131298386 = null;

    // Clearing target last means an exception thrown while detaching a listener leaves target set,
    // so the state still reads as bound.
    this.target = null;
  }
}
