/*
 * Binds the activity's annotated view fields and routes clicks on the back, next-step and
 * team-select views to its onClick. Every lookup is required, so the constructor must run after
 * the layout is set. unbind undoes the work and can run only once.
 */
package com.melnemex.huaxiang.activity.announcement;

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
import com.melnemex.huaxiang.view.ScrollEditText;

public class PublicAnnouncementActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already cleared.
   */
  private PublicAnnouncementActivity target;

  /**
   * Kept separately from the target's field so unbind can detach the listener after that field is
   * nulled.
   */
  private View viewBacksToolBar;

  private View viewRightText;

  private View viewSelectGroup;

  @UiThread
  public PublicAnnouncementActivity_ViewBinding(PublicAnnouncementActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicAnnouncementActivity_ViewBinding(final PublicAnnouncementActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    viewBacksToolBar = view;
    // DebouncingOnClickListener hands the click to onClick through doClick; the same listener is
    // set up for each of the three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_group, "field 'selectGroup' and method 'onClick'");
    target.selectGroup = Utils.castView(view, R.id.select_group, "field 'selectGroup'", RelativeLayout.class);
    viewSelectGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", ScrollEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicAnnouncementActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.selectGroup = null;
    target.groupName = null;
    target.editTitle = null;
    target.editContent = null;

    // The listeners are removed so these views stop holding a reference to the activity after
    // unbinding.
    viewBacksToolBar.setOnClickListener(null);
    viewBacksToolBar = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewSelectGroup.setOnClickListener(null);
    viewSelectGroup = null;
  }
}
