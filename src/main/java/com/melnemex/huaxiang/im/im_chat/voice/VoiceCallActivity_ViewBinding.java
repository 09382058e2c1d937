/*
 * Connects VoiceCallActivity's annotated fields and its click handler to views in the inflated
 * layout, and undoes that connection. The constructor looks up each required view by id and
 * assigns it to the matching field on the target. It also gives the three button rows a
 * DebouncingOnClickListener that forwards to target.onClick. unbind clears those fields and
 * listeners, and may run only once.
 */
package com.melnemex.huaxiang.im.im_chat.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class VoiceCallActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind and nulled there, which is how a repeated unbind is detected.
   */
  private VoiceCallActivity target;

  /**
   * These references let unbind detach listeners after the target's fields have been cleared.
   */
  private View llMuteView;

  private View llHangupView;

  private View llSpeakerphoneView;

  @UiThread
  public VoiceCallActivity_ViewBinding(VoiceCallActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceCallActivity_ViewBinding(final VoiceCallActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field name in its message when the id is absent or the view has the
    // wrong type.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.callHint = Utils.findRequiredViewAsType(source, R.id.call_hint, "field 'callHint'", TextView.class);
    // One lookup serves both the llMute field and its click listener.
    view = Utils.findRequiredView(source, R.id.ll_mute, "field 'llMute' and method 'onClick'");
    target.llMute = Utils.castView(view, R.id.ll_mute, "field 'llMute'", LinearLayout.class);
    llMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hangup, "field 'llHangup' and method 'onClick'");
    target.llHangup = Utils.castView(view, R.id.ll_hangup, "field 'llHangup'", LinearLayout.class);
    llHangupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_speakerphone, "field 'llSpeakerphone' and method 'onClick'");
    target.llSpeakerphone = Utils.castView(view, R.id.ll_speakerphone, "field 'llSpeakerphone'", LinearLayout.class);
    llSpeakerphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'ivMute'", ImageView.class);
    target.ivSpeakerphone = Utils.findRequiredViewAsType(source, R.id.iv_speakerphone, "field 'ivSpeakerphone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceCallActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.callHint = null;
    target.llMute = null;
    target.llHangup = null;
    target.llSpeakerphone = null;
    target.ivMute = null;
    target.ivSpeakerphone = null;

    // Detaching the listeners removes the views' references back to the target.
    llMuteView.setOnClickListener(null);
    llMuteView = null;
    llHangupView.setOnClickListener(null);
    llHangupView = null;
    llSpeakerphoneView.setOnClickListener(null);
    llSpeakerphoneView = null;
  }
}
