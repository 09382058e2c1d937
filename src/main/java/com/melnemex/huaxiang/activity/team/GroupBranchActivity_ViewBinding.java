/*
 * ButterKnife binding for GroupBranchActivity. It finds each annotated view in the given root and
 * assigns it to the activity field. For the back button and the three team rows, it also installs
 * a click listener that forwards the clicked view to onClick(View). It keeps those four views in
 * its own fields so that unbind can remove the listeners after clearing the activity's references.
 */
package com.melnemex.huaxiang.activity.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class GroupBranchActivity_ViewBinding implements Unbinder {
  private GroupBranchActivity target;

  /**
   * Held only so unbind can detach the listener; the activity's field is cleared separately.
   */
  private View backsToolBarView;

  private View rlTrunkView;

  private View rlBranchView;

  private View rlLevelView;

  @UiThread
  public GroupBranchActivity_ViewBinding(GroupBranchActivity target) {
    // Searches the activity's decor view, which holds its entire layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBranchActivity_ViewBinding(final GroupBranchActivity target, View source) {
    this.target = target;

    View view;
    // leftBack and toolbar get fields but no click handling.
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    // findRequiredView fails if the id is absent, and castView then checks the type, so one lookup
    // feeds both the field and the listener.
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in rapid succession; the clicked
    // view is passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl_trunk, "field 'rlTrunk' and method 'onClick'");
    target.rlTrunk = Utils.castView(view, R.id.rl_trunk, "field 'rlTrunk'", RelativeLayout.class);
    rlTrunkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_branch, "field 'rlBranch' and method 'onClick'");
    target.rlBranch = Utils.castView(view, R.id.rl_branch, "field 'rlBranch'", RelativeLayout.class);
    rlBranchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_level, "field 'rlLevel' and method 'onClick'");
    target.rlLevel = Utils.castView(view, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    rlLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener are looked up and type-cast in a single call.
    target.trunkGroup = Utils.findRequiredViewAsType(source, R.id.trunkGroup, "field 'trunkGroup'", TextView.class);
    target.branchGroup = Utils.findRequiredViewAsType(source, R.id.branchGroup, "field 'branchGroup'", TextView.class);
    target.leveGroup = Utils.findRequiredViewAsType(source, R.id.leveGroup, "field 'leveGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBranchActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.backsToolBar = null;
    target.titleToolBar = null;
    target.toolbar = null;
    target.rlTrunk = null;
    target.rlBranch = null;
    target.rlLevel = null;
    target.trunkGroup = null;
    target.branchGroup = null;
    target.leveGroup = null;

    // Listeners are removed so the views no longer reference the activity after unbind.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
    rlTrunkView.setOnClickListener(null);
    rlTrunkView = null;
    rlBranchView.setOnClickListener(null);
    rlBranchView = null;
    rlLevelView.setOnClickListener(null);
    rlLevelView = null;
  }
}
