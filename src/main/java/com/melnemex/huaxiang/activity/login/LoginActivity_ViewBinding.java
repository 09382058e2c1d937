/*
 * Connects LoginActivity to its layout. The constructor finds each view by id under the source
 * view and stores it in the matching field of the activity. For the eight clickable views it
 * installs a DebouncingOnClickListener that forwards to the activity's single onClick. It keeps
 * references to those clicked views, so unbind can later detach the listeners after clearing the
 * activity's ten view fields; unbind may run only once per binding.
 */
package com.melnemex.huaxiang.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind nulls it, which is how a second unbind is
   * detected.
   */
  private LoginActivity target;

  /**
   * Each ClickedView field keeps the view that received a listener, because unbind still needs
   * that view after nulling the activity's own field.
   */
  private View pwdEyeClickedView;

  private View yzmLoginClickedView;

  private View forgetLoginClickedView;

  private View ivSelectClickedView;

  private View userAgreementClickedView;

  private View privacyRightsClickedView;

  private View goLoginsClickedView;

  private View registerClickedView;

  /**
   * Searches the window's decor view, so it must run after the activity's layout is in the window;
   * otherwise the required lookups fail.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent or the view is
    // not of the given class.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.editPwd, "field 'editPwd'", EditText.class);
    // For clickable views, the lookup and the cast are separate steps so the same View can be kept
    // for removing its listener.
    view = Utils.findRequiredView(source, R.id.pwd_eye, "field 'pwdEye' and method 'onClick'");
    target.pwdEye = Utils.castView(view, R.id.pwd_eye, "field 'pwdEye'", ImageView.class);
    pwdEyeClickedView = view;
    // DebouncingOnClickListener suppresses a repeat click that arrives in quick succession. Every
    // clickable view calls the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yzm_login, "field 'yzmLogin' and method 'onClick'");
    target.yzmLogin = Utils.castView(view, R.id.yzm_login, "field 'yzmLogin'", TextView.class);
    yzmLoginClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_login, "field 'forgetLogin' and method 'onClick'");
    target.forgetLogin = Utils.castView(view, R.id.forget_login, "field 'forgetLogin'", TextView.class);
    forgetLoginClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onClick'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    ivSelectClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "field 'userAgreement' and method 'onClick'");
    target.userAgreement = Utils.castView(view, R.id.user_agreement, "field 'userAgreement'", TextView.class);
    userAgreementClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_rights, "field 'privacyRights' and method 'onClick'");
    target.privacyRights = Utils.castView(view, R.id.privacy_rights, "field 'privacyRights'", TextView.class);
    privacyRightsClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_logins, "field 'goLogins' and method 'onClick'");
    target.goLogins = Utils.castView(view, R.id.go_logins, "field 'goLogins'", TextView.class);
    goLoginsClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled first. The ClickedView fields still hold the views needed to
    // remove their listeners below.
    target.editPhone = null;
    target.editPwd = null;
    target.pwdEye = null;
    target.yzmLogin = null;
    target.forgetLogin = null;
    target.ivSelect = null;
    target.userAgreement = null;
    target.privacyRights = null;
    target.goLogins = null;
    target.register = null;

    pwdEyeClickedView.setOnClickListener(null);
    pwdEyeClickedView = null;
    yzmLoginClickedView.setOnClickListener(null);
    yzmLoginClickedView = null;
    forgetLoginClickedView.setOnClickListener(null);
    forgetLoginClickedView = null;
    ivSelectClickedView.setOnClickListener(null);
    ivSelectClickedView = null;
    userAgreementClickedView.setOnClickListener(null);
    userAgreementClickedView = null;
    privacyRightsClickedView.setOnClickListener(null);
    privacyRightsClickedView = null;
    goLoginsClickedView.setOnClickListener(null);
    goLoginsClickedView = null;
    registerClickedView.setOnClickListener(null);
    registerClickedView = null;
  }
}
