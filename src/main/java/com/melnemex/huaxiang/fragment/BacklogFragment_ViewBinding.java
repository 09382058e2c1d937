/*
 * Fills BacklogFragment's RecyclerView and SmartRefreshLayout fields with the views found by id in
 * the inflated layout, and clears them again in unbind. unbind nulls target first, so a second
 * call throws IllegalStateException.
 */
package com.melnemex.huaxiang.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BacklogFragment_ViewBinding implements Unbinder {
  private BacklogFragment target;

  public BacklogFragment_ViewBinding(BacklogFragment target, View source) {
    this.target = target;

    target.rvBacklog = Utils.findRequiredViewAsType(source, R.id.rv_backlog, "field 'rvBacklog'", RecyclerView.class);
    target.smartBacklog = Utils.findRequiredViewAsType(source, R.id.smart_backlog, "field 'smartBacklog'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BacklogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBacklog = null;
    target.smartBacklog = null;
  }
}
