/*
 * Binds GroupingDetailActivity's back bar, title, right-hand text action and member list through
 * ButterKnife. Both the back bar and the right text send clicks to onClick(View), which tells them
 * apart by the view's id. unbind clears the four fields and both listeners, and it may be called
 * only once.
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

public class GroupingDetailActivity_ViewBinding implements Unbinder {
  private GroupingDetailActivity target;

  /**
   * Kept so unbind can detach the back bar's listener.
   */
  private View view2131296442;

  /**
   * Kept so unbind can detach the right text's listener.
   */
  private View view2131297841;

  @UiThread
  public GroupingDetailActivity_ViewBinding(GroupingDetailActivity target) {
    // Uses the decor view as the search root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupingDetailActivity_ViewBinding(final GroupingDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    view2131296442 = view;
    // Debounced, so a quick double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    // findRequiredView fails with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view2131297841 = view;
    // Debounced, so a quick double tap does not open GroupingManageActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupingDetailActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.rvList = null;

    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    // Removing the listener means the right text no longer references the activity through the
    // anonymous class.
    view2131297841.setOnClickListener(null);
    view2131297841 = null;
  }
}
