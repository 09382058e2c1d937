/*
 * Binds CreateGroupNameActivity's toolbar back button, title, right-hand text and name field, and
 * wires the back button and right text to the activity's onClick(View). Both clickable views are
 * kept in their own fields so unbind() can detach their listeners after clearing the activity's
 * references.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class CreateGroupNameActivity_ViewBinding implements Unbinder {
  private CreateGroupNameActivity target;

  private View view2131296442;

  private View view2131297841;

  @UiThread
  public CreateGroupNameActivity_ViewBinding(CreateGroupNameActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupNameActivity_ViewBinding(final CreateGroupNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    view2131296442 = view;
    // Both listeners call the same onClick; the activity switches on the view id to tell back from
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view2131297841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit field is only looked up and cast; it has no listener to remove.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_Name, "field 'editName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupNameActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.editName = null;

    // Listeners are detached through these stored views, since the activity's fields were nulled
    // above.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131297841.setOnClickListener(null);
    view2131297841 = null;
  }
}
