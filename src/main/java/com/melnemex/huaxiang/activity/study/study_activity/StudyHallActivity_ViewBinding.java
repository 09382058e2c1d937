/*
 * Binds StudyHallActivity's views by id into its fields and sends clicks on the back bar and the
 * search text to onClick. unbind clears the fields and listeners and may run only once.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudyHallActivity_ViewBinding implements Unbinder {
  private StudyHallActivity target;

  /**
   * Kept so that unbind can detach their click listeners.
   */
  private View backsToolBarView;
  private View searchView;

  @UiThread
  public StudyHallActivity_ViewBinding(StudyHallActivity target) {
    // Binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyHallActivity_ViewBinding(final StudyHallActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handlers are found and cast in one call; a missing id throws.
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.back_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // The debouncing listener ignores rapid repeat clicks and passes the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    target.editTask = Utils.findRequiredViewAsType(source, R.id.editTask, "field 'editTask'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    // setOnClickListener replaces any earlier listener on the search view, and any listener set on
    // it after binding replaces this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.smartTask = Utils.findRequiredViewAsType(source, R.id.smart_task, "field 'smartTask'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyHallActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.backsToolBar = null;
    target.titleToolBar = null;
    target.editTask = null;
    target.llSearch = null;
    target.search = null;
    target.rvTask = null;
    target.smartTask = null;

    // Detaching the listeners stops the views from keeping the activity reachable.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
