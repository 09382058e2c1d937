/*
 * Binds PublicAnnounceRecordActivity's toolbar, search box, list and refresh layout into its
 * fields. A click on the toolbar back area goes to the activity's no-argument onClick(), which
 * closes the screen. All lookups happen once in the constructor, and unbind() clears the fields
 * and the single click listener and may be called only once.
 */
package com.melnemex.huaxiang.activity.announcement;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublicAnnounceRecordActivity_ViewBinding implements Unbinder {
  private PublicAnnounceRecordActivity target;

  private View viewBacksToolBar;

  @UiThread
  public PublicAnnounceRecordActivity_ViewBinding(PublicAnnounceRecordActivity target) {
    // Searches from the window's decor view, so every id below must already be in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicAnnounceRecordActivity_ViewBinding(final PublicAnnounceRecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException with this description.
    view = Utils.findRequiredView(source, R.id.back_tool_bar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.back_tool_bar, "field 'backsToolBar'", RelativeLayout.class);
    viewBacksToolBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The annotated method takes no View, so the click is passed on without the clicked view.
        target.onClick();
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_tool_bar, "field 'titleToolBar'", TextView.class);
    target.editSearchRecord = Utils.findRequiredViewAsType(source, R.id.editSearch_record, "field 'editSearchRecord'", EditText.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.smartRecord = Utils.findRequiredViewAsType(source, R.id.smart_record, "field 'smartRecord'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicAnnounceRecordActivity target = this.target;
    // target is nulled by the first call, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.editSearchRecord = null;
    target.rvRecord = null;
    target.smartRecord = null;

    // The back area is the only bound view with a listener, so it is the only one detached.
    viewBacksToolBar.setOnClickListener(null);
    viewBacksToolBar = null;
  }
}
