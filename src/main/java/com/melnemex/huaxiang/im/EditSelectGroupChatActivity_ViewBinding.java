/*
 * Binds the views of EditSelectGroupChatActivity's layout to its fields with ButterKnife and
 * routes clicks on the back toolbar and the all icon to the activity's onClick. The constructor
 * looks up every view under a root and fails fast if one is missing. unbind must then run once to
 * null those fields and detach the two listeners, so the views no longer reference the activity
 * after teardown.
 */
package com.melnemex.huaxiang.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaeger.library.R;

public class EditSelectGroupChatActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets it to null, which also marks the binding as
   * cleared.
   */
  private EditSelectGroupChatActivity target;

  private View view2131296442;

  private View view2131296399;

  @UiThread
  public EditSelectGroupChatActivity_ViewBinding(EditSelectGroupChatActivity target) {
    // With no root given, the whole window decor view is searched, so this must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSelectGroupChatActivity_ViewBinding(final EditSelectGroupChatActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.back_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, com.melnemex.huaxiang.R.id.back_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    // Kept so unbind can remove this listener later.
    view2131296442 = view;
    // ButterKnife's debouncing listener suppresses repeated clicks arriving in quick succession,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", ImageView.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViews = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.viewd, "field 'mViews'");
    target.rvGroupChat = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.rv_groupChat, "field 'rvGroupChat'", RecyclerView.class);
    target.userGroupChat = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.user_groupChat, "field 'userGroupChat'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSelectGroupChatActivity target = this.target;
    // A second unbind call fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.all = null;
    target.mViews = null;
    target.rvGroupChat = null;
    target.userGroupChat = null;

    // Listeners are cleared as well as fields because the views hold the anonymous listeners,
    // which in turn hold the activity.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
