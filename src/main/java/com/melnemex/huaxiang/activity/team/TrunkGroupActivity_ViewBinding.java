/*
 * Connects TrunkGroupActivity's view fields and click handlers to its layout, and later
 * disconnects them. The constructor finds each view by id under the source view, casts it to the
 * field's type and stores it on the activity. The back bar and the parent card also get listeners
 * that forward taps to target.onClick. unbind clears every field and detaches both listeners, and
 * it can succeed only once per instance.
 */
package com.melnemex.huaxiang.activity.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TrunkGroupActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private TrunkGroupActivity target;

  /**
   * Kept here so unbind can still reach the view and remove its listener after the activity's
   * field is cleared.
   */
  private View backsToolBarView;

  private View groupParentView;

  @UiThread
  public TrunkGroupActivity_ViewBinding(TrunkGroupActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrunkGroupActivity_ViewBinding(final TrunkGroupActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_ToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.back_ToolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick, which
    // then hands the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_ToolBar, "field 'titleToolBar'", TextView.class);
    target.groupHead = Utils.findRequiredViewAsType(source, R.id.groupHead, "field 'groupHead'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.manager = Utils.findRequiredViewAsType(source, R.id.manager, "field 'manager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.groupParent, "field 'groupParent' and method 'onClick'");
    target.groupParent = Utils.castView(view, R.id.groupParent, "field 'groupParent'", LinearLayout.class);
    groupParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrunkGroupActivity target = this.target;
    // A second call fails at once instead of working on state that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.backsToolBar = null;
    target.titleToolBar = null;
    target.groupHead = null;
    target.name = null;
    target.manager = null;
    target.groupParent = null;
    target.tvHint = null;
    target.llEmpty = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the anonymous classes.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
    groupParentView.setOnClickListener(null);
    groupParentView = null;
  }
}
