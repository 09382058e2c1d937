/*
 * Connects FriendDetailActivity's annotated fields to views in its layout and routes clicks on
 * five of them to its onClick, then undoes all of it in unbind. Each clickable view is looked up,
 * cast and stored in the activity, and also kept here so its listener can be removed later. The
 * other views are found and cast in one call. Construction does the binding and unbind clears it,
 * and unbind must be called at most once.
 */
package com.melnemex.huaxiang.im;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.callkit.R;

public class FriendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private FriendDetailActivity target;

  /**
   * Holds the view whose click listener unbind must remove; the same pattern repeats for each
   * clickable view below.
   */
  private View view7f090085;

  private View view7f0903ee;

  private View view7f090216;

  private View view7f090225;

  private View view7f0900f7;

  public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public FriendDetailActivity_ViewBinding(final FriendDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error raised when the
    // view is absent.
    view = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, com.melnemex.huaxiang.R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    view7f090085 = view;
    // The debouncing listener filters rapid repeat clicks and then calls the shared onClick with
    // the clicked view, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // For views without click handling, finding and casting happen in one step and no reference is
    // kept here.
    target.titleToolBar = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    target.roundHead = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.round_head, "field 'roundHead'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.rl_remark, "field 'rlRemark' and method 'onClick'");
    target.rlRemark = Utils.castView(view, com.melnemex.huaxiang.R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    view7f0903ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.ll_chat, "field 'llChat' and method 'onClick'");
    target.llChat = Utils.castView(view, com.melnemex.huaxiang.R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    view7f090216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.ll_phone, "field 'llPhone' and method 'onClick'");
    target.llPhone = Utils.castView(view, com.melnemex.huaxiang.R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view7f090225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.delete_friends, "field 'deleteFriends' and method 'onClick'");
    target.deleteFriends = Utils.castView(view, com.melnemex.huaxiang.R.id.delete_friends, "field 'deleteFriends'", LinearLayout.class);
    view7f0900f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendDetailActivity target = this.target;
    // A second call fails here because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls the activity's view fields and removes each stored click listener, so neither side
    // keeps the views alive.
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.roundHead = null;
    target.name = null;
    target.rlRemark = null;
    target.llChat = null;
    target.llPhone = null;
    target.deleteFriends = null;

    view7f090085.setOnClickListener(null);
    view7f090085 = null;
    view7f0903ee.setOnClickListener(null);
    view7f0903ee = null;
    view7f090216.setOnClickListener(null);
    view7f090216 = null;
    view7f090225.setOnClickListener(null);
    view7f090225 = null;
    view7f0900f7.setOnClickListener(null);
    view7f0900f7 = null;
  }
}
