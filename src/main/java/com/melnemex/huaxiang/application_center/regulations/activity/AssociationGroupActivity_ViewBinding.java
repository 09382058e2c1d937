/*
 * Binds AssociationGroupActivity's view fields to views in its layout, wires its two click
 * handlers and later releases both. The constructor looks up each id under a root view and casts
 * it to the field's type. For the back button and rl_mine it also installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind nulls every field and detaches
 * both listeners, and it may run only once.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 选择团队
 */
public class AssociationGroupActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the bindings as already cleared.
     */
    private AssociationGroupActivity target;

    /**
     * Both clickable views are kept so that unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View view7f0900ba;
    private View view7f090679;

    @UiThread
    public AssociationGroupActivity_ViewBinding(AssociationGroupActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssociationGroupActivity_ViewBinding(final AssociationGroupActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the given description when the id is absent,
        // so every bound view must exist in the layout.
        view = Utils.findRequiredView(source, R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
        target.backsToolBar = Utils.castView(view, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
        view7f0900ba = view;
        // The debouncing listener ignores clicks that come in quick succession, so a double tap
        // calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", RoundedImageView.class);
        target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
        // rlBottom is declared as a plain View, so no cast is needed.
        target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
        // rl_mine is the row where the user keeps the current team; it is bound to both a field
        // and the onClick handler.
        view = Utils.findRequiredView(source, R.id.rl_mine, "field 'rlMine' and method 'onClick'");
        target.rlMine = Utils.castView(view, R.id.rl_mine, "field 'rlMine'", LinearLayout.class);
        view7f090679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.superiorLogo = Utils.findRequiredViewAsType(source, R.id.superior_logo, "field 'superiorLogo'", RoundedImageView.class);
        target.superiorName = Utils.findRequiredViewAsType(source, R.id.superior_name, "field 'superiorName'", TextView.class);
        target.rlSuperior = Utils.findRequiredViewAsType(source, R.id.rl_superior, "field 'rlSuperior'", LinearLayout.class);
        target.rvChild = Utils.findRequiredViewAsType(source, R.id.rv_child, "field 'rvChild'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssociationGroupActivity target = this.target;
        // A second unbind throws instead of running silently on an activity already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backsToolBar = null;
        target.titleToolBar = null;
        target.ivLogo = null;
        target.groupName = null;
        target.rlBottom = null;
        target.rlMine = null;
        target.superiorLogo = null;
        target.superiorName = null;
        target.rlSuperior = null;
        target.rvChild = null;

        // Clearing the listeners stops these views from keeping a reference to the activity after
        // unbinding.
        view7f0900ba.setOnClickListener(null);
        view7f0900ba = null;
        view7f090679.setOnClickListener(null);
        view7f090679 = null;
    }
}
