/*
 * Attaches ChangePhoneActivity to its layout: it finds the back bar, title, hint, input and next
 * views under a root view, stores them in the activity's fields, and sends clicks on the back bar
 * and next button to the activity's onClick. unbind reverses this once, clearing the fields and
 * listeners, and throws if called again.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    private ChangePhoneActivity target;

    /**
     * The back bar and next button are kept here only so unbind can remove the click listeners set
     * on them.
     */
    private View view2131296442;

    private View view2131297372;

    @UiThread
    public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
        // Searches from the window's decor view, so the activity must have set its content view
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, with the description string naming the field
        // and method; castView then checks the view's class.
        view = Utils.findRequiredView(source, R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
        target.backsToolBar = Utils.castView(view, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
        view2131296442 = view;
        // Both listeners forward to the same onClick, which tells the back bar from the next
        // button by id; repeat clicks arriving before the previous one is handled are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
        target.titleHint = Utils.findRequiredViewAsType(source, R.id.title_hint, "field 'titleHint'", TextView.class);
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
        target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
        view2131297372 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePhoneActivity target = this.target;
        // Clearing target first makes a second call hit this check and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backsToolBar = null;
        target.titleToolBar = null;
        target.titleHint = null;
        target.editPwd = null;
        target.next = null;

        // Removes the listeners, which hold the activity, so the views no longer keep it
        // reachable.
        view2131296442.setOnClickListener(null);
        view2131296442 = null;
        view2131297372.setOnClickListener(null);
        view2131297372 = null;
    }
}
