/*
 * Looks up the fragment's five annotated views in the inflated layout and stores them in its
 * fields. When unbound, it sets those fields back to null.
 */
package com.melnemex.huaxiang.fragment.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.view.WaveSideBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendFragment_ViewBinding implements Unbinder {
  private FriendFragment target;

  public FriendFragment_ViewBinding(FriendFragment target, View source) {
    // The target is kept so that unbind can reach the same fragment later.
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view is of
    // another type.
    target.rvFriend = Utils.findRequiredViewAsType(source, R.id.rv_friend, "field 'rvFriend'", RecyclerView.class);
    target.smartFriend = Utils.findRequiredViewAsType(source, R.id.smart_friend, "field 'smartFriend'", SmartRefreshLayout.class);
    target.waveSideBar = Utils.findRequiredViewAsType(source, R.id.waveSideBar, "field 'waveSideBar'", WaveSideBarView.class);
    target.ll_addFriend = Utils.findRequiredViewAsType(source, R.id.ll_addFriend, "field 'll_addFriend'", RelativeLayout.class);
    target.mIvDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'mIvDot'", ImageView.class);
  }

  @Override
  public void unbind() {
    FriendFragment target = this.target;
    // A second unbind throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, then each view field is nulled, so code that reads
    // them after unbind gets null.
    this.target = null;

    target.rvFriend = null;
    target.smartFriend = null;
    target.waveSideBar = null;
    target.ll_addFriend = null;
    target.mIvDot = null;
  }
}
