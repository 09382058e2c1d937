/*
 * ButterKnife binding that assigns GradeSettingActivity's back button, title text and X5 WebView
 * from the given view, and nulls them in unbind.
 */
package com.melnemex.huaxiang.activity.team;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.tencent.smtt.sdk.WebView;

public class GradeSettingActivity_ViewBinding implements Unbinder {
  private GradeSettingActivity target;

  @UiThread
  public GradeSettingActivity_ViewBinding(GradeSettingActivity target) {
    // Uses the decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeSettingActivity_ViewBinding(GradeSettingActivity target, View source) {
    this.target = target;

    target.backsToolBar = Utils.findRequiredViewAsType(source, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    // The cast is to the Tencent X5 WebView class, matching the activity field; a platform WebView
    // in the layout would fail here.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeSettingActivity target = this.target;
    // Throws on a second unbind, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.mWebView = null;
  }
}
