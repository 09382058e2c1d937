/*
 * Connects RegulationsFilePreviewActivity's annotated fields to views found under a source view
 * and routes back-toolbar clicks to the activity's onClick. unbind reverses all of this. The
 * one-argument constructor uses the window's decor view as the source, so the content view must
 * already be set. Each required lookup throws if the id is missing or the view has a different
 * type.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class RegulationsFilePreviewActivity_ViewBinding implements Unbinder {
  private RegulationsFilePreviewActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  private View view7f0900ba;

  @UiThread
  public RegulationsFilePreviewActivity_ViewBinding(RegulationsFilePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegulationsFilePreviewActivity_ViewBinding(final RegulationsFilePreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.backs_toolbar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolbar, "field 'backsToolBar'", RelativeLayout.class);
    view7f0900ba = view;
    // DebouncingOnClickListener drops clicks that follow too closely and passes the rest through
    // doClick to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegulationsFilePreviewActivity target = this.target;
    // A second unbind throws instead of passing silently. The first call nulls target, so the
    // check trips on every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.backsToolBar = null;
    target.titleToolBar = null;

    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
