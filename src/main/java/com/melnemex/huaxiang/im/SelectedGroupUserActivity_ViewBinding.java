/*
 * Binds the views of SelectedGroupUserActivity's layout to the activity's fields and adds click
 * handling to two of them. The constructor finds each required view by resource ID under the
 * source view, casts it to the field's type and stores it on the target. The confirm text view and
 * the toolbar back area also get debounced listeners that call into the activity. unbind() must
 * run once, after the views are no longer used: it nulls every bound field and detaches both
 * listeners, and a second call throws.
 */
package com.melnemex.huaxiang.im;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class SelectedGroupUserActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private SelectedGroupUserActivity target;

  /**
   * Kept only so unbind can remove the listener that was set on the ensure view.
   */
  private View view2131296565;

  private View view2131296389;

  public SelectedGroupUserActivity_ViewBinding(SelectedGroupUserActivity target) {
    // Uses the window's decor view as the root for every lookup, so the layout must already be
    // inflated. Otherwise the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SelectedGroupUserActivity_ViewBinding(final SelectedGroupUserActivity target,
      View source) {
    this.target = target;

    View view;
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.rvGroupChat = Utils.findRequiredViewAsType(source, R.id.rv_groupChat, "field 'rvGroupChat'", RecyclerView.class);
    target.userGroupChat = Utils.findRequiredViewAsType(source, R.id.user_groupChat, "field 'userGroupChat'", RecyclerView.class);
    target.selectNum = Utils.findRequiredViewAsType(source, R.id.select_num, "field 'selectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClick'");
    target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_dialog = Utils.findRequiredViewAsType(source, R.id.rl_dialog, "field 'rl_dialog'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar', method 'onClick', and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    view2131296389 = view;
    // Each tap on the back area calls both onClick overloads on the activity, first with the view
    // and then with no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
        target.onClick();
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectedGroupUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyName = null;
    target.rvGroupChat = null;
    target.userGroupChat = null;
    target.selectNum = null;
    target.ensure = null;
    target.rl_dialog = null;
    target.rlBottom = null;
    target.backsToolBar = null;
    target.titleToolBar = null;

    // Listeners are removed only after the fields are cleared, using the views held in this
    // object.
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
  }
}
