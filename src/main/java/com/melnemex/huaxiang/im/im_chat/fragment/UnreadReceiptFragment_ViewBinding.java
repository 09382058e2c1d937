/*
 * Stores the rv_news RecyclerView from the fragment's view in rvNews and clears it again on
 * unbind. The lookup throws when the layout has no rv_news or it has another type.
 */
package com.melnemex.huaxiang.im.im_chat.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class UnreadReceiptFragment_ViewBinding implements Unbinder {
  private UnreadReceiptFragment target;

  public UnreadReceiptFragment_ViewBinding(UnreadReceiptFragment target, View source) {
    this.target = target;

    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UnreadReceiptFragment target = this.target;
    // Guards against a double unbind: after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNews = null;
  }
}
