/*
 * Binds GroupUserListActivity's back bar, title and two lists through ButterKnife. Back bar clicks
 * go to the no-argument onClick, which leads to onBackPressed and so returns the selection. unbind
 * clears these fields and the listener, and it throws if called a second time.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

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

public class GroupUserListActivity_ViewBinding implements Unbinder {
  private GroupUserListActivity target;

  private View view2131296442;

  @UiThread
  public GroupUserListActivity_ViewBinding(GroupUserListActivity target) {
    // The decor view is the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupUserListActivity_ViewBinding(final GroupUserListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with this description, instead of showing up later as a null field.
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    view2131296442 = view;
    // Debounced, so rapid taps trigger onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.rv_dept = Utils.findRequiredViewAsType(source, R.id.rv_dept, "field 'rv_dept'", RecyclerView.class);
    target.rv_user = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rv_user'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupUserListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rv_dept = null;
    target.rv_user = null;

    // Removing the listener means the back bar no longer references the activity through the
    // anonymous class.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
