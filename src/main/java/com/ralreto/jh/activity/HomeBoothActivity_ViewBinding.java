/*
 * Connects HomeBoothActivity's ButterKnife fields and its click handler to the views in its
 * layout. The constructor looks up the grid and the title as required views of the expected types,
 * then wraps the on_finish and call_phone views in DebouncingOnClickListener so that both forward
 * to target.OnClick. Those two views are kept in fields so that unbind can detach their listeners,
 * and unbind clears every reference and may run only once.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;
import com.ralreto.jh.widget.ann_widget.HeaderGridView;

public class HomeBoothActivity_ViewBinding<T extends HomeBoothActivity> implements Unbinder {
  protected T target;

  private View view2131297691;

  private View view2131296542;

  @UiThread
  public HomeBoothActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // a different type, so a changed layout shows up here.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.GridView, "field 'mGridView'", HeaderGridView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.on_finish, "method 'OnClick'");
    view2131297691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'OnClick'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGridView = null;
    target.title = null;

    view2131297691.setOnClickListener(null);
    view2131297691 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;

    this.target = null;
  }
}
