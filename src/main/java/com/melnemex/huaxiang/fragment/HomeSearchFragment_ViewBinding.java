/*
 * Connects HomeSearchFragment's view fields to the views found by id under a root view, and routes
 * taps on the four "more" rows to the fragment's onClick. The constructor performs the binding,
 * and unbind later releases every field and listener. The finder calls fail when a required id is
 * missing from the layout, and the quoted field names identify the field in that error.
 */
package com.melnemex.huaxiang.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

/**
 * Holds the fragment plus the four clickable views, so that unbind can detach exactly the
 * listeners attached here.
 */
public class HomeSearchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active; unbind clears it, which makes any second unbind fail.
   */
  private HomeSearchFragment target;

  /**
   * Kept only so unbind can remove this row's click listener; the next three fields do the same
   * for the other "more" rows.
   */
  private View view7f090381;

  private View view7f090387;

  private View view7f0903ab;

  private View view7f0903af;

  @UiThread
  public HomeSearchFragment_ViewBinding(final HomeSearchFragment target, View source) {
    this.target = target;

    View view;
    target.rvAnnouncement = Utils.findRequiredViewAsType(source, R.id.rv_announcement, "field 'rvAnnouncement'", RecyclerView.class);
    target.llAnnounce = Utils.findRequiredViewAsType(source, R.id.ll_announce, "field 'llAnnounce'", LinearLayout.class);
    target.rvBacklog = Utils.findRequiredViewAsType(source, R.id.rv_Backlog, "field 'rvBacklog'", RecyclerView.class);
    target.llBacklog = Utils.findRequiredViewAsType(source, R.id.ll_backlog, "field 'llBacklog'", LinearLayout.class);
    target.rvStudy = Utils.findRequiredViewAsType(source, R.id.rvStudy, "field 'rvStudy'", RecyclerView.class);
    target.llStudy = Utils.findRequiredViewAsType(source, R.id.ll_study, "field 'llStudy'", LinearLayout.class);
    target.rvFriend = Utils.findRequiredViewAsType(source, R.id.rvFriend, "field 'rvFriend'", RecyclerView.class);
    target.llFriend = Utils.findRequiredViewAsType(source, R.id.ll_friend, "field 'llFriend'", LinearLayout.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_ann_more, "field 'llAnnMore' and method 'onClick'");
    target.llAnnMore = Utils.castView(view, R.id.ll_ann_more, "field 'llAnnMore'", LinearLayout.class);
    view7f090381 = view;
    // ButterKnife's DebouncingOnClickListener ignores taps that arrive before the previous tap has
    // been handled, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_backlog_more, "field 'llBacklogMore' and method 'onClick'");
    target.llBacklogMore = Utils.castView(view, R.id.ll_backlog_more, "field 'llBacklogMore'", LinearLayout.class);
    view7f090387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend_more, "field 'llFriendMore' and method 'onClick'");
    target.llFriendMore = Utils.castView(view, R.id.ll_friend_more, "field 'llFriendMore'", LinearLayout.class);
    view7f0903ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_more, "field 'llGroupMore' and method 'onClick'");
    target.llGroupMore = Utils.castView(view, R.id.ll_group_more, "field 'llGroupMore'", LinearLayout.class);
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchFragment target = this.target;
    // A second call finds target already null and throws, so unbind must run once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the fragment stops holding views that belonged to its destroyed
    // view hierarchy.
    target.rvAnnouncement = null;
    target.llAnnounce = null;
    target.rvBacklog = null;
    target.llBacklog = null;
    target.rvStudy = null;
    target.llStudy = null;
    target.rvFriend = null;
    target.llFriend = null;
    target.rvGroup = null;
    target.llGroup = null;
    target.llAnnMore = null;
    target.llBacklogMore = null;
    target.llFriendMore = null;
    target.llGroupMore = null;
    target.llEmpty = null;
    target.llContent = null;

    // Detaches each listener, which holds the fragment through target, and then drops the stored
    // view.
    view7f090381.setOnClickListener(null);
    view7f090381 = null;
    view7f090387.setOnClickListener(null);
    view7f090387 = null;
    view7f0903ab.setOnClickListener(null);
    view7f0903ab = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
  }
}
