/*
 * Connects MultiplayerVoiceActivity's annotated fields to the views in its layout. Clicks on the
 * back bar and the confirm button go to the activity's onClick(View). All lookups are required, so
 * the layout must contain every id or construction throws. unbind() undoes the work once, clearing
 * the fields and removing both listeners.
 */
package com.melnemex.huaxiang.im.im_chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class MultiplayerVoiceActivity_ViewBinding implements Unbinder {
  private MultiplayerVoiceActivity target;

  private View viewBacksToolBar;

  private View viewEnsure;

  @UiThread
  public MultiplayerVoiceActivity_ViewBinding(MultiplayerVoiceActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiplayerVoiceActivity_ViewBinding(final MultiplayerVoiceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    viewBacksToolBar = view;
    // The debouncing listener drops repeated clicks that arrive before its reset. This adds to the
    // isFastClick check inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    target.editSearchRecord = Utils.findRequiredViewAsType(source, R.id.editSearch_record, "field 'editSearchRecord'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rvGroupUser = Utils.findRequiredViewAsType(source, R.id.rv_groupUser, "field 'rvGroupUser'", RecyclerView.class);
    // This field is typed as plain View, so the lookup needs no cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.selectNum = Utils.findRequiredViewAsType(source, R.id.select_num, "field 'selectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClick'");
    target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
    viewEnsure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiplayerVoiceActivity target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.editSearchRecord = null;
    target.llSearch = null;
    target.rvGroupUser = null;
    target.view = null;
    target.selectNum = null;
    target.ensure = null;
    target.rlBottom = null;

    // Removing the listeners drops the references they keep to the activity, whose fields were
    // nulled above.
    viewBacksToolBar.setOnClickListener(null);
    viewBacksToolBar = null;
    viewEnsure.setOnClickListener(null);
    viewEnsure = null;
  }
}
