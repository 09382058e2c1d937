/*
 * Binds a ShareSelectGroupChatActivity's toolbar, title, divider view and two RecyclerViews to its
 * fields, and sends back-toolbar clicks to the activity's onClick. The constructor looks up every
 * view by id under a source view and keeps the clicked view so that unbind can detach its listener
 * later. unbind must follow the constructor and can run only once.
 */
package com.melnemex.huaxiang.activity;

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

public class ShareSelectGroupChatActivity_ViewBinding implements Unbinder {
  private ShareSelectGroupChatActivity target;

  private View backsToolBarView;

  @UiThread
  public ShareSelectGroupChatActivity_ViewBinding(ShareSelectGroupChatActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareSelectGroupChatActivity_ViewBinding(final ShareSelectGroupChatActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // The debouncing listener drops repeated clicks that come in quick succession before passing a
    // click on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.mViews = Utils.findRequiredView(source, R.id.m_views, "field 'mViews'");
    target.rvGroupChat = Utils.findRequiredViewAsType(source, R.id.rv_groupChat, "field 'rvGroupChat'", RecyclerView.class);
    target.userGroupChat = Utils.findRequiredViewAsType(source, R.id.user_groupChat, "field 'userGroupChat'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareSelectGroupChatActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws here instead of doing the
    // work twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.mViews = null;
    target.rvGroupChat = null;
    target.userGroupChat = null;

    // The listener is removed so the view no longer holds a path back to the activity.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
  }
}
