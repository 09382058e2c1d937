/*
 * Binds FriendCardActivity's views to its fields by resource id, wires the back toolbar's click to
 * target.onClick(), and undoes both in unbind. Every lookup is required, so if an id is missing
 * from the layout or has the wrong type, construction fails. Construction must therefore run on
 * the UI thread after the layout is set. unbind may run only once, because it nulls target after
 * checking it.
 */
package com.melnemex.huaxiang.imkit.business_card.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class FriendCardActivity_ViewBinding implements Unbinder {
  private FriendCardActivity target;

  private View view2131296442;

  @UiThread
  public FriendCardActivity_ViewBinding(FriendCardActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendCardActivity_ViewBinding(final FriendCardActivity target, View source) {
    this.target = target;

    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.backs_toolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    // Kept so that unbind can detach the listener from this same view after the target's fields
    // are cleared.
    view2131296442 = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive before it re-enables, so one
    // quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.editSearch_record = Utils.findRequiredViewAsType(source, R.id.editSearch_record, "field 'editSearch_record'", EditText.class);
    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rvCard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendCardActivity target = this.target;
    // A second unbind fails here instead of going on to the already-nulled click view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.backsToolBar = null;
    target.titleToolBar = null;
    target.editSearch_record = null;
    target.rvCard = null;

    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
