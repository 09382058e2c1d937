/*
 * Connects GroupChatFileActivity's views to its fields by looking them up by id under a root view.
 * The four clickable views are stored and given debouncing listeners that all call target.onClick.
 * unbind nulls the target's view fields, removes those listeners and can run only once.
 */
package com.melnemex.huaxiang.im.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.melnemex.huaxiang.R;

public class GroupChatFileActivity_ViewBinding implements Unbinder {
  private GroupChatFileActivity target;

  private View view2131296389;

  private View view2131296729;

  private View view2131296813;

  private View view2131296483;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  public GroupChatFileActivity_ViewBinding(GroupChatFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupChatFileActivity_ViewBinding(final GroupChatFileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source. The description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    view2131296389 = view;
    // DebouncingOnClickListener ignores a quick repeat tap, so one tap cannot open the same dialog
    // or page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    target.tlFile = Utils.findRequiredViewAsType(source, R.id.tl_file, "field 'tlFile'", CommonTabLayout.class);
    target.vpFile = Utils.findRequiredViewAsType(source, R.id.vp_file, "field 'vpFile'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_loadFile, "field 'iv_loadFile' and method 'onClick'");
    target.iv_loadFile = Utils.castView(view, R.id.iv_loadFile, "field 'iv_loadFile'", ImageView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // create_folder has no field on the activity. It is looked up only to attach the click handler
    // and is kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.create_folder, "method 'onClick'");
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GroupChatFileActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.tlFile = null;
    target.vpFile = null;
    target.iv_loadFile = null;
    target.ll_search = null;

    // Removing the listeners stops the views from keeping the activity reachable through target
    // after unbind.
    view2131296389.setOnClickListener(null);
    view2131296389 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
  }
}
