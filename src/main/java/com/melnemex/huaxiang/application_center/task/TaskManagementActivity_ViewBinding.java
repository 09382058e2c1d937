/*
 * Connects TaskManagementActivity to its layout. The constructor finds the webView view in the
 * given root, which defaults to the window's decor view, and stores it in the activity's mWebView
 * field. unbind() clears that field and the stored target, and a second unbind() throws
 * IllegalStateException.
 */
package com.melnemex.huaxiang.application_center.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.tencent.smtt.sdk.WebView;

/**
 * 任务管理
 */
public class TaskManagementActivity_ViewBinding implements Unbinder {
  private TaskManagementActivity target;

  @UiThread
  public TaskManagementActivity_ViewBinding(TaskManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskManagementActivity_ViewBinding(TaskManagementActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
