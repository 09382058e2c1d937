/*
 * Connects each annotated view field of SelectedFriendUserActivity to its view by id and sends
 * clicks on the back bar and the confirm button to target.onClick. unbind releases all of it
 * again.
 */
package com.melnemex.huaxiang.im;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class SelectedFriendUserActivity_ViewBinding implements Unbinder {
  private SelectedFriendUserActivity target;

  private View backsToolBarView;

  private View ensureView;

  /**
   * Uses the window's decor view as the root, so it only finds views after the activity's content
   * view has been set.
   */
  public SelectedFriendUserActivity_ViewBinding(SelectedFriendUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectedFriendUserActivity_ViewBinding(final SelectedFriendUserActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a double tap sends onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
    target.rvFriend = Utils.findRequiredViewAsType(source, R.id.rv_friend, "field 'rvFriend'", RecyclerView.class);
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
  }

  @Override
  public void unbind() {
    SelectedFriendUserActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.views = null;
    target.rvFriend = null;
    target.selectNum = null;
    target.rlDialog = null;
    target.ensure = null;
    target.rlBottom = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
