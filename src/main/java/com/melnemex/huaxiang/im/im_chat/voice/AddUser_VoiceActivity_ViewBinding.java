/*
 * Connects AddUser_VoiceActivity's annotated fields to views under a given root and sends clicks
 * on the back and confirm views to its onClick through debouncing listeners. unbind clears those
 * fields and listeners, and it can run only once per binding.
 */
package com.melnemex.huaxiang.im.im_chat.voice;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class AddUser_VoiceActivity_ViewBinding implements Unbinder {
  private AddUser_VoiceActivity target;

  private View view2131296442;

  private View view2131296771;

  @UiThread
  public AddUser_VoiceActivity_ViewBinding(AddUser_VoiceActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUser_VoiceActivity_ViewBinding(final AddUser_VoiceActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the required view is absent.
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    // The view is kept so unbind can remove its listener later.
    view2131296442 = view;
    // The debouncing wrapper drops rapid repeated taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    target.rvGroupUser = Utils.findRequiredViewAsType(source, R.id.rv_groupUser, "field 'rvGroupUser'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClick'");
    target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
    view2131296771 = view;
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
    AddUser_VoiceActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rvGroupUser = null;
    target.ensure = null;

    // Removing the listeners ensures the views no longer hold the anonymous listeners that refer
    // to the activity.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
  }
}
