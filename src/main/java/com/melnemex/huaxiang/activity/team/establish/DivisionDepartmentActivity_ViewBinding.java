/*
 * Butter Knife view binding for the department screen. It stores the seven required views in the
 * activity's fields. Only the back row gets a debouncing click listener, which forwards to the
 * activity's onClick. unbind nulls those fields and removes that one listener, and a second call
 * throws.
 */
package com.melnemex.huaxiang.activity.team.establish;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class DivisionDepartmentActivity_ViewBinding implements Unbinder {
  private DivisionDepartmentActivity target;

  private View view7f090085;

  @UiThread
  public DivisionDepartmentActivity_ViewBinding(DivisionDepartmentActivity target) {
    // The window's decor view is the search root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DivisionDepartmentActivity_ViewBinding(final DivisionDepartmentActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the description naming the field and method if the back row is missing from the
    // layout or has the wrong type.
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    // Only this view is kept, because it is the only one that gets a listener to remove later.
    view7f090085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The other six views are looked up and cast in one step; any missing one throws and binding
    // stops there.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    target.rv_dept = Utils.findRequiredViewAsType(source, R.id.rv_dept, "field 'rv_dept'", RecyclerView.class);
    target.rv_user = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rv_user'", RecyclerView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.ll_rv = Utils.findRequiredViewAsType(source, R.id.ll_rv, "field 'll_rv'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DivisionDepartmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rv_dept = null;
    target.rv_user = null;
    target.rightText = null;
    target.ll_rv = null;
    target.ll_empty = null;

    // Detaching the listener releases its captured reference to the activity.
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
  }
}
