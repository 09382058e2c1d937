/*
 * Connects TaskStatisticsActivity's annotated fields to views found under a root view, and
 * attaches click handling to the toolbar area and lookTask so both reach the activity's onClick.
 * The constructor performs every lookup at once. unbind later clears the same fields and
 * listeners, so both must stay in step with the activity's @BindView and @OnClick annotations.
 * Between these calls the object holds the activity and the two clickable views.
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

public class TaskStatisticsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds null and throws.
     */
    private TaskStatisticsActivity target;
    /**
     * Kept only so unbind can remove the toolbar area's click listener.
     */
    private View view2131296442;
    /**
     * Kept only so unbind can remove the lookTask click listener.
     */
    private View view2131297296;

    @UiThread
    public TaskStatisticsActivity_ViewBinding(TaskStatisticsActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskStatisticsActivity_ViewBinding(final TaskStatisticsActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, naming the field, when the id is absent from the layout or the
        // view has another type.
        target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
        target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
        view2131296442 = view;
        // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
        // handled. It passes the view on to the activity's onClick, which switches on its id.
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
        target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
        // Bound as a plain View, so no type cast is checked here.
        target.viewPersonal = Utils.findRequiredView(source, R.id.view_personal, "field 'viewPersonal'");
        target.llPersonal = Utils.findRequiredViewAsType(source, R.id.ll_personal, "field 'llPersonal'", LinearLayout.class);
        target.rvPersonalRank = Utils.findRequiredViewAsType(source, R.id.rv_personal_rank, "field 'rvPersonalRank'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskStatisticsActivity target = this.target;
        // target is cleared before the fields, so a repeated call fails at once instead of
        // touching a released activity.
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
        target.tvPersonal = null;
        target.viewPersonal = null;
        target.llPersonal = null;
        target.rvPersonalRank = null;

        // Removing the listeners stops these views from keeping references back to the activity.
        view2131296442.setOnClickListener(null);
        view2131296442 = null;
        view2131297296.setOnClickListener(null);
        view2131297296 = null;
    }
}
