/*
 * Wires a WorkbenchChildrenSortActivity to its layout: the constructor looks up the back bar, the
 * right-hand text, the sort list and the title by id, stores them in the activity's fields, and
 * sends clicks on the first two to the activity's onClick(View). unbind reverses this by nulling
 * the fields and detaching both listeners, and can succeed only once per binding.
 */
package com.melnemex.huaxiang.activity;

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

public class WorkbenchChildrenSortActivity_ViewBinding implements Unbinder {
  private WorkbenchChildrenSortActivity target;

  private View view7f0900ba;

  private View view7f090631;

  @UiThread
  public WorkbenchChildrenSortActivity_ViewBinding(WorkbenchChildrenSortActivity target) {
    // Lookups run against the window's decor view, so the activity's content must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkbenchChildrenSortActivity_ViewBinding(final WorkbenchChildrenSortActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception thrown when the id is absent from source, so
    // a missing required view aborts the whole constructor.
    view = Utils.findRequiredView(source, R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    // Held here so unbind can still remove the listener after it has nulled the activity's field.
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view7f090631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchChildrenSortActivity target = this.target;
    // A second unbind fails fast here instead of touching views it already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.rightText = null;
    target.rvSort = null;
    target.titleToolBar = null;

    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f090631.setOnClickListener(null);
    view7f090631 = null;
  }
}
