/*
 * Connects GroupChatSearchActivity's @BindView fields to views under a root view, and hooks
 * backsToolBar's clicks to onClick. The one-argument constructor uses the window's decor view as
 * the root. Each required lookup throws if its view is missing or has a different type.
 */
package com.melnemex.huaxiang.im;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class GroupChatSearchActivity_ViewBinding implements Unbinder {
  private GroupChatSearchActivity target;

  /**
   * Holds backsToolBar so that unbind can clear its click listener.
   */
  private View view2131296442;

  @UiThread
  public GroupChatSearchActivity_ViewBinding(GroupChatSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatSearchActivity_ViewBinding(final GroupChatSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.rvManage = Utils.findRequiredViewAsType(source, R.id.rvManage, "field 'rvManage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Runs only once: target is nulled before the fields, so a repeat call throws
    // IllegalStateException. It then clears every bound field and the toolbar's listener.
    GroupChatSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.editPhone = null;
    target.rvManage = null;

    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
