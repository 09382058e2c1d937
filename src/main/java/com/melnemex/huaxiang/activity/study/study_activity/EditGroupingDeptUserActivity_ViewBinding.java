/*
 * Connects the activity's five view fields to the views found by id in its layout and clears them
 * again in unbind, following ButterKnife's Unbinder contract.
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

public class EditGroupingDeptUserActivity_ViewBinding implements Unbinder {
  private EditGroupingDeptUserActivity target;

  @UiThread
  public EditGroupingDeptUserActivity_ViewBinding(EditGroupingDeptUserActivity target) {
    // The window's decor view serves as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGroupingDeptUserActivity_ViewBinding(EditGroupingDeptUserActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field.
    target.backsToolBar = Utils.findRequiredViewAsType(source, R.id.backs_toolbar, "field 'backsToolBar'", RelativeLayout.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolBar'", TextView.class);
    target.rv_dept = Utils.findRequiredViewAsType(source, R.id.rv_dept, "field 'rv_dept'", RecyclerView.class);
    target.rv_user = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rv_user'", RecyclerView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGroupingDeptUserActivity target = this.target;
    // unbind may run only once; after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rv_dept = null;
    target.rv_user = null;
    target.rightText = null;
  }
}
