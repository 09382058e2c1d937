/*
 * Connects SearchUserActivity's annotated fields to the views in its layout and routes the toolbar
 * back tap to onClick(View). The constructor looks up and casts each view by id. unbind then
 * clears the fields and detaches the click listener. Views are found from the activity window's
 * decor view unless a source view is given, and unbinding twice throws IllegalStateException.
 */
package com.melnemex.huaxiang.activity.study.study_activity;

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

public class SearchUserActivity_ViewBinding implements Unbinder {
  private SearchUserActivity target;

  private View backsToolBarView;

  @UiThread
  public SearchUserActivity_ViewBinding(SearchUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchUserActivity_ViewBinding(final SearchUserActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails if the layout lacks this id. The description string names both the field and
    // the click method for that failure message.
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    // The view is held separately because unbind must remove its listener after the field is
    // cleared.
    backsToolBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, because the activity's onClick switches on its id.
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.rvManage = Utils.findRequiredViewAsType(source, R.id.rv_manage, "field 'rvManage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserActivity target = this.target;
    // Guards against a second unbind; the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.editPhone = null;
    target.rvManage = null;

    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
  }
}
