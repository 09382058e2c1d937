/*
 * Looks up three views by id when constructed and stores them in StudyFragment's fields; unbind
 * nulls the same three fields so the fragment keeps no views after they are gone. Every lookup
 * throws if its id is absent or the view is of another type.
 */
package com.melnemex.huaxiang.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Connects StudyFragment's refresh layout, list and search bar to the views of its layout.
 */
public class StudyFragment_ViewBinding implements Unbinder {
  private StudyFragment target;

  public StudyFragment_ViewBinding(StudyFragment target, View source) {
    this.target = target;

    target.smartStudy = Utils.findRequiredViewAsType(source, R.id.smart_study, "field 'smartStudy'", SmartRefreshLayout.class);
    target.rvStudy = Utils.findRequiredViewAsType(source, R.id.rv_study, "field 'rvStudy'", RecyclerView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means any later unbind call fails fast.
    this.target = null;

    target.smartStudy = null;
    target.rvStudy = null;
    target.llSearch = null;
  }
}
