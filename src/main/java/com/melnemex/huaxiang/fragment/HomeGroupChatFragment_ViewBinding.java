/*
 * Assigns HomeGroupChatFragment's two view fields from views found by id in the given root, and
 * clears them again on unbind.
 */
package com.melnemex.huaxiang.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeGroupChatFragment_ViewBinding implements Unbinder {
  private HomeGroupChatFragment target;

  public HomeGroupChatFragment_ViewBinding(HomeGroupChatFragment target, View source) {
    this.target = target;

    target.rvSearchGroupChat = Utils.findRequiredViewAsType(source, R.id.rv_searchGroupChat, "field 'rvSearchGroupChat'", RecyclerView.class);
    target.smartSearchGroupChat = Utils.findRequiredViewAsType(source, R.id.smart_searchGroupChat, "field 'smartSearchGroupChat'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeGroupChatFragment target = this.target;
    // A second unbind fails at once instead of silently nulling fields, because target is dropped
    // just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchGroupChat = null;
    target.smartSearchGroupChat = null;
  }
}
