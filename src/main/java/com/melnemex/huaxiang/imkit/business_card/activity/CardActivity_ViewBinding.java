/*
 * Binds CardActivity's annotated view fields and its onClick handler to the views in the layout,
 * and undoes that in unbind. The constructor looks up each id in the source view and fails if a
 * required view is missing. It assigns each view to the matching field and attaches a debouncing
 * listener to the five clickable views, all of which call the same CardActivity.onClick. unbind
 * nulls the fields and removes the listeners, and it may run only once.
 */
package com.melnemex.huaxiang.imkit.business_card.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class CardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; null marks the binding as already released.
   */
  private CardActivity target;

  /**
   * The clickable views are kept in their own fields so that unbind can remove their listeners
   * after the activity's fields are nulled.
   */
  private View viewBacksToolBar;

  private View viewIvSearch;

  private View viewContactsCard;

  private View viewFriendCard;

  private View viewStructureCard;

  @UiThread
  public CardActivity_ViewBinding(CardActivity target) {
    // The window's decor view is used as the search root, so every bound id must exist in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardActivity_ViewBinding(final CardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method that needed it in that error.
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    viewBacksToolBar = view;
    // DebouncingOnClickListener passes clicks on through doClick and drops rapid repeats, so one
    // tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contacts_card, "field 'contactsCard' and method 'onClick'");
    target.contactsCard = Utils.castView(view, R.id.contacts_card, "field 'contactsCard'", TextView.class);
    viewContactsCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_card, "field 'friendCard' and method 'onClick'");
    target.friendCard = Utils.castView(view, R.id.friend_card, "field 'friendCard'", TextView.class);
    viewFriendCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.structure_card, "field 'structureCard' and method 'onClick'");
    target.structureCard = Utils.castView(view, R.id.structure_card, "field 'structureCard'", TextView.class);
    viewStructureCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // flCard is bound only as a field; CardActivity's fragment switches address the container by
    // its id, R.id.fl_card.
    target.flCard = Utils.findRequiredViewAsType(source, R.id.fl_card, "field 'flCard'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the check above fails on any later call.
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.ivSearch = null;
    target.contactsCard = null;
    target.friendCard = null;
    target.structureCard = null;
    target.flCard = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewBacksToolBar.setOnClickListener(null);
    viewBacksToolBar = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewContactsCard.setOnClickListener(null);
    viewContactsCard = null;
    viewFriendCard.setOnClickListener(null);
    viewFriendCard = null;
    viewStructureCard.setOnClickListener(null);
    viewStructureCard = null;
  }
}
