/*
 * Connects PublishTaskDetailActivity's view fields to the views in its layout. Each constructor
 * looks up every id under a root view, which defaults to the window's decor view, and assigns the
 * typed view straight into the activity's field. unbind nulls those fields and may run only once.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class PublishTaskDetailActivity_ViewBinding implements Unbinder {
    private PublishTaskDetailActivity target;

    @UiThread
    public PublishTaskDetailActivity_ViewBinding(PublishTaskDetailActivity target) {
        // With no root given, the window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishTaskDetailActivity_ViewBinding(PublishTaskDetailActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the id is missing from the root or the
        // view is not of the given class.
        target.backsToolBar = Utils.findRequiredViewAsType(source, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
        target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
        target.curriculumName = Utils.findRequiredViewAsType(source, R.id.curriculumName, "field 'curriculumName'", TextView.class);
        target.curriculumTime = Utils.findRequiredViewAsType(source, R.id.curriculumTime, "field 'curriculumTime'", TextView.class);
        target.curriculumSource = Utils.findRequiredViewAsType(source, R.id.curriculumSource, "field 'curriculumSource'", TextView.class);
        target.curriculumRv = Utils.findRequiredViewAsType(source, R.id.curriculum_rv, "field 'curriculumRv'", RecyclerView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'mEndTime'", TextView.class);
        target.rvEnclosure = Utils.findRequiredViewAsType(source, R.id.rv_enclosure, "field 'rvEnclosure'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishTaskDetailActivity target = this.target;
        // target is nulled right after this check, so a second call to unbind throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backsToolBar = null;
        target.titleToolBar = null;
        target.curriculumName = null;
        target.curriculumTime = null;
        target.curriculumSource = null;
        target.curriculumRv = null;
        target.mEndTime = null;
        target.rvEnclosure = null;
    }
}
