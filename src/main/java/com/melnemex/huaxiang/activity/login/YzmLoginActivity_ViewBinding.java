/*
 * Connects YzmLoginActivity's annotated fields and its click handler to the views under a given
 * root. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. For the six clickable views it also installs a DebouncingOnClickListener that
 * forwards to target.onClick, and keeps the view in a field. unbind reverses this once: it nulls
 * the activity's fields, then detaches and drops every listener.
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

public class YzmLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind call is detected.
   */
  private YzmLoginActivity target;

  /**
   * Each view7f... field holds one clickable view, ll_cancel in this case, only so that unbind can
   * remove its listener.
   */
  private View view7f090215;

  private View view7f090176;

  private View view7f0901eb;

  private View view7f090532;

  private View view7f0902ac;

  private View view7f090184;

  /**
   * Searches from the window's decor view, so the activity's layout must already be inflated or
   * the required lookups fail.
   */
  public YzmLoginActivity_ViewBinding(YzmLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YzmLoginActivity_ViewBinding(final YzmLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'll_cancel' and method 'onClick'");
    target.ll_cancel = Utils.castView(view, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    view7f090215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two inputs take no clicks, so each is found and cast in one call and no view is kept for
    // them.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.editYzm = Utils.findRequiredViewAsType(source, R.id.editYzm, "field 'editYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_yzm, "field 'getYzm' and method 'onClick'");
    target.getYzm = Utils.castView(view, R.id.get_yzm, "field 'getYzm'", TextView.class);
    view7f090176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onClick'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    view7f0901eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "field 'userAgreement' and method 'onClick'");
    target.userAgreement = Utils.castView(view, R.id.user_agreement, "field 'userAgreement'", TextView.class);
    view7f090532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_rights, "field 'privacyRights' and method 'onClick'");
    target.privacyRights = Utils.castView(view, R.id.privacy_rights, "field 'privacyRights'", TextView.class);
    view7f0902ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_yzmLogin, "field 'go_yzmLogin' and method 'onClick'");
    target.go_yzmLogin = Utils.castView(view, R.id.go_yzmLogin, "field 'go_yzmLogin'", TextView.class);
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    YzmLoginActivity target = this.target;
    // Bindings can be cleared only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_cancel = null;
    target.editPhone = null;
    target.editYzm = null;
    target.getYzm = null;
    target.ivSelect = null;
    target.userAgreement = null;
    target.privacyRights = null;
    target.go_yzmLogin = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f090176.setOnClickListener(null);
    view7f090176 = null;
    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
    view7f090532.setOnClickListener(null);
    view7f090532 = null;
    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
  }
}
