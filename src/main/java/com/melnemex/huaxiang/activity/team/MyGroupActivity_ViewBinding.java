/*
 * Binds MyGroupActivity's annotated view fields, found under a given root view, and routes
 * back-button clicks to onBindClick; unbind later drops those references and the listener.
 */
package com.melnemex.huaxiang.activity.team;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyGroupActivity_ViewBinding implements Unbinder {
  private MyGroupActivity target;

  /**
   * Keeps the back-button view so that unbind can remove its click listener.
   */
  private View view7f0900ba;

  @UiThread
  public MyGroupActivity_ViewBinding(MyGroupActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGroupActivity_ViewBinding(final MyGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backs_toolBar' and method 'onBindClick'");
    target.backs_toolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backs_toolBar'", RelativeLayout.class);
    view7f0900ba = view;
    // The debouncing listener forwards clicks to onBindClick, passing the clicked view along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.title_toolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'title_toolBar'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGroupActivity target = this.target;
    // Bindings can be cleared only once: a second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backs_toolBar = null;
    target.title_toolBar = null;
    target.rv = null;
    target.smart = null;

    // Removing the listener stops later clicks from reaching the released activity.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
