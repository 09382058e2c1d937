/*
 * Looks up VideoActivity's player, back container and download text in a root view and fills the
 * activity's fields. It sends clicks on iv_backs and tv_down to the activity's onClick through
 * debounced listeners. The two clickable views are kept so that unbind can remove their listeners.
 * unbind clears all three fields once and throws if it is called again.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.melnemex.huaxiang.R;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View view2131296717;

  private View view2131297529;

  /**
   * The decor view serves as the search root, so the content view must already be set.
   */
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // Fails, naming the quoted field, if jzPlayer is missing or is not a JzvdStd.
    target.jzPlayer = Utils.findRequiredViewAsType(source, R.id.jzPlayer, "field 'jzPlayer'", JzvdStd.class);
    view = Utils.findRequiredView(source, R.id.iv_backs, "field 'ivBacks' and method 'onClick'");
    target.ivBacks = Utils.castView(view, R.id.iv_backs, "field 'ivBacks'", RelativeLayout.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onClick'");
    target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
    view2131297529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // target is cleared first, so a repeat unbind fails here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzPlayer = null;
    target.ivBacks = null;
    target.tvDown = null;

    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131297529.setOnClickListener(null);
    view2131297529 = null;
  }
}
