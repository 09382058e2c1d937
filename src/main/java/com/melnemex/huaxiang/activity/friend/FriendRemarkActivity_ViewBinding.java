/*
 * Binds FriendRemarkActivity's view fields to views found under a root view and forwards clicks on
 * the back and add_friend views to the activity's onClick. The one-argument constructor uses the
 * activity window's decor view as that root. unbind clears the fields and detaches both listeners.
 * It may run only once, because a second call throws.
 */
package com.melnemex.huaxiang.activity.friend;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.callkit.R;

public class FriendRemarkActivity_ViewBinding implements Unbinder {
  private FriendRemarkActivity target;

  /**
   * Kept so unbind can remove the click listener set on the back view; the next field does the
   * same for add_friend.
   */
  private View view2131296389;

  private View view2131296363;

  public FriendRemarkActivity_ViewBinding(FriendRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendRemarkActivity_ViewBinding(final FriendRemarkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is not found under source, so
    // a layout missing any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.back, "field 'backsToolBar'", RelativeLayout.class);
    view2131296389 = view;
    // The debouncing listener filters rapid repeated taps before calling onClick, on top of the
    // activity's own StringUtil.isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleToolBar'", TextView.class);
    target.roundHead = Utils.findRequiredViewAsType(source, R.id.round_head, "field 'roundHead'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_friend, "field 'addFriend' and method 'onClick'");
    target.addFriend = Utils.castView(view, R.id.add_friend, "field 'addFriend'", TextView.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendRemarkActivity target = this.target;
    // Nulling target before clearing anything makes any second unbind call throw instead of
    // running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.roundHead = null;
    target.name = null;
    target.editRemark = null;
    target.addFriend = null;

    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
