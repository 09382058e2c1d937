/*
 * Binds DraftsActivity's toolbar, title and drafts RecyclerView to its fields, and routes toolbar
 * clicks to its argument-free onClick(). The binding holds the activity until unbind() clears the
 * fields and the one listener.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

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

public class DraftsActivity_ViewBinding implements Unbinder {
  private DraftsActivity target;

  private View backsToolBarView;

  @UiThread
  public DraftsActivity_ViewBinding(DraftsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftsActivity_ViewBinding(final DraftsActivity target, View source) {
    this.target = target;

    View view;
    // A missing backs_tool_bar id or a non-RelativeLayout view fails here with an error naming the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick() takes no view, so any click that passes the debouncing goes straight to it.
        target.onClick();
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    target.rvDrafts = Utils.findRequiredViewAsType(source, R.id.rv_drafts, "field 'rvDrafts'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftsActivity target = this.target;
    // A second unbind() call throws here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rvDrafts = null;

    // Detaching the listener releases the captured activity reference held by the toolbar view.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
  }
}
