/*
 * Looks up GroupingManageActivity's views under a root view, stores them in its fields, and routes
 * clicks on the back area, the right text and the add-user row to the activity's onClick(View).
 * The one-argument constructor uses the window's decor view as root. The three clickable views are
 * also kept here so unbind can detach their listeners before the fields are nulled.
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

public class GroupingManageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here means the bindings are already gone.
   */
  private GroupingManageActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View backsToolBarView;

  private View rightTextView;

  private View llAddUserView;

  @UiThread
  public GroupingManageActivity_ViewBinding(GroupingManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupingManageActivity_ViewBinding(final GroupingManageActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is not in the layout or the view has another type; the
    // quoted text names the field in that error.
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // The debouncing listener drops clicks that come in quick succession and passes the view
    // itself on, so onClick can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.rightText, "field 'rightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addUser, "field 'llAddUser' and method 'onClick'");
    target.llAddUser = Utils.castView(view, R.id.ll_addUser, "field 'llAddUser'", LinearLayout.class);
    llAddUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupingManageActivity target = this.target;
    // unbind may run once only; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.llAddUser = null;
    target.rvList = null;

    // Listeners are removed so the views stop holding the activity through the anonymous listener
    // objects.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    llAddUserView.setOnClickListener(null);
    llAddUserView = null;
  }
}
