/*
 * Binds the views of a RegisterActivity to its fields and click handler, and later undoes the
 * binding. The constructor finds each view by id under a root view and casts it into the
 * activity's field. For the cancel row, the code button and the next button it also stores the
 * view in a field here and sets a listener that forwards to target.onClick. unbind must come after
 * the constructor and only once: it nulls the activity's fields, then clears the three listeners
 * through the stored views.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296789;

  private View view2131296630;

  private View view2131296640;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The window's decor view is the root, so ids are looked up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'll_cancel' and method 'onClick'");
    target.ll_cancel = Utils.castView(view, R.id.ll_cancel, "field 'll_cancel'", LinearLayout.class);
    // Kept here because unbind nulls target.ll_cancel before it clears this listener.
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same onClick with the clicked view, so onClick must tell them
        // apart by id.
        target.onClick(p0);
      }
    });
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editYzm = Utils.findRequiredViewAsType(source, R.id.editYzm, "field 'editYzm'", EditText.class);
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
    RegisterActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_cancel = null;
    target.editPhone = null;
    target.editYzm = null;
    target.getYzm = null;
    target.goNext = null;
    // The stored view is used because the activity's field for it was already nulled above.
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
  }
}
