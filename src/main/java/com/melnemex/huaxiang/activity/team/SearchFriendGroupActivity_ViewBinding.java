/*
 * Assigns SearchFriendGroupActivity's five view fields from its layout and nulls them again in
 * unbind. No click listeners are attached here; the activity sets its own listeners in initData.
 * The one-argument constructor searches under the window's decor view, so the content view must
 * already be set.
 */
package com.melnemex.huaxiang.activity.team;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class SearchFriendGroupActivity_ViewBinding implements Unbinder {
  private SearchFriendGroupActivity target;

  @UiThread
  public SearchFriendGroupActivity_ViewBinding(SearchFriendGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFriendGroupActivity_ViewBinding(SearchFriendGroupActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, so the
    // layout must contain all five views.
    target.backsToolBar = Utils.findRequiredViewAsType(source, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.editFriend = Utils.findRequiredViewAsType(source, R.id.editFriend, "field 'editFriend'", EditText.class);
    target.rvManage = Utils.findRequiredViewAsType(source, R.id.rvManage, "field 'rvManage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendGroupActivity target = this.target;
    // After the first unbind, target is null, so a repeated call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.editFriend = null;
    target.rvManage = null;
  }
}
