/*
 * Wires the activity's annotated view fields and its back-area click handler to views in a layout,
 * and clears them again on unbind. The single-argument constructor uses the window's decor view as
 * the root, so it must run after the content view is set. unbind may be called only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class EditGroupChatSearchActivity_ViewBinding implements Unbinder {
  private EditGroupChatSearchActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View backsToolBarView;

  @UiThread
  public EditGroupChatSearchActivity_ViewBinding(EditGroupChatSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGroupChatSearchActivity_ViewBinding(final EditGroupChatSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and the method if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.backs_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // The debouncing listener ignores a click that arrives right after another, and forwards the
    // rest to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.rvManage = Utils.findRequiredViewAsType(source, R.id.rv_manage, "field 'rvManage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGroupChatSearchActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.editPhone = null;
    target.rvManage = null;

    // Removing the listener drops the view's reference to the activity, which was held through the
    // anonymous listener.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
  }
}
