/*
 * Binds DeptRegulationsActivity's view fields to views in its layout, wires its two click handlers
 * and later releases both. Each id is looked up under a root view and cast to the field's type.
 * The back button and the right_text view also get a DebouncingOnClickListener that forwards to
 * target.onClick. unbind nulls the fields and detaches the listeners, and it may run only once.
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

/**
 * 部门规章制度
 */
public class DeptRegulationsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value here means the bindings are already cleared.
     */
    private DeptRegulationsActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View view7f0900ba;
    private View view7f090631;

    @UiThread
    public DeptRegulationsActivity_ViewBinding(DeptRegulationsActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content must
        // be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeptRegulationsActivity_ViewBinding(final DeptRegulationsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView fail, with the description string naming the field
        // and method affected.
        view = Utils.findRequiredView(source, R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
        target.backsToolBar = Utils.castView(view, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
        view7f0900ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
        // right_text is the Edit entry, which the activity shows only for managers. It is bound
        // whether visible or not.
        view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
        target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
        view7f090631 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two RecyclerViews and the empty view are plain field bindings with no listeners.
        target.rvRegulations = Utils.findRequiredViewAsType(source, R.id.rv_regulations, "field 'rvRegulations'", RecyclerView.class);
        target.deptRvRegulations = Utils.findRequiredViewAsType(source, R.id.dept_regulations, "field 'deptRvRegulations'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeptRegulationsActivity target = this.target;
        // Calling unbind twice throws instead of silently clearing an activity a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backsToolBar = null;
        target.titleToolBar = null;
        target.rightText = null;
        target.rvRegulations = null;
        target.deptRvRegulations = null;
        target.llEmpty = null;

        // Detaching the listeners stops the retained views from keeping the activity referenced.
        view7f0900ba.setOnClickListener(null);
        view7f0900ba = null;
        view7f090631.setOnClickListener(null);
        view7f090631 = null;
    }
}
