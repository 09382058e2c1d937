/*
 * Puts the views of the nested department-pick screen into its activity's fields and releases
 * them. A constructor finds five views by id, in the window's decor view or in a given root, and
 * assigns them. unbind nulls the same fields and allows only one call.
 */
package com.melnemex.huaxiang.im;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class SelectedDeptUserActivity_ViewBinding implements Unbinder {
  private SelectedDeptUserActivity target;

  public SelectedDeptUserActivity_ViewBinding(SelectedDeptUserActivity target) {
    // Searching the decor view needs the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public SelectedDeptUserActivity_ViewBinding(SelectedDeptUserActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws an exception that names the quoted field.
    target.backsToolBar = Utils.findRequiredViewAsType(source, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.rv_dept = Utils.findRequiredViewAsType(source, R.id.rv_dept, "field 'rv_dept'", RecyclerView.class);
    target.rv_user = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rv_user'", RecyclerView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectedDeptUserActivity target = this.target;
    // Repeated unbind calls throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rv_dept = null;
    target.rv_user = null;
    target.rightText = null;
  }
}
