/*
 * Binds ManageTransferActivity's five view fields by id from a root view, which is the window
 * decor when none is given. Each lookup fails with the quoted field name when a view is missing or
 * has another type. No click listeners are bound here; the activity sets its listeners itself in
 * initData. unbind nulls the fields and throws if it is called a second time.
 */
package com.melnemex.huaxiang.im;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.view.WaveSideBarView;

public class ManageTransferActivity_ViewBinding implements Unbinder {
  private ManageTransferActivity target;

  @UiThread
  public ManageTransferActivity_ViewBinding(ManageTransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageTransferActivity_ViewBinding(ManageTransferActivity target, View source) {
    this.target = target;

    target.backsToolBar = Utils.findRequiredViewAsType(source, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    target.rvManage = Utils.findRequiredViewAsType(source, R.id.rv_manage, "field 'rvManage'", RecyclerView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.mEdit_phone, "field 'mEditPhone'", EditText.class);
    target.mWaveSideBar = Utils.findRequiredViewAsType(source, R.id.mWaveSideBar, "field 'mWaveSideBar'", WaveSideBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageTransferActivity target = this.target;
    // target is cleared before the fields, so a repeat unbind reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rvManage = null;
    target.mEditPhone = null;
    target.mWaveSideBar = null;
  }
}
