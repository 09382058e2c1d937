/*
 * Binds the announcement fragment's RecyclerView and SmartRefreshLayout fields from its inflated
 * view, and clears them again on unbind.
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

public class AnnounceFragment_ViewBinding implements Unbinder {
  private AnnounceFragment target;

  @UiThread
  public AnnounceFragment_ViewBinding(AnnounceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is of another type, naming
    // the field in its message.
    target.rvHomeAnnounce = Utils.findRequiredViewAsType(source, R.id.rv_home_announce, "field 'rvHomeAnnounce'", RecyclerView.class);
    target.smartHomeAnnounce = Utils.findRequiredViewAsType(source, R.id.smart_home_announce, "field 'smartHomeAnnounce'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceFragment target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeAnnounce = null;
    target.smartHomeAnnounce = null;
  }
}
