/*
 * Connects AddMember_ByFriendActivity's bound fields to views in its layout and sends clicks on
 * the back and confirm views to its onClick(View). The one-argument constructor searches the
 * Activity's decor view, while the two-argument one takes any root view. unbind clears every field
 * and listener, and it may be called only once.
 */
package com.melnemex.huaxiang.activity.team;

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

public class AddMember_ByFriendActivity_ViewBinding implements Unbinder {
  private AddMember_ByFriendActivity target;

  /**
   * Kept so that unbind can remove the back view's click listener.
   */
  private View view7f0900ba;

  /**
   * Kept so that unbind can remove the confirm view's click listener.
   */
  private View view7f090631;

  @UiThread
  public AddMember_ByFriendActivity_ViewBinding(AddMember_ByFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMember_ByFriendActivity_ViewBinding(final AddMember_ByFriendActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail; the description string names both the field and the
    // method for that error.
    view = Utils.findRequiredView(source, R.id.back_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.back_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    view7f0900ba = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    // Found and cast in two steps because this view needs both the field and a click listener.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view7f090631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.mRl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.rvFriend = Utils.findRequiredViewAsType(source, R.id.rv_friend, "field 'rvFriend'", RecyclerView.class);
    target.waveSideBar = Utils.findRequiredViewAsType(source, R.id.waveSideBar, "field 'waveSideBar'", WaveSideBarView.class);
    target.mSmart = Utils.findRequiredViewAsType(source, R.id.smart_friend, "field 'mSmart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMember_ByFriendActivity target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.mRlSearch = null;
    target.rvFriend = null;
    target.waveSideBar = null;
    target.mSmart = null;

    // Removing the listeners stops the views from holding the Activity through the anonymous
    // listener classes.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f090631.setOnClickListener(null);
    view7f090631 = null;
  }
}
