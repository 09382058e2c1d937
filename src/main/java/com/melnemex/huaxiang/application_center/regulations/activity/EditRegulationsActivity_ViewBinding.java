/*
 * Looks up the four views that EditRegulationsActivity needs by id in the given root (the decor
 * view by default) and assigns them to its fields. It fails at once if a view is missing or has
 * the wrong type. No click listeners are set here, which is why the activity wires its back area
 * itself in initData. unbind clears the fields and may be called only once.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class EditRegulationsActivity_ViewBinding implements Unbinder {
  private EditRegulationsActivity target;

  @UiThread
  public EditRegulationsActivity_ViewBinding(EditRegulationsActivity target) {
    // The single-argument form uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRegulationsActivity_ViewBinding(EditRegulationsActivity target, View source) {
    this.target = target;

    target.backsToolBar = Utils.findRequiredViewAsType(source, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    target.rvRegulations = Utils.findRequiredViewAsType(source, R.id.rv_regulations, "field 'rvRegulations'", RecyclerView.class);
    target.deptRvRegulations = Utils.findRequiredViewAsType(source, R.id.dept_regulations, "field 'deptRvRegulations'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRegulationsActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rvRegulations = null;
    target.deptRvRegulations = null;
  }
}
