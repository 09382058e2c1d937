/*
 * Binds the views of the reply-comment dialog's layout to fields of the dialog and routes clicks
 * on five of them to the dialog's onClick. The constructor looks up each view by id and casts it
 * to the field's type. unbind then clears every field and listener so the views are not held after
 * the dialog is gone. The two calls run once each, in that order, and a second unbind throws.
 */
package com.melnemex.huaxiang.activity.study.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melnemex.huaxiang.view.ScrollEditText;
import android.widget.TextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

/**
 * Butter Knife's Unbinder for ReplyCommentDialog. It writes the dialog's fields directly, so those
 * fields cannot be private.
 */
public class ReplyCommentDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. Set to null on unbind, which marks the binding as cleared.
   */
  private ReplyCommentDialog target;

  /**
   * Each clickable view is kept here so unbind can remove its listener even after the dialog's own
   * field has been nulled.
   */
  private View viewclose;

  private View viewll_giveLike;

  private View viewsend_comment;

  private View viewapply;

  private View viewcomment_view;

  /**
   * Throws if any id is missing from source or holds a view of the wrong type, because
   * findRequiredView and castView reject both cases. A layout change that drops one of these ids
   * therefore fails on creation, not later on click.
   */
  public ReplyCommentDialog_ViewBinding(final ReplyCommentDialog target, View source) {
    this.target = target;

    View view;
    target.views = Utils.findRequiredViewAsType(source, R.id.views, "field 'views'", View.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewclose = view;
    // The debouncing listener drops a click that arrives before its reset, so a double tap on
    // close does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click targets call the same onClick, which must tell them apart by the view's
        // id.
        target.onClick(p0);
      }
    });
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.apply, "field 'apply' and method 'onClick'");
    target.apply = Utils.castView(view, R.id.apply, "field 'apply'", TextView.class);
    viewapply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivGiveLike = Utils.findRequiredViewAsType(source, R.id.iv_giveLike, "field 'ivGiveLike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_giveLike, "field 'llGiveLike' and method 'onClick'");
    target.llGiveLike = Utils.castView(view, R.id.ll_giveLike, "field 'llGiveLike'", LinearLayout.class);
    viewll_giveLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.givelikeNum = Utils.findRequiredViewAsType(source, R.id.givelikeNum, "field 'givelikeNum'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    // The field mEdit is bound to the id "edit", so the field name and the id do not match.
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdit'", ScrollEditText.class);
    view = Utils.findRequiredView(source, R.id.send_comment, "field 'sendComment' and method 'onClick'");
    target.sendComment = Utils.castView(view, R.id.send_comment, "field 'sendComment'", TextView.class);
    viewsend_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.comment_view, "field 'commentView' and method 'onClick'");
    target.commentView = Utils.castView(view, R.id.comment_view, "field 'commentView'", View.class);
    viewcomment_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  /**
   * Must run once, after the dialog is done with its views. A second call finds target null and
   * throws.
   */
  @Override
  public void unbind() {
    ReplyCommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call to unbind fails the check above.
    this.target = null;

    target.views = null;
    target.close = null;
    target.head = null;
    target.name = null;
    target.address = null;
    target.content = null;
    target.time = null;
    target.apply = null;
    target.root = null;
    target.rlTop = null;
    target.ivGiveLike = null;
    target.llGiveLike = null;
    target.givelikeNum = null;
    target.rvComment = null;
    target.mEdit = null;
    target.sendComment = null;
    target.comment = null;
    target.commentView = null;
    target.title = null;

    // Removing each listener drops the anonymous listener's hold on the dialog, which the view
    // would otherwise keep alive.
    viewclose.setOnClickListener(null);
    viewclose = null;
    viewll_giveLike.setOnClickListener(null);
    viewll_giveLike = null;
    viewsend_comment.setOnClickListener(null);
    viewsend_comment = null;
    viewapply.setOnClickListener(null);
    viewapply = null;
    viewcomment_view.setOnClickListener(null);
    viewcomment_view = null;
  }
}
