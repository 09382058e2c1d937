/*
 * Binds three views of Privacy_PolicyActivity by id under the given source view: the back toolbar
 * layout, the title text and the web view. No listeners are attached, so unbind only nulls these
 * three fields, and it throws IllegalStateException if called a second time.
 */
package com.melnemex.huaxiang.activity.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class Privacy_PolicyActivity_ViewBinding implements Unbinder {
  private Privacy_PolicyActivity target;

  public Privacy_PolicyActivity_ViewBinding(Privacy_PolicyActivity target) {
    // Searches the window's decor view, so it must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public Privacy_PolicyActivity_ViewBinding(Privacy_PolicyActivity target, View source) {
    this.target = target;

    target.backsToolBar = Utils.findRequiredViewAsType(source, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.privacy_webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    Privacy_PolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.mWebView = null;
  }
}
