/*
 * Fills ShareGroupActivity's annotated view fields by looking up each id under a source view, and
 * clears them again on unbind.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class ShareGroupActivity_ViewBinding implements Unbinder {
  private ShareGroupActivity target;

  @UiThread
  public ShareGroupActivity_ViewBinding(ShareGroupActivity target) {
    // With no source given, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareGroupActivity_ViewBinding(ShareGroupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or its view is not of the given class, and
    // the field name goes into the error message.
    target.backsToolBar = Utils.findRequiredViewAsType(source, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.mSelect_num = Utils.findRequiredViewAsType(source, R.id.select_num, "field 'mSelect_num'", TextView.class);
    target.mEnsure = Utils.findRequiredViewAsType(source, R.id.ensure, "field 'mEnsure'", TextView.class);
    target.mLlDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'mLlDialog'", LinearLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareGroupActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views once unbinding is
    // done.
    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rvGroup = null;
    target.mSelect_num = null;
    target.mEnsure = null;
    target.mLlDialog = null;
    target.rl_bottom = null;
  }
}
