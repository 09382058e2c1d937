/*
 * Binds the folder fragment's list, its refresh layout and its empty-state view, and sends taps on
 * the empty view to the fragment's onClick. unbind clears those fields and the listener; a second
 * call throws.
 */
package com.melnemex.huaxiang.im.file.filefragment;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class FolderFragment_ViewBinding implements Unbinder {
  private FolderFragment target;

  private View viewll_empty;

  /**
   * Only the two-argument form exists, so the fragment must pass its own inflated root. If any of
   * the three ids is missing from that view, the lookup throws.
   */
  public FolderFragment_ViewBinding(final FolderFragment target, View source) {
    this.target = target;

    View view;
    target.rvFolder = Utils.findRequiredViewAsType(source, R.id.rv_folder, "field 'rvFolder'", RecyclerView.class);
    target.smartFolder = Utils.findRequiredViewAsType(source, R.id.smart_folder, "field 'smartFolder'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty' and method 'onClick'");
    target.llEmpty = Utils.castView(view, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    viewll_empty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because this onClick takes no arguments.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FolderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFolder = null;
    target.smartFolder = null;
    target.llEmpty = null;

    // The listener is removed through this saved reference, because the target's llEmpty field has
    // already been set to null above.
    viewll_empty.setOnClickListener(null);
    viewll_empty = null;
  }
}
