/*
 * Binds StructureDetailActivity's views with ButterKnife. The constructor finds the back button,
 * the group name text and two RecyclerViews under the given root, writes them into the activity's
 * fields and sends back-button clicks to target.onClick. unbind reverses this and may be called
 * only once.
 */
package com.melnemex.huaxiang.imkit.business_card.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class StructureDetailActivity_ViewBinding implements Unbinder {
  private StructureDetailActivity target;

  private View backsView;

  @UiThread
  public StructureDetailActivity_ViewBinding(StructureDetailActivity target) {
    // Without an explicit root, the search runs over the activity window's decor view, so the
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StructureDetailActivity_ViewBinding(final StructureDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backs, "field 'backs' and method 'onClick'");
    target.backs = Utils.castView(view, R.id.backs, "field 'backs'", ImageView.class);
    backsView = view;
    // The debouncing listener drops a click that comes right after one it has just forwarded, then
    // passes accepted clicks to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StructureDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backs = null;
    target.groupName = null;
    target.rvGroup = null;
    target.rvUser = null;

    // The listener is removed through the saved backsView reference, because target.backs has
    // already been set to null above.
    backsView.setOnClickListener(null);
    backsView = null;
  }
}
