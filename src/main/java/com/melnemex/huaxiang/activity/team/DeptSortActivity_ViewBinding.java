/*
 * ButterKnife binding for DeptSortActivity: the constructor looks up the back button, title and
 * list views in the given root and assigns them to the activity's fields, wiring the back button
 * to onClick; unbind clears them all.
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

public class DeptSortActivity_ViewBinding implements Unbinder {
  private DeptSortActivity target;

  private View backsToolBarView;

  @UiThread
  public DeptSortActivity_ViewBinding(DeptSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeptSortActivity_ViewBinding(final DeptSortActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; findRequiredView throws if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeptSortActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rvSort = null;

    // The click listener is removed so the view no longer holds the activity.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
  }
}
