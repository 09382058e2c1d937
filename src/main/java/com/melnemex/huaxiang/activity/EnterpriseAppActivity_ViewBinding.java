package com.melnemex.huaxiang.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.tencent.smtt.sdk.WebView;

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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
