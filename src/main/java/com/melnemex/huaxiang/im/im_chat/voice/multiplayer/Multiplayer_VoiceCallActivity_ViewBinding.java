/*
 * Binds the views of a multi-user voice call screen onto the activity's fields and sends taps on
 * four controls to the activity's single onClick method. The constructor looks up each view by
 * resource id under a root view and throws, naming the field, if an id is missing or the view has
 * the wrong type. The four clickable views are also kept in fields here so that unbind can remove
 * their listeners. unbind works only once; after it the activity's bound fields are null.
 */
package com.melnemex.huaxiang.im.im_chat.voice.multiplayer;

import android.view.View;
import android.widget.ImageView;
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

public class Multiplayer_VoiceCallActivity_ViewBinding implements Unbinder {
  private Multiplayer_VoiceCallActivity target;

  private View llMuteView;

  private View llHangupView;

  private View llSpeakerphoneView;

  private View addUserView;

  @UiThread
  public Multiplayer_VoiceCallActivity_ViewBinding(Multiplayer_VoiceCallActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already contain
    // every id below or the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Multiplayer_VoiceCallActivity_ViewBinding(final Multiplayer_VoiceCallActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'ivMute'", ImageView.class);
    // The description names both the field and the click method, so a missing id reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.ll_mute, "field 'llMute' and method 'onClick'");
    target.llMute = Utils.castView(view, R.id.ll_mute, "field 'llMute'", LinearLayout.class);
    llMuteView = view;
    // All four listeners call the same onClick, which must tell the controls apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hangup, "field 'llHangup' and method 'onClick'");
    target.llHangup = Utils.castView(view, R.id.ll_hangup, "field 'llHangup'", LinearLayout.class);
    llHangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSpeakerphone = Utils.findRequiredViewAsType(source, R.id.iv_speakerphone, "field 'ivSpeakerphone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_speakerphone, "field 'llSpeakerphone' and method 'onClick'");
    target.llSpeakerphone = Utils.castView(view, R.id.ll_speakerphone, "field 'llSpeakerphone'", LinearLayout.class);
    llSpeakerphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_user, "field 'addUser' and method 'onClick'");
    // Unlike the three LinearLayout controls, add_user is cast to ImageView.
    target.addUser = Utils.castView(view, R.id.add_user, "field 'addUser'", ImageView.class);
    addUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Multiplayer_VoiceCallActivity target = this.target;
    // Because target is set to null on the first call, a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUser = null;
    target.hint = null;
    target.ivMute = null;
    target.llMute = null;
    target.llHangup = null;
    target.ivSpeakerphone = null;
    target.llSpeakerphone = null;
    target.rlBottom = null;
    target.addUser = null;

    // Removing the listeners drops their references to the activity held by the views.
    llMuteView.setOnClickListener(null);
    llMuteView = null;
    llHangupView.setOnClickListener(null);
    llHangupView = null;
    llSpeakerphoneView.setOnClickListener(null);
    llSpeakerphoneView = null;
    addUserView.setOnClickListener(null);
    addUserView = null;
  }
}
