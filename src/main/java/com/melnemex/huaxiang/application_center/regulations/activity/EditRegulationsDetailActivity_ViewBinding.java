/*
 * Connects EditRegulationsDetailActivity's layout views to its fields and sends clicks on six of
 * them to its onClick. The constructor looks up each required view under source, casts it to the
 * field's type and stores it on target. Views that get a click listener are also kept in private
 * fields, so unbind can detach those listeners later. Build it once, after the activity's layout
 * is set, and call unbind once: a second call throws.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class EditRegulationsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null to record that the bindings
   * are already cleared.
   */
  private EditRegulationsDetailActivity target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners. The
   * activity's own fields are nulled separately.
   */
  private View view7f0900ba;

  private View view7f09065e;

  private View view7f090651;

  private View view7f0908d0;

  private View view7f090193;

  private View view7f090203;

  @UiThread
  public EditRegulationsDetailActivity_ViewBinding(EditRegulationsDetailActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must already be
    // set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditRegulationsDetailActivity_ViewBinding(final EditRegulationsDetailActivity target,
                                                   View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The description string is only
    // used to build that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.back, "field 'backsToolBar'", RelativeLayout.class);
    view7f0900ba = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, then forwards the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.tv_title_common, "field 'titleToolBar'", TextView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_group, "field 'rlGroup' and method 'onClick'");
    target.rlGroup = Utils.castView(view, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
    view7f09065e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dept, "field 'rlDept' and method 'onClick'");
    target.rlDept = Utils.castView(view, R.id.rl_dept, "field 'rlDept'", RelativeLayout.class);
    view7f090651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onClick'");
    target.upload = Utils.castView(view, R.id.upload, "field 'upload'", LinearLayout.class);
    view7f0908d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id for this field comes from io.rong.imkit's R class, not the app's own R. So the lookup
    // depends on that library's resource ids being merged into the layout's ids.
    target.content = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.content, "field 'content'", LinearLayout.class);
    target.mRvRegulations = Utils.findRequiredViewAsType(source, R.id.rv_regulations, "field 'mRvRegulations'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.delte, "field 'delte' and method 'onClick'");
    target.delte = Utils.castView(view, R.id.delte, "field 'delte'", TextView.class);
    view7f090193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClick'");
    target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // operate is bound as a field only, with no click listener, so unbind does not need to track
    // it.
    target.operate = Utils.findRequiredViewAsType(source, R.id.operate, "field 'operate'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditRegulationsDetailActivity target = this.target;
    // Guards against a second unbind. The target reference is the only state that records whether
    // clearing already happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call fails at the check above instead of
    // re-nulling fields.
    this.target = null;

    target.backsToolBar = null;
    target.titleToolBar = null;
    target.groupName = null;
    target.rlGroup = null;
    target.tvDept = null;
    target.rlDept = null;
    target.editTitle = null;
    target.upload = null;
    target.content = null;
    target.mRvRegulations = null;
    target.delte = null;
    target.ensure = null;
    target.operate = null;

    // Removing each listener drops the anonymous listener's reference to target. This keeps the
    // views from holding the activity after unbinding.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
    view7f09065e.setOnClickListener(null);
    view7f09065e = null;
    view7f090651.setOnClickListener(null);
    view7f090651 = null;
    view7f0908d0.setOnClickListener(null);
    view7f0908d0 = null;
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
  }
}
