/*
 * Connects EditFriendNameActivity's fields to views by id and sends clicks on the back button and
 * the confirm text to its onClick. unbind clears the fields, detaches both listeners and throws if
 * called twice.
 */
package com.melnemex.huaxiang.im;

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

public class EditFriendNameActivity_ViewBinding implements Unbinder {
  private EditFriendNameActivity target;

  private View view7f090085;

  private View view7f0903d4;

  @UiThread
  public EditFriendNameActivity_ViewBinding(EditFriendNameActivity target) {
    // Views are looked up under the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditFriendNameActivity_ViewBinding(final EditFriendNameActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    view7f090085 = view;
    // Repeat clicks that arrive before the listener re-enables itself are dropped, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view7f0903d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editFriendName = Utils.findRequiredViewAsType(source, R.id.edit_FriendName, "field 'editFriendName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditFriendNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.editFriendName = null;

    // Detaching the listeners removes the views' references back to this activity.
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
    view7f0903d4.setOnClickListener(null);
    view7f0903d4 = null;
  }
}
