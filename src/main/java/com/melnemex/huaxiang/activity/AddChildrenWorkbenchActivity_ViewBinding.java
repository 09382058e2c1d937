/*
 * Connects AddChildrenWorkbenchActivity to its layout. It finds the toolbar back button, title and
 * RecyclerView by id and stores them in the activity's fields. Back-button clicks go to onClick
 * through a debouncing listener. unbind undoes all of this, clearing the fields and the listener,
 * and may run only once.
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

public class AddChildrenWorkbenchActivity_ViewBinding implements Unbinder {
  private AddChildrenWorkbenchActivity target;

  private View backsToolBarView;

  @UiThread
  public AddChildrenWorkbenchActivity_ViewBinding(AddChildrenWorkbenchActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddChildrenWorkbenchActivity_ViewBinding(final AddChildrenWorkbenchActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description text names the field and method for the error
    // message.
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    // Kept so unbind can detach the listener later.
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
    AddChildrenWorkbenchActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.addRv = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
  }
}
