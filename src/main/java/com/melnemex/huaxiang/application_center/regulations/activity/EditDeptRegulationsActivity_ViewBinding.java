/*
 * Connects the views of EditDeptRegulationsActivity to its fields and sends clicks on the back
 * area and right_text to its onClick; unbind undoes all of it. The constructor looks up each view
 * by id in the given root (the window's decor view by default) and fails at once if a view is
 * missing or has the wrong type. The two clickable views are kept in fields so that unbind can
 * remove their listeners.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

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

public class EditDeptRegulationsActivity_ViewBinding implements Unbinder {
  private EditDeptRegulationsActivity target;

  /**
   * Holds the back toolbar view so unbind can detach its click listener.
   */
  private View view2131296442;

  /**
   * Holds the right_text view so unbind can detach its click listener.
   */
  private View view2131297841;

  @UiThread
  public EditDeptRegulationsActivity_ViewBinding(EditDeptRegulationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDeptRegulationsActivity_ViewBinding(final EditDeptRegulationsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    view2131296442 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on the back
    // area does not run onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view2131297841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvRegulations = Utils.findRequiredViewAsType(source, R.id.rv_regulations, "field 'rvRegulations'", RecyclerView.class);
    target.deptRvRegulations = Utils.findRequiredViewAsType(source, R.id.dept_regulations, "field 'deptRvRegulations'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDeptRegulationsActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.rvRegulations = null;
    target.deptRvRegulations = null;
    target.llEmpty = null;

    // Clearing the listeners stops these views from holding the activity through the anonymous
    // listener classes after unbind.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131297841.setOnClickListener(null);
    view2131297841 = null;
  }
}
