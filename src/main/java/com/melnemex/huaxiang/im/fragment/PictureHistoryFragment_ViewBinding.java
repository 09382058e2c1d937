/*
 * Binds the picture history fragment's RecyclerView into rvList and clears it on unbind. It sets
 * no listeners, so unbind has nothing else to undo.
 */
package com.melnemex.huaxiang.im.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class PictureHistoryFragment_ViewBinding implements Unbinder {
  private PictureHistoryFragment target;

  public PictureHistoryFragment_ViewBinding(PictureHistoryFragment target, View source) {
    this.target = target;

    // Throws if rv_list is missing from the given view, so the fragment's layout must contain it.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PictureHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
