/*
 * Binds CustomGroupingActivity's views: the back arrow, back toolbar, right icon, create-group
 * row, group list and title. Clicks on the back toolbar and the create-group row go through
 * debouncing listeners to the activity's onClick(View). Those two views are kept in their own
 * fields so unbind(), which may run only once, can remove their listeners.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class CustomGroupingActivity_ViewBinding implements Unbinder {
  private CustomGroupingActivity target;

  private View view2131296442;

  private View view2131297177;

  @UiThread
  public CustomGroupingActivity_ViewBinding(CustomGroupingActivity target) {
    // The decor view is the lookup root, so every bound id must already exist in the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomGroupingActivity_ViewBinding(final CustomGroupingActivity target, View source) {
    this.target = target;

    View view;
    // leftBack and rightIcon are only bound as fields; no click handling is attached to them here.
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    view2131296442 = view;
    // Forwards to the activity's onClick, which finishes the screen for this view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_createGroup, "field 'llCreateGroup' and method 'onClick'");
    target.llCreateGroup = Utils.castView(view, R.id.ll_createGroup, "field 'llCreateGroup'", LinearLayout.class);
    view2131297177 = view;
    // Forwards to the same onClick, which starts the create-group screen for this view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvGrouping = Utils.findRequiredViewAsType(source, R.id.rv_grouping, "field 'rvGrouping'", RecyclerView.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomGroupingActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.backsToolBar = null;
    target.rightIcon = null;
    target.llCreateGroup = null;
    target.rvGrouping = null;
    target.titleToolBar = null;

    // Detaching through the stored views still works even though the activity's fields were nulled
    // just above.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
  }
}
