/*
 * Binds the activity's annotated view fields to views found in its layout and sends clicks on the
 * toolbar back area and the confirm button to its onClick. The one-argument constructor searches
 * from the window's decor view, and unbind clears the fields and listeners and may run only once.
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

public class SubordinateDepartmentsActivity_ViewBinding implements Unbinder {
  private SubordinateDepartmentsActivity target;

  /**
   * Kept so unbind can remove the click listener from the back area.
   */
  private View view2131296442;

  /**
   * Kept so unbind can remove the click listener from the confirm button.
   */
  private View view2131296771;

  @UiThread
  public SubordinateDepartmentsActivity_ViewBinding(SubordinateDepartmentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubordinateDepartmentsActivity_ViewBinding(final SubordinateDepartmentsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    view2131296442 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.rvDept = Utils.findRequiredViewAsType(source, R.id.rv_dept, "field 'rvDept'", RecyclerView.class);
    target.mTvSelectedDept = Utils.findRequiredViewAsType(source, R.id.selected_dept, "field 'mTvSelectedDept'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClick'");
    target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubordinateDepartmentsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rvDept = null;
    target.mTvSelectedDept = null;
    target.ensure = null;

    // Detaches the listeners so the views no longer reference the activity.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
  }
}
