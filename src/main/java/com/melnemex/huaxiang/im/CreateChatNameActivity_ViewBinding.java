/*
 * Connects CreateChatNameActivity's view fields to its layout and sends clicks on the back area,
 * the done text and the avatar area to its onClick. The constructor finds each required view by id
 * and casts it to the field's type. It keeps the three clickable views so unbind can later detach
 * their listeners. unbind clears the fields and listeners once and rejects a second call.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class CreateChatNameActivity_ViewBinding implements Unbinder {
  private CreateChatNameActivity target;

  private View backsToolBarView;

  private View rightTextView;

  private View rlHeadView;

  @UiThread
  public CreateChatNameActivity_ViewBinding(CreateChatNameActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateChatNameActivity_ViewBinding(final CreateChatNameActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once if the id is missing. The description string names the field and method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding the view to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.rightText, "field 'rightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onClick'");
    target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    rlHeadView = view;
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
    CreateChatNameActivity target = this.target;
    // A null target marks bindings as already cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.editName = null;
    target.head = null;
    target.rlHead = null;

    // Removing the listeners drops their references to the activity held by the views.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
  }
}
