/*
 * Binds SelectGroupActivity's back toolbar, title and group list fields from a source view, and
 * forwards back-toolbar clicks to the activity's no-argument onClick. The one-argument form looks
 * under the window's decor view, so the content view must be set first. unbind clears these fields
 * and the listener, and throws if called twice.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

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

public class SelectGroupActivity_ViewBinding implements Unbinder {
  private SelectGroupActivity target;

  /**
   * Held only so unbind can remove the listener it set on the back toolbar.
   */
  private View view7f0900ba;

  @UiThread
  public SelectGroupActivity_ViewBinding(SelectGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGroupActivity_ViewBinding(final SelectGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backs_toolbar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolbar, "field 'backsToolBar'", RelativeLayout.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because onClick takes no arguments. This is the only view
        // wired to that method.
        target.onClick();
      }
    });
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGroupActivity target = this.target;
    // Nulling target before clearing the fields makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.rvGroup = null;
    target.titleToolBar = null;

    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
