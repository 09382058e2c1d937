/*
 * Wires ChatFilePreviewActivity's toolbar, title and content views from the given root into the
 * activity's fields, and routes clicks on the back area and the right icon to the activity's
 * onClick. The clickable views are kept in their own fields so that unbind() can remove their
 * listeners after clearing the activity's references.
 */
package com.melnemex.huaxiang.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class ChatFilePreviewActivity_ViewBinding implements Unbinder {
  private ChatFilePreviewActivity target;

  private View view7f0900ba;

  private View view7f090020;

  @UiThread
  public ChatFilePreviewActivity_ViewBinding(ChatFilePreviewActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatFilePreviewActivity_ViewBinding(final ChatFilePreviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    view7f0900ba = view;
    // The debouncing listener forwards the tapped view to onClick, where its id selects the
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.Rl_right_icon, "field 'RlRightIcon' and method 'onClick'");
    target.RlRightIcon = Utils.castView(view, R.id.Rl_right_icon, "field 'RlRightIcon'", ImageView.class);
    view7f090020 = view;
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
    ChatFilePreviewActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rlContent = null;
    target.RlRightIcon = null;

    // Listeners are removed so the views stop calling into the activity after unbinding.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f090020.setOnClickListener(null);
    view7f090020 = null;
  }
}
