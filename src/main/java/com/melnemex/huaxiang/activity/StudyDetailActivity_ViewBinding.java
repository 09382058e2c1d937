/*
 * Binds the WebView of a StudyDetailActivity to its mWebView field, and clears that field on
 * unbind. The lookup throws if R.id.webView is missing under the source view.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class StudyDetailActivity_ViewBinding implements Unbinder {
  private StudyDetailActivity target;

  @UiThread
  public StudyDetailActivity_ViewBinding(StudyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyDetailActivity_ViewBinding(StudyDetailActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyDetailActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
