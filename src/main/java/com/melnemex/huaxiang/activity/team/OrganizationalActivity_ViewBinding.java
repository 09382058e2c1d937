/*
 * Connects the views of OrganizationalActivity's layout to its fields and sends taps on the back
 * image to the activity's onClick. The one-argument constructor searches under the window's decor
 * view, so it needs the content view to be set first. The two-argument constructor does every
 * lookup and attaches the listener. unbind nulls the fields, detaches that listener and can
 * succeed only once.
 */
package com.melnemex.huaxiang.activity.team;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class OrganizationalActivity_ViewBinding implements Unbinder {
  private OrganizationalActivity target;

  /**
   * Keeps its own reference to the back view because unbind nulls target.backs before it removes
   * the listener.
   */
  private View viewBacks;

  @UiThread
  public OrganizationalActivity_ViewBinding(OrganizationalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationalActivity_ViewBinding(final OrganizationalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the message names both the field
    // and the onClick method that need it.
    view = Utils.findRequiredView(source, R.id.backs, "field 'backs' and method 'onClick'");
    target.backs = Utils.castView(view, R.id.backs, "field 'backs'", ImageView.class);
    viewBacks = view;
    // The debouncing listener filters rapid repeat taps before doClick forwards the view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.manage = Utils.findRequiredViewAsType(source, R.id.manage, "field 'manage'", TextView.class);
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    target.editStudySearch = Utils.findRequiredViewAsType(source, R.id.edit_study_search, "field 'editStudySearch'", EditText.class);
    target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.llStructure = Utils.findRequiredViewAsType(source, R.id.ll_structure, "field 'llStructure'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationalActivity target = this.target;
    // After the first unbind, target is null, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backs = null;
    target.groupName = null;
    target.manage = null;
    target.rvGroup = null;
    target.rvUser = null;
    target.editStudySearch = null;
    target.searchRv = null;
    target.llSearch = null;
    target.llStructure = null;

    // Removing the listener breaks the listener's reference to the activity, which it captured
    // when bound.
    viewBacks.setOnClickListener(null);
    viewBacks = null;
  }
}
