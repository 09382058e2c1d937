/*
 * Finds the back toolbar, header name, category grid and toolbar title in the given view tree and
 * assigns them to WorkBenchChildrenEditActivity's fields. unbind clears them again and can be
 * called only once. No click listener is attached here, so the back toolbar gets no handler from
 * this class.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.locationKit.R;

public class WorkBenchChildrenEditActivity_ViewBinding implements Unbinder {
  private WorkBenchChildrenEditActivity target;

  @UiThread
  public WorkBenchChildrenEditActivity_ViewBinding(WorkBenchChildrenEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkBenchChildrenEditActivity_ViewBinding(WorkBenchChildrenEditActivity target,
      View source) {
    this.target = target;

    target.backsToolBar = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    // Only the name view's id comes from io.rong.locationKit.R, matching the R the activity
    // imports for its own name binding; the other three ids come from the app's R.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkBenchChildrenEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same set that was assigned, so none of the four views stays
    // referenced by the activity after unbind.
    target.backsToolBar = null;
    target.name = null;
    target.rvCategory = null;
    target.titleToolBar = null;
  }
}
