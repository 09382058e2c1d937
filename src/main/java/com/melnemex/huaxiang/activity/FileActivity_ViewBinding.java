/*
 * Connects FileActivity's annotated fields and its click handler to views under a given root. Each
 * required view is found by id, which fails if the view is missing or of the wrong type, and is
 * stored in the target's field. The three clickable views get debounced listeners that forward to
 * FileActivity.onClick. unbind clears the fields and listeners and may be called only once.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class FileActivity_ViewBinding implements Unbinder {
  private FileActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  private View backView;

  private View openOtherView;

  private View rightTextView;

  @UiThread
  public FileActivity_ViewBinding(FileActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileActivity_ViewBinding(final FileActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.back, "field 'backsToolBar'", RelativeLayout.class);
    backView = view;
    // The debouncing listener ignores rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleToolBar'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView_file, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.open_other, "field 'openOther' and method 'onClick'");
    target.openOther = Utils.castView(view, R.id.open_other, "field 'openOther'", TextView.class);
    openOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    target.mFlVideoContainer = Utils.findRequiredViewAsType(source, R.id.flVideoContainer, "field 'mFlVideoContainer'", FrameLayout.class);
    // mViews is a plain View, so no cast is needed.
    target.mViews = Utils.findRequiredView(source, R.id.view, "field 'mViews'");
    view = Utils.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.rightText, "field 'rightText'", TextView.class);
    rightTextView = view;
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
    FileActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.mWebView = null;
    target.openOther = null;
    target.rl_view = null;
    target.mFlVideoContainer = null;
    target.mViews = null;
    target.rightText = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    backView.setOnClickListener(null);
    backView = null;
    openOtherView.setOnClickListener(null);
    openOtherView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
