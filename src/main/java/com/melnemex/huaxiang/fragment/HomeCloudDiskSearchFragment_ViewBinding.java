/*
 * Binds the search fragment's RecyclerView and SmartRefreshLayout from its inflated view and nulls
 * both fields on unbind.
 */
package com.melnemex.huaxiang.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeCloudDiskSearchFragment_ViewBinding implements Unbinder {
  private HomeCloudDiskSearchFragment target;

  @UiThread
  public HomeCloudDiskSearchFragment_ViewBinding(HomeCloudDiskSearchFragment target,
      View source) {
    this.target = target;

    // Throws if either id is missing or its view is of a different type, naming the field in the
    // message.
    target.rvSearchCloudDisk = Utils.findRequiredViewAsType(source, R.id.rv_searchCloudDisk, "field 'rvSearchCloudDisk'", RecyclerView.class);
    target.smartSearchCloudDisk = Utils.findRequiredViewAsType(source, R.id.smart_searchCloudDisk, "field 'smartSearchCloudDisk'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCloudDiskSearchFragment target = this.target;
    // The stored target marks the binding as live; unbind clears it, so calling unbind twice
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchCloudDisk = null;
    target.smartSearchCloudDisk = null;
  }
}
