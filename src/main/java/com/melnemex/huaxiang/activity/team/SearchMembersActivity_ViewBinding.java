/*
 * Connects SearchMembersActivity's layout views to its fields and sends taps on the back toolbar
 * and the right text to the activity's onClick, which switches on the view id. The one-argument
 * constructor searches under the window's decor view, so the content view must already be set.
 * unbind nulls the fields, detaches both listeners and can succeed only once.
 */
package com.melnemex.huaxiang.activity.team;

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

public class SearchMembersActivity_ViewBinding implements Unbinder {
  private SearchMembersActivity target;

  /**
   * These two references let unbind remove the listeners after the matching target fields have
   * been nulled.
   */
  private View viewBacksToolBar;

  private View viewRightText;

  @UiThread
  public SearchMembersActivity_ViewBinding(SearchMembersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMembersActivity_ViewBinding(final SearchMembersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and the onClick
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    viewBacksToolBar = view;
    // Both clickable views share one onClick, so the activity tells them apart by id. The
    // debouncing listener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    // The same view holder is reused for the second clickable view once the first has been stored
    // in viewBacksToolBar.
    view = Utils.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.rightText, "field 'rightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editFriend = Utils.findRequiredViewAsType(source, R.id.editFriend, "field 'editFriend'", EditText.class);
    target.rvMembers = Utils.findRequiredViewAsType(source, R.id.rv_members, "field 'rvMembers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMembersActivity target = this.target;
    // A repeated unbind throws because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.rightText = null;
    target.editFriend = null;
    target.rvMembers = null;

    // Removing the listeners breaks the references they captured to the activity when bound.
    viewBacksToolBar.setOnClickListener(null);
    viewBacksToolBar = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
  }
}
