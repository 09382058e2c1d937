/*
 * Binds the search screen's views to fields of a SearchUserActivity and sends clicks on the back
 * button and the search button to its onClick. The constructor looks up each view by id under a
 * source view and fails if one is missing or has the wrong type. It keeps the two clickable views
 * so that unbind can detach their listeners. unbind clears every bound field on the target and may
 * run only once, since a second call throws.
 */
package com.melnemex.huaxiang.im.im_chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class SearchUserActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here marks the bindings as already
   * cleared.
   */
  private SearchUserActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on the back view.
   */
  private View view7f0900b5;

  private View view7f090745;

  @UiThread
  public SearchUserActivity_ViewBinding(SearchUserActivity target) {
    // Uses the activity window's decor view as the lookup root, so the activity's content view
    // must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchUserActivity_ViewBinding(final SearchUserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'backs' and method 'onClick'");
    target.backs = Utils.castView(view, R.id.back, "field 'backs'", ImageView.class);
    view7f0900b5 = view;
    // The debouncing listener collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editSearchHome = Utils.findRequiredViewAsType(source, R.id.edit_searchHome, "field 'editSearchHome'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchHome, "field 'searchHome' and method 'onClick'");
    target.searchHome = Utils.castView(view, R.id.searchHome, "field 'searchHome'", TextView.class);
    view7f090745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backs = null;
    target.editSearchHome = null;
    target.searchHome = null;
    target.rvUser = null;
    target.rvGroup = null;
    target.rlUser = null;
    target.rlGroup = null;
    target.llEmpty = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from holding
    // it after unbind.
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f090745.setOnClickListener(null);
    view7f090745 = null;
  }
}
