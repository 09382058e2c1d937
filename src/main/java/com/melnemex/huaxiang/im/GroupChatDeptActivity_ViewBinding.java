/*
 * Puts the department-picker screen's layout views into its activity's fields and releases them
 * again. A constructor looks up five views by id and stores each one in the matching activity
 * field. The lookup runs in the window's decor view or in a given root view, and unbind clears the
 * same fields.
 */
package com.melnemex.huaxiang.im;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class GroupChatDeptActivity_ViewBinding implements Unbinder {
  private GroupChatDeptActivity target;

  public GroupChatDeptActivity_ViewBinding(GroupChatDeptActivity target) {
    // With no root given, the lookups search the whole window, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GroupChatDeptActivity_ViewBinding(GroupChatDeptActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the quoted field if the id is missing or the view
    // is of another type.
    target.backsToolBar = Utils.findRequiredViewAsType(source, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.rv_dept = Utils.findRequiredViewAsType(source, R.id.rv_dept, "field 'rv_dept'", RecyclerView.class);
    target.rv_user = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rv_user'", RecyclerView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupChatDeptActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rv_dept = null;
    target.rv_user = null;
    target.rightText = null;
  }
}
