/*
 * Connects MyStudyDetailActivity's annotated fields and its back-bar click to views found under a
 * root view, and undoes that in unbind. Construction must happen after the activity's layout is
 * set, because every lookup is required and fails when an id is missing or has the wrong view
 * type.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class MyStudyDetailActivity_ViewBinding implements Unbinder {
  private MyStudyDetailActivity target;

  private View backsToolBarView;

  @UiThread
  public MyStudyDetailActivity_ViewBinding(MyStudyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStudyDetailActivity_ViewBinding(final MyStudyDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back bar is looked up once for both the field and the click handler; the view is kept in
    // backsToolBarView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks and forwards a click to onClick, which
    // finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    target.curriculumName = Utils.findRequiredViewAsType(source, R.id.curriculumName, "field 'curriculumName'", TextView.class);
    target.curriculumTime = Utils.findRequiredViewAsType(source, R.id.curriculumTime, "field 'curriculumTime'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'mEndTime'", TextView.class);
    target.curriculumSource = Utils.findRequiredViewAsType(source, R.id.curriculumSource, "field 'curriculumSource'", TextView.class);
    target.curriculumRv = Utils.findRequiredViewAsType(source, R.id.curriculum_rv, "field 'curriculumRv'", RecyclerView.class);
    target.rvEnclosure = Utils.findRequiredViewAsType(source, R.id.rvEnclosure, "field 'rvEnclosure'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStudyDetailActivity target = this.target;
    // A second unbind throws, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and the listener drops this binding's references to the views and the
    // activity.
    target.backsToolBar = null;
    target.titleToolBar = null;
    target.curriculumName = null;
    target.curriculumTime = null;
    target.speed = null;
    target.mEndTime = null;
    target.curriculumSource = null;
    target.curriculumRv = null;
    target.rvEnclosure = null;

    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
  }
}
