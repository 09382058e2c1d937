/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout into its fields by the ids rv_list and
 * smart. unbind nulls both fields and the stored target, so a second call finds no target and
 * throws IllegalStateException.
 */
package com.melnemex.huaxiang.im.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FileHistoryFragment_ViewBinding implements Unbinder {
  private FileHistoryFragment target;

  @UiThread
  public FileHistoryFragment_ViewBinding(FileHistoryFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // A lookup throws at bind time when the layout has no view with that id, rather than leaving
    // the field null.
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.smart = null;
  }
}
