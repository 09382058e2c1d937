/*
 * Binds MyArticlePublishActivity's back area, title, list and refresh layout from a root view and
 * forwards back-area clicks to the activity's no-argument onClick. The one-argument constructor
 * uses the window's decor view as root. unbind nulls the fields and detaches that one listener,
 * and may run only once.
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

public class MyArticlePublishActivity_ViewBinding implements Unbinder {
  private MyArticlePublishActivity target;

  /**
   * Kept only so unbind can detach the back-area listener.
   */
  private View backsToolBarView;

  @UiThread
  public MyArticlePublishActivity_ViewBinding(MyArticlePublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyArticlePublishActivity_ViewBinding(final MyArticlePublishActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, naming the quoted field, if the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // The debouncing listener drops clicks in quick succession; the view is not passed on because
    // the target method takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticlePublishActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rv = null;
    target.smart = null;

    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
  }
}
