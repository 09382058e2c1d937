/*
 * Connects the views of ChooseRecipientActivity's layout to its fields, and sends clicks on the
 * toolbar back area, the two tab labels, the "all" icon and the confirm button to the activity's
 * single onClick(View). The constructor looks up every id under the given root and throws if any
 * is missing or has the wrong type, so it must run after the activity's content view is set.
 * unbind() reverses the work: it nulls the activity's fields, then removes the five click
 * listeners.
 */
package com.melnemex.huaxiang.activity.announcement;

import android.view.View;
import android.widget.EditText;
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

public class ChooseRecipientActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null here means the bindings were already cleared.
   */
  private ChooseRecipientActivity target;

  /**
   * These views keep their listeners. They are held separately so unbind() can remove the
   * listeners after the target's fields are already null.
   */
  private View backsToolBarView;
  private View selectGroupView;
  private View selectSubLevelView;
  private View allView;
  private View ensureView;

  @UiThread
  public ChooseRecipientActivity_ViewBinding(ChooseRecipientActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated into
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRecipientActivity_ViewBinding(final ChooseRecipientActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that uses the quoted description, so a
    // missing id or a mismatched widget class shows up at bind time, not later as a null field.
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    View view;
    // The view is fetched once and reused for both the typed field and the click listener, so both
    // refer to the same instance.
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // ButterKnife's debouncing listener drops repeat clicks that come in before the previous one
    // is handled, which guards the shared onClick against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", ImageView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rvGroupChat = Utils.findRequiredViewAsType(source, R.id.rv_groupChat, "field 'rvGroupChat'", RecyclerView.class);
    target.userGroupChat = Utils.findRequiredViewAsType(source, R.id.user_groupChat, "field 'userGroupChat'", RecyclerView.class);
    target.nsGroup = Utils.findRequiredViewAsType(source, R.id.ns_group, "field 'nsGroup'", NestedScrollView.class);
    target.subLevelGroup = Utils.findRequiredViewAsType(source, R.id.subLevel_group, "field 'subLevelGroup'", RecyclerView.class);
    target.nsSubLevel = Utils.findRequiredViewAsType(source, R.id.ns_sub_level, "field 'nsSubLevel'", NestedScrollView.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
    target.selectNum = Utils.findRequiredViewAsType(source, R.id.select_num, "field 'selectNum'", TextView.class);
    target.rlDialog = Utils.findRequiredViewAsType(source, R.id.rl_dialog, "field 'rlDialog'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClick'");
    target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.editStudySearch = Utils.findRequiredViewAsType(source, R.id.edit_study_search, "field 'editStudySearch'", EditText.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
    target.rlRv = Utils.findRequiredViewAsType(source, R.id.rl_rv, "field 'rlRv'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRecipientActivity target = this.target;
    // A second unbind() fails fast here instead of nulling fields on an activity that may no
    // longer be bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even a partial failure below leaves the binding marked as
    // unbound.
    this.target = null;

    target.leftBack = null;
    target.backsToolBar = null;
    target.titleToolBar = null;
    target.selectGroup = null;
    target.selectSubLevel = null;
    target.all = null;
    target.llTop = null;
    target.rvGroupChat = null;
    target.userGroupChat = null;
    target.nsGroup = null;
    target.subLevelGroup = null;
    target.nsSubLevel = null;
    target.views = null;
    target.selectNum = null;
    target.rlDialog = null;
    target.ensure = null;
    target.rlBottom = null;
    target.editStudySearch = null;
    target.rvSearch = null;
    target.rlRv = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
    selectGroupView.setOnClickListener(null);
    selectGroupView = null;
    selectSubLevelView.setOnClickListener(null);
    selectSubLevelView = null;
    allView.setOnClickListener(null);
    allView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
