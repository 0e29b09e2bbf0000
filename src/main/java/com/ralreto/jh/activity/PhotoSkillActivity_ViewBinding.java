/*
 * Connects PhotoSkillActivity's annotated fields and click handler to its layout for ButterKnife.
 * The constructor finds each required view in source by id and stores it in the target. For the
 * two tabs and the service link it also keeps the view and installs a listener that forwards
 * clicks to onViewClicked. unbind undoes this: it nulls the target fields, removes the three
 * listeners and drops the target, after which a further unbind throws.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class PhotoSkillActivity_ViewBinding<T extends PhotoSkillActivity> implements Unbinder {
  protected T target;

  private View findgoodsOneClickView;

  private View findgoodsTwoClickView;

  private View tvLinkToServerClickView;

  @UiThread
  public PhotoSkillActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another type, so a mismatched layout shows up at bind time.
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.headFinish = Utils.findRequiredViewAsType(source, R.id.head_finish, "field 'headFinish'", TextView.class);
    target.sold = Utils.findRequiredViewAsType(source, R.id.sold, "field 'sold'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    target.detele = Utils.findRequiredViewAsType(source, R.id.detele, "field 'detele'", ImageView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", ImageView.class);
    target.imageReturnLeft = Utils.findRequiredViewAsType(source, R.id.image_return_left, "field 'imageReturnLeft'", ImageView.class);
    target.lvHeadReturn = Utils.findRequiredViewAsType(source, R.id.lv_head_return, "field 'lvHeadReturn'", LinearLayout.class);
    // Each clickable view is looked up once, cast for its field and kept in its ClickView field so
    // unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.findgoods_one, "field 'findgoodsOne' and method 'onViewClicked'");
    target.findgoodsOne = Utils.castView(view, R.id.findgoods_one, "field 'findgoodsOne'", TextView.class);
    findgoodsOneClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps do
    // not run onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.findgoods_two, "field 'findgoodsTwo' and method 'onViewClicked'");
    target.findgoodsTwo = Utils.castView(view, R.id.findgoods_two, "field 'findgoodsTwo'", TextView.class);
    findgoodsTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tvLinkToServer, "field 'tvLinkToServer' and method 'onViewClicked'");
    target.tvLinkToServer = Utils.castView(view, R.id.tvLinkToServer, "field 'tvLinkToServer'", TextView.class);
    tvLinkToServerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHeadTitle = null;
    target.headFinish = null;
    target.sold = null;
    target.share = null;
    target.detele = null;
    target.history = null;
    target.imageReturnLeft = null;
    target.lvHeadReturn = null;
    target.findgoodsOne = null;
    target.findgoodsTwo = null;
    target.ivImg = null;
    target.webview = null;
    target.tvLinkToServer = null;

    // Removing the listeners stops the views from holding the target through the forwarding
    // callbacks.
    findgoodsOneClickView.setOnClickListener(null);
    findgoodsOneClickView = null;
    findgoodsTwoClickView.setOnClickListener(null);
    findgoodsTwoClickView = null;
    tvLinkToServerClickView.setOnClickListener(null);
    tvLinkToServerClickView = null;

    // Clearing target last marks the binding as released for the check at the top.
    this.target = null;
  }
}
