/*
 * Butter Knife view binding for WorkFragment. The constructor finds each required view by id in
 * the inflated source, casts it into the fragment's field, and routes clicks on ll_menu and
 * iv_store to WorkFragment.onClick. unbind reverses all of this; a second call throws because the
 * target is already cleared.
 */
package com.melnemex.huaxiang.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.youth.banner.Banner;

public class WorkFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it doubles as the bound flag.
   */
  private WorkFragment target;

  /**
   * Kept so unbind can remove the click listeners after the fragment fields are cleared.
   */
  private View llMenuView;
  private View ivStoreView;

  public WorkFragment_ViewBinding(final WorkFragment target, View source) {
    this.target = target;

    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    // The description string names both the field and the onClick method. It is used in the error
    // if the id is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.ll_menu, "field 'llMenu' and method 'onClick'");
    target.llMenu = Utils.castView(view, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    llMenuView = view;
    // The debouncing listener drops a click that follows another too quickly, so rapid taps do not
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_store, "field 'ivStore' and method 'onClick'");
    target.ivStore = Utils.castView(view, R.id.iv_store, "field 'ivStore'", ImageView.class);
    ivStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAnchor = Utils.findRequiredViewAsType(source, R.id.ll_anchor, "field 'llAnchor'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rv_app_center = Utils.findRequiredViewAsType(source, R.id.rv_app_center, "field 'rv_app_center'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupName = null;
    target.llMenu = null;
    target.ivStore = null;
    target.llAnchor = null;
    target.banner = null;
    target.rv_app_center = null;

    // Removing the listeners drops their references to the fragment held by the views.
    llMenuView.setOnClickListener(null);
    llMenuView = null;
    ivStoreView.setOnClickListener(null);
    ivStoreView = null;
  }
}
