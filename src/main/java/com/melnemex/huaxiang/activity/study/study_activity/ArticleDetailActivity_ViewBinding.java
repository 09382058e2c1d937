/*
 * Binds views from the article detail layout to fields of an ArticleDetailActivity and routes two
 * of them to its onClick method, then reverses all of it in unbind. The two-argument constructor
 * looks up views under a given root, and the one-argument form uses the window's decor view. A
 * lookup throws, naming the field, when an id is missing or the view has the wrong type. unbind
 * works once; a second call throws.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.tencent.smtt.sdk.WebView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, and the null also marks the bindings as cleared.
   */
  private ArticleDetailActivity target;

  /**
   * Kept so that unbind can detach the back toolbar's click listener after the activity fields are
   * nulled.
   */
  private View backToolBarView;

  private View ivOptionView;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // The decor view only holds the layout once the content view is set, so this must run after
    // that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    View view;
    // One lookup serves both the backToolBar field and the onClick hookup, so the view is found
    // once, cast, and kept.
    view = Utils.findRequiredView(source, R.id.back_toolBar, "field 'backToolBar' and method 'onClick'");
    target.backToolBar = Utils.castView(view, R.id.back_toolBar, "field 'backToolBar'", RelativeLayout.class);
    backToolBarView = view;
    // The debouncing listener filters rapid repeated taps before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDownTime = Utils.findRequiredViewAsType(source, R.id.countDownTime, "field 'mDownTime'", TextView.class);
    // The option icon is a field and a click source too, so onClick must tell the two views apart
    // by id.
    view = Utils.findRequiredView(source, R.id.iv_option, "field 'ivOption' and method 'onClick'");
    target.ivOption = Utils.castView(view, R.id.iv_option, "field 'ivOption'", ImageView.class);
    ivOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ViewGroup.class);
    target.mFloatButton = Utils.findRequiredViewAsType(source, R.id.float_button, "field 'mFloatButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // target is cleared before the fields, so any later unbind call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.backToolBar = null;
    target.mDownTime = null;
    target.ivOption = null;
    target.rlTop = null;
    target.mRoot = null;
    target.mFloatButton = null;

    // Removing the listeners stops the views from holding callbacks that reach the activity.
    backToolBarView.setOnClickListener(null);
    backToolBarView = null;
    ivOptionView.setOnClickListener(null);
    ivOptionView = null;
  }
}
