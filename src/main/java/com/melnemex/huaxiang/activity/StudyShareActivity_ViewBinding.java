/*
 * Binds a StudyShareActivity's toolbar, title, right-hand text, share-target rows, search row,
 * chat list and refresh layout to its fields. Clicks on seven of these views go to the activity's
 * single onClick. Every lookup throws if its id is missing under the source view. The clickable
 * views are also kept in fields here, so unbind can detach their listeners after it clears the
 * activity's fields.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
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

public class StudyShareActivity_ViewBinding implements Unbinder {
  private StudyShareActivity target;

  /**
   * These fields hold the same views as the clickable target fields. They exist only so unbind can
   * remove the listeners, even after the target's fields are nulled.
   */
  private View backsToolBarView;

  private View llFriendView;

  private View llGroupChatView;

  private View llGroupView;

  private View llWxView;

  private View llWxMomentsView;

  private View llSearchView;

  @UiThread
  public StudyShareActivity_ViewBinding(StudyShareActivity target) {
    // The decor view is used as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyShareActivity_ViewBinding(final StudyShareActivity target, View source) {
    this.target = target;

    View view;
    // The string only names the field and method in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // Every clickable view goes to the same target.onClick, so that method must tell them apart by
    // the view it receives. The debouncing listener drops repeated taps that come in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_friend, "field 'llFriend' and method 'onClick'");
    target.llFriend = Utils.castView(view, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    llFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_groupChat, "field 'llGroupChat' and method 'onClick'");
    target.llGroupChat = Utils.castView(view, R.id.ll_groupChat, "field 'llGroupChat'", LinearLayout.class);
    llGroupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onClick'");
    target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    llGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onClick'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_moments, "field 'llWx_moments' and method 'onClick'");
    target.llWx_moments = Utils.castView(view, R.id.ll_wx_moments, "field 'llWx_moments'", LinearLayout.class);
    llWxMomentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The chat list and refresh layout are bound without listeners, so unbind only nulls them.
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.smartChat = Utils.findRequiredViewAsType(source, R.id.smart_chat, "field 'smartChat'", SmartRefreshLayout.class);
    // The search row is bound last, but it is clickable like the rows above and is detached in
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyShareActivity target = this.target;
    // The target is cleared before anything else, so a second unbind throws and this method can
    // run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.mRightText = null;
    target.llFriend = null;
    target.llGroupChat = null;
    target.llGroup = null;
    target.llWx = null;
    target.llWx_moments = null;
    target.rvChat = null;
    target.smartChat = null;
    target.llSearch = null;

    // Removing each listener cuts the views' link to the activity through the click wrappers, and
    // the stored views are then dropped.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
    llFriendView.setOnClickListener(null);
    llFriendView = null;
    llGroupChatView.setOnClickListener(null);
    llGroupChatView = null;
    llGroupView.setOnClickListener(null);
    llGroupView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    llWxMomentsView.setOnClickListener(null);
    llWxMomentsView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
