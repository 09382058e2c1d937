/*
 * Connects LevelGroupActivity's annotated fields to views found under a root view, and forwards
 * back toolbar clicks to the activity's onClick. The decor view serves as root when no view is
 * given. Missing or wrongly typed views make the lookups throw. unbind releases the fields and the
 * listener, and a second call throws.
 */
package com.melnemex.huaxiang.activity.team;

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

public class LevelGroupActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second call is detected.
   */
  private LevelGroupActivity target;

  /**
   * Held so unbind can detach the click listener.
   */
  private View backsToolBarView;

  @UiThread
  public LevelGroupActivity_ViewBinding(LevelGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelGroupActivity_ViewBinding(final LevelGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // Debounced clicks on the back toolbar call target.onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.rvBranch = Utils.findRequiredViewAsType(source, R.id.rv_branch, "field 'rvBranch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelGroupActivity target = this.target;
    // Throws if the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rvBranch = null;

    // Detaching the listener drops the view's reference to the activity.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
  }
}
