/*
 * Binds each ChatBgActivity field to the view with its resource id and sends clicks on the back,
 * default and custom rows to target.onClick through DebouncingOnClickListener. unbind runs once:
 * it nulls the fields and detaches the three click listeners, and a second call throws
 * IllegalStateException.
 */
package com.melnemex.huaxiang.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class ChatBgActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ChatBgActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296442;

  private View view2131298137;

  private View view2131298136;

  @UiThread
  public ChatBgActivity_ViewBinding(ChatBgActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatBgActivity_ViewBinding(final ChatBgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at binding time if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.backs_ToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backs_ToolBar, "field 'backsToolBar'", RelativeLayout.class);
    view2131296442 = view;
    // Debouncing drops further clicks that arrive while one is still being handled, before they
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_ToolBar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectDefault, "field 'selectDefault' and method 'onClick'");
    target.selectDefault = Utils.castView(view, R.id.selectDefault, "field 'selectDefault'", RelativeLayout.class);
    view2131298137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.selectCustom, "field 'selectCustom' and method 'onClick'");
    target.selectCustom = Utils.castView(view, R.id.selectCustom, "field 'selectCustom'", RelativeLayout.class);
    view2131298136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCustom = Utils.findRequiredViewAsType(source, R.id.iv_custom, "field 'ivCustom'", ImageView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.rvBg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'rvBg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatBgActivity target = this.target;
    // Guards against unbinding twice, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.selectDefault = null;
    target.ivDefault = null;
    target.selectCustom = null;
    target.ivCustom = null;
    target.tvRecommend = null;
    target.rvBg = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131298137.setOnClickListener(null);
    view2131298137 = null;
    view2131298136.setOnClickListener(null);
    view2131298136 = null;
  }
}
