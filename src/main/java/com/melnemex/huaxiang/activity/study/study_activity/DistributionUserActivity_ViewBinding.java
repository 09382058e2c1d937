/*
 * Binds the views of a distribution-user screen into the fields of its DistributionUserActivity
 * and forwards clicks on six views to the activity's single onClick(View). The two-argument
 * constructor does all the lookups against a source view. The one-argument form passes the
 * activity's window decor view as that source. Clickable views are also kept in fields of this
 * class so that unbind() can detach their listeners. unbind() then nulls every activity field it
 * set, and it may run only once per binding.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class DistributionUserActivity_ViewBinding implements Unbinder {
  private DistributionUserActivity target;

  /**
   * Holds the clicked view separately from the activity field so unbind() can still reach it after
   * target.backsToolBar has been nulled.
   */
  private View backsToolBarView;

  private View allView;

  private View llOpenView;

  private View selectGroupView;

  private View selectSubLevelView;

  private View clickView;

  /**
   * Convenience form for activities: the lookup source is the whole decor view, so the content
   * view must already be set or the required lookups fail.
   */
  @UiThread
  public DistributionUserActivity_ViewBinding(DistributionUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionUserActivity_ViewBinding(final DistributionUserActivity target, View source) {
    this.target = target;

    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    // One local is reused for every view that needs both a field cast and a listener, and it is
    // reassigned before each use.
    View view;
    view = Utils.findRequiredView(source, R.id.back_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.back_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession. Each accepted
    // click passes the clicked view to onClick, so the activity tells the sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", ImageView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvGroupChat = Utils.findRequiredViewAsType(source, R.id.rv_groupChat, "field 'rvGroupChat'", RecyclerView.class);
    target.userGroupChat = Utils.findRequiredViewAsType(source, R.id.user_groupChat, "field 'userGroupChat'", RecyclerView.class);
    target.subLevelGroup = Utils.findRequiredViewAsType(source, R.id.subLevel_group, "field 'subLevelGroup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_open, "field 'llOpen' and method 'onClick'");
    target.llOpen = Utils.castView(view, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    llOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_group, "field 'selectGroup' and method 'onClick'");
    target.selectGroup = Utils.castView(view, R.id.select_group, "field 'selectGroup'", TextView.class);
    selectGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_subLevel, "field 'selectSubLevel' and method 'onClick'");
    target.selectSubLevel = Utils.castView(view, R.id.select_subLevel, "field 'selectSubLevel'", TextView.class);
    selectSubLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectNum = Utils.findRequiredViewAsType(source, R.id.select_num, "field 'selectNum'", TextView.class);
    target.nsGroup = Utils.findRequiredViewAsType(source, R.id.ns_group, "field 'nsGroup'", NestedScrollView.class);
    target.nsSubLevel = Utils.findRequiredViewAsType(source, R.id.ns_sub_level, "field 'nsSubLevel'", NestedScrollView.class);
    // R.id.estimate (the confirm) is bound for its click only. No activity field is assigned, so clickView is the
    // only reference this class holds to it.
    view = Utils.findRequiredView(source, R.id.estimate, "method 'onClick'");
    clickView = view;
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
    // Reading target into a local before clearing the field lets the rest of the method null the
    // activity's views. The null check makes a second unbind() call throw instead of running on a
    // cleared binding.
    DistributionUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.rightIcon = null;
    target.all = null;
    target.rvGroupChat = null;
    target.userGroupChat = null;
    target.subLevelGroup = null;
    target.llOpen = null;
    target.ivSelect = null;
    target.selectGroup = null;
    target.selectSubLevel = null;
    target.selectNum = null;
    target.nsGroup = null;
    target.nsSubLevel = null;

    // Listeners are detached after the activity fields are nulled, because each anonymous listener
    // captures target. Clearing them stops the views from keeping the activity reachable.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
    allView.setOnClickListener(null);
    allView = null;
    llOpenView.setOnClickListener(null);
    llOpenView = null;
    selectGroupView.setOnClickListener(null);
    selectGroupView = null;
    selectSubLevelView.setOnClickListener(null);
    selectSubLevelView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
