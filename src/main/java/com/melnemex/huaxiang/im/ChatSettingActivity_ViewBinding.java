/*
 * Connects ChatSettingActivity's view fields to the views in its layout and sends seven rows'
 * clicks to its onClick. The constructor finds each id in the source view, casts it to the field's
 * type and stores it on the target. Clickable views are also kept in the private view fields so
 * unbind can detach their listeners. unbind clears the target's fields and those listeners and may
 * run only once; a second call throws.
 */
package com.melnemex.huaxiang.im;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.suke.widget.SwitchButton;

public class ChatSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared.
   */
  private ChatSettingActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View view7f0900ba;

  private View view7f090021;

  private View view7f090692;

  private View view7f09068f;

  private View view7f09018b;

  private View view7f090646;

  private View view7f090647;

  @UiThread
  public ChatSettingActivity_ViewBinding(ChatSettingActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatSettingActivity_ViewBinding(final ChatSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing, so a layout lacking
    // any of these ids breaks binding at construction.
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    view7f0900ba = view;
    // DebouncingOnClickListener suppresses near-simultaneous repeated clicks before forwarding to
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one call and are not kept in this class.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.RlSetBg, "field 'RlSetBg' and method 'onClick'");
    target.RlSetBg = Utils.castView(view, R.id.RlSetBg, "field 'RlSetBg'", RelativeLayout.class);
    view7f090021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlApprovalCopy is bound here although it stays hidden until the activity reveals it.
    target.rlApprovalCopy = Utils.findRequiredViewAsType(source, R.id.rl_approval_copy, "field 'rlApprovalCopy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_report, "field 'rlReport' and method 'onClick'");
    target.rlReport = Utils.castView(view, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
    view7f090692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remarks, "field 'rlRemarks' and method 'onClick'");
    target.rlRemarks = Utils.castView(view, R.id.rl_remarks, "field 'rlRemarks'", RelativeLayout.class);
    view7f09068f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remarkName = Utils.findRequiredViewAsType(source, R.id.remark_name, "field 'remarkName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deleteFriend, "field 'deleteFriend' and method 'onClick'");
    target.deleteFriend = Utils.castView(view, R.id.deleteFriend, "field 'deleteFriend'", TextView.class);
    view7f09018b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Switches are only bound here; the activity attaches their listeners at runtime.
    target.switchTop = Utils.findRequiredViewAsType(source, R.id.switch_top, "field 'switchTop'", SwitchButton.class);
    target.switchDisturb = Utils.findRequiredViewAsType(source, R.id.switch_disturb, "field 'switchDisturb'", SwitchButton.class);
    target.switchBlack = Utils.findRequiredViewAsType(source, R.id.switch_black, "field 'switchBlack'", SwitchButton.class);
    target.switchApprovalCopy = Utils.findRequiredViewAsType(source, R.id.switch_approval_copy, "field 'switchApprovalCopy'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_chat_history, "field 'rlChatHistory' and method 'onClick'");
    target.rlChatHistory = Utils.castView(view, R.id.rl_chat_history, "field 'rlChatHistory'", RelativeLayout.class);
    view7f090646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_msg, "field 'rlClearMsg' and method 'onClick'");
    target.rlClearMsg = Utils.castView(view, R.id.rl_clear_msg, "field 'rlClearMsg'", RelativeLayout.class);
    view7f090647 = view;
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
    ChatSettingActivity target = this.target;
    // Guards against a second unbind. The reference is cleared next, so any later call trips this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity.
    target.backsToolBar = null;
    target.titleToolBar = null;
    target.RlSetBg = null;
    target.rlApprovalCopy = null;
    target.rlReport = null;
    target.rlRemarks = null;
    target.remarkName = null;
    target.deleteFriend = null;
    target.switchTop = null;
    target.switchDisturb = null;
    target.switchBlack = null;
    target.switchApprovalCopy = null;
    target.rlChatHistory = null;
    target.rlClearMsg = null;

    // Listeners are removed because the anonymous listener classes capture target and would
    // otherwise keep referring to the activity.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f090021.setOnClickListener(null);
    view7f090021 = null;
    view7f090692.setOnClickListener(null);
    view7f090692 = null;
    view7f09068f.setOnClickListener(null);
    view7f09068f = null;
    view7f09018b.setOnClickListener(null);
    view7f09018b = null;
    view7f090646.setOnClickListener(null);
    view7f090646 = null;
    view7f090647.setOnClickListener(null);
    view7f090647 = null;
  }
}
