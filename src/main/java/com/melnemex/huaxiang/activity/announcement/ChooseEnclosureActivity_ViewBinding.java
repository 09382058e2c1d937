/*
 * Binds ChooseEnclosureActivity's annotated fields to views found under a root view, and sends
 * clicks on its four clickable views to target.onClick through DebouncingOnClickListener. The
 * constructor fills the fields and keeps each clickable view in a field so unbind can detach its
 * listener. unbind clears everything and can run only once.
 */
package com.melnemex.huaxiang.activity.announcement;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ChooseEnclosureActivity_ViewBinding implements Unbinder {
  private ChooseEnclosureActivity target;

  private View view2131296442;

  private View view2131297841;

  private View view2131296378;

  private View view2131296380;

  @UiThread
  public ChooseEnclosureActivity_ViewBinding(ChooseEnclosureActivity target) {
    // Uses the window's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseEnclosureActivity_ViewBinding(final ChooseEnclosureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    // Kept so unbind can remove this view's click listener.
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.rightText, "field 'rightText'", TextView.class);
    view2131297841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addEnclosure, "field 'addEnclosure' and method 'onClick'");
    target.addEnclosure = Utils.castView(view, R.id.addEnclosure, "field 'addEnclosure'", ImageView.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvEnclosure = Utils.findRequiredViewAsType(source, R.id.rvEnclosure, "field 'rvEnclosure'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addUser, "field 'addUser' and method 'onClick'");
    target.addUser = Utils.castView(view, R.id.addUser, "field 'addUser'", ImageView.class);
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTagUser = Utils.findRequiredViewAsType(source, R.id.tag_user, "field 'mTagUser'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseEnclosureActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.addEnclosure = null;
    target.rvEnclosure = null;
    target.addUser = null;
    target.mTagUser = null;

    // Click listeners hold the activity, so they are removed before the view references are
    // dropped.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131297841.setOnClickListener(null);
    view2131297841 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
  }
}
