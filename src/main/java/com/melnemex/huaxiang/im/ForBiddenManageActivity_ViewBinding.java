/*
 * Binds ForBiddenManageActivity's views to its fields with ButterKnife. Clicks on the back
 * toolbar, the select-all row and the confirm button go to the activity's onClick. The all icon is
 * bound as a field only, with no listener of its own here. The constructor looks up every view
 * once and throws on any missing id. unbind must be called once to release the fields and
 * listeners.
 */
package com.melnemex.huaxiang.im;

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

import com.jaeger.library.R;

public class ForBiddenManageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here means the binding was already released.
   */
  private ForBiddenManageActivity target;

  private View view2131296442;

  private View view2131297168;

  private View view2131296771;

  @UiThread
  public ForBiddenManageActivity_ViewBinding(ForBiddenManageActivity target) {
    // Searches the whole decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForBiddenManageActivity_ViewBinding(final ForBiddenManageActivity target, View source) {
    this.target = target;

    View view;
    // The message string names both the field and the click method, so a missing view reports what
    // depends on it.
    view = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.back_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, com.melnemex.huaxiang.R.id.back_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", ImageView.class);
    view = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.ll_check, "field 'llCheck' and method 'onClick'");
    target.llCheck = Utils.castView(view, com.melnemex.huaxiang.R.id.ll_check, "field 'llCheck'", LinearLayout.class);
    // Stored so unbind can detach this listener.
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvUser = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    target.selectNum = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.select_num, "field 'selectNum'", TextView.class);
    view = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.ensure, "field 'ensure' and method 'onClick'");
    target.ensure = Utils.castView(view, com.melnemex.huaxiang.R.id.ensure, "field 'ensure'", TextView.class);
    view2131296771 = view;
    // Confirm clicks pass through ButterKnife's debouncing before the activity's own isFastClick
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForBiddenManageActivity target = this.target;
    // Calling unbind a second time throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.all = null;
    target.llCheck = null;
    target.rvUser = null;
    target.selectNum = null;
    target.ensure = null;
    target.rlBottom = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous classes.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
  }
}
