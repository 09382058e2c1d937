/*
 * Binds StructureCardFragment's rv_structure RecyclerView into rvStructure from the given root.
 * unbind clears that field and the stored target, and throws IllegalStateException if the binding
 * was already released.
 */
package com.melnemex.huaxiang.imkit.business_card.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class StructureCardFragment_ViewBinding implements Unbinder {
  private StructureCardFragment target;

  @UiThread
  public StructureCardFragment_ViewBinding(StructureCardFragment target, View source) {
    this.target = target;

    target.rvStructure = Utils.findRequiredViewAsType(source, R.id.rv_structure, "field 'rvStructure'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The guard makes a second unbind fail with an exception instead of silently clearing a
    // fragment that is already detached.
    StructureCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStructure = null;
  }
}
