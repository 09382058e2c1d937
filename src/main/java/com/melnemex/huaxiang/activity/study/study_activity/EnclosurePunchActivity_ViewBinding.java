/*
 * Binds the views of EnclosurePunchActivity through ButterKnife. The constructor finds the back
 * bar, the punch list, the refresh layout, the floating button and the title inside a root view
 * and stores them in the activity's fields. Clicks on the back bar and the floating button both go
 * to the activity's onClick(View). unbind undoes all of this, clearing the fields and both
 * listeners, and it may run only once for each binding.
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

import com.barnettwong.dragfloatactionbuttonlibrary.view.DragFloatActionButton;
import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EnclosurePunchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private EnclosurePunchActivity target;

  /**
   * Kept so unbind can detach the back bar's click listener later.
   */
  private View view2131296442;

  private View view2131296834;

  @UiThread
  public EnclosurePunchActivity_ViewBinding(EnclosurePunchActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnclosurePunchActivity_ViewBinding(final EnclosurePunchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout,
    // instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.back, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.back, "field 'backsToolBar'", RelativeLayout.class);
    view2131296442 = view;
    // DebouncingOnClickListener drops clicks that come too soon after an earlier one, so a burst
    // of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvPunch = Utils.findRequiredViewAsType(source, R.id.rv_punch, "field 'rvPunch'", RecyclerView.class);
    target.smartPunch = Utils.findRequiredViewAsType(source, R.id.smart_punch, "field 'smartPunch'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.float_button, "field 'floatButton' and method 'onClick'");
    target.floatButton = Utils.castView(view, R.id.float_button, "field 'floatButton'", DragFloatActionButton.class);
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleToolBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnclosurePunchActivity target = this.target;
    // A second unbind call throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.rvPunch = null;
    target.smartPunch = null;
    target.floatButton = null;
    target.titleToolBar = null;

    // Detaching the listeners means the views no longer reference the anonymous classes, which
    // hold the activity.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
  }
}
