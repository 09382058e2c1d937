/*
 * Attaches ChangePhoneNumActivity to its layout: it finds the back bar, title, password input, eye
 * icon and next button under a root view, stores them in the activity's fields, and sends clicks
 * on the back bar, eye and next to the activity's onClick. unbind undoes this exactly once,
 * clearing the fields and detaching the listeners.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class ChangePhoneNumActivity_ViewBinding implements Unbinder {
    private ChangePhoneNumActivity target;

    /**
     * The three View fields hold the clickable views only so unbind can remove their listeners.
     */
    private View view2131296442;

    private View view2131296789;

    private View view2131297372;

    @UiThread
    public ChangePhoneNumActivity_ViewBinding(ChangePhoneNumActivity target) {
        // Uses the window's decor view as the root, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneNumActivity_ViewBinding(final ChangePhoneNumActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
        target.backsToolBar = Utils.castView(view, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
        view2131296442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
        target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
        // The eye and next views follow the same steps as the back bar: a required lookup that
        // throws when the id is missing, a type-checked cast, and a debounced listener forwarding
        // to onClick.
        view = Utils.findRequiredView(source, R.id.eye, "field 'eye' and method 'onClick'");
        target.eye = Utils.castView(view, R.id.eye, "field 'eye'", ImageView.class);
        view2131296789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        ChangePhoneNumActivity target = this.target;
        // Reading and clearing target first means a second unbind throws here instead of repeating
        // the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backsToolBar = null;
        target.titleToolBar = null;
        target.editPwd = null;
        target.eye = null;
        target.next = null;

        // Removes each listener, since they hold the activity and would otherwise keep it
        // reachable from the views.
        view2131296442.setOnClickListener(null);
        view2131296442 = null;
        view2131296789.setOnClickListener(null);
        view2131296789 = null;
        view2131297372.setOnClickListener(null);
        view2131297372 = null;
    }
}
