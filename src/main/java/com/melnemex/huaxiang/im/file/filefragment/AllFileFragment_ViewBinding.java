/*
 * ButterKnife view binding for AllFileFragment: the constructor finds rv_file and smart_file in
 * the source view and assigns them to the fragment's fields, failing if either view is missing or
 * has the wrong type. unbind nulls those fields and drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.melnemex.huaxiang.im.file.filefragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllFileFragment_ViewBinding implements Unbinder {
  private AllFileFragment target;

  @UiThread
  public AllFileFragment_ViewBinding(AllFileFragment target, View source) {
    this.target = target;

    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.smartFile = Utils.findRequiredViewAsType(source, R.id.smart_file, "field 'smartFile'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllFileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFile = null;
    target.smartFile = null;
  }
}
