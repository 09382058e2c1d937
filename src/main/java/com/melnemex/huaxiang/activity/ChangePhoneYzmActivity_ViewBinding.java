/*
 * Connects ChangePhoneYzmActivity's annotated fields to views found by id under a root view.
 * Clicks on backsToolBar, sendCode and next are routed to the activity's onClick through
 * debouncing listeners. The three clickable views are kept in fields so that unbind can detach
 * their listeners. Unbind nulls every bound field and may run once only.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class ChangePhoneYzmActivity_ViewBinding implements Unbinder {
  private ChangePhoneYzmActivity target;

  private View backsToolBarView;

  private View sendCodeView;

  private View nextView;

  @UiThread
  public ChangePhoneYzmActivity_ViewBinding(ChangePhoneYzmActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneYzmActivity_ViewBinding(final ChangePhoneYzmActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is absent or the view is not of the requested type, so the
    // layout must contain every bound id.
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleHint = Utils.findRequiredViewAsType(source, R.id.title_hint, "field 'titleHint'", TextView.class);
    target.editPicYzm = Utils.findRequiredViewAsType(source, R.id.editPicYzm, "field 'editPicYzm'", EditText.class);
    target.iv_getPicYzm = Utils.findRequiredViewAsType(source, R.id.get_picYzm, "field 'iv_getPicYzm'", ImageView.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendCode, "field 'sendCode' and method 'onClick'");
    target.sendCode = Utils.castView(view, R.id.sendCode, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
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
    ChangePhoneYzmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the exception above.
    this.target = null;

    target.leftBack = null;
    target.backsToolBar = null;
    target.titleHint = null;
    target.editPicYzm = null;
    target.iv_getPicYzm = null;
    target.editPwd = null;
    target.sendCode = null;
    target.next = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // click handlers.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
