/*
 * Connects DivisionDepartmentManagerActivity's annotated fields to views in its layout and routes
 * taps on four of them to its onClick method. The constructor looks up each required view, casts
 * it to the field's type and assigns it. For each clickable view, it also stores the view and
 * attaches a debouncing listener. unbind() reverses this: it nulls the target's fields and removes
 * those listeners, and it can be called only once.
 */
package com.melnemex.huaxiang.activity.team.establish;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class DivisionDepartmentManagerActivity_ViewBinding implements Unbinder {
  private DivisionDepartmentManagerActivity target;

  /**
   * The four clickable views are kept here only so unbind() can detach their listeners.
   */
  private View view2131296389;

  private View view2131296365;

  private View view2131296366;

  private View view2131296659;

  /**
   * Binds against the window's decor view, so any view in the activity's content can be found.
   */
  public DivisionDepartmentManagerActivity_ViewBinding(DivisionDepartmentManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DivisionDepartmentManagerActivity_ViewBinding(final DivisionDepartmentManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    view2131296389 = view;
    // Taps are debounced before they reach onClick, so a quick double tap does not run the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    target.rv_dept = Utils.findRequiredViewAsType(source, R.id.rv_dept, "field 'rv_dept'", RecyclerView.class);
    target.rv_user = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rv_user'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_members, "field 'addMembers' and method 'onClick'");
    target.addMembers = Utils.castView(view, R.id.add_members, "field 'addMembers'", TextView.class);
    view2131296365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_subdivision, "field 'addSubdivision' and method 'onClick'");
    target.addSubdivision = Utils.castView(view, R.id.add_subdivision, "field 'addSubdivision'", TextView.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_setting, "field 'groupSetting' and method 'onClick'");
    target.groupSetting = Utils.castView(view, R.id.group_setting, "field 'groupSetting'", TextView.class);
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_rv = Utils.findRequiredViewAsType(source, R.id.ll_rv, "field 'll_rv'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DivisionDepartmentManagerActivity target = this.target;
    // A second call fails here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rv_dept = null;
    target.rv_user = null;
    target.addMembers = null;
    target.addSubdivision = null;
    target.groupSetting = null;
    target.ll_rv = null;
    target.ll_empty = null;

    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296365.setOnClickListener(null);
    view2131296365 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
  }
}
