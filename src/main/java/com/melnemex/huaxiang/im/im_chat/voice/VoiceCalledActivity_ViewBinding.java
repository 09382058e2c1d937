/*
 * Binds VoiceCalledActivity's annotated fields to views found under a root view, and routes clicks
 * on six container views to the activity's single onClick method. Every lookup is a required one,
 * so binding must happen after the layout has been inflated. unbind then nulls the fields and
 * detaches the listeners, and a second call to unbind throws. The clickable views are also kept in
 * fields of this class, because unbind still needs them after the target's fields have been
 * cleared.
 */
package com.melnemex.huaxiang.im.im_chat.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class VoiceCalledActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; it becomes null once unbind runs, and that null is how a repeated unbind is
     * detected.
     */
    private VoiceCalledActivity target;

    /**
     * Kept references to the click views, so unbind can remove their listeners after the matching
     * target fields have been set to null.
     */
    private View llHangupClick;

    private View llAnswerClick;

    private View llBeforeClick;

    private View llMuteClick;

    private View llHangupAfterClick;

    private View llSpeakerphoneClick;

    @UiThread
    public VoiceCalledActivity_ViewBinding(VoiceCalledActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoiceCalledActivity_ViewBinding(final VoiceCalledActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the
        // string names the field so the error can report which one.
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.callHint = Utils.findRequiredViewAsType(source, R.id.call_hint, "field 'callHint'", TextView.class);
        // Clickable views are found first as a plain View, then cast for the field, then given a
        // listener. The description string names both the field and the method, so a missing view
        // is reported against both.
        view = Utils.findRequiredView(source, R.id.ll_hangup, "field 'llHangup' and method 'onClick'");
        target.llHangup = Utils.castView(view, R.id.ll_hangup, "field 'llHangup'", LinearLayout.class);
        llHangupClick = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled; onClick's isFastClick check is a separate second guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_answer, "field 'llAnswer' and method 'onClick'");
        target.llAnswer = Utils.castView(view, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
        llAnswerClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // ll_before also gets a listener, so taps on that panel reach onClick and are consumed
        // there with no action.
        view = Utils.findRequiredView(source, R.id.ll_before, "field 'llBefore' and method 'onClick'");
        target.llBefore = Utils.castView(view, R.id.ll_before, "field 'llBefore'", LinearLayout.class);
        llBeforeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mute, "field 'llMute' and method 'onClick'");
        target.llMute = Utils.castView(view, R.id.ll_mute, "field 'llMute'", LinearLayout.class);
        llMuteClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hangup_after, "field 'llHangupAfter' and method 'onClick'");
        target.llHangupAfter = Utils.castView(view, R.id.ll_hangup_after, "field 'llHangupAfter'", LinearLayout.class);
        llHangupAfterClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_speakerphone, "field 'llSpeakerphone' and method 'onClick'");
        target.llSpeakerphone = Utils.castView(view, R.id.ll_speakerphone, "field 'llSpeakerphone'", LinearLayout.class);
        llSpeakerphoneClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without click handlers are found and cast in one step.
        target.rlAfter = Utils.findRequiredViewAsType(source, R.id.rl_after, "field 'rlAfter'", RelativeLayout.class);
        target.ivMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'ivMute'", ImageView.class);
        target.ivSpeakerphone = Utils.findRequiredViewAsType(source, R.id.iv_speakerphone, "field 'ivSpeakerphone'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceCalledActivity target = this.target;
        // Clearing target first marks this binding as used before any other field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.head = null;
        target.name = null;
        target.callHint = null;
        target.llHangup = null;
        target.llAnswer = null;
        target.llBefore = null;
        target.llMute = null;
        target.llHangupAfter = null;
        target.llSpeakerphone = null;
        target.rlAfter = null;
        target.ivMute = null;
        target.ivSpeakerphone = null;

        // Listeners are removed through the kept views, not through target, because the target
        // fields were nulled above.
        llHangupClick.setOnClickListener(null);
        llHangupClick = null;
        llAnswerClick.setOnClickListener(null);
        llAnswerClick = null;
        llBeforeClick.setOnClickListener(null);
        llBeforeClick = null;
        llMuteClick.setOnClickListener(null);
        llMuteClick = null;
        llHangupAfterClick.setOnClickListener(null);
        llHangupAfterClick = null;
        llSpeakerphoneClick.setOnClickListener(null);
        llSpeakerphoneClick = null;
    }
}
