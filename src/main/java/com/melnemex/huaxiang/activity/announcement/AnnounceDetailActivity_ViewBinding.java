/*
 * Connects AnnounceDetailActivity's bound fields to views in a layout and sends back-button clicks
 * to its onClick. unbind later clears those fields and the listener; it may be called only once.
 */
package com.melnemex.huaxiang.activity.announcement;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class AnnounceDetailActivity_ViewBinding implements Unbinder {
    private AnnounceDetailActivity target;

    private View backsToolBarView;

    @UiThread
    public AnnounceDetailActivity_ViewBinding(AnnounceDetailActivity target) {
        // Uses the window's decor view as the root for looking up views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnnounceDetailActivity_ViewBinding(final AnnounceDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is missing, and the description text is used in
        // that error.
        view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
        target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
        backsToolBarView = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so onClick is not called several
        // times in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnounceDetailActivity target = this.target;
        // target is set to null before the fields are cleared, so a second unbind throws instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backsToolBar = null;
        target.titleToolBar = null;
        target.mWebView = null;

        backsToolBarView.setOnClickListener(null);
        backsToolBarView = null;
    }
}
