/*
 * Binds the activity's toolbar, title, two RecyclerViews and right text to views found by ID, and
 * sets those fields back to null on unbind. The one-argument constructor looks them up in the
 * window's decor view, and each lookup is given the field name for its error message.
 */
package com.melnemex.huaxiang.im;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class EditGroupChatDeptActivity_ViewBinding implements Unbinder {
  private EditGroupChatDeptActivity target;

  @UiThread
  public EditGroupChatDeptActivity_ViewBinding(EditGroupChatDeptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGroupChatDeptActivity_ViewBinding(EditGroupChatDeptActivity target, View source) {
    this.target = target;

    target.backsToolBar = Utils.findRequiredViewAsType(source, R.id.back_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.rv_dept = Utils.findRequiredViewAsType(source, R.id.rv_dept, "field 'rv_dept'", RecyclerView.class);
    target.rv_user = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rv_user'", RecyclerView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGroupChatDeptActivity target = this.target;
    // unbind works only once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rv_dept = null;
    target.rv_user = null;
    target.rightText = null;
  }
}
