/*
 * Binds SelectUserActivity's views by id into its fields and sends clicks on the back bar, the
 * dialog row, the ensure button and the public toggle to its single onClick method. Every view is
 * required, so a missing id throws while binding. unbind undoes all of this and may run only once.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.view.View;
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

public class SelectUserActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as already cleared.
   */
  private SelectUserActivity target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners.
   */
  private View backsToolBarView;
  private View rlDialogView;
  private View ensureView;
  private View llOpenView;

  @UiThread
  public SelectUserActivity_ViewBinding(SelectUserActivity target) {
    // The one-argument form binds against the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectUserActivity_ViewBinding(final SelectUserActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws with this description, so the message names
    // both the field and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.back_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.back_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // ButterKnife's debouncing listener ignores clicks that come in quick succession and forwards
    // the rest to onClick with the clicked view, so onClick can switch on its id; the other three
    // clickable views are wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are looked up and cast in a single call.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.selectNum = Utils.findRequiredViewAsType(source, R.id.select_num, "field 'selectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dialog, "field 'rlDialog' and method 'onClick'");
    target.rlDialog = Utils.castView(view, R.id.rl_dialog, "field 'rlDialog'", LinearLayout.class);
    rlDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClick'");
    target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open, "field 'llOpen' and method 'onClick'");
    target.llOpen = Utils.castView(view, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    llOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'mIvGo'", ImageView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectUserActivity target = this.target;
    // A second call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.ivSelect = null;
    target.rvGroup = null;
    target.selectNum = null;
    target.rlDialog = null;
    target.ensure = null;
    target.llOpen = null;
    target.mIvGo = null;
    target.rlBottom = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
    rlDialogView.setOnClickListener(null);
    rlDialogView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
    llOpenView.setOnClickListener(null);
    llOpenView = null;
  }
}
