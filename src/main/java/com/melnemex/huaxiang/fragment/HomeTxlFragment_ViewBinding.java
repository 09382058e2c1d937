/*
 * Fills HomeTxlFragment's tab layout, pager, menu icon and search icon fields from views found by
 * id in the given root, and sets them back to null on unbind.
 */
package com.melnemex.huaxiang.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.melnemex.huaxiang.R;

public class HomeTxlFragment_ViewBinding implements Unbinder {
  private HomeTxlFragment target;

  public HomeTxlFragment_ViewBinding(HomeTxlFragment target, View source) {
    this.target = target;

    target.tlTxl = Utils.findRequiredViewAsType(source, R.id.tl_txl, "field 'tlTxl'", CommonTabLayout.class);
    target.vpTxl = Utils.findRequiredViewAsType(source, R.id.vp_txl, "field 'vpTxl'", ViewPager.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeTxlFragment target = this.target;
    // A repeat unbind throws, because the first call has already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTxl = null;
    target.vpTxl = null;
    target.iv_menu = null;
    target.search = null;
  }
}
