/*
 * Wires the video detail screen's views into VideoDetailActivity's fields and routes their clicks
 * to it, using Butter Knife helpers. The constructor looks up each required id under a root view,
 * casts it to the field's type and stores it on the activity. Eight clickable views also get a
 * debounced listener, and each of those views is kept in a field of this object. unbind() reverses
 * all of this and can run only once, because clearing target marks the binding as spent.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() uses a null value to detect a second
   * call.
   */
  private VideoDetailActivity target;

  /**
   * Kept separately from the activity's field so unbind() can still detach the listener after the
   * activity's references are cleared.
   */
  private View backsToolBarView;

  private View ivOptionView;

  private View commentView;

  private View llCommentView;

  private View llGiveLikeView;

  private View llCollectionView;

  private View floatButtonView;

  private View llGroupView;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity has set
    // its content view. Otherwise the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error that findRequiredView raises when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    // castView fails with the same kind of described error if the found view is not a
    // RelativeLayout.
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending on the main thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight clickable views share this single onClick entry point. The activity has to
        // tell them apart by v.getId().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option, "field 'ivOption' and method 'onClick'");
    target.ivOption = Utils.castView(view, R.id.iv_option, "field 'ivOption'", ImageView.class);
    ivOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler need one lookup plus a cast, and keep no View field here.
    target.title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'title'", TextView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    target.mJzPlayer = Utils.findRequiredViewAsType(source, R.id.jzPlayer, "field 'mJzPlayer'", JzvdStd.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNum'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    // Stored as a plain View, so any view type with this id is accepted.
    target.views = Utils.findRequiredView(source, R.id.views, "field 'views'");
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onClick'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivGivelike = Utils.findRequiredViewAsType(source, R.id.iv_givelike, "field 'ivGivelike'", ImageView.class);
    target.tvGivelikeNum = Utils.findRequiredViewAsType(source, R.id.tv_givelike_num, "field 'tvGivelikeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_giveLike, "field 'llGiveLike' and method 'onClick'");
    target.llGiveLike = Utils.castView(view, R.id.ll_giveLike, "field 'llGiveLike'", LinearLayout.class);
    llGiveLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollectionNum = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'tvCollectionNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onClick'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.float_button, "field 'floatButton' and method 'onClick'");
    target.floatButton = Utils.castView(view, R.id.float_button, "field 'floatButton'", ImageView.class);
    floatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScroll, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onClick'");
    target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    llGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // Throws on a second unbind; target is read before being cleared so the fields below can still
    // be reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use any bound field, since each one is now null.
    target.backsToolBar = null;
    target.ivOption = null;
    target.title = null;
    target.source = null;
    target.mJzPlayer = null;
    target.commentNum = null;
    target.rvComment = null;
    target.views = null;
    target.comment = null;
    target.tvCommentNum = null;
    target.llComment = null;
    target.ivGivelike = null;
    target.tvGivelikeNum = null;
    target.llGiveLike = null;
    target.ivCollection = null;
    target.tvCollectionNum = null;
    target.llCollection = null;
    target.rlBottom = null;
    target.root = null;
    target.floatButton = null;
    target.smart = null;
    target.nestedScrollView = null;
    target.llGroup = null;
    target.ivDot = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which
    // capture the activity.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
    ivOptionView.setOnClickListener(null);
    ivOptionView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llGiveLikeView.setOnClickListener(null);
    llGiveLikeView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    floatButtonView.setOnClickListener(null);
    floatButtonView = null;
    llGroupView.setOnClickListener(null);
    llGroupView = null;
  }
}
