/*
 * Binds FilePreviewActivity's content frame, toolbar, title and right icon from a root view, and
 * throws if any required id is missing or has the wrong type. Clicks on the back area and the
 * right icon reach the activity's onClick through debouncing listeners. unbind() clears the
 * activity's fields and both listeners, and may be called only once.
 */
package com.melnemex.huaxiang.base;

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

public class FilePreviewActivity_ViewBinding implements Unbinder {
  private FilePreviewActivity target;

  private View view7f0900ba;

  private View view7f090020;

  @UiThread
  public FilePreviewActivity_ViewBinding(FilePreviewActivity target) {
    // Defaults the root to the window's decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilePreviewActivity_ViewBinding(final FilePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", FrameLayout.class);
    // The back area is fetched first as a plain View so it can be cast into the field and also
    // kept in view7f0900ba for unbinding.
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    view7f0900ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Rl_right_icon, "field 'RlRightIcon' and method 'onClick'");
    target.RlRightIcon = Utils.castView(view, R.id.Rl_right_icon, "field 'RlRightIcon'", ImageView.class);
    view7f090020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilePreviewActivity target = this.target;
    // Clearing target first makes any repeat call fail at the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.backsToolBar = null;
    target.titleToolBar = null;
    target.RlRightIcon = null;

    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f090020.setOnClickListener(null);
    view7f090020 = null;
  }
}
