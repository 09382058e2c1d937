/*
 * Wires the views of an UploadRegulationsActivity layout into the activity's fields and sends
 * clicks on six of them to the activity's single onClick method. The constructor looks up each
 * required view under a root view and casts it to the field's type. For clickable views, it also
 * keeps the view in a private field so that unbind can later detach the listener. unbind must run
 * once, after the activity is done with its views. It nulls the activity's fields and removes the
 * listeners. A second call throws.
 */
package com.melnemex.huaxiang.application_center.regulations.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class UploadRegulationsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private UploadRegulationsActivity target;

  /**
   * This field and the five below hold the clickable views, so unbind can still remove their
   * listeners after the activity's own fields have been nulled.
   */
  private View backsToolBarView;

  private View cancelView;

  private View ensureView;

  private View rlGroupView;

  private View rlDeptView;

  private View uploadView;

  @UiThread
  public UploadRegulationsActivity_ViewBinding(UploadRegulationsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadRegulationsActivity_ViewBinding(UploadRegulationsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the quoted string names the field in that error.
    target.leftBack = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'leftBack'", ImageView.class);
    // A view that both fills a field and takes a click is found once as a plain View and then
    // cast, so the field and the listener share the same object.
    view = Utils.findRequiredView(source, R.id.backsToolBar, "field 'backsToolBar' and method 'onClick'");
    target.backsToolBar = Utils.castView(view, R.id.backsToolBar, "field 'backsToolBar'", RelativeLayout.class);
    backsToolBarView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six clickable views share this one onClick; the activity tells them apart by the
        // view passed in.
        target.onClick(clickedView);
      }
    });
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.titleToolBar, "field 'titleToolBar'", TextView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.rvEnclosure = Utils.findRequiredViewAsType(source, R.id.rv_enclosure, "field 'rvEnclosure'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClick'");
    target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.operate = Utils.findRequiredViewAsType(source, R.id.operate, "field 'operate'", CardView.class);
    view = Utils.findRequiredView(source, R.id.rl_group, "field 'rlGroup' and method 'onClick'");
    target.rlGroup = Utils.castView(view, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
    rlGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvDept = Utils.findRequiredViewAsType(source, R.id.tv_dept, "field 'tvDept'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dept, "field 'rlDept' and method 'onClick'");
    target.rlDept = Utils.castView(view, R.id.rl_dept, "field 'rlDept'", RelativeLayout.class);
    rlDeptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "field 'upload' and method 'onClick'");
    target.upload = Utils.castView(view, R.id.upload, "field 'upload'", LinearLayout.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadRegulationsActivity target = this.target;
    // Guards against a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.backsToolBar = null;
    target.titleToolBar = null;
    target.groupName = null;
    target.editTitle = null;
    target.content = null;
    target.rvEnclosure = null;
    target.cancel = null;
    target.ensure = null;
    target.operate = null;
    target.rlGroup = null;
    target.tvDept = null;
    target.rlDept = null;
    target.upload = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity through the captured target.
    backsToolBarView.setOnClickListener(null);
    backsToolBarView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
    rlGroupView.setOnClickListener(null);
    rlGroupView = null;
    rlDeptView.setOnClickListener(null);
    rlDeptView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
