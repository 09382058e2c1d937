/*
 * Connects RecommendMeActivity's annotated fields to the views in its layout and routes the
 * toolbar back tap to its onClick. The constructor looks up each view by id and casts it. unbind
 * later clears those fields and the click listener. A target must be bound before it is unbound,
 * and it can be unbound only once.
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

public class RecommendMeActivity_ViewBinding implements Unbinder {
  private RecommendMeActivity target;

  private View backsToolBarView;

  @UiThread
  public RecommendMeActivity_ViewBinding(RecommendMeActivity target) {
    // With no source view given, lookups start from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendMeActivity_ViewBinding(final RecommendMeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: it fails if the layout lacks this id. The description string names the
    // field and method for that failure message.
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    // Kept so unbind can detach the listener later.
    backsToolBarView = view;
    // The debouncing listener forwards a tap to the activity's no-argument onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.smartRecommend = Utils.findRequiredViewAsType(source, R.id.smart_recommend, "field 'smartRecommend'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendMeActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rvRecommend = null;
    target.smartRecommend = null;

    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
  }
}
