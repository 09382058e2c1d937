/*
 * Binds the views of a Multiplayer_VideoCalledActivity layout to the activity's fields. Clicks on
 * six controls (hangup, answer, mute, hangup-after, switch-video and add-user) all go to the
 * activity's onClick. The layout must hold every ID looked up here at the same time, including
 * both rl_before and rlAfter and both hangup controls, since each lookup is required. Each
 * clickable view is kept in a field so unbind can strip its listener after clearing the activity's
 * fields. A second unbind throws.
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

import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.locationKit.R;

public class Multiplayer_VideoCalledActivity_ViewBinding implements Unbinder{
    /**
     * This is set to null by unbind, and the null check there stops a repeat call.
     */
    private Multiplayer_VideoCalledActivity target;

    /**
     * There is one field per control that gets a listener. unbind needs them to detach those
     * listeners, because by then the activity's matching fields are already null.
     */
    private View llHangupView;
    private View llAnswerView;
    private View llMuteView;
    private View llHangupAfterView;
    private View llSwitchVideoView;
    private View addUserView;

    @UiThread
    public Multiplayer_VideoCalledActivity_ViewBinding(Multiplayer_VideoCalledActivity activity) {
        // The lookups run against the decor view, so setContentView must have run before this
        // constructor.
        this(activity, activity.getWindow().getDecorView());
    }
    @UiThread
    public Multiplayer_VideoCalledActivity_ViewBinding(final Multiplayer_VideoCalledActivity activity, View view) {
        target=activity;
        // Each required lookup throws when the ID is missing or the view is not of the given
        // class, so a layout that lacks any of these views fails here instead of leaving a field
        // null.
        activity.head= Utils.findRequiredViewAsType(view,
                R.id.head, "field 'head'", RoundedImageView.class);
        // The short R in this file is the imported io.rong.locationKit.R, while the other IDs
        // spell out com.melnemex.huaxiang.R. Each ID therefore comes from the class named at its own
        // site.
        activity.name= Utils.findRequiredViewAsType(view, R.id.name,
                "field 'name'", TextView.class);
        activity.callHint= Utils.findRequiredViewAsType(view, com.melnemex.huaxiang.R.id.call_hint,
                "field 'callHint'", TextView.class);
        activity.rvUser= Utils.findRequiredViewAsType(view, R.id.rv_user,
                "field 'rvUser'", RecyclerView.class);
        activity.llUserlistBottom= Utils.findRequiredViewAsType(view, com.melnemex.huaxiang.R.id.ll_userlist_bottom,
                "field 'llUserlistBottom'", LinearLayout.class);
        // llHangup and llHangupAfter are separate views with separate listeners, but both reach
        // the same onClick. The activity tells them apart only by the view passed in.
        View viewll_hangup = Utils.findRequiredView(view, com.melnemex.huaxiang.R.id.ll_hangup,
                "field 'llHangup' and method 'onClick'");
        activity.llHangup = Utils.castView(viewll_hangup, com.melnemex.huaxiang.R.id.ll_hangup,
                "field 'llHangup'", LinearLayout.class);
        llHangupView = viewll_hangup;
        // Debouncing filters out a quick second tap before it reaches onClick, so a double tap
        // does not trigger the same action twice.
        viewll_hangup.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        View viewll_answer = Utils.findRequiredView(view, com.melnemex.huaxiang.R.id.ll_answer,
                "field 'llAnswer' and method 'onClick'");
        activity.llAnswer = Utils.castView(viewll_answer, com.melnemex.huaxiang.R.id.ll_answer,
                "field 'llAnswer'", LinearLayout.class);
        llAnswerView = viewll_answer;
        viewll_answer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        activity.ivMute= Utils.findRequiredViewAsType(view, com.melnemex.huaxiang.R.id.iv_mute,
                "field 'ivMute'", ImageView.class);
        View viewll_mute = Utils.findRequiredView(view, com.melnemex.huaxiang.R.id.ll_mute,
                "field 'llMute' and method 'onClick'");
        activity.llMute = Utils.castView(viewll_mute, com.melnemex.huaxiang.R.id.ll_mute,
                "field 'llMute'", LinearLayout.class);
        llMuteView = viewll_mute;
        viewll_mute.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        // The second hangup control is bound and debounced exactly like the first one. Changing
        // its ID in the layout breaks the binding here, not at click time.
        View viewll_hangup_after = Utils.findRequiredView(view, com.melnemex.huaxiang.R.id.ll_hangup_after,
                "field 'llHangupAfter' and method 'onClick'");
        activity.llHangupAfter = Utils.castView(viewll_hangup_after, com.melnemex.huaxiang.R.id.ll_hangup_after,
                "field 'llHangupAfter'", LinearLayout.class);
        llHangupAfterView = viewll_hangup_after;
        viewll_hangup_after.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        activity.iv_switch_video = Utils.findRequiredViewAsType(view,
                com.melnemex.huaxiang.R.id.iv_switch_video, "field 'iv_switch_video'", ImageView.class);
        View viewll_switchVideo = Utils.findRequiredView(view,
                com.melnemex.huaxiang.R.id.ll_switchVideo, "field 'll_switchVideo' and method 'onClick'");
        activity.ll_switchVideo = Utils.castView(viewll_switchVideo,
                com.melnemex.huaxiang.R.id.ll_switchVideo, "field 'll_switchVideo'", LinearLayout.class);
        llSwitchVideoView = viewll_switchVideo;
        viewll_switchVideo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
        // rlAfter and rl_before are both required, so the layout has to contain both sections even
        // if only one is shown at a time.
        activity.rlAfter = Utils.findRequiredViewAsType(view,
                com.melnemex.huaxiang.R.id.rl_after, "field 'rlAfter'", RelativeLayout.class);
        activity.rl_before = Utils.findRequiredViewAsType(view,
                com.melnemex.huaxiang.R.id.rl_before, "field 'rl_before'", RelativeLayout.class);
        activity.rv_video = Utils.findRequiredViewAsType(view,
                com.melnemex.huaxiang.R.id.rv_video, "field 'rv_video'", RecyclerView.class);
        // The error text uses the field name add_user. It differs from the addUser name in the
        // other call binding because each string follows its own activity's field.
        View viewadd_user = Utils.findRequiredView(view,
                com.melnemex.huaxiang.R.id.add_user, "field 'add_user' and method 'onClick'");
        activity.add_user = Utils.castView(viewadd_user,
                com.melnemex.huaxiang.R.id.add_user, "field 'add_user'", ImageView.class);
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
        // target is copied before it is cleared, so the fields below can still be reached through
        // the local while the binding already counts as cleared.
        Multiplayer_VideoCalledActivity activity=target;
        if(target==null) throw new IllegalStateException("Bindings already cleared.");
        target=null;
        activity.head = null;
        activity.name = null;
        activity.callHint = null;
        activity.rvUser = null;
        activity.llUserlistBottom = null;
        activity.llHangup = null;
        activity.llAnswer = null;
        activity.ivMute = null;
        activity.llMute = null;
        activity.llHangupAfter = null;
        activity.iv_switch_video = null;
        activity.ll_switchVideo = null;
        activity.rlAfter = null;
        activity.rl_before = null;
        activity.rv_video = null;
        activity.add_user = null;

        // Listeners are removed only after the activity's fields are null. The held view
        // references are what keep this step possible.
        llHangupView.setOnClickListener(null);
        llHangupView = null;
        llAnswerView.setOnClickListener(null);
        llAnswerView = null;
        llMuteView.setOnClickListener(null);
        llMuteView = null;
        llHangupAfterView.setOnClickListener(null);
        llHangupAfterView = null;
        llSwitchVideoView.setOnClickListener(null);
        llSwitchVideoView = null;
        addUserView.setOnClickListener(null);
        addUserView = null;
    }
}
