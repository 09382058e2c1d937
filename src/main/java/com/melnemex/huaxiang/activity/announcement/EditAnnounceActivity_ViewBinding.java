/*
 * Connects EditAnnounceActivity's layout views to its fields using ButterKnife. Clicks on the
 * toolbar back area and the team selector go to the activity's onClick(View); the "next" text is
 * bound without a listener because the activity attaches that itself. Construction fails
 * immediately if any id is missing or has the wrong type, and unbind() may be called only once.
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

public class EditAnnounceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null here means the bindings were already cleared.
   */
  private EditAnnounceActivity target;

  /**
   * Kept separately so unbind() can remove these two listeners after the activity's fields are
   * nulled.
   */
  private View backsToolBarView;
  private View selectGroupView;

  @UiThread
  public EditAnnounceActivity_ViewBinding(EditAnnounceActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAnnounceActivity_ViewBinding(final EditAnnounceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // The debouncing listener ignores rapid repeat clicks, which complements the activity's own
    // isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_group, "field 'selectGroup' and method 'onClick'");
    target.selectGroup = Utils.castView(view, R.id.select_group, "field 'selectGroup'", RelativeLayout.class);
    selectGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.editTitle, "field 'editTitle'", EditText.class);
    // Cast to the custom ScrollEditText class, so the layout must use that widget under this id or
    // binding fails.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.editContent, "field 'editContent'", ScrollEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAnnounceActivity target = this.target;
    // Calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.selectGroup = null;
    target.groupName = null;
    target.editTitle = null;
    target.editContent = null;

    // Removing the listeners drops their captured reference to the activity.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
    selectGroupView.setOnClickListener(null);
    selectGroupView = null;
  }
}
