/*
 * Binds MyFriendActivity's annotated fields to their views and attaches its back-button click
 * handler, then undoes both on unbind. The constructors must run after the layout is inflated,
 * because every lookup is required and fails on a missing or mistyped view. unbind may run only
 * once; it nulls the fields and detaches the listener so that the views no longer point back at
 * the activity.
 */
package com.melnemex.huaxiang.activity.friend;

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
import com.melnemex.huaxiang.view.WaveSideBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFriendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it to detect a second call.
   */
  private MyFriendActivity target;

  /**
   * Kept only so that unbind can remove the click listener that the constructor set.
   */
  private View view7f0900ba;

  @UiThread
  public MyFriendActivity_ViewBinding(MyFriendActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFriendActivity_ViewBinding(final MyFriendActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description when the view is absent or is not of the expected
    // class.
    target.rvFriend = Utils.findRequiredViewAsType(source, R.id.rv_friend, "field 'rvFriend'", RecyclerView.class);
    target.smartFriend = Utils.findRequiredViewAsType(source, R.id.smart_friend, "field 'smartFriend'", SmartRefreshLayout.class);
    target.waveSideBar = Utils.findRequiredViewAsType(source, R.id.waveSideBar, "field 'waveSideBar'", WaveSideBarView.class);
    target.ll_addFriend = Utils.findRequiredViewAsType(source, R.id.ll_addFriend, "field 'll_addFriend'", RelativeLayout.class);
    target.mIvDot = Utils.findRequiredView(source, R.id.iv_dot, "field 'mIvDot'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBindClick'");
    view7f0900ba = view;
    // The debouncing listener drops rapid repeat taps before they reach onBindClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendActivity target = this.target;
    // A second unbind throws, because the target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFriend = null;
    target.smartFriend = null;
    target.waveSideBar = null;
    target.ll_addFriend = null;
    target.mIvDot = null;
    target.mTitleBar = null;

    // Detaching the listener breaks the link from the view back to the activity through the click
    // handler.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
