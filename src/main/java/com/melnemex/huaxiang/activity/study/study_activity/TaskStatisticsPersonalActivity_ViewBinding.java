/*
 * Connects TaskStatisticsPersonalActivity's annotated fields to views under a root view and routes
 * clicks on the toolbar area and lookTask to the activity's onClick. All lookups happen in the
 * constructor, and unbind clears the same fields and listeners afterwards. Both lists of ids must
 * match the activity's @BindView and @OnClick annotations.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class TaskStatisticsPersonalActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a second unbind is detected.
     */
    private TaskStatisticsPersonalActivity target;
    /**
     * Held only so unbind can detach the toolbar area's listener.
     */
    private View view2131296442;
    /**
     * Held only so unbind can detach the lookTask listener.
     */
    private View view2131297296;

    @UiThread
    public TaskStatisticsPersonalActivity_ViewBinding(TaskStatisticsPersonalActivity target) {
        // The decor view is the search root, covering the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskStatisticsPersonalActivity_ViewBinding(final TaskStatisticsPersonalActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is missing or the view has a
        // different type.
        target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
        target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
        view2131296442 = view;
        // DebouncingOnClickListener ignores taps arriving while an earlier tap is still being
        // handled, then hands the clicked view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.curriculumName = Utils.findRequiredViewAsType(source, R.id.curriculumName, "field 'curriculumName'", TextView.class);
        target.curriculumTime = Utils.findRequiredViewAsType(source, R.id.curriculumTime, "field 'curriculumTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lookTask, "field 'lookTask' and method 'onClick'");
        target.lookTask = Utils.castView(view, R.id.lookTask, "field 'lookTask'", TextView.class);
        view2131297296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.curriculumSource = Utils.findRequiredViewAsType(source, R.id.curriculumSource, "field 'curriculumSource'", TextView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
        target.speedNum = Utils.findRequiredViewAsType(source, R.id.speedNum, "field 'speedNum'", TextView.class);
        target.llPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
        target.rvPersonalRank = Utils.findRequiredViewAsType(source, R.id.rv_personal_rank, "field 'rvPersonalRank'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskStatisticsPersonalActivity target = this.target;
        // Fails fast on a second call, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftBack = null;
        target.backsToolBar = null;
        target.curriculumName = null;
        target.curriculumTime = null;
        target.lookTask = null;
        target.curriculumSource = null;
        target.progressbar = null;
        target.speedNum = null;
        target.llPersonal = null;
        target.rvPersonalRank = null;

        // Detaching the listeners stops the views from holding references back to the activity.
        view2131296442.setOnClickListener(null);
        view2131296442 = null;
        view2131297296.setOnClickListener(null);
        view2131297296 = null;
    }
}
