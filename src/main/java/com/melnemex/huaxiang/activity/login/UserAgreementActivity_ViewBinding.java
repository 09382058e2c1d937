/*
 * Wires UserAgreementActivity's toolbar and web view fields to views in its layout. The back
 * toolbar is also a click source, forwarding to the target's no-argument onClick() through a
 * DebouncingOnClickListener. unbind clears the fields and the listener, and throws if the bindings
 * were already cleared.
 */
package com.melnemex.huaxiang.activity.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View backsToolBarView;

  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the given description if backsToolBar is absent from the layout.
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick(), since this binding has only one clickable view.
        target.onClick();
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.user_webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    UserAgreementActivity target = this.target;
    // A second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.mWebView = null;

    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
  }
}
