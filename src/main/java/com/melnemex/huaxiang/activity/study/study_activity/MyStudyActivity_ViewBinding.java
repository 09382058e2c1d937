/*
 * Binds MyStudyActivity's views when constructed and releases them in unbind. The constructor
 * looks up each required view by id under the source view and writes it into the activity's
 * fields. It also wires the back area to the activity's onClick through a debouncing listener.
 * unbind nulls those fields and detaches that listener, and it may run only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyStudyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MyStudyActivity target;

  /**
   * Keeps the back-area view so that unbind can remove its click listener.
   */
  private View view7f0900ba;

  @UiThread
  public MyStudyActivity_ViewBinding(MyStudyActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStudyActivity_ViewBinding(final MyStudyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    view7f0900ba = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.cumulativeNum = Utils.findRequiredViewAsType(source, R.id.cumulativeNum, "field 'cumulativeNum'", TextView.class);
    target.learningNum = Utils.findRequiredViewAsType(source, R.id.learningNum, "field 'learningNum'", TextView.class);
    target.learnedNum = Utils.findRequiredViewAsType(source, R.id.learnedNum, "field 'learnedNum'", TextView.class);
    target.toLearnNum = Utils.findRequiredViewAsType(source, R.id.toLearnNum, "field 'toLearnNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStudyActivity target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rvList = null;
    target.smart = null;
    target.cumulativeNum = null;
    target.learningNum = null;
    target.learnedNum = null;
    target.toLearnNum = null;

    // Detaching the listener drops its reference to the activity along with the view field.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
