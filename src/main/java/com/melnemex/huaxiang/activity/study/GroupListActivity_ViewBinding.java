/*
 * Binds the layout views of `GroupListActivity` into its fields by resource id. It routes the back
 * area's clicks through a debouncing listener to `onClick`. `unbind` reverses the binding: it
 * nulls those fields and detaches the listener.
 */
package com.melnemex.huaxiang.activity.study;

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

public class GroupListActivity_ViewBinding implements Unbinder {
  private GroupListActivity target;

  private View backsToolBarClick;

  @UiThread
  public GroupListActivity_ViewBinding(GroupListActivity target) {
    // Binds against the activity's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupListActivity_ViewBinding(final GroupListActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws with the given description if the id is absent, so a layout
    // without `backs_toolBar` fails at bind time.
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    // Kept so `unbind` can detach the listener after the target's field is nulled.
    backsToolBarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.mViews = Utils.findRequiredView(source, R.id.mViews, "field 'mViews'");
    target.rvGroupChat = Utils.findRequiredViewAsType(source, R.id.rv_groupChat, "field 'rvGroupChat'", RecyclerView.class);
    target.userGroupChat = Utils.findRequiredViewAsType(source, R.id.user_groupChat, "field 'userGroupChat'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListActivity target = this.target;
    // Calling `unbind` a second time throws, because the first call cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.mViews = null;
    target.rvGroupChat = null;
    target.userGroupChat = null;

    backsToolBarClick.setOnClickListener(null);
    backsToolBarClick = null;
  }
}
