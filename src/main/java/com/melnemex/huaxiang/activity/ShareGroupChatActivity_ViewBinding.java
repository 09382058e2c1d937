/*
 * Connects ShareGroupChatActivity's bound fields and its onClick handler to the views of its
 * layout. The constructor looks up each view by id, assigns it to the activity's field, and for
 * searchHome, ensure and backs installs a DebouncingOnClickListener that forwards to
 * target.onClick. unbind clears those fields and listeners and may run only once.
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

public class ShareGroupChatActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set to null by unbind, which marks this binding as cleared.
     */
    private ShareGroupChatActivity target;

    /**
     * Views that were given click listeners, kept so unbind can remove them.
     */
    private View view7f090745;
    private View view7f090203;
    private View view7f0900b5;

    @UiThread
    public ShareGroupChatActivity_ViewBinding(ShareGroupChatActivity target) {
        // Uses the window's decor view as the lookup root, so it must run after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareGroupChatActivity_ViewBinding(final ShareGroupChatActivity target, View source) {
        this.target = target;

        View view;
        // Fails at once when the id is missing or the view has another type; the string names the
        // field in that error.
        target.rv_groupChat = Utils.findRequiredViewAsType(source, R.id.rv_groupChat, "field 'rv_groupChat'", RecyclerView.class);
        target.editSearchHome = Utils.findRequiredViewAsType(source, R.id.edit_searchHome, "field 'editSearchHome'", EditText.class);
        view = Utils.findRequiredView(source, R.id.searchHome, "field 'searchHome' and method 'onClick'");
        target.searchHome = Utils.castView(view, R.id.searchHome, "field 'searchHome'", TextView.class);
        view7f090745 = view;
        // DebouncingOnClickListener drops a click that follows another too closely, then calls the
        // one onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClick'");
        target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
        view7f090203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.backs, "field 'backs' and method 'onClick'");
        target.backs = Utils.castView(view, R.id.backs, "field 'backs'", ImageView.class);
        view7f0900b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.selectNum = Utils.findRequiredViewAsType(source, R.id.selectNum, "field 'selectNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareGroupChatActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_groupChat = null;
        target.editSearchHome = null;
        target.searchHome = null;
        target.ensure = null;
        target.backs = null;
        target.rl_bottom = null;
        target.selectNum = null;

        // Listeners are removed so these views no longer call into the activity after unbinding.
        view7f090745.setOnClickListener(null);
        view7f090745 = null;
        view7f090203.setOnClickListener(null);
        view7f090203 = null;
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
    }
}
