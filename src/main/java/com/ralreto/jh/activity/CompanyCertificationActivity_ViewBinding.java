/*
 * Binds the views of the company certification layout to the activity's fields and sends clicks on
 * twelve of those views to the activity's onClick(View). The constructor looks up every view by id
 * in the given source view. It assigns each one to the matching field of the target, and for
 * clickable views it also stores the raw View and attaches a listener. unbind reverses this once:
 * it clears the target's fields, detaches the listeners through the stored views, then drops the
 * target, so a second call fails.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

/**
 * T may be the activity or any subclass of it, since the binding only touches fields and the
 * onClick method that the activity declares.
 */
public class CompanyCertificationActivity_ViewBinding<T extends CompanyCertificationActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these private View fields holds a clickable view found by the constructor, so unbind
   * can still remove its listener after the matching target field has been set to null.
   */
  private View lvHeadReturnView;

  private View btnCompanySubmitView;

  private View ivCompanyPic1View;

  private View ivCompanyPic2View;

  private View ivCompanyPic3View;

  private View llType1View;

  private View llType2View;

  private View llType3View;

  private View llType4View;

  private View llType5View;

  private View llSafeContainerView;

  private View ivTypeArrowView;

  /**
   * Must run on the main thread, because it reads the view tree and attaches click listeners;
   * source is expected to contain every id listed below.
   */
  @UiThread
  public CompanyCertificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, between its lookup, its cast and its
    // listener setup.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type, and the quoted text names the field in that error, so a layout change surfaces here at
    // bind time.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.imageReturnLeft = Utils.findRequiredViewAsType(source, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    // Clickable views are found and cast in two steps so the uncast View can be kept in a private
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.lv_head_return, "field 'lvHeadReturn' and method 'onClick'");
    target.lvHeadReturn = Utils.castView(view, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    lvHeadReturnView = view;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable, posted after
    // the previous click, has run, and this holds across all views bound this way, so a fast
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets the activity's single onClick tell apart the twelve views
        // that route to it, for example by comparing view ids.
        target.onClick(p0);
      }
    });
    target.etCompanyFullName = Utils.findRequiredViewAsType(source, R.id.et_company_full_name, "field 'etCompanyFullName'", EditText.class);
    target.etOrganizationId = Utils.findRequiredViewAsType(source, R.id.et_organization_id, "field 'etOrganizationId'", EditText.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.tvCompanyType = Utils.findRequiredViewAsType(source, R.id.tv_company_type, "field 'tvCompanyType'", TextView.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
    target.etCompanyContacts = Utils.findRequiredViewAsType(source, R.id.et_company_contacts, "field 'etCompanyContacts'", EditText.class);
    target.etCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'etCompanyPhone'", EditText.class);
    // The submit button shares the same onClick(View) as the header and picture views.
    view = Utils.findRequiredView(source, R.id.btn_company_submit, "field 'btnCompanySubmit' and method 'onClick'");
    target.btnCompanySubmit = Utils.castView(view, R.id.btn_company_submit, "field 'btnCompanySubmit'", Button.class);
    btnCompanySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three picture slots are bound alike and are told apart only by the id of the view passed
    // to onClick.
    view = Utils.findRequiredView(source, R.id.iv_company_pic1, "field 'ivCompanyPic1' and method 'onClick'");
    target.ivCompanyPic1 = Utils.castView(view, R.id.iv_company_pic1, "field 'ivCompanyPic1'", ImageView.class);
    ivCompanyPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company_pic2, "field 'ivCompanyPic2' and method 'onClick'");
    target.ivCompanyPic2 = Utils.castView(view, R.id.iv_company_pic2, "field 'ivCompanyPic2'", ImageView.class);
    ivCompanyPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company_pic3, "field 'ivCompanyPic3' and method 'onClick'");
    target.ivCompanyPic3 = Utils.castView(view, R.id.iv_company_pic3, "field 'ivCompanyPic3'", ImageView.class);
    ivCompanyPic3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five type rows are bound identically, one after another, each with its own stored View
    // and listener.
    view = Utils.findRequiredView(source, R.id.ll_type1, "field 'llType1' and method 'onClick'");
    target.llType1 = Utils.castView(view, R.id.ll_type1, "field 'llType1'", LinearLayout.class);
    llType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type2, "field 'llType2' and method 'onClick'");
    target.llType2 = Utils.castView(view, R.id.ll_type2, "field 'llType2'", LinearLayout.class);
    llType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type3, "field 'llType3' and method 'onClick'");
    target.llType3 = Utils.castView(view, R.id.ll_type3, "field 'llType3'", LinearLayout.class);
    llType3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type4, "field 'llType4' and method 'onClick'");
    target.llType4 = Utils.castView(view, R.id.ll_type4, "field 'llType4'", LinearLayout.class);
    llType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type5, "field 'llType5' and method 'onClick'");
    target.llType5 = Utils.castView(view, R.id.ll_type5, "field 'llType5'", LinearLayout.class);
    llType5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This container is clickable as a whole, not only its child views.
    view = Utils.findRequiredView(source, R.id.ll_safe_container, "field 'llSafeContainer' and method 'onClick'");
    target.llSafeContainer = Utils.castView(view, R.id.ll_safe_container, "field 'llSafeContainer'", LinearLayout.class);
    llSafeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The arrow image gets its own listener, so a tap on it reaches onClick even though it sits
    // beside the type text.
    view = Utils.findRequiredView(source, R.id.iv_type_arrow, "field 'ivTypeArrow' and method 'onClick'");
    target.ivTypeArrow = Utils.castView(view, R.id.iv_type_arrow, "field 'ivTypeArrow'", ImageView.class);
    ivTypeArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is bound without a listener, so it needs no private field and unbind only clears
    // the target's reference.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  /**
   * Must be called at most once, after the views are no longer needed; it frees the references
   * between the activity, the views and the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local, so the null check and the field clearing below work on one
    // reference.
    T target = this.target;
    // A second call finds target null and throws instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields stops the activity from holding the view tree after the bindings are
    // cleared.
    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.etCompanyFullName = null;
    target.etOrganizationId = null;
    target.textView2 = null;
    target.tvCompanyType = null;
    target.etCompanyAddress = null;
    target.etCompanyContacts = null;
    target.etCompanyPhone = null;
    target.btnCompanySubmit = null;
    target.ivCompanyPic1 = null;
    target.ivCompanyPic2 = null;
    target.ivCompanyPic3 = null;
    target.llType1 = null;
    target.llType2 = null;
    target.llType3 = null;
    target.llType4 = null;
    target.llType5 = null;
    target.llSafeContainer = null;
    target.ivTypeArrow = null;
    target.rvList = null;

    // The listeners are removed through the stored views because the target's fields are already
    // null; each anonymous listener holds the target, so leaving it attached would keep the
    // activity reachable from the view.
    lvHeadReturnView.setOnClickListener(null);
    lvHeadReturnView = null;
    btnCompanySubmitView.setOnClickListener(null);
    btnCompanySubmitView = null;
    ivCompanyPic1View.setOnClickListener(null);
    ivCompanyPic1View = null;
    ivCompanyPic2View.setOnClickListener(null);
    ivCompanyPic2View = null;
    ivCompanyPic3View.setOnClickListener(null);
    ivCompanyPic3View = null;
    llType1View.setOnClickListener(null);
    llType1View = null;
    llType2View.setOnClickListener(null);
    llType2View = null;
    llType3View.setOnClickListener(null);
    llType3View = null;
    llType4View.setOnClickListener(null);
    llType4View = null;
    llType5View.setOnClickListener(null);
    llType5View = null;
    llSafeContainerView.setOnClickListener(null);
    llSafeContainerView = null;
    ivTypeArrowView.setOnClickListener(null);
    ivTypeArrowView = null;

    // Cleared last, so the check at the start of any later unbind call throws.
    this.target = null;
  }
}
