/*
 * Looks up the search-screen views inside a given source view, stores them in the target
 * activity's fields, and sends clicks on image_search and search to target.onClick. The
 * constructor does all lookups at once, and unbind undoes them. The two clickable views are also
 * kept in this object's own fields, so that unbind can detach their listeners later. unbind can
 * succeed only once per binding.
 */
package com.ralreto.jh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralreto.jh.R;

public class SearchFriendActivity_ViewBinding<T extends SearchFriendActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the image_search view so that unbind can clear its click listener. The sibling field
   * does the same for the search view.
   */
  private View view2131297107;

  private View view2131298189;

  /**
   * findRequiredView fails with an exception naming the description string when the id is absent
   * from source, so a layout missing any of these ids fails here instead of leaving a null field.
   */
  @UiThread
  public SearchFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_search, "field 'imageSearch' and method 'onClick'");
    target.imageSearch = Utils.castView(view, R.id.image_search, "field 'imageSearch'", ImageView.class);
    view2131297107 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a fast
    // double tap reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view2131298189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.lvFriends = Utils.findRequiredViewAsType(source, R.id.lv_friends, "field 'lvFriends'", ListView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  /**
   * Clears every bound field and listener so the binding stops referring to the target's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because this.target is set to null at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageSearch = null;
    target.searchContent = null;
    target.search = null;
    target.rlHead = null;
    target.lvFriends = null;
    target.llSearch = null;

    // Listeners are removed before the view references are dropped, because afterwards the views
    // can no longer be reached.
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131298189.setOnClickListener(null);
    view2131298189 = null;

    this.target = null;
  }
}
