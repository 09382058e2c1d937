/*
 * Connects StudyRecommendFragment to its layout: the constructor finds the RecyclerView and
 * SmartRefreshLayout in the given root view and assigns them to the fragment's fields, and unbind
 * clears them again.
 */
package com.melnemex.huaxiang.activity.study;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudyRecommendFragment_ViewBinding implements Unbinder {
  private StudyRecommendFragment target;

  @UiThread
  public StudyRecommendFragment_ViewBinding(StudyRecommendFragment target, View source) {
    this.target = target;

    target.rvStudyRecommend = Utils.findRequiredViewAsType(source, R.id.rv_studyRecommend, "field 'rvStudyRecommend'", RecyclerView.class);
    target.smartStudyRecommend = Utils.findRequiredViewAsType(source, R.id.smart_studyRecommend, "field 'smartStudyRecommend'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyRecommendFragment target = this.target;
    // Unbind works once; a second call throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStudyRecommend = null;
    target.smartStudyRecommend = null;
  }
}
