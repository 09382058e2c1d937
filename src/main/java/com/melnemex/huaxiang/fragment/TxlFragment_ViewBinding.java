/*
 * Connects a TxlFragment's view fields to the views with matching ids under a given root, and
 * sends clicks on the manage, other-team and create-team views to the fragment's onClick. Each
 * lookup requires the view to exist and to have the expected type. The constructor keeps
 * references to the three clickable views so that unbind can remove their listeners. unbind nulls
 * every bound field and listener and may run only once for each binding.
 */
package com.melnemex.huaxiang.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TxlFragment_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, and null means the bindings are already
   * cleared.
   */
  private TxlFragment target;

  /**
   * Kept only so that unbind can detach the listener; the same holds for the two fields below.
   */
  private View manageClickView;

  private View llOtherTeamClickView;

  private View createOtherTeamClickView;

  @UiThread
  public TxlFragment_ViewBinding(final TxlFragment target, View source) {
    this.target = target;

    // The description string appears in the exception thrown when the view is missing or has the
    // wrong type.
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    // This view is both a field and a click source, so it is looked up once, then cast for the
    // field and given the listener.
    View view = Utils.findRequiredView(source, R.id.manage, "field 'manage' and method 'onClick'");
    target.manage = Utils.castView(view, R.id.manage, "field 'manage'", TextView.class);
    manageClickView = view;
    // The debouncing listener suppresses rapid repeated clicks before it forwards the click to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'rvGroup'", RecyclerView.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    target.otherNum = Utils.findRequiredViewAsType(source, R.id.otherNum, "field 'otherNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_otherTeam, "field 'llOtherTeam' and method 'onClick'");
    target.llOtherTeam = Utils.castView(view, R.id.ll_otherTeam, "field 'llOtherTeam'", LinearLayout.class);
    llOtherTeamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.create_otherTeam, "field 'create_otherTeam' and method 'onClick'");
    target.create_otherTeam = Utils.castView(view, R.id.create_otherTeam, "field 'create_otherTeam'", LinearLayout.class);
    createOtherTeamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id comes from io.rong.imkit.R rather than the app's R, the same id that the fragment's
    // field annotation names.
    target.content = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.content, "field 'content'", ConstraintLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TxlFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupName = null;
    target.manage = null;
    target.rvGroup = null;
    target.rvUser = null;
    target.otherNum = null;
    target.llOtherTeam = null;
    target.ll_empty = null;
    target.create_otherTeam = null;
    target.content = null;
    target.smartRefresh = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // fragment reachable.
    manageClickView.setOnClickListener(null);
    manageClickView = null;
    llOtherTeamClickView.setOnClickListener(null);
    llOtherTeamClickView = null;
    createOtherTeamClickView.setOnClickListener(null);
    createOtherTeamClickView = null;
  }
}
