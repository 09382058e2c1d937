/*
 * Binds Multiplayer_VoiceCalledActivity to its layout. The constructor finds each required view
 * under a root view and stores it in the activity's fields. It also gives seven clickable views
 * one shared debouncing listener that forwards to the activity's onClick. unbind undoes both steps
 * and may run only once per binding.
 */
package com.melnemex.huaxiang.im.im_chat.voice.multiplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melnemex.huaxiang.R;

import java.util.ArrayList;
import java.util.List;

public class Multiplayer_VoiceCalledActivity_ViewBinding implements Unbinder {
  /**
   * Non-final because unbind sets it to null; a null here is how a second unbind is detected.
   */
  private Multiplayer_VoiceCalledActivity target;

  /**
   * Holds exactly the views that got the listener, so unbind can detach each of them. This
   * includes iv_close, which has no field in the activity.
   */
  private final List<View> clickViews = new ArrayList<>();

  public Multiplayer_VoiceCalledActivity_ViewBinding(Multiplayer_VoiceCalledActivity target) {
    // The window's decor view is the root, so lookups cover the whole window; the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public Multiplayer_VoiceCalledActivity_ViewBinding(final Multiplayer_VoiceCalledActivity target, View source) {
    this.target = target;

    // One listener instance serves all seven views. ButterKnife's debouncing drops a click that
    // arrives before the listener has re-enabled itself, so a quick double tap reaches onClick
    // once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is all that onClick receives to tell the seven sources apart.
        target.onClick(p0);
      }
    };
    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.ivMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'ivMute'", ImageView.class);
    target.ivSpeakerphone = Utils.findRequiredViewAsType(source, R.id.iv_speakerphone, "field 'ivSpeakerphone'", ImageView.class);
    target.llMute = Utils.findRequiredViewAsType(source, R.id.ll_mute, "field 'llMute'", LinearLayout.class);
    target.llSpeakerphone = Utils.findRequiredViewAsType(source, R.id.ll_speakerphone, "field 'llSpeakerphone'", LinearLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.callHint = Utils.findRequiredViewAsType(source, R.id.call_hint, "field 'callHint'", TextView.class);
    target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
    target.llHangup = Utils.findRequiredViewAsType(source, R.id.ll_hangup, "field 'llHangup'", LinearLayout.class);
    target.llBefore = Utils.findRequiredViewAsType(source, R.id.ll_before, "field 'llBefore'", LinearLayout.class);
    target.rv_user = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rv_user'", RecyclerView.class);
    target.addUser = Utils.findRequiredViewAsType(source, R.id.add_user_voiced, "field 'addUser'", ImageView.class);
    target.llHangupAfter = Utils.findRequiredViewAsType(source, R.id.ll_hangup_after, "field 'llHangupAfter'", LinearLayout.class);
    target.rlAfter = Utils.findRequiredViewAsType(source, R.id.rl_after, "field 'rlAfter'", RelativeLayout.class);
    target.rvBeforeUser = Utils.findRequiredViewAsType(source, R.id.rv_before_user, "field 'rvBeforeUser'", RecyclerView.class);
    target.ll_userlist_bottom = Utils.findRequiredViewAsType(source, R.id.ll_userlist_bottom, "field 'll_userlist_bottom'", LinearLayout.class);
    target.ll_Invitee = Utils.findRequiredViewAsType(source, R.id.ll_Invitee, "field 'll_Invitee'", LinearLayout.class);
    target.ll_top_after = Utils.findRequiredViewAsType(source, R.id.ll_top_after, "field 'll_top_after'", LinearLayout.class);
    // The rows llMute and llSpeakerphone take the clicks, not the icons inside them; addUser is
    // the icon itself.
    clickViews.add(target.llMute);
    clickViews.add(target.llSpeakerphone);
    clickViews.add(target.llAnswer);
    clickViews.add(target.llHangup);
    clickViews.add(target.addUser);
    clickViews.add(target.llHangupAfter);
    // iv_close is looked up only to attach the listener; no field keeps it, so it is reachable
    // only through clickViews.
    clickViews.add(Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'"));
    for (View view : clickViews) {
      view.setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    Multiplayer_VoiceCalledActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMute = null;
    target.ivSpeakerphone = null;
    target.llMute = null;
    target.llSpeakerphone = null;
    target.head = null;
    target.name = null;
    target.callHint = null;
    target.llAnswer = null;
    target.llHangup = null;
    target.llBefore = null;
    target.rv_user = null;
    target.addUser = null;
    target.llHangupAfter = null;
    target.rlAfter = null;
    target.rvBeforeUser = null;
    target.ll_userlist_bottom = null;
    target.ll_Invitee = null;
    target.ll_top_after = null;

    // Detaching the listener removes the views' link to it, and through it to the activity it
    // calls.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews.clear();
  }
}
