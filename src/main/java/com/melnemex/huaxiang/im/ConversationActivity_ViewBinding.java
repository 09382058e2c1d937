/*
 * Connects ConversationActivity's annotated fields to views found by id, and routes clicks on the
 * back button, the settings icon and the notice banner to its onClick. unbind undoes both.
 */
package com.melnemex.huaxiang.im;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  private View view7f090085;

  private View view7f090019;

  private View view7f0903e5;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    // Views are looked up under the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    // Kept so that unbind can detach this listener later.
    view7f090085 = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Rl_right_icon, "field 'RlRight_icon' and method 'onClick'");
    target.RlRight_icon = Utils.castView(view, R.id.Rl_right_icon, "field 'RlRight_icon'", RelativeLayout.class);
    view7f090019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rl_notice' and method 'onClick'");
    target.rl_notice = Utils.castView(view, R.id.rl_notice, "field 'rl_notice'", RelativeLayout.class);
    view7f0903e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.notice_title = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'notice_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationActivity target = this.target;
    // A second unbind throws instead of quietly clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.RlRight_icon = null;
    target.rl_notice = null;
    target.notice_title = null;

    // Removing the listeners drops the views' references back to the activity, which the anonymous
    // listeners capture.
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
    view7f090019.setOnClickListener(null);
    view7f090019 = null;
    view7f0903e5.setOnClickListener(null);
    view7f0903e5 = null;
  }
}
