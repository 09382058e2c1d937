/*
 * Binds the forward screen's views into MessageForwardActivity's fields. Clicks on the back bar,
 * the right-hand text, the friend, group chat and group rows and the search row all go to the
 * activity's single onClick(View), which tells them apart by view id. The constructor must run
 * after the activity's layout is set, because every lookup is required and fails if an id is
 * missing. unbind() reverses the work once, clearing the fields and detaching the listeners
 * through the private view references.
 */
package com.melnemex.huaxiang.im.im_chat;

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

public class MessageForwardActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets it to null, so a second unbind is detected.
   */
  private MessageForwardActivity target;

  /**
   * Kept only so unbind() can detach the click listener; the same holds for the five view fields
   * below.
   */
  private View viewBacksToolBar;

  private View viewRightText;

  private View viewFriend;

  private View viewGroupChat;

  private View viewGroup;

  private View viewSearch;

  @UiThread
  public MessageForwardActivity_ViewBinding(MessageForwardActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageForwardActivity_ViewBinding(final MessageForwardActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is not found, naming the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    viewBacksToolBar = view;
    // DebouncingOnClickListener drops further clicks that arrive before its reset on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and cast in one step and need no stored reference.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend, "field 'llFriend' and method 'onClick'");
    target.llFriend = Utils.castView(view, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    viewFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_groupChat, "field 'llGroupChat' and method 'onClick'");
    target.llGroupChat = Utils.castView(view, R.id.ll_groupChat, "field 'llGroupChat'", LinearLayout.class);
    viewGroupChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onClick'");
    target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    viewGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.smartChat = Utils.findRequiredViewAsType(source, R.id.smart_chat, "field 'smartChat'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.tv_search, "field 'llSearch'", LinearLayout.class);
    viewSearch = view;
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
    MessageForwardActivity target = this.target;
    // Guards against a second call: target is cleared just below, so calling unbind twice throws
    // instead of writing through a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.mRightText = null;
    target.llFriend = null;
    target.llGroupChat = null;
    target.llGroup = null;
    target.rvChat = null;
    target.smartChat = null;
    target.llSearch = null;

    // Each listener holds the final target captured by the constructor, so detaching them stops
    // the views from keeping the activity alive.
    viewBacksToolBar.setOnClickListener(null);
    viewBacksToolBar = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewFriend.setOnClickListener(null);
    viewFriend = null;
    viewGroupChat.setOnClickListener(null);
    viewGroupChat = null;
    viewGroup.setOnClickListener(null);
    viewGroup = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
