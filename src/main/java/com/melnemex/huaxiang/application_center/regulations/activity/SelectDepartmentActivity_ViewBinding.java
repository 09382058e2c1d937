/*
 * Attaches SelectDepartmentActivity's five annotated view fields from a source view. Clicks on the
 * back toolbar and on the ensure button both go to the activity's single onClick, which tells them
 * apart by view id. The one-argument constructor searches the window's decor view, so the layout
 * must already be set. unbind clears the fields and detaches both listeners, and a second call
 * throws.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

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

public class SelectDepartmentActivity_ViewBinding implements Unbinder {
  private SelectDepartmentActivity target;

  /**
   * Both clickable views are held so unbind can remove the listeners it added: view7f0900ba holds
   * the back toolbar and view7f090203 the ensure button.
   */
  private View view7f0900ba;

  private View view7f090203;

  @UiThread
  public SelectDepartmentActivity_ViewBinding(SelectDepartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDepartmentActivity_ViewBinding(final SelectDepartmentActivity target, View source) {
    this.target = target;

    View view;
    // The local view is reused. It is first found and cast as the back toolbar and later
    // reassigned to the ensure button. A missing id or a wrong type throws from these required
    // lookups.
    view = Utils.findRequiredView(source, R.id.backs_toolbar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolbar, "field 'backsToolBar'", RelativeLayout.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolBar'", TextView.class);
    target.rvDept = Utils.findRequiredViewAsType(source, R.id.rv_dept, "field 'rvDept'", RecyclerView.class);
    target.mTvSelectedDept = Utils.findRequiredViewAsType(source, R.id.selected_dept, "field 'mTvSelectedDept'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClick'");
    target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
    view7f090203 = view;
    // Ensure clicks reach the same onClick as the back toolbar. The view passed in lets that
    // method switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDepartmentActivity target = this.target;
    // target is nulled before the fields are cleared, so any repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rvDept = null;
    target.mTvSelectedDept = null;
    target.ensure = null;

    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
  }
}
