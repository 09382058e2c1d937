/*
 * Butter Knife binding for FolderDetailActivity. The constructor looks up each annotated view in
 * the source view, stores it in the activity's field, and attaches a debounced click listener that
 * calls onClick for the four clickable ids. unbind reverses all of this and may run only once. The
 * one-argument constructor searches the window's decor view, so it needs the content view to be
 * set first.
 */
package com.melnemex.huaxiang.im.file;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.melnemex.huaxiang.R;

public class FolderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null target marks the bindings as already released.
   */
  private FolderDetailActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View leftBackClick;
  private View createFolderClick;
  private View unloadFilesClick;
  private View loadFileClick;
  @UiThread
  public FolderDetailActivity_ViewBinding(FolderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }
  @UiThread
  public FolderDetailActivity_ViewBinding(final FolderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'onClick'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
    leftBackClick = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on a button opens one
    // dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in a single call, and no reference is kept
    // here.
    target.backsToolBar = Utils.findRequiredViewAsType(source, R.id.back_toolBar, "field 'backsToolBar'", RelativeLayout.class);
    target.titleToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolBar, "field 'titleToolBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_folder, "field 'createFolder' and method 'onClick'");
    target.createFolder = Utils.castView(view, R.id.create_folder, "field 'createFolder'", ImageView.class);
    createFolderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unloadFiles, "field 'unloadFiles' and method 'onClick'");
    target.unloadFiles = Utils.castView(view, R.id.unloadFiles, "field 'unloadFiles'", TextView.class);
    unloadFilesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editSearchFile = Utils.findRequiredViewAsType(source, R.id.editSearch_file, "field 'editSearchFile'", EditText.class);
    target.tlFile = Utils.findRequiredViewAsType(source, R.id.tl_file, "field 'tlFile'", CommonTabLayout.class);
    target.vpFile = Utils.findRequiredViewAsType(source, R.id.vp_file, "field 'vpFile'", ViewPager.class);
    target.ll_Data = Utils.findRequiredViewAsType(source, R.id.ll_Data, "field 'll_Data'", LinearLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_loadFile, "field 'iv_loadFile' and method 'onClick'");
    target.iv_loadFile = Utils.castView(view, R.id.iv_loadFile, "field 'iv_loadFile'", ImageView.class);
    loadFileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws, because the first call has already set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FolderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.leftBack = null;
    target.backsToolBar = null;
    target.titleToolBar = null;
    target.createFolder = null;
    target.unloadFiles = null;
    target.editSearchFile = null;
    target.tlFile = null;
    target.vpFile = null;
    target.ll_Data = null;
    target.ll_empty = null;
    target.iv_loadFile = null;

    // Each stored view loses its listener before its reference is dropped, so a later click can no
    // longer reach the activity.
    leftBackClick.setOnClickListener(null);
    leftBackClick = null;
    createFolderClick.setOnClickListener(null);
    createFolderClick = null;
    unloadFilesClick.setOnClickListener(null);
    unloadFilesClick = null;
    loadFileClick.setOnClickListener(null);
    loadFileClick = null;
  }
}
