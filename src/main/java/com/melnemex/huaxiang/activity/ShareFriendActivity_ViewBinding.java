/*
 * Connects ShareFriendActivity's annotated fields to views in the layout by id and routes clicks
 * on search, ensure and back to its single onClick, which switches on the view id. unbind reverses
 * all of this and may run only once.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class ShareFriendActivity_ViewBinding implements Unbinder {
    private ShareFriendActivity target;

    /**
     * Clicked views are kept so unbind can detach their listeners.
     */
    private View view2131298117;

    private View view2131296771;

    private View view2131296437;

    @UiThread
    public ShareFriendActivity_ViewBinding(ShareFriendActivity target) {
        // Binds against the window's decor view, so it must run after the activity's content view
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareFriendActivity_ViewBinding(final ShareFriendActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised when a view is missing or has the
        // wrong type.
        target.rvFriend = Utils.findRequiredViewAsType(source, R.id.rv_friend, "field 'rvFriend'", RecyclerView.class);
        target.editSearchHome = Utils.findRequiredViewAsType(source, R.id.edit_searchHome, "field 'editSearchHome'", EditText.class);
        view = Utils.findRequiredView(source, R.id.searchHome, "field 'searchHome' and method 'onClick'");
        target.searchHome = Utils.castView(view, R.id.searchHome, "field 'searchHome'", TextView.class);
        view2131298117 = view;
        // The debouncing listener drops a click that arrives right after another, before
        // forwarding it to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClick'");
        target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
        view2131296771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'backs' and method 'onClick'");
        target.backs = Utils.castView(view, R.id.back, "field 'backs'", ImageView.class);
        view2131296437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.selectNum = Utils.findRequiredViewAsType(source, R.id.selectNum, "field 'selectNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareFriendActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFriend = null;
        target.editSearchHome = null;
        target.searchHome = null;
        target.rl_bottom = null;
        target.ensure = null;
        target.backs = null;
        target.selectNum = null;

        // Removing the listeners stops these views from holding the activity through them.
        view2131298117.setOnClickListener(null);
        view2131298117 = null;
        view2131296771.setOnClickListener(null);
        view2131296771 = null;
        view2131296437.setOnClickListener(null);
        view2131296437 = null;
    }
}
