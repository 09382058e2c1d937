/*
 * Connects WorkbenchEditActivity to its views: the constructor looks up the back bar, the name
 * text, the category list and the title by id, assigns them to the activity's fields, and forwards
 * back-bar clicks to its no-argument onClick. unbind nulls those fields, detaches the listener,
 * and throws if it is called a second time.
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

import io.rong.locationKit.R;

public class WorkbenchEditActivity_ViewBinding implements Unbinder {
  private WorkbenchEditActivity target;

  private View view7f0900ba;

  @UiThread
  public WorkbenchEditActivity_ViewBinding(WorkbenchEditActivity target) {
    // Lookups run against the window's decor view, so the activity's layout must be in place
    // before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkbenchEditActivity_ViewBinding(final WorkbenchEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, com.melnemex.huaxiang.R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    view7f0900ba = view;
    // The debouncing listener drops further clicks that arrive before the main thread re-enables
    // it, then calls onClick, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchEditActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching views it already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.name = null;
    target.rvCategory = null;
    target.titleToolBar = null;

    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
