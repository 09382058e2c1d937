/*
 * Connects BranchGroupActivity's three bound fields to views under a given root and sends
 * back-view clicks to its no-argument onClick. unbind sets the fields to null and removes the
 * listener, and it throws if the bindings were already cleared.
 */
package com.melnemex.huaxiang.activity.team;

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

public class BranchGroupActivity_ViewBinding implements Unbinder {
  private BranchGroupActivity target;

  private View view7f0900ba;

  @UiThread
  public BranchGroupActivity_ViewBinding(BranchGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchGroupActivity_ViewBinding(final BranchGroupActivity target, View source) {
    this.target = target;

    View view;
    // Found and cast in two steps because this view needs both the field and a click listener.
    view = Utils.findRequiredView(source, R.id.back_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.back_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    view7f0900ba = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rvBranch = Utils.findRequiredViewAsType(source, R.id.rv_branch, "field 'rvBranch'", RecyclerView.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.rvBranch = null;
    target.titleToolBar = null;

    // Removing the listener stops the back view from holding the Activity.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
