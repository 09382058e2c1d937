/*
 * Binds FriendCardFragment's friend RecyclerView from the given root into rvFriend. unbind clears
 * that field and sets the stored target to null, so a second unbind call throws
 * IllegalStateException.
 */
package com.melnemex.huaxiang.imkit.business_card.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class FriendCardFragment_ViewBinding implements Unbinder {
  private FriendCardFragment target;

  @UiThread
  public FriendCardFragment_ViewBinding(FriendCardFragment target, View source) {
    this.target = target;

    target.rvFriend = Utils.findRequiredViewAsType(source, R.id.rv_friend, "field 'rvFriend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFriend = null;
  }
}
