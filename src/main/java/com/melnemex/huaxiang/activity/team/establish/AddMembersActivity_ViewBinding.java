/*
 * Butter Knife view binding for the add-members screen. The constructor finds each required view
 * in the source view and stores it in the activity's fields. It also gives the four clickable rows
 * a debouncing listener that forwards to the activity's onClick. Those four views are kept in
 * fields so unbind can null the activity's fields and remove the listeners; unbind works once and
 * throws on a second call.
 */
package com.melnemex.huaxiang.activity.team.establish;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class AddMembersActivity_ViewBinding implements Unbinder {
  private AddMembersActivity target;

  /**
   * Each of these four fields holds one clicked view, so unbind can detach its listener without
   * another lookup.
   */
  private View view7f090085;

  private View view7f0903e8;

  private View view7f0903fa;

  private View view7f0903d7;

  @UiThread
  public AddMembersActivity_ViewBinding(AddMembersActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMembersActivity_ViewBinding(final AddMembersActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, using the description to name the field and
    // method; castView then throws if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    view7f090085 = view;
    // The listener captures the final target, so it holds the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title only gets a field, with no listener, so its view is not kept for unbind.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onClick'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    view7f0903e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onClick'");
    target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    view7f0903fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_QRCode, "field 'rlQRCode' and method 'onClick'");
    target.rlQRCode = Utils.castView(view, R.id.rl_QRCode, "field 'rlQRCode'", RelativeLayout.class);
    view7f0903d7 = view;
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
    AddMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the null check above instead
    // of running twice.
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rlPhone = null;
    target.rlWx = null;
    target.rlQRCode = null;

    // Removing each listener drops the reference the listener holds to the activity.
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
    view7f0903e8.setOnClickListener(null);
    view7f0903e8 = null;
    view7f0903fa.setOnClickListener(null);
    view7f0903fa = null;
    view7f0903d7.setOnClickListener(null);
    view7f0903d7 = null;
  }
}
