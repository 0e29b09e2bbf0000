/*
 * Connects MeFragment to its inflated layout. The constructor looks up each required view in the
 * source and stores the typed ones into the fragment's fields. It also attaches one click listener
 * per clickable view, each forwarding to the fragment's onClick. It keeps its own reference to
 * every clickable view so that unbind can detach those listeners, clear the fragment's fields and
 * drop the target. A missing or wrongly typed view fails during construction; a second unbind
 * throws.
 */
package com.ralreto.jh.fragment;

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

/**
 * T lets the same binding serve MeFragment subclasses. target is set once in the constructor and
 * nulled only by unbind, which uses null as the already-unbound marker.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, including views the fragment has no field for (settings,
   * service, me_view and most numbered buttons); they exist so that unbind can remove each
   * listener.
   */
  private View meHeaderView;

  private View meNameView;

  private View mePhoneView;

  private View meBtn13View;

  private View meBtn15View;

  private View meIvHeadView;

  private View meSettingView;

  private View meServiceView;

  private View meViewView;

  private View meBtn1View;

  private View meBtn2View;

  private View meBtn3View;

  private View meBtn4View;

  private View meBtn5View;

  private View meBtn6View;

  private View meBtn7View;

  private View meBtn8View;

  private View meBtn9View;

  private View meBtn10View;

  private View meBtn11View;

  private View meBtn12View;

  private View meBtn14View;

  private View meBtn16View;

  private View meBtn17View;

  private View meBtn18View;

  private View meBtn19View;

  private View meBtn20View;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not the declared type. A layout change that removes or retypes me_header therefore fails
    // here at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.me_header, "field 'me_header' and method 'onClick'");
    target.me_header = Utils.castView(view, R.id.me_header, "field 'me_header'", ImageView.class);
    meHeaderView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step it posts after the previous click, so a fast double tap does not start the
    // same activity twice. doClick forwards the view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_name, "field 'me_name' and method 'onClick'");
    target.me_name = Utils.castView(view, R.id.me_name, "field 'me_name'", TextView.class);
    meNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_phone, "field 'me_phone' and method 'onClick'");
    target.me_phone = Utils.castView(view, R.id.me_phone, "field 'me_phone'", TextView.class);
    mePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_pics and yes_merchant are not in the fragment's @OnClick list, so they are only looked
    // up, cast and assigned, with no listener and no field kept here for unbind.
    target.rl_pics = Utils.findRequiredViewAsType(source, R.id.rl_pics, "field 'rl_pics'", RelativeLayout.class);
    target.yes_merchant = Utils.findRequiredViewAsType(source, R.id.yes_merchant, "field 'yes_merchant'", LinearLayout.class);
    // Declared types must match the XML: me_btn_13 is cast to LinearLayout and me_btn_15 to
    // RelativeLayout, so retyping either in the layout or in the fragment needs the other side
    // changed too.
    view = Utils.findRequiredView(source, R.id.me_btn_13, "field 'me_btn_13' and method 'onClick'");
    target.me_btn_13 = Utils.castView(view, R.id.me_btn_13, "field 'me_btn_13'", LinearLayout.class);
    meBtn13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_15, "field 'me_btn_15' and method 'onClick'");
    target.me_btn_15 = Utils.castView(view, R.id.me_btn_15, "field 'me_btn_15'", RelativeLayout.class);
    meBtn15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exhibition image is both a field, whose visibility and picture the fragment sets after
    // the home-page reply, and a click source that opens the exhibition screen.
    view = Utils.findRequiredView(source, R.id.me_iv_head, "field 'me_iv_head' and method 'onClick'");
    target.me_iv_head = Utils.castView(view, R.id.me_iv_head, "field 'me_iv_head'", ImageView.class);
    meIvHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click sources only: the description names just the method, and
    // nothing is written into the target.
    view = Utils.findRequiredView(source, R.id.me_setting, "method 'onClick'");
    meSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_service, "method 'onClick'");
    meServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_view, "method 'onClick'");
    meViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_1, "method 'onClick'");
    meBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_2, "method 'onClick'");
    meBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_3, "method 'onClick'");
    meBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_4, "method 'onClick'");
    meBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_5, "method 'onClick'");
    meBtn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_6, "method 'onClick'");
    meBtn6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_7, "method 'onClick'");
    meBtn7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_8, "method 'onClick'");
    meBtn8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_9, "method 'onClick'");
    meBtn9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_10, "method 'onClick'");
    meBtn10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_11, "method 'onClick'");
    meBtn11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_12, "method 'onClick'");
    meBtn12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // me_btn_14 resumes after the gap left by me_btn_13 and me_btn_15, which were bound earlier
    // together with their fields.
    view = Utils.findRequiredView(source, R.id.me_btn_14, "method 'onClick'");
    meBtn14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_16, "method 'onClick'");
    meBtn16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_17, "method 'onClick'");
    meBtn17View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_18, "method 'onClick'");
    meBtn18View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_btn_19, "method 'onClick'");
    meBtn19View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last listener. Every view stored in a field here needs a matching clear in unbind, or its
    // listener and the captured target outlive the binding.
    view = Utils.findRequiredView(source, R.id.me_btn_20, "method 'onClick'");
    meBtn20View = view;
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
    // A null target means unbind already ran, so the repeated call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the old view hierarchy be released while the
    // fragment object lives on; code that touches these fields after unbind sees null.
    target.me_header = null;
    target.me_name = null;
    target.me_phone = null;
    target.rl_pics = null;
    target.yes_merchant = null;
    target.me_btn_13 = null;
    target.me_btn_15 = null;
    target.me_iv_head = null;

    // Each listener is an anonymous class that captures target, so removing it breaks the link
    // from the view back to the fragment. The field is then nulled, so this binding holds no views
    // either.
    meHeaderView.setOnClickListener(null);
    meHeaderView = null;
    meNameView.setOnClickListener(null);
    meNameView = null;
    mePhoneView.setOnClickListener(null);
    mePhoneView = null;
    meBtn13View.setOnClickListener(null);
    meBtn13View = null;
    meBtn15View.setOnClickListener(null);
    meBtn15View = null;
    meIvHeadView.setOnClickListener(null);
    meIvHeadView = null;
    meSettingView.setOnClickListener(null);
    meSettingView = null;
    meServiceView.setOnClickListener(null);
    meServiceView = null;
    meViewView.setOnClickListener(null);
    meViewView = null;
    meBtn1View.setOnClickListener(null);
    meBtn1View = null;
    meBtn2View.setOnClickListener(null);
    meBtn2View = null;
    meBtn3View.setOnClickListener(null);
    meBtn3View = null;
    meBtn4View.setOnClickListener(null);
    meBtn4View = null;
    meBtn5View.setOnClickListener(null);
    meBtn5View = null;
    meBtn6View.setOnClickListener(null);
    meBtn6View = null;
    meBtn7View.setOnClickListener(null);
    meBtn7View = null;
    meBtn8View.setOnClickListener(null);
    meBtn8View = null;
    meBtn9View.setOnClickListener(null);
    meBtn9View = null;
    meBtn10View.setOnClickListener(null);
    meBtn10View = null;
    meBtn11View.setOnClickListener(null);
    meBtn11View = null;
    meBtn12View.setOnClickListener(null);
    meBtn12View = null;
    meBtn14View.setOnClickListener(null);
    meBtn14View = null;
    meBtn16View.setOnClickListener(null);
    meBtn16View = null;
    meBtn17View.setOnClickListener(null);
    meBtn17View = null;
    meBtn18View.setOnClickListener(null);
    meBtn18View = null;
    meBtn19View.setOnClickListener(null);
    meBtn19View = null;
    meBtn20View.setOnClickListener(null);
    meBtn20View = null;

    // Cleared last, so the check at the top makes any further unbind call throw.
    this.target = null;
  }
}
