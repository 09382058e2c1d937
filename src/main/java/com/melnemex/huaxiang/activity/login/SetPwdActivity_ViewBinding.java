/*
 * Wires SetPwdActivity's fields to views in its layout and routes clicks to it. The constructor
 * looks up each required view in source, which defaults to the activity's decor view, casts it and
 * assigns the matching field. Its four clickable views get a DebouncingOnClickListener that
 * forwards to target.onClick(View). unbind clears those fields and listeners so the views no
 * longer reach the activity.
 */
package com.melnemex.huaxiang.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SetPwdActivity target;

  /**
   * Kept only so unbind can detach each click listener later.
   */
  private View llCancelView;
  private View pwdEyeView;
  private View pwdEyeAgainView;
  private View goSetPwdView;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent. The same view then
    // serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'll_cancel' and method 'onClick'");
    target.ll_cancel = Utils.castView(view, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    llCancelView = view;
    // Each listener passes the clicked view, so onClick tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The EditTexts only need a field, so they are looked up and cast in one step with no
    // listener.
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.editPwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_eye, "field 'pwdEye' and method 'onClick'");
    target.pwdEye = Utils.castView(view, R.id.pwd_eye, "field 'pwdEye'", ImageView.class);
    pwdEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_eyeAgain, "field 'pwd_eyeAgain' and method 'onClick'");
    target.pwd_eyeAgain = Utils.castView(view, R.id.pwd_eyeAgain, "field 'pwd_eyeAgain'", ImageView.class);
    pwdEyeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editPwdAgain = Utils.findRequiredViewAsType(source, R.id.editPwdAgain, "field 'editPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.go_setPwd, "field 'goSetPwd' and method 'onClick'");
    target.goSetPwd = Utils.castView(view, R.id.go_setPwd, "field 'goSetPwd'", TextView.class);
    goSetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    // A second unbind call throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_cancel = null;
    target.editPwd = null;
    target.pwdEye = null;
    target.pwd_eyeAgain = null;
    target.editPwdAgain = null;
    target.goSetPwd = null;

    // Listeners are removed so the views stop holding the activity through their callbacks.
    llCancelView.setOnClickListener(null);
    llCancelView = null;
    pwdEyeView.setOnClickListener(null);
    pwdEyeView = null;
    pwdEyeAgainView.setOnClickListener(null);
    pwdEyeAgainView = null;
    goSetPwdView.setOnClickListener(null);
    goSetPwdView = null;
  }
}
