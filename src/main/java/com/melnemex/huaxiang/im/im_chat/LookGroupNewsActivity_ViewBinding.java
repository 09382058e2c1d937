/*
 * Looks up the activity's views by id in a root view and stores them in LookGroupNewsActivity's
 * fields, then sends clicks on the back toolbar area, the unread row and the read row to the
 * activity's single onClick. Every lookup is required, so the constructor throws if an id is
 * missing or a view has an unexpected type. unbind undoes this only once: it nulls every field and
 * then detaches the three listeners through private view references kept during binding.
 */
package com.melnemex.huaxiang.im.im_chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class LookGroupNewsActivity_ViewBinding implements Unbinder {
  private LookGroupNewsActivity target;

  /**
   * Kept so unbind can detach the listener after target.backsToolBar is nulled; the two view
   * fields below serve their rows the same way.
   */
  private android.view.View viewBacksToolBar;

  private android.view.View viewLlUnread;

  private android.view.View viewLlRead;

  @UiThread
  public LookGroupNewsActivity_ViewBinding(LookGroupNewsActivity target) {
    // Searches from the window's decor view, so the content view must already be set or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookGroupNewsActivity_ViewBinding(final LookGroupNewsActivity target, View source) {
    this.target = target;

    View view;
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    // One lookup feeds both the field and the listener, and castView checks the type, so a layout
    // where this id is no longer a RelativeLayout fails here at bind time.
    view = Utils.findRequiredView(source, R.id.back_s_toolbar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.back_s_toolbar, "field 'backsToolBar'", RelativeLayout.class);
    viewBacksToolBar = view;
    // The debouncing listener drops further clicks that arrive before the main thread runs again,
    // so a double tap reaches onClick once; all three rows share target.onClick, which must tell
    // them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.unreadNum = Utils.findRequiredViewAsType(source, R.id.unread_num, "field 'unreadNum'", TextView.class);
    target.unreadView = Utils.findRequiredView(source, R.id.unread_view, "field 'unreadView'");
    view = Utils.findRequiredView(source, R.id.ll_unread, "field 'llUnread' and method 'onClick'");
    target.llUnread = Utils.castView(view, R.id.ll_unread, "field 'llUnread'", LinearLayout.class);
    viewLlUnread = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.readNum = Utils.findRequiredViewAsType(source, R.id.read_num, "field 'readNum'", TextView.class);
    target.readView = Utils.findRequiredView(source, R.id.read_view, "field 'readView'");
    view = Utils.findRequiredView(source, R.id.ll_read, "field 'llRead' and method 'onClick'");
    target.llRead = Utils.castView(view, R.id.ll_read, "field 'llRead'", LinearLayout.class);
    viewLlRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mfl_news = Utils.findRequiredViewAsType(source, R.id.fl_news, "field 'mfl_news'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookGroupNewsActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running the
    // clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.rightIcon = null;
    target.toolbar = null;
    target.unreadNum = null;
    target.unreadView = null;
    target.llUnread = null;
    target.readNum = null;
    target.readView = null;
    target.llRead = null;
    target.mfl_news = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so these views no
    // longer keep it reachable.
    viewBacksToolBar.setOnClickListener(null);
    viewBacksToolBar = null;
    viewLlUnread.setOnClickListener(null);
    viewLlUnread = null;
    viewLlRead.setOnClickListener(null);
    viewLlRead = null;
  }
}
