/*
 * Connects LinkActivity's @BindView fields and its @OnClick handler to the views under a given
 * root, which is the window decor by default. Each required lookup fails with the quoted field
 * description if the id is missing or the view has the wrong type. The three clickable views route
 * through debouncing listeners into target.onClick. unbind clears every bound field and listener,
 * and a second call throws.
 */
package com.melnemex.huaxiang.im;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class LinkActivity_ViewBinding implements Unbinder {
  private LinkActivity target;

  /**
   * These three views are kept so unbind can remove the click listeners set in the constructor.
   */
  private View backsToolBarView;
  private View browserView;
  private View LlErrorView;

  @UiThread
  public LinkActivity_ViewBinding(LinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkActivity_ViewBinding(final LinkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.browser, "field 'browser' and method 'onClick'");
    target.browser = Utils.castView(view, R.id.browser, "field 'browser'", ImageView.class);
    browserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'LlError' and method 'onClick'");
    target.LlError = Utils.castView(view, R.id.ll_error, "field 'LlError'", LinearLayout.class);
    LlErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkActivity target = this.target;
    // target is nulled before the fields, so a repeat call fails this check instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.mWebView = null;
    target.browser = null;
    target.LlError = null;

    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
    browserView.setOnClickListener(null);
    browserView = null;
    LlErrorView.setOnClickListener(null);
    LlErrorView = null;
  }
}
