/*
 * Butter Knife binder for VideoCalledActivity. The constructor looks up each bound view by id in
 * the source view and assigns it to the activity's field. For the six clickable views it installs
 * a DebouncingOnClickListener that forwards to the activity's single onClick, which switches on
 * the view id. Those six views are also kept here so unbind can detach their listeners after
 * clearing every activity field.
 */
package com.melnemex.huaxiang.im.im_chat.voice;

import android.view.View;
import android.widget.FrameLayout;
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

public class VideoCalledActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that bindings are already cleared.
     */
    private VideoCalledActivity target;

    /**
     * These views are held separately because unbind nulls the activity's fields before removing
     * listeners.
     */
    private View llMuteView;
    private View llHangupAfterView;
    private View llSwitchVideoView;
    private View flContainerView;
    private View llHangupView;
    private View llAnswerView;

    @UiThread
    public VideoCalledActivity_ViewBinding(VideoCalledActivity target) {
        // With only the activity given, ids are looked up in the window's decor view, so they
        // resolve across the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoCalledActivity_ViewBinding(final VideoCalledActivity target, View source) {
        this.target = target;

        // Fails when the id is absent or the view has a different type; the quoted text names the
        // field in that error.
        target.rlRemote = Utils.findRequiredViewAsType(source, R.id.rl_remote, "field 'rlRemote'", RelativeLayout.class);
        target.ivMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'ivMute'", ImageView.class);
        // Clickable views are found as plain View, cast for the field, kept for unbind and then
        // given the listener.
        View view = Utils.findRequiredView(source, R.id.ll_mute, "field 'llMute' and method 'onClick'");
        target.llMute = Utils.castView(view, R.id.ll_mute, "field 'llMute'", LinearLayout.class);
        llMuteView = view;
        // The debouncing listener suppresses rapid repeat clicks before they reach onClick;
        // onClick still applies its own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hangup_after, "field 'llHangupAfter' and method 'onClick'");
        target.llHangupAfter = Utils.castView(view, R.id.ll_hangup_after, "field 'llHangupAfter'", LinearLayout.class);
        llHangupAfterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivSwitchVideo = Utils.findRequiredViewAsType(source, R.id.iv_switch_video, "field 'ivSwitchVideo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_switchVideo, "field 'llSwitchVideo' and method 'onClick'");
        target.llSwitchVideo = Utils.castView(view, R.id.ll_switchVideo, "field 'llSwitchVideo'", LinearLayout.class);
        llSwitchVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlAfter = Utils.findRequiredViewAsType(source, R.id.rl_after, "field 'rlAfter'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_Container, "field 'flContainer' and method 'onClick'");
        target.flContainer = Utils.castView(view, R.id.fl_Container, "field 'flContainer'", FrameLayout.class);
        flContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundedImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.callHint = Utils.findRequiredViewAsType(source, R.id.call_hint, "field 'callHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_hangup, "field 'llHangup' and method 'onClick'");
        target.llHangup = Utils.castView(view, R.id.ll_hangup, "field 'llHangup'", LinearLayout.class);
        llHangupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_answer, "field 'llAnswer' and method 'onClick'");
        target.llAnswer = Utils.castView(view, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
        llAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlBefore = Utils.findRequiredViewAsType(source, R.id.rl_before, "field 'rlBefore'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field nulled first, so a second unbind call hits
        // the exception instead of clearing twice.
        VideoCalledActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rlRemote = null;
        target.ivMute = null;
        target.llMute = null;
        target.llHangupAfter = null;
        target.ivSwitchVideo = null;
        target.llSwitchVideo = null;
        target.rlAfter = null;
        target.flContainer = null;
        target.head = null;
        target.name = null;
        target.callHint = null;
        target.llHangup = null;
        target.llAnswer = null;
        target.rlBefore = null;

        // Listeners are detached so the views no longer hold the anonymous listeners that
        // reference the activity.
        llMuteView.setOnClickListener(null);
        llMuteView = null;
        llHangupAfterView.setOnClickListener(null);
        llHangupAfterView = null;
        llSwitchVideoView.setOnClickListener(null);
        llSwitchVideoView = null;
        flContainerView.setOnClickListener(null);
        flContainerView = null;
        llHangupView.setOnClickListener(null);
        llHangupView = null;
        llAnswerView.setOnClickListener(null);
        llAnswerView = null;
    }
}
