/*
 * Binds the fragment's RecyclerView. The constructor finds the view with id rv_groupChat under the
 * given root and stores it in the fragment's field. unbind clears that field and the stored
 * target, and throws IllegalStateException if it is called a second time.
 */
package com.melnemex.huaxiang.im.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class EditGroup_groupChat_fragment_ViewBinding implements Unbinder {
  private EditGroup_groupChat_fragment target;

  @UiThread
  public EditGroup_groupChat_fragment_ViewBinding(EditGroup_groupChat_fragment target, View source) {
    this.target = target;

    target.rvGroupChat = Utils.findRequiredViewAsType(source, R.id.rv_groupChat, "field 'rvGroupChat'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGroup_groupChat_fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroupChat = null;
  }
}
