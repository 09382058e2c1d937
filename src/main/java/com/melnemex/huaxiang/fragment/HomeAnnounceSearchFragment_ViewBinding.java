/*
 * Links the fragment's RecyclerView and SmartRefreshLayout fields to the views with matching ids
 * in the given root, and clears them again on unbind.
 */
package com.melnemex.huaxiang.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeAnnounceSearchFragment_ViewBinding implements Unbinder {
  private HomeAnnounceSearchFragment target;

  public HomeAnnounceSearchFragment_ViewBinding(HomeAnnounceSearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.rvSearchAnnouncement = Utils.findRequiredViewAsType(source, R.id.rv_search_announcement, "field 'rvSearchAnnouncement'", RecyclerView.class);
    target.smartSearchAnnouncement = Utils.findRequiredViewAsType(source, R.id.smart_search_announcement, "field 'smartSearchAnnouncement'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeAnnounceSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target makes a second unbind call throw instead of repeating.
    this.target = null;

    target.rvSearchAnnouncement = null;
    target.smartSearchAnnouncement = null;
  }
}
