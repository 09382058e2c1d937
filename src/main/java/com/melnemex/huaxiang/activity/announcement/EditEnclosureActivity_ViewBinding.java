/*
 * Binds the views of an EditEnclosureActivity into its fields and sends clicks on the toolbar back
 * area, the right-hand text and the two add icons to the activity's onClick(View), which gets the
 * clicked view and can branch on its id. The constructor does every lookup at once, so the
 * activity's layout must already be set. unbind() undoes the work and may run only once.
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

public class EditEnclosureActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind() nulls it, so a second unbind() finds it null and throws.
   */
  private EditEnclosureActivity target;

  /**
   * The clickable views are kept here so unbind() can detach their listeners after the target's
   * fields are cleared.
   */
  private View viewBacksToolBar;

  private View viewRightText;

  private View viewAddEnclosure;

  private View viewAddUser;

  @UiThread
  public EditEnclosureActivity_ViewBinding(EditEnclosureActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's current view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEnclosureActivity_ViewBinding(final EditEnclosureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // and castView throws when the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.back_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.back_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    viewBacksToolBar = view;
    // ButterKnife's debouncing listener drops clicks that come in while an earlier click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addEnclosure, "field 'addEnclosure' and method 'onClick'");
    target.addEnclosure = Utils.castView(view, R.id.addEnclosure, "field 'addEnclosure'", ImageView.class);
    viewAddEnclosure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvEnclosure = Utils.findRequiredViewAsType(source, R.id.rv_enclosure, "field 'rvEnclosure'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addUser, "field 'addUser' and method 'onClick'");
    target.addUser = Utils.castView(view, R.id.addUser, "field 'addUser'", ImageView.class);
    viewAddUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTagUser = Utils.findRequiredViewAsType(source, R.id.tag_user, "field 'mTagUser'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEnclosureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.addEnclosure = null;
    target.rvEnclosure = null;
    target.addUser = null;
    target.mTagUser = null;

    // Each anonymous listener holds the final target captured in the constructor, so removing the
    // listeners stops the views from keeping the activity reachable.
    viewBacksToolBar.setOnClickListener(null);
    viewBacksToolBar = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewAddEnclosure.setOnClickListener(null);
    viewAddEnclosure = null;
    viewAddUser.setOnClickListener(null);
    viewAddUser = null;
  }
}
