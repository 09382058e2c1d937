/*
 * Looks up ChatFileActivity's toolbar back button, title and list by id in a root view, failing if
 * one is missing or has the wrong type. It connects the back button to the activity's onClick
 * through a debouncing listener. unbind undoes all of this.
 */
package com.melnemex.huaxiang.im;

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

public class ChatFileActivity_ViewBinding implements Unbinder {
  private ChatFileActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View view7f0900ba;

  @UiThread
  public ChatFileActivity_ViewBinding(ChatFileActivity target) {
    // When no root view is given, the window's decor view is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatFileActivity_ViewBinding(final ChatFileActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFileActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rvList = null;

    // Removing the listener stops the view from calling into an activity that is being torn down.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
