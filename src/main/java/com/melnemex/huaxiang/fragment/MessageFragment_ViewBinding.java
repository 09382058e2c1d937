/*
 * Binds four MessageFragment fields to views under the given root by id at construction, and
 * unbind sets them back to null and drops the fragment. Each lookup is required: a missing id or a
 * view of another type throws, naming the field in the message, so the layout must hold all four.
 */
package com.melnemex.huaxiang.fragment;

import android.view.View;
import com.flyco.tablayout.CommonTabLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", CommonTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.friend_apply = Utils.findRequiredViewAsType(source, R.id.friend_apply, "field 'friend_apply'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenu = null;
    target.tl = null;
    target.vp = null;
    target.friend_apply = null;
  }
}
