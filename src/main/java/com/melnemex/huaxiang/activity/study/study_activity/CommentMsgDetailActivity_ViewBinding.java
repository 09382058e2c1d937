/*
 * Binds the views of CommentMsgDetailActivity's layout onto its fields and routes clicks on five
 * of them to the activity's single onClick(View). The constructor looks up each required view
 * under a root view and casts it to the field's type. For the clickable ones it also keeps its own
 * reference, so the listener can be removed later. unbind() must run once after binding: it nulls
 * every bound field and detaches those listeners, and a second call throws.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.view.View;
import android.widget.ImageView;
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
import com.makeramen.roundedimageview.RoundedImageView;

public class CommentMsgDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private CommentMsgDetailActivity target;

  /**
   * Kept only so unbind() can detach the back toolbar's click listener. The other four view fields
   * below do the same for the article title, reply, comment apply and like-container views.
   */
  private View view2131296442;

  private View view2131296416;

  private View view2131297816;

  private View view2131296570;

  private View view2131297196;

  @UiThread
  public CommentMsgDetailActivity_ViewBinding(CommentMsgDetailActivity target) {
    // Uses the window's decor view as the search root, so every required id must already be
    // present in the activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentMsgDetailActivity_ViewBinding(final CommentMsgDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
    // castView checks that the found view is a RelativeLayout and throws, naming the field, if it
    // is not.
    target.backsToolBar = Utils.castView(view, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    view2131296442 = view;
    // All five listeners forward to the same target.onClick, so the activity tells them apart by
    // the clicked view's id. The debouncing base class filters rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step and need no stored reference for
    // unbind().
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.article_title, "field 'articleTitle' and method 'onClick'");
    target.articleTitle = Utils.castView(view, R.id.article_title, "field 'articleTitle'", TextView.class);
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reply, "field 'reply' and method 'onClick'");
    target.reply = Utils.castView(view, R.id.reply, "field 'reply'", RelativeLayout.class);
    view2131297816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the RecyclerView itself is bound here; its layout manager and adapter are not set in
    // this class.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.commentAvatar = Utils.findRequiredViewAsType(source, R.id.comment_avatar, "field 'commentAvatar'", RoundedImageView.class);
    target.commentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'commentName'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'commentTime'", TextView.class);
    target.commentAddress = Utils.findRequiredViewAsType(source, R.id.comment_address, "field 'commentAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_apply, "field 'commentApply' and method 'onClick'");
    target.commentApply = Utils.castView(view, R.id.comment_apply, "field 'commentApply'", TextView.class);
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.givelikeNum = Utils.findRequiredViewAsType(source, R.id.givelikeNum, "field 'givelikeNum'", TextView.class);
    target.ivGiveLike = Utils.findRequiredViewAsType(source, R.id.iv_giveLike, "field 'ivGiveLike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_giveLike, "field 'llGiveLike' and method 'onClick'");
    target.llGiveLike = Utils.castView(view, R.id.ll_giveLike, "field 'llGiveLike'", LinearLayout.class);
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMsgDetailActivity target = this.target;
    // Guards against a second unbind. target is cleared before any field is touched, so the check
    // keys on that single reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds any of the bound views through these
    // fields.
    target.backsToolBar = null;
    target.titleToolBar = null;
    target.avatar = null;
    target.name = null;
    target.address = null;
    target.articleTitle = null;
    target.content = null;
    target.time = null;
    target.reply = null;
    target.rvComment = null;
    target.tvReply = null;
    target.commentAvatar = null;
    target.commentName = null;
    target.delete = null;
    target.commentContent = null;
    target.commentTime = null;
    target.commentAddress = null;
    target.commentApply = null;
    target.givelikeNum = null;
    target.ivGiveLike = null;
    target.llGiveLike = null;

    // Listeners are removed through the stored views because the activity's fields were nulled
    // above and can no longer reach them.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131297816.setOnClickListener(null);
    view2131297816 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
  }
}
