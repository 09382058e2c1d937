/*
 * Binds the views of a SelectGroupChatActivity to its fields and routes clicks on two of them to
 * the activity's onClick, then undoes all of this in unbind. The constructor looks up each view by
 * id under a source view. It keeps the two clickable views in fields so that unbind can later
 * detach their listeners. unbind may run only once, because a second call finds target already
 * cleared and throws.
 */
package com.melnemex.huaxiang.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaeger.library.R;

public class SelectGroupChatActivity_ViewBinding implements Unbinder {
    private SelectGroupChatActivity target;

    /**
     * These two fields hold the clickable views only so that unbind can remove the click listeners
     * set in the constructor.
     */
    private View view7f0900ba;
    private View view7f09008f;

    @UiThread
    public SelectGroupChatActivity_ViewBinding(SelectGroupChatActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectGroupChatActivity_ViewBinding(final SelectGroupChatActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout. The assignment also leaves
        // the found view in view, so the listener below can be attached to the same instance.
        target.backsToolBar = Utils.castView(view = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'"), com.melnemex.huaxiang.R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
        view7f0900ba = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleToolBar = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
        target.all = Utils.castView(view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'"), R.id.all, "field 'all'", ImageView.class);
        view7f09008f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mViews = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.views, "field 'mViews'");
        target.rvGroupChat = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.rv_groupChat, "field 'rvGroupChat'", RecyclerView.class);
        target.userGroupChat = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.user_groupChat, "field 'userGroupChat'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectGroupChatActivity target = this.target;
        // target is nulled right after this check, so a second unbind always ends here with the
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backsToolBar = null;
        target.titleToolBar = null;
        target.all = null;
        target.mViews = null;
        target.rvGroupChat = null;
        target.userGroupChat = null;

        // The listeners are cleared before the references are dropped, so the views stop holding
        // the anonymous listeners that capture target.
        view7f0900ba.setOnClickListener(null);
        view7f0900ba = null;
        view7f09008f.setOnClickListener(null);
        view7f09008f = null;
    }
}
