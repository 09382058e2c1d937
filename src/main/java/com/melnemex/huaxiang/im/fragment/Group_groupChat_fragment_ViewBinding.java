/*
 * Fills a Group_groupChat_fragment's view fields from an inflated root and routes taps on three
 * views, all, ensure and rl_dialog, to its single onClick; unbind reverses every step. Each lookup
 * uses findRequiredView or findRequiredViewAsType, which throw when an id is missing or the view
 * has the wrong type, so the layout must contain all eight ids. The clickable views are also kept
 * in private fields so their listeners can be removed later.
 */
package com.melnemex.huaxiang.im.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class Group_groupChat_fragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, which marks this binding as cleared.
   */
  private Group_groupChat_fragment target;

  /**
   * Holds the all view and the next two hold ensure and rl_dialog, kept only so unbind can clear
   * their click listeners.
   */
  private View view2131296370;

  private View view2131296565;

  private View view2131297247;

  public Group_groupChat_fragment_ViewBinding(final Group_groupChat_fragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", ImageView.class);
    view2131296370 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the fragment's shared
    // onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.rvGroupChat = Utils.findRequiredViewAsType(source, R.id.rv_groupChat, "field 'rvGroupChat'", RecyclerView.class);
    target.userGroupChat = Utils.findRequiredViewAsType(source, R.id.user_groupChat, "field 'userGroupChat'", RecyclerView.class);
    target.selectNum = Utils.findRequiredViewAsType(source, R.id.select_num, "field 'selectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClick'");
    target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_dialog is clickable here and routed to onClick, unlike in the friend fragment's binding,
    // where it is only assigned.
    view = Utils.findRequiredView(source, R.id.rl_dialog, "field 'rl_dialog' and method 'onClick'");
    target.rl_dialog = Utils.castView(view, R.id.rl_dialog, "field 'rl_dialog'", LinearLayout.class);
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Group_groupChat_fragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are nulled so the fragment keeps no references to the released views.
    target.all = null;
    target.companyName = null;
    target.rvGroupChat = null;
    target.userGroupChat = null;
    target.selectNum = null;
    target.ensure = null;
    target.rl_dialog = null;
    target.rlBottom = null;

    // Each stored view has its listener removed and its field cleared, so no view keeps a link
    // back to the fragment.
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
  }
}
