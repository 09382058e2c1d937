/*
 * Connects RegulationsActivity's layout views to its annotated fields. Clicks on back, options and
 * ll_down are sent to its onClick. Each view is looked up under source and cast to the field's
 * type, and the three clickable views are kept here so unbind can detach their listeners. ll_down
 * has no field on the activity, so this class holds the only reference to it. Construct once after
 * the content view is set, and call unbind once.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

import android.view.View;
import android.widget.ImageView;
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
import com.makeramen.roundedimageview.RoundedImageView;

public class RegulationsActivity_ViewBinding implements Unbinder {
  private RegulationsActivity target;

  /**
   * These three fields exist only so unbind can remove the click listeners. The activity never
   * reads them.
   */
  private View view7f0900ba;

  private View view7f09047a;

  private View view7f0903a0;

  @UiThread
  public RegulationsActivity_ViewBinding(RegulationsActivity target) {
    // Searches from the window's decor view, which needs setContentView to have run first, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegulationsActivity_ViewBinding(final RegulationsActivity target, View source) {
    this.target = target;

    View view;
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    // findRequiredView throws when the id is missing. The description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.back, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.back, "field 'backsToolBar'", RelativeLayout.class);
    view7f0900ba = view;
    // Repeated clicks that come in while one is still pending are dropped before reaching
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.groupHead = Utils.findRequiredViewAsType(source, R.id.group_head, "field 'groupHead'", RoundedImageView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.options, "field 'options' and method 'onClick'");
    target.options = Utils.castView(view, R.id.options, "field 'options'", RelativeLayout.class);
    view7f09047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'ivOptions'", ImageView.class);
    target.llAnchor = Utils.findRequiredViewAsType(source, R.id.ll_anchor, "field 'llAnchor'", RelativeLayout.class);
    target.rvRegulations = Utils.findRequiredViewAsType(source, R.id.rv_regulations, "field 'rvRegulations'", RecyclerView.class);
    target.deptRvRegulations = Utils.findRequiredViewAsType(source, R.id.dept_regulations, "field 'deptRvRegulations'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    // ll_down is bound for its click only. With no matching field, this stored view is the only
    // handle unbind has on it.
    view = Utils.findRequiredView(source, R.id.ll_down, "method 'onClick'");
    view7f0903a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegulationsActivity target = this.target;
    // A repeated unbind throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.backsToolBar = null;
    target.groupHead = null;
    target.groupName = null;
    target.options = null;
    target.ivOptions = null;
    target.llAnchor = null;
    target.rvRegulations = null;
    target.deptRvRegulations = null;
    target.mLlEmpty = null;

    // Detaching the listeners removes the views' references to the activity through the anonymous
    // listeners.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f09047a.setOnClickListener(null);
    view7f09047a = null;
    view7f0903a0.setOnClickListener(null);
    view7f0903a0 = null;
  }
}
