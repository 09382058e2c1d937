/*
 * Connects `SupplementaryActivity` to its layout. The constructor finds each view by id under the
 * given root, assigns it to the activity's fields, and sends clicks on cancel, eye and confirm to
 * the activity's single `onClick`. `unbind` reverses all of this and may run only once.
 */
package com.melnemex.huaxiang.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class SupplementaryActivity_ViewBinding implements Unbinder {
  private SupplementaryActivity target;

  /**
   * The click-bound views are kept here so that `unbind` can remove their listeners.
   */
  private View llCancelView;

  private View pwdEyeView;

  private View ensureView;

  @UiThread
  public SupplementaryActivity_ViewBinding(SupplementaryActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplementaryActivity_ViewBinding(final SupplementaryActivity target, View source) {
    this.target = target;

    View view;
    // Fails with this description if the id is missing, naming the field and method that depend on
    // it.
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onClick'");
    target.llCancel = Utils.castView(view, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    llCancelView = view;
    // The debouncing wrapper passes the click to `onClick`, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClick'");
    target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
    ensureView = view;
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
    SupplementaryActivity target = this.target;
    // A second call throws, because the first call clears target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCancel = null;
    target.editName = null;
    target.editPwd = null;
    target.pwdEye = null;
    target.ensure = null;

    // Removing the listeners stops the views from keeping references back to the activity.
    llCancelView.setOnClickListener(null);
    llCancelView = null;
    pwdEyeView.setOnClickListener(null);
    pwdEyeView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
