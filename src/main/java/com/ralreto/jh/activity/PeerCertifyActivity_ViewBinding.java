/*
 * Wires PeerCertifyActivity's fields to views found in the given source layout and sends clicks on
 * the return arrow and the three certify rows to onViewClicked. The constructor looks up each
 * view, stores it in the activity and keeps each clickable view in a field of its own. unbind
 * reverses this: it nulls the activity's view fields, removes the four click listeners and clears
 * target. Binding must come first, and unbind may run only once, since a second call throws.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class PeerCertifyActivity_ViewBinding<T extends PeerCertifyActivity> implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Return-arrow view, kept so unbind can remove its listener.
   */
  private View view2131297106;

  /**
   * Company row, kept for unbind.
   */
  private View view2131296667;

  /**
   * Recommended-person row, kept for unbind.
   */
  private View view2131297904;

  /**
   * Customer-certify row, kept for unbind.
   */
  private View view2131298927;

  @UiThread
  public PeerCertifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing from the layout or the view is not a
    // TextView.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.image_return_left, "field 'imageReturnLeft' and method 'onViewClicked'");
    target.imageReturnLeft = Utils.castView(view, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    view2131297106 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.companynamePerson = Utils.findRequiredViewAsType(source, R.id.companyname_person, "field 'companynamePerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.company_person, "field 'companyPerson' and method 'onViewClicked'");
    target.companyPerson = Utils.castView(view, R.id.company_person, "field 'companyPerson'", RelativeLayout.class);
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRecommendedPerson = Utils.findRequiredViewAsType(source, R.id.tv_recommended_person, "field 'tvRecommendedPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recommended_person, "field 'recommendedPerson' and method 'onViewClicked'");
    target.recommendedPerson = Utils.castView(view, R.id.recommended_person, "field 'recommendedPerson'", RelativeLayout.class);
    view2131297904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUstomerCertify = Utils.findRequiredViewAsType(source, R.id.tv_ustomer_certify, "field 'tvUstomerCertify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ustomer_certify, "field 'ustomerCertify' and method 'onViewClicked'");
    target.ustomerCertify = Utils.castView(view, R.id.ustomer_certify, "field 'ustomerCertify'", RelativeLayout.class);
    view2131298927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list and the nickname field are bound without a listener.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of failing on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views after unbinding.
    target.tvHeadTitle = null;
    target.imageReturnLeft = null;
    target.tvCompany = null;
    target.companynamePerson = null;
    target.companyPerson = null;
    target.tvRecommendedPerson = null;
    target.recommendedPerson = null;
    target.tvUstomerCertify = null;
    target.ustomerCertify = null;
    target.rvList = null;
    target.etNickname = null;

    // Each listener refers to target, so it is removed before the view reference is dropped.
    view2131297106.setOnClickListener(null);
    view2131297106 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131297904.setOnClickListener(null);
    view2131297904 = null;
    view2131298927.setOnClickListener(null);
    view2131298927 = null;

    this.target = null;
  }
}
