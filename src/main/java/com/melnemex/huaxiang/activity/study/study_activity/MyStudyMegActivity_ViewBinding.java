/*
 * Connects MyStudyMegActivity's four view fields to views found in a root view and sends clicks on
 * the back toolbar to the activity's onClick. unbind reverses this by clearing the fields and
 * removing the listener, and may run only once.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyStudyMegActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private MyStudyMegActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backsMsgView;

  @UiThread
  public MyStudyMegActivity_ViewBinding(MyStudyMegActivity target) {
    // Searches the activity window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStudyMegActivity_ViewBinding(final MyStudyMegActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails here, and the message names both the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.backs_msg, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_msg, "field 'backsToolBar'", RelativeLayout.class);
    backsMsgView = view;
    // Butter Knife's debouncing listener ignores repeat clicks that come too quickly, so the
    // screen is not finished twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
    target.smartMsg = Utils.findRequiredViewAsType(source, R.id.smart_msg, "field 'smartMsg'", SmartRefreshLayout.class);
    target.clearMsg = Utils.findRequiredViewAsType(source, R.id.clearMsg, "field 'clearMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStudyMegActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.rvMsg = null;
    target.smartMsg = null;
    target.clearMsg = null;

    backsMsgView.setOnClickListener(null);
    backsMsgView = null;
  }
}
