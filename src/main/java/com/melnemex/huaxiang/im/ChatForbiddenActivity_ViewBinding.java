/*
 * Looks up ChatForbiddenActivity's toolbar back button, title, right-side text and banned-member
 * list by id in a root view, failing if one is missing or has the wrong type. unbind clears them
 * again. No click handling is wired here, because the activity sets its own listeners in initData.
 */
package com.melnemex.huaxiang.im;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class ChatForbiddenActivity_ViewBinding implements Unbinder {
    private ChatForbiddenActivity target;

    @UiThread
    public ChatForbiddenActivity_ViewBinding(ChatForbiddenActivity target) {
        // When no root view is given, the window's decor view is used.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatForbiddenActivity_ViewBinding(ChatForbiddenActivity target, View source) {
        this.target = target;

        target.backsToolBar = Utils.findRequiredViewAsType(source, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
        target.rvForbidden = Utils.findRequiredViewAsType(source, R.id.rv_forbidden, "field 'rvForbidden'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatForbiddenActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the field references are cleared; the click listeners the activity set in initData
        // stay on the views.
        target.backsToolBar = null;
        target.titleToolBar = null;
        target.rightText = null;
        target.rvForbidden = null;

    }
}
