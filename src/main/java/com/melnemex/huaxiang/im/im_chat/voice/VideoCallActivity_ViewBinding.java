/*
 * Binds VideoCallActivity's annotated views with ButterKnife. The constructor looks up each id in
 * the source view and assigns the activity's fields. It routes clicks on the four clickable views
 * to the activity's single onClick, which switches on the view id. Those four views are also kept
 * here so unbind can clear their listeners along with the activity's fields.
 */
package com.melnemex.huaxiang.im.im_chat.voice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnemex.huaxiang.R;

public class VideoCallActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
     */
    private VideoCallActivity target;

    @UiThread
    public VideoCallActivity_ViewBinding(VideoCallActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
        this.target = target;

        // The lookup fails with the quoted field description if the id is missing from the layout
        // or the view has another type.
        target.rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rlHint'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.ll_mute, "field 'llMute' and method 'onClick'");
        target.llMute = Utils.castView(view, R.id.ll_mute, "field 'llMute'", LinearLayout.class);
        this.llMuteView = view;
        // DebouncingOnClickListener filters clicks that arrive in quick succession, then passes
        // the clicked view to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View llHangup = Utils.findRequiredView(source, R.id.ll_hangup, "field 'llHangup' and method 'onClick'");
        target.llHangup = Utils.castView(llHangup, R.id.ll_hangup, "field 'llHangup'", LinearLayout.class);
        this.llHangupView = llHangup;
        llHangup.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View line = Utils.findRequiredView(source, R.id.ll_switchVideo, "field 'll_switchVideo' and method 'onClick'");
        target.ll_switchVideo = Utils.castView(line, R.id.ll_switchVideo, "field 'll_switchVideo'", LinearLayout.class);
        this.llSwitchVideoView = line;
        line.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.rlOperateBottom = Utils.findRequiredViewAsType(source, R.id.rl_operate_bottom, "field 'rlOperateBottom'", RelativeLayout.class);
        target.rlRemoteContainer = Utils.findRequiredViewAsType(source, R.id.rl_remoteContainer, "field 'rlRemoteContainer'", RelativeLayout.class);
        View line2 = Utils.findRequiredView(source, R.id.fl_Container, "field 'flContainer' and method 'onClick'");
        target.flContainer = Utils.castView(line2, R.id.fl_Container, "field 'flContainer'", FrameLayout.class);
        this.flContainerView = line2;
        line2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_switch_video = Utils.findRequiredViewAsType(source, R.id.iv_switch_video, "field 'iv_switch_video'", ImageView.class);
        target.ivMute = Utils.findRequiredViewAsType(source, R.id.iv_mute, "field 'ivMute'", ImageView.class);

    }

    /**
     * Kept only so unbind can remove the listener set in the constructor.
     */
    private View llMuteView;

    private View llHangupView;

    private View llSwitchVideoView;

    private View flContainerView;

    @Override
    @CallSuper
    public void unbind() {
        VideoCallActivity target = this.target;
        // A second unbind throws rather than touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlHint = null;
        target.llMute = null;
        target.llHangup = null;
        target.ll_switchVideo = null;
        target.rlOperateBottom = null;
        target.rlRemoteContainer = null;
        target.flContainer = null;
        target.iv_switch_video = null;
        target.ivMute = null;

        // Listeners are removed so the views stop holding the activity through the anonymous click
        // listeners.
        llMuteView.setOnClickListener(null);
        llMuteView = null;
        llHangupView.setOnClickListener(null);
        llHangupView = null;
        llSwitchVideoView.setOnClickListener(null);
        llSwitchVideoView = null;
        flContainerView.setOnClickListener(null);
        flContainerView = null;
    }

}
