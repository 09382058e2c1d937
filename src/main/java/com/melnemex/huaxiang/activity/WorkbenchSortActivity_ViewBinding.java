/*
 * Connects WorkbenchSortActivity to its views: the constructor finds the back bar, the confirm
 * text, the sort list and the title by id and stores them in the activity's fields. Clicks on the
 * back bar and the confirm text both go to onClick(View), which tells them apart by view id.
 * unbind clears the fields and both listeners, and throws if the binding was already cleared.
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

public class WorkbenchSortActivity_ViewBinding implements Unbinder {
  private WorkbenchSortActivity target;

  private View view7f0900ba;

  private View view7f090631;

  @UiThread
  public WorkbenchSortActivity_ViewBinding(WorkbenchSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkbenchSortActivity_ViewBinding(final WorkbenchSortActivity target, View source) {
    this.target = target;

    View view;
    // A missing required id throws while the activity is being bound, and the message names the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    // Kept so unbind can detach the listener, since it nulls the activity field first.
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
    WorkbenchSortActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching views it already
    // released.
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
