/*
 * Wires ForgetPwdActivity to its layout. The two edit fields are bound as plain views. ll_cancel,
 * get_yzm and go_next are bound and each given a debouncing listener that calls the activity's
 * onClick with the tapped view. The single-argument constructor binds against the window's decor
 * view.
 */
package com.melnemex.huaxiang.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * The three view fields hold the clickable views in binding order (ll_cancel, get_yzm, go_next)
   * so unbind can detach their listeners.
   */
  private View view2131296789;

  private View view2131296630;

  private View view2131296640;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'll_cancel' and method 'onClick'");
    target.ll_cancel = Utils.castView(view, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editYzm = Utils.findRequiredViewAsType(source, R.id.editYzm, "field 'editYzm'", EditText.class);
    // Looked up as a plain view first so the same reference can be stored, cast to TextView for
    // the field, and given a listener.
    view = Utils.findRequiredView(source, R.id.get_yzm, "field 'getYzm' and method 'onClick'");
    target.getYzm = Utils.castView(view, R.id.get_yzm, "field 'getYzm'", TextView.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_next, "field 'goNext' and method 'onClick'");
    target.goNext = Utils.castView(view, R.id.go_next, "field 'goNext'", TextView.class);
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Nulling target first makes any later unbind call throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_cancel = null;
    target.editPhone = null;
    target.editYzm = null;
    target.getYzm = null;
    target.goNext = null;

    // Listeners are removed as well as references, so the views no longer call back into the
    // activity after unbinding.
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
  }
}
