/*
 * Looks up HomeStudyFragment's RecyclerView and SmartRefreshLayout by id in the given root,
 * assigns them to its fields, and clears those fields on unbind.
 */
package com.melnemex.huaxiang.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeStudyFragment_ViewBinding implements Unbinder {
  private HomeStudyFragment target;

  public HomeStudyFragment_ViewBinding(HomeStudyFragment target, View source) {
    this.target = target;

    target.searchHomeStudy = Utils.findRequiredViewAsType(source, R.id.search_HomeStudy, "field 'searchHomeStudy'", RecyclerView.class);
    target.searchHomeSmart = Utils.findRequiredViewAsType(source, R.id.search_HomeSmart, "field 'searchHomeSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeStudyFragment target = this.target;
    // Unbinding twice throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHomeStudy = null;
    target.searchHomeSmart = null;
  }
}
