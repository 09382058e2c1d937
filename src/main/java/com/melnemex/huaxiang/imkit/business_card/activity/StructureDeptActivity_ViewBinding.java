/*
 * Connects StructureDeptActivity's annotated fields to views in its layout and routes taps on the
 * toolbar back area to the activity's onClick. The one-argument constructor uses the window's
 * decor view as the root. The two-argument constructor looks up each id under the given root and
 * throws, naming the field, if a view is missing or has another type. unbind clears every field
 * and the click listener, and it may be called only once.
 */
package com.melnemex.huaxiang.imkit.business_card.activity;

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

public class StructureDeptActivity_ViewBinding implements Unbinder {
    private StructureDeptActivity target;

    /**
     * Kept separately so that unbind can still detach the click listener after the activity's own
     * field has been cleared.
     */
    private View backsToolBarView;

    @UiThread
    public StructureDeptActivity_ViewBinding(StructureDeptActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StructureDeptActivity_ViewBinding(final StructureDeptActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
        target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
        backsToolBarView = view;
        // The debouncing listener ignores a tap that arrives before the previous tap has been
        // handled, then forwards the tapped view to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleToolBar'", TextView.class);
        target.rv_dept = Utils.findRequiredViewAsType(source, R.id.rv_dept, "field 'rv_dept'", RecyclerView.class);
        target.rv_user = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rv_user'", RecyclerView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
        target.ll_rv = Utils.findRequiredViewAsType(source, R.id.ll_rv, "field 'll_rv'", LinearLayout.class);
        target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.rlDepartment = Utils.findRequiredViewAsType(source, R.id.rl_department, "field 'rlDepartment'", RelativeLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        StructureDeptActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling the fields lets the activity let go of its views after unbinding.
        target.backsToolBar = null;
        target.titleToolBar = null;
        target.rv_dept = null;
        target.rv_user = null;
        target.rightText = null;
        target.ll_rv = null;
        target.ll_empty = null;
        target.rvSearch = null;
        target.rlSearch = null;
        target.rlDepartment = null;

        backsToolBarView.setOnClickListener(null);
        backsToolBarView = null;

    }
}
