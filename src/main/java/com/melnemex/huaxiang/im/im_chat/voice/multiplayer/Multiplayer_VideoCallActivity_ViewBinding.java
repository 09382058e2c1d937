/*
 * Wires the views of a Multiplayer_VideoCallActivity layout into the activity's fields, and sends
 * clicks on the mute, hangup, switch-video and add-user controls to the activity's single onClick
 * method. The constructor does every lookup at once against one root view and keeps the four
 * clickable views in its own fields. unbind later clears the activity's fields and those
 * listeners. Build it only after the layout is in place, and call unbind only once per instance.
 */
package com.melnemex.huaxiang.im.im_chat.voice.multiplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class Multiplayer_VideoCallActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity being bound. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private Multiplayer_VideoCallActivity target;

    /**
     * These clickable views are held here only so unbind can remove their listeners once the
     * activity's own fields are already null.
     */
    private View llMuteView;
    private View llHangupView;
    private View llSwitchVideoView;
    private View addUserView;

    @UiThread
    public Multiplayer_VideoCallActivity_ViewBinding(Multiplayer_VideoCallActivity activity){
        // The search root is the window's decor view, so the activity's content view must already
        // be set or the required lookups below fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public Multiplayer_VideoCallActivity_ViewBinding(final Multiplayer_VideoCallActivity activity, View view) {
        this.target=activity;
        // findRequiredViewAsType throws if the ID is missing from the tree or the view has another
        // type. The quoted text names the field in that error.
        activity.rvUser = Utils.findRequiredViewAsType(view, R.id.rv_user,
                "field 'rvUser'", RecyclerView.class);
        activity.ivMute = Utils.findRequiredViewAsType(view, R.id.iv_mute,
                "field 'ivMute'", ImageView.class);
        View viewll_mute = Utils.findRequiredView(view, R.id.ll_mute,
                "field 'llMute' and method 'onClick'");
        activity.llMute = Utils.castView(viewll_mute, R.id.ll_mute,
                "field 'llMute'", LinearLayout.class);
        llMuteView = viewll_mute;
        // Every control routes to the same onClick, so the activity must tell them apart by the
        // view it receives. The debouncing listener filters out rapid repeat taps before they get
        // there.
        viewll_mute.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View viewll_hangup = Utils.findRequiredView(view, R.id.ll_hangup,
                "field 'llHangup' and method 'onClick'");
        activity.llHangup = Utils.castView(viewll_hangup, R.id.ll_hangup,
                "field 'llHangup'", LinearLayout.class);
        llHangupView = viewll_hangup;
        viewll_hangup.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        activity.iv_switch_video = Utils.findRequiredViewAsType(view,
                R.id.iv_switch_video, "field 'iv_switch_video'", ImageView.class);
        View viewll_switchVideo = Utils.findRequiredView(view,
                R.id.ll_switchVideo, "field 'll_switchVideo' and method 'onClick'");
        activity.ll_switchVideo = Utils.castView(viewll_switchVideo,
                R.id.ll_switchVideo, "field 'll_switchVideo'", LinearLayout.class);
        llSwitchVideoView = viewll_switchVideo;
        viewll_switchVideo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        activity.rlBottom = Utils.findRequiredViewAsType(view,
                R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        View viewadd_user = Utils.findRequiredView(view,
                R.id.add_user, "field 'addUser' and method 'onClick'");
        activity.addUser = Utils.castView(viewadd_user,
                R.id.add_user, "field 'addUser'", ImageView.class);
        addUserView = viewadd_user;
        viewadd_user.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        // target is copied into a local before being set to null, so a second call sees null and
        // throws instead of nulling fields twice.
        Multiplayer_VideoCallActivity activity = target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        activity.rvUser = null;
        activity.ivMute = null;
        activity.llMute = null;
        activity.llHangup = null;
        activity.iv_switch_video = null;
        activity.ll_switchVideo = null;
        activity.rlBottom = null;
        activity.addUser = null;
        // This detaches each anonymous listener, which holds the activity, before the binding
        // drops its own reference to the view.
        llMuteView.setOnClickListener(null);
        llMuteView = null;
        llHangupView.setOnClickListener(null);
        llHangupView = null;
        llSwitchVideoView.setOnClickListener(null);
        llSwitchVideoView = null;
        addUserView.setOnClickListener(null);
        addUserView = null;
    }
}
