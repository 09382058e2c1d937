/*
 * Binds MsgFragment's list, refresh layout, friend-apply banner and empty view from the inflated
 * view into its fields, and nulls all four on unbind. The first unbind also nulls target, so a
 * second call throws IllegalStateException. After unbind the fragment's view fields are null,
 * which showFriendApply checks before touching friend_apply.
 */
package com.melnemex.huaxiang.fragment.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  public MsgFragment_ViewBinding(MsgFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or if the view there has another
    // type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.friend_apply = Utils.findRequiredViewAsType(source, R.id.friend_apply, "field 'friend_apply'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.smart = null;
    target.friend_apply = null;
    target.ll_empty = null;
  }
}
