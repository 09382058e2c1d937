/*
 * Connects ApplyApplicationActivity to its layout. It finds the back button, title, form
 * RecyclerView and commit button by id and assigns them to the activity's fields. It attaches
 * debouncing click listeners to the back and commit buttons, and both call onClick with the
 * clicked view. unbind clears every field and both listeners and can run only once.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class ApplyApplicationActivity_ViewBinding implements Unbinder {
  private ApplyApplicationActivity target;

  private View backsToolBarView;

  /**
   * Kept so unbind can detach the commit button's listener.
   */
  private View commitView;

  @UiThread
  public ApplyApplicationActivity_ViewBinding(ApplyApplicationActivity target) {
    // The window's decor view is the root searched for all four ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyApplicationActivity_ViewBinding(final ApplyApplicationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description names the field and method in the error message.
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.rv_commit = Utils.findRequiredViewAsType(source, R.id.rv_commit, "field 'rv_commit'", RecyclerView.class);
    // The commit button gets the same onClick target as the back button; the view passed in tells
    // them apart.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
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
    ApplyApplicationActivity target = this.target;
    // A second call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rv_commit = null;
    target.commit = null;

    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
    // Both listeners are removed so neither view keeps a reference to the activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
