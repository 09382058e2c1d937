/*
 * Assigns the WebView with id webView in the given view tree to the activity's mWebView field, and
 * clears that field on unbind so the binding is released only once.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class EnterpriseAppActivity_ViewBinding implements Unbinder {
  private EnterpriseAppActivity target;

  @UiThread
  public EnterpriseAppActivity_ViewBinding(EnterpriseAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseAppActivity_ViewBinding(EnterpriseAppActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseAppActivity target = this.target;
    // A second unbind call fails here, because the first call has already nulled the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
