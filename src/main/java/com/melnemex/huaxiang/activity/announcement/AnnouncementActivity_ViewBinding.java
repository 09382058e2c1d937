/*
 * Binds AnnouncementActivity's annotated view fields and routes clicks on the back, publish and
 * record views to its onClick through DebouncingOnClickListener. The one-argument constructor
 * binds against the window's decor view, and the two-argument one looks up each id in source.
 * Views that carry a click listener are kept in fields so that unbind can detach them. unbind also
 * nulls the target's view fields and may run only once.
 */
package com.melnemex.huaxiang.activity.announcement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnnouncementActivity_ViewBinding implements Unbinder {
  private AnnouncementActivity target;

  /**
   * Held so unbind can remove this view's listener.
   */
  private View backsClickView;

  private View publishClickView;

  private View recordClickView;

  @UiThread
  public AnnouncementActivity_ViewBinding(AnnouncementActivity target) {
    // The decor view is the root searched, so every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnouncementActivity_ViewBinding(final AnnouncementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.backs_annuncite, "field 'backsAnnuncite' and method 'onClick'");
    target.backsAnnuncite = Utils.castView(view, R.id.backs_annuncite, "field 'backsAnnuncite'", ImageView.class);
    backsClickView = view;
    // DebouncingOnClickListener passes clicks to doClick while dropping rapid repeat clicks, then
    // forwards the clicked view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_announcement, "field 'publishAnnouncement' and method 'onClick'");
    target.publishAnnouncement = Utils.castView(view, R.id.publish_announcement, "field 'publishAnnouncement'", LinearLayout.class);
    publishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_announcementRecord, "field 'llAnnouncementRecord' and method 'onClick'");
    target.llAnnouncementRecord = Utils.castView(view, R.id.ll_announcementRecord, "field 'llAnnouncementRecord'", LinearLayout.class);
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Views without a click handler are only looked up and cast, so no reference to them is kept
    // here.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RelativeLayout.class);
    target.rvAnnouncement = Utils.findRequiredViewAsType(source, R.id.rv_announcement, "field 'rvAnnouncement'", RecyclerView.class);
    target.smartAnnouncement = Utils.findRequiredViewAsType(source, R.id.smart_announcement, "field 'smartAnnouncement'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsAnnuncite = null;
    target.publishAnnouncement = null;
    target.llAnnouncementRecord = null;
    target.head = null;
    target.rvAnnouncement = null;
    target.smartAnnouncement = null;

    // Detaching listeners stops later clicks from reaching an activity whose bindings are gone.
    backsClickView.setOnClickListener(null);
    backsClickView = null;
    publishClickView.setOnClickListener(null);
    publishClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
  }
}
