/*
 * Binds StructureActivity's views by id. Clicks on the back toolbar and the search bar go to
 * target.onClick(View), which tells them apart by the clicked view's id. The two clickable views
 * are held in fields until unbind detaches their listeners. unbind also nulls the target's bound
 * fields and throws if it runs twice. Every lookup is required, so a layout lacking any of these
 * ids fails at construction.
 */
package com.melnemex.huaxiang.imkit.business_card.activity;

import android.view.View;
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

public class StructureActivity_ViewBinding implements Unbinder {
  private StructureActivity target;

  private View view2131296442;

  private View view2131297257;

  @UiThread
  public StructureActivity_ViewBinding(StructureActivity target) {
    // Searches from the decor view so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StructureActivity_ViewBinding(final StructureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    view2131296442 = view;
    // Repeat clicks arriving before the debouncing listener re-enables are dropped, so onClick
    // runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StructureActivity target = this.target;
    // The check makes a second unbind fail here rather than on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.llSearch = null;
    target.rvGroup = null;

    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
  }
}
