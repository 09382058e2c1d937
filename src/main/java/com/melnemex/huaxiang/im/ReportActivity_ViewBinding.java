/*
 * Binds ReportActivity's back button, title, right-hand text and report editor from a root view
 * into the activity's fields, and routes clicks on the back button and right text to the
 * activity's onClick. The two view fields keep those clickable views so unbind can detach their
 * listeners later; unbind may run only once.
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
import com.melnemex.huaxiang.view.ScrollEditText;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view2131296442;

  private View view2131297841;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // The window's decor view is the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    view2131296442 = view;
    // The debouncing listener ignores a rapid second click, so onClick fires once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.rightText, "field 'rightText'", TextView.class);
    view2131297841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edit_report = Utils.findRequiredViewAsType(source, R.id.edit_report, "field 'edit_report'", ScrollEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // Clearing target below makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.edit_report = null;

    // Removing listeners stops the views from keeping the activity reachable.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131297841.setOnClickListener(null);
    view2131297841 = null;
  }
}
