/*
 * Fills the fragment's view fields from an inflated root view and routes taps on ensure and all to
 * the fragment's onClick; unbind reverses every step. The constructor uses findRequiredView and
 * findRequiredViewAsType, which throw when an id is missing or the view has the wrong type, so the
 * layout must contain all eight ids. The two clickable views are also kept in private fields so
 * unbind can detach their listeners.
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
import com.melnemex.huaxiang.view.WaveSideBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Friend_groupChat_fragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, which marks this binding as cleared.
   */
  private Friend_groupChat_fragment target;

  /**
   * Holds the ensure view and the view below holds all, kept only so unbind can remove their click
   * listeners.
   */
  private View view2131296565;

  private View view2131296370;

  public Friend_groupChat_fragment_ViewBinding(final Friend_groupChat_fragment target,
      View source) {
    this.target = target;

    View view;
    target.rvFriend = Utils.findRequiredViewAsType(source, R.id.rv_friend, "field 'rvFriend'", RecyclerView.class);
    target.smartFriend = Utils.findRequiredViewAsType(source, R.id.smart_friend, "field 'smartFriend'", SmartRefreshLayout.class);
    target.waveSideBar = Utils.findRequiredViewAsType(source, R.id.waveSideBar, "field 'waveSideBar'", WaveSideBarView.class);
    view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClick'");
    target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
    view2131296565 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then forwards the tap to the fragment's
    // shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_dialog = Utils.findRequiredViewAsType(source, R.id.rl_dialog, "field 'rl_dialog'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onClick'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", ImageView.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectNum = Utils.findRequiredViewAsType(source, R.id.select_num, "field 'selectNum'", TextView.class);
  }

  @Override
  public void unbind() {
    Friend_groupChat_fragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment with no references to the released view hierarchy.
    target.rvFriend = null;
    target.smartFriend = null;
    target.waveSideBar = null;
    target.ensure = null;
    target.rl_dialog = null;
    target.rlBottom = null;
    target.all = null;
    target.selectNum = null;

    // Removing the listeners leaves the views with no link back to the fragment.
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
