/*
 * Connects AddWorkbenchActivity to its layout. It finds the back button, title and RecyclerView by
 * id, assigns them to the activity's fields, and sends back-button clicks to onClick through a
 * debouncing listener. unbind clears those fields and the listener, and may run only once.
 */
package com.melnemex.huaxiang.activity;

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

public class AddWorkbenchActivity_ViewBinding implements Unbinder {
  private AddWorkbenchActivity target;

  private View backsToolBarView;

  @UiThread
  public AddWorkbenchActivity_ViewBinding(AddWorkbenchActivity target) {
    // Searches the window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWorkbenchActivity_ViewBinding(final AddWorkbenchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the back button id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    // Held so unbind can remove the listener.
    backsToolBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.addRv = Utils.findRequiredViewAsType(source, R.id.add_rv, "field 'addRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWorkbenchActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.addRv = null;

    // Detaching the listener drops the view's reference to the activity.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
  }
}
