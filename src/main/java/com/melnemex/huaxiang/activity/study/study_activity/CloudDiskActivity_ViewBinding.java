/*
 * Binds views from the cloud disk layout to fields of a CloudDiskActivity and routes the back
 * toolbar and the confirm text to its onClick method. The two-argument constructor looks up views
 * under a given root, and the one-argument form uses the window's decor view. A missing id or
 * wrong view type throws, naming the field. unbind clears the fields and listeners and throws if
 * called twice.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class CloudDiskActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, which also marks the bindings as cleared.
   */
  private CloudDiskActivity target;

  /**
   * Both click views are kept so that unbind can remove their listeners after the activity fields
   * are nulled.
   */
  private View backToolBarView;

  private View tvConfirmView;

  @UiThread
  public CloudDiskActivity_ViewBinding(CloudDiskActivity target) {
    // The decor view only holds the layout once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudDiskActivity_ViewBinding(final CloudDiskActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    View view;
    // Found once for both the field and the onClick hookup, then cast and kept.
    view = Utils.findRequiredView(source, R.id.back_toolBar, "field 'backToolBar' and method 'onClick'");
    target.backToolBar = Utils.castView(view, R.id.back_toolBar, "field 'backToolBar'", RelativeLayout.class);
    backToolBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);
    // The confirm text also calls onClick, so that handler must tell the two views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirm' and method 'onClick'");
    target.mConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mConfirm'", TextView.class);
    tvConfirmView = view;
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
    CloudDiskActivity target = this.target;
    // target is nulled before the fields, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.backToolBar = null;
    target.rlTop = null;
    target.mRoot = null;
    target.mConfirm = null;

    // Removing the listeners stops the views from holding callbacks that reach the activity.
    backToolBarView.setOnClickListener(null);
    backToolBarView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
