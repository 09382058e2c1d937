/*
 * Assigns HomeBackLogFragment's two view fields from an inflated layout, and nulls them again on
 * unbind.
 */
package com.melnemex.huaxiang.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeBackLogFragment_ViewBinding implements Unbinder {
  private HomeBackLogFragment target;

  public HomeBackLogFragment_ViewBinding(HomeBackLogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.rvSearchBacklog = Utils.findRequiredViewAsType(source, R.id.rv_search_backlog, "field 'rvSearchBacklog'", RecyclerView.class);
    target.smartSearchBacklog = Utils.findRequiredViewAsType(source, R.id.smart_search_backlog, "field 'smartSearchBacklog'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeBackLogFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchBacklog = null;
    target.smartSearchBacklog = null;
  }
}
