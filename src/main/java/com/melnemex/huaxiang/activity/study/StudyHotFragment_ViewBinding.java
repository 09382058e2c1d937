/*
 * Connects StudyHotFragment's annotated fields to views looked up in the inflated layout and sends
 * clicks on the four tab containers to its onClick. The constructor fills every field and attaches
 * the click listeners, and unbind undoes both; the two must be called in that order, and unbind
 * only once.
 */
package com.melnemex.huaxiang.activity.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudyHotFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, so a null value marks bindings as
   * already released.
   */
  private StudyHotFragment target;

  /**
   * The four clickable containers are kept here as well as in the fragment, so unbind can still
   * detach their listeners after the fragment's fields are nulled.
   */
  private View viewPopularityList;

  private View viewCollList;

  private View viewDiscussionList;

  private View viewForwardList;

  /**
   * Each lookup fails with an exception naming the field when its id is absent from source, so the
   * layout must contain all fifteen ids.
   */
  @UiThread
  public StudyHotFragment_ViewBinding(final StudyHotFragment target, View source) {
    this.target = target;

    View view;
    target.rvStudyRecommend = Utils.findRequiredViewAsType(source, R.id.rv_studyRecommend, "field 'rvStudyRecommend'", RecyclerView.class);
    target.smartStudyRecommend = Utils.findRequiredViewAsType(source, R.id.smart_studyRecommend, "field 'smartStudyRecommend'", SmartRefreshLayout.class);
    target.ivPopularityIcon = Utils.findRequiredViewAsType(source, R.id.iv_popularity_icon, "field 'ivPopularityIcon'", ImageView.class);
    target.tvPopularity = Utils.findRequiredViewAsType(source, R.id.tv_popularity, "field 'tvPopularity'", TextView.class);
    // findRequiredView plus castView is used for the clickable views because the same View is also
    // needed untyped to attach the listener.
    view = Utils.findRequiredView(source, R.id.ll_popularity_list, "field 'llPopularityList' and method 'onClick'");
    target.llPopularityList = Utils.castView(view, R.id.ll_popularity_list, "field 'llPopularityList'", LinearLayout.class);
    viewPopularityList = view;
    // ButterKnife's DebouncingOnClickListener wraps the call and passes the clicked view through,
    // so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivCollIcon = Utils.findRequiredViewAsType(source, R.id.iv_coll_icon, "field 'ivCollIcon'", ImageView.class);
    target.tvColl = Utils.findRequiredViewAsType(source, R.id.tv_coll, "field 'tvColl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coll_list, "field 'llCollList' and method 'onClick'");
    target.llCollList = Utils.castView(view, R.id.ll_coll_list, "field 'llCollList'", LinearLayout.class);
    viewCollList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivDiscussionIcon = Utils.findRequiredViewAsType(source, R.id.iv_discussion_icon, "field 'ivDiscussionIcon'", ImageView.class);
    target.tvDiscussion = Utils.findRequiredViewAsType(source, R.id.tv_discussion, "field 'tvDiscussion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_discussion_list, "field 'llDiscussionList' and method 'onClick'");
    target.llDiscussionList = Utils.castView(view, R.id.ll_discussion_list, "field 'llDiscussionList'", LinearLayout.class);
    viewDiscussionList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_forward_list, "field 'llForwardList' and method 'onClick'");
    target.llForwardList = Utils.castView(view, R.id.ll_forward_list, "field 'llForwardList'", LinearLayout.class);
    viewForwardList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivForwardIcon = Utils.findRequiredViewAsType(source, R.id.iv_forward_icon, "field 'ivForwardIcon'", ImageView.class);
    target.tvForward = Utils.findRequiredViewAsType(source, R.id.tv_forward, "field 'tvForward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Captured locally before the field is cleared, so the nulling below can still reach the
    // fragment.
    StudyHotFragment target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStudyRecommend = null;
    target.smartStudyRecommend = null;
    target.ivPopularityIcon = null;
    target.tvPopularity = null;
    target.llPopularityList = null;
    target.ivCollIcon = null;
    target.tvColl = null;
    target.llCollList = null;
    target.ivDiscussionIcon = null;
    target.tvDiscussion = null;
    target.llDiscussionList = null;
    target.llHot = null;
    target.llForwardList = null;
    target.ivForwardIcon = null;
    target.tvForward = null;

    // Detaching listeners releases the anonymous listeners, which hold the fragment through
    // target.
    viewPopularityList.setOnClickListener(null);
    viewPopularityList = null;
    viewCollList.setOnClickListener(null);
    viewCollList = null;
    viewDiscussionList.setOnClickListener(null);
    viewDiscussionList = null;
    viewForwardList.setOnClickListener(null);
    viewForwardList = null;
  }
}
