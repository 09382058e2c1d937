/*
 * Looks up PicActivity's pager, counter text, back container and download text in a root view and
 * stores them in the activity's fields. It sends clicks on iv_backs and tv_down to the activity's
 * onViewClicked through debounced listeners. The two clickable views are also kept here, so that
 * unbind can detach their listeners later. unbind clears the activity's fields and the listeners,
 * and it may run only once.
 */
package com.melnemex.huaxiang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.view.PhotoViewPager;

public class PicActivity_ViewBinding implements Unbinder {
  private PicActivity target;

  private View view2131296717;

  private View view2131297529;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public PicActivity_ViewBinding(PicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PicActivity_ViewBinding(final PicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, if the id is missing from the layout
    // or the view has another type.
    target.vpPic = Utils.findRequiredViewAsType(source, R.id.vp_pic, "field 'vpPic'", PhotoViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_backs, "field 'ivBacks' and method 'onViewClicked'");
    target.ivBacks = Utils.castView(view, R.id.iv_backs, "field 'ivBacks'", RelativeLayout.class);
    // This reference is kept only so that unbind can remove the listener it is about to get.
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tvDown' and method 'onViewClicked'");
    target.tvDown = Utils.castView(view, R.id.tv_down, "field 'tvDown'", TextView.class);
    view2131297529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PicActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPic = null;
    target.ivBacks = null;
    target.tvNum = null;
    target.tvDown = null;

    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131297529.setOnClickListener(null);
    view2131297529 = null;
  }
}
