/*
 * Binds the activity's five view fields to views found by id in the given root, which is the
 * window's decor view by default, and sets them back to null on unbind. Every lookup is required,
 * so a layout missing one of the ids fails during binding with an error that names the field.
 * unbind works only once; a second call throws IllegalStateException.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class EditGroupingGroupActivity_ViewBinding implements Unbinder {
  private EditGroupingGroupActivity target;

  @UiThread
  public EditGroupingGroupActivity_ViewBinding(EditGroupingGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGroupingGroupActivity_ViewBinding(EditGroupingGroupActivity target, View source) {
    this.target = target;

    target.backsToolBar = Utils.findRequiredViewAsType(source, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    target.rv_dept = Utils.findRequiredViewAsType(source, R.id.rv_dept, "field 'rv_dept'", RecyclerView.class);
    target.rv_user = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rv_user'", RecyclerView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGroupingGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rv_dept = null;
    target.rv_user = null;
    target.rightText = null;
  }
}
