/*
 * Binds the file search activity's views. It looks up each required view in the source tree,
 * stores it in the activity's fields, and routes taps on the back toolbar to the activity's
 * onClick. unbind reverses this by nulling the fields and detaching the listener, and it may run
 * only once.
 */
package com.melnemex.huaxiang.im.file;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class SearchFileActivity_ViewBinding implements Unbinder {
  private SearchFileActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on the back toolbar.
   */
  private View viewbacksToolBar;

  public SearchFileActivity_ViewBinding(SearchFileActivity target) {
    // With no source given, the lookup searches the window's decor view. The activity's content
    // view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SearchFileActivity_ViewBinding(final SearchFileActivity target, View source) {
    this.target = target;

    View view;
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    viewbacksToolBar = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.file_search, "field 'mRvSearch'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchFileActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.backsToolBar = null;
    target.titleToolBar = null;
    target.mRvSearch = null;
    target.editSearch = null;

    viewbacksToolBar.setOnClickListener(null);
    viewbacksToolBar = null;
  }
}
