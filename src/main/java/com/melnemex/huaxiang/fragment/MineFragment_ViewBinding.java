/*
 * Connects MineFragment to its layout: the constructor looks up each view by id, casts it and
 * stores it in the fragment's fields, and hooks five of them to the fragment's onClick. unbind
 * reverses this, clearing the fragment's fields and detaching the listeners, and it may run only
 * once per binding. The five clickable views are also kept here, because unbind needs them to
 * remove their listeners after the fragment's fields are cleared.
 */
package com.melnemex.huaxiang.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.callkit.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View aboutUsView;
  private View feedbackView;
  private View rlSettingView;
  private View qrMineView;
  private View llInfoView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is not in the source view or has
   * the wrong type, so a layout change shows up at bind time and not as a null field later.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.rlHead = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.civHead = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.civ_head, "field 'civHead'", RoundedImageView.class);
    View view;
    // The description string names both the field and the click method, and it only appears in the
    // error message if the lookup fails.
    view = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.aboutUs, "field 'aboutUs' and method 'onClick'");
    target.aboutUs = Utils.castView(view, com.melnemex.huaxiang.R.id.aboutUs, "field 'aboutUs'", RelativeLayout.class);
    aboutUsView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that comes before the first one
    // has been handled, so a double tap does not open two screens; doClick passes the view on, and
    // the fragment's onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.feedback, "field 'feedback' and method 'onClick'");
    target.feedback = Utils.castView(view, com.melnemex.huaxiang.R.id.feedback, "field 'feedback'", RelativeLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.rl_setting, "field 'rlSetting' and method 'onClick'");
    target.rlSetting = Utils.castView(view, com.melnemex.huaxiang.R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.qr_mine, "field 'qr_mine' and method 'onClick'");
    target.qr_mine = Utils.castView(view, com.melnemex.huaxiang.R.id.qr_mine, "field 'qr_mine'", ImageView.class);
    qrMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.melnemex.huaxiang.R.id.llInfo, "field 'llInfo' and method 'onClick'");
    target.llInfo = Utils.castView(view, com.melnemex.huaxiang.R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.businessCard = Utils.findRequiredViewAsType(source, com.melnemex.huaxiang.R.id.business_card, "field 'businessCard'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target was set to
    // null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first stops the fragment from being reached through this binding, even if a
    // later line fails.
    this.target = null;

    target.rlHead = null;
    target.name = null;
    target.civHead = null;
    target.aboutUs = null;
    target.feedback = null;
    target.rlSetting = null;
    target.qr_mine = null;
    target.llInfo = null;
    target.businessCard = null;

    // Listeners are removed through the views kept here, since the fragment's fields were just
    // nulled; without this the anonymous listeners would keep the fragment reachable from the
    // views.
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    qrMineView.setOnClickListener(null);
    qrMineView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
  }
}
