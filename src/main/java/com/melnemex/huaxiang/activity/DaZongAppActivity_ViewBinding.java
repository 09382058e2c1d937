/*
 * Binds DaZongAppActivity's top_status layout and X5 webView fields by id under a root view. The
 * one-argument constructor searches the window decor view. Unbind nulls both fields once and
 * throws if the bindings were already cleared.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.tencent.smtt.sdk.WebView;

public class DaZongAppActivity_ViewBinding implements Unbinder {
  private DaZongAppActivity target;

  @UiThread
  public DaZongAppActivity_ViewBinding(DaZongAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaZongAppActivity_ViewBinding(DaZongAppActivity target, View source) {
    this.target = target;

    // Both views are required; a missing id or a view of another type makes binding fail.
    target.mTopStatus = Utils.findRequiredViewAsType(source, R.id.top_status, "field 'mTopStatus'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaZongAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopStatus = null;
    target.mWebView = null;
  }
}
