/*
 * Connects ForwardSearchActivity's @BindView fields and its onClick method to views found under a
 * root view, and undoes this in unbind. The one-argument constructor uses the window's decor view
 * as the root, so it needs the content view to be set first. Each lookup through findRequiredView
 * or findRequiredViewAsType throws if the view is missing or has a different type.
 */
package com.melnemex.huaxiang.im;

import android.view.View;
import android.widget.EditText;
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

public class ForwardSearchActivity_ViewBinding implements Unbinder {
  private ForwardSearchActivity target;

  /**
   * view2131296437 and view2131298117 hold the back and search views, so that unbind can clear
   * their click listeners.
   */
  private View view2131296437;

  private View view2131298117;

  @UiThread
  public ForwardSearchActivity_ViewBinding(ForwardSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardSearchActivity_ViewBinding(final ForwardSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backs, "field 'backs' and method 'onClick'");
    target.backs = Utils.castView(view, R.id.backs, "field 'backs'", ImageView.class);
    view2131296437 = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editSearchHome = Utils.findRequiredViewAsType(source, R.id.edit_searchHome, "field 'editSearchHome'", EditText.class);
    view = Utils.findRequiredView(source, R.id.searchHome, "field 'searchHome' and method 'onClick'");
    target.searchHome = Utils.castView(view, R.id.searchHome, "field 'searchHome'", TextView.class);
    view2131298117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backs = null;
    target.editSearchHome = null;
    target.searchHome = null;
    target.rvUser = null;
    target.rvGroup = null;
    target.rlUser = null;
    target.rlGroup = null;
    target.llEmpty = null;

    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131298117.setOnClickListener(null);
    view2131298117 = null;
  }
}
