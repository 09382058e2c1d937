/*
 * Connects the fragment's three view fields to views found by id in the inflated layout, and sets
 * them back to null on unbind.
 */
package com.melnemex.huaxiang.activity.study.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ThinkTankPublishFragment_ViewBinding implements Unbinder {
  private ThinkTankPublishFragment target;

  @UiThread
  public ThinkTankPublishFragment_ViewBinding(ThinkTankPublishFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a required view is missing or has the
    // wrong type.
    target.allColl = Utils.findRequiredViewAsType(source, R.id.all_coll, "field 'allColl'", TextView.class);
    target.rvColl = Utils.findRequiredViewAsType(source, R.id.rv_coll, "field 'rvColl'", RecyclerView.class);
    target.smartColl = Utils.findRequiredViewAsType(source, R.id.smart_coll, "field 'smartColl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThinkTankPublishFragment target = this.target;
    // The target is set to null after the first unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allColl = null;
    target.rvColl = null;
    target.smartColl = null;
  }
}
