/*
 * Connects VideoFragment's two @BindView fields to the views with matching ids in the inflated
 * root, failing if either view is missing or has the wrong type, and sets both fields back to null
 * on unbind.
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

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.rvStudyVideo = Utils.findRequiredViewAsType(source, R.id.rv_studyVideo, "field 'rvStudyVideo'", RecyclerView.class);
    target.smartStudyVideo = Utils.findRequiredViewAsType(source, R.id.smart_studyVideo, "field 'smartStudyVideo'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // target is cleared on the first unbind, so calling unbind a second time throws instead of
    // running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStudyVideo = null;
    target.smartStudyVideo = null;
  }
}
