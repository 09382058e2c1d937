/*
 * Binds the back toolbar, title text and version RecyclerView into VersionRecordActivity. A
 * debouncing listener routes clicks on the back toolbar to the activity's onClick. The toolbar
 * view is kept in backsToolBarView so unbind can detach that listener after clearing the activity
 * fields. unbind may run only once.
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

public class VersionRecordActivity_ViewBinding implements Unbinder {
  private VersionRecordActivity target;

  private View backsToolBarView;

  @UiThread
  public VersionRecordActivity_ViewBinding(VersionRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionRecordActivity_ViewBinding(final VersionRecordActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both for the field cast and for the click listener, so
    // the error text names both uses if the id is missing.
    view = Utils.findRequiredView(source, R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    target.rvVersion = Utils.findRequiredViewAsType(source, R.id.rv_version, "field 'rvVersion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rvVersion = null;

    // The anonymous listener captures the activity, so removing it stops the view from keeping the
    // activity reachable.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
  }
}
