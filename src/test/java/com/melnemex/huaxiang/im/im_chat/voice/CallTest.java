/*
 * Tests incoming calls as ZHANG receives them. A second engine first joins the call's channel
 * under the caller's account. A call message from that caller is then delivered through the IM
 * cloud. answeringScreen finds the screen the app started for the call, and answering is checked
 * three ways: through that screen's views, through the channel's user list, and through
 * remoteEvents, the joins and leaves the other engine heard. Every test starts with signedIn.
 * otherDevice is called at most once per test and before the delivery, so the remoteEvents.size()
 * == 1 checks count only ZHANG's join.
 */
package com.melnemex.huaxiang.im.im_chat.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melnemex.huaxiang.AppTest;
import com.lzy.okgo.OkGo;
import com.melnemex.huaxiang.R;
import com.melnemex.huaxiang.im.im_chat.bean.MultiplayerUserBean;
import com.melnemex.huaxiang.im.im_chat.custom_message.MultiplayerCall_Message;
import com.melnemex.huaxiang.im.im_chat.custom_message.VideoCall_Message;
import com.melnemex.huaxiang.im.im_chat.custom_message.VoiceCallEnd_Message;
import com.melnemex.huaxiang.im.im_chat.custom_message.VoiceCall_Message;
import com.melnemex.huaxiang.im.im_chat.voice.multiplayer.Multiplayer_VoiceCallActivity;
import com.melnemex.huaxiang.im.im_chat.voice.multiplayer.Multiplayer_VoiceCalledActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.rong.imlib.model.Conversation;
import server.ImCloud;

/**
 * Calls reach the signed-in user as IM messages from another user's device (its
 * Agora engine joins the call's channel first, as the caller's screen does) and open the answering
 * screens; answering joins the channel.
 */
public class CallTest extends AppTest {

    /**
     * Account ids as used by the server and the IM cloud.
     */
    private static final String ZHANG = "u0000000001";
    private static final String LI = "u0000000002";
    private static final String WANG = "u0000000003";

    /** What the other device's engine heard: who joined and who left. */
    private final List<String> remoteEvents = new ArrayList<>();

    /** The host plays the ring tones: a media player knows how long each sound is. */
    @Before
    public void ringTonesPlay() {
        // Every data source gets a 500 ms duration and no preparation delay, so the ring-tone
        // player can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * Each call makes a new handler, but all handlers append to the same remoteEvents list, as
     * "joined <uid>" or "left <uid>".
     */
    private RtcEngine otherDevice(String account, String channel) throws Exception {
        RtcEngine engine = RtcEngine.create(context, "agora", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                remoteEvents.add("joined " + uid);
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                remoteEvents.add("left " + uid);
            }
        });
        // The caller is in the channel before the message arrives, so answering puts a second user
        // into it.
        engine.joinChannelWithUserAccount("token", channel, account);
        return engine;
    }

    /**
     * Payload of a one-to-one call. Passing true makes the fastjson object keep insertion order,
     * so the JSON text lists its keys in the order they are put.
     */
    private static JSONObject caller(String userId, String name, String channel) {
        JSONObject call = new JSONObject(true);
        call.put("type", "1001");
        call.put("userId", userId);
        call.put("name", name);
        call.put("avatar", "");
        call.put("channelName", channel);
        return call;
    }

    /** Signs 张伟 in on the main screen, allowed to use the microphone and camera. */
    private Activity signedIn() throws Exception {
        Activity main = mainScreen("13800000001", "111111");
        // Microphone, camera and storage are granted after the main screen opens, before any call
        // arrives.
        shadowOf((Application) context).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return main;
    }

    /** The screen the app opened for an incoming call. */
    private Activity answeringScreen() {
        // Idling first lets the delivered message's handlers run and start the screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf((Application) context).getNextStartedActivity();
        // Skips started intents without an "info" extra; the first intent that has one is used,
        // and later ones stay queued.
        while (intent != null && intent.getStringExtra("info") == null) {
            intent = shadowOf((Application) context).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no answering screen opened");
        }
        return startIntent(intent);
    }

    /** A caller who hangs up before the call's token arrives, alone or in a group, has joined nothing when it comes. */
    @Test
    public void callsLeftBeforeTheirTokenArrivesJoinNothing() throws Exception {
        signedIn();
        // Each calling screen is created and destroyed at once, so it is gone before its token
        // request answers.
        Robolectric.buildActivity(VideoCallActivity.class, new Intent(context, VideoCallActivity.class).putExtra("uid", LI)).create().destroy();
        ArrayList<MultiplayerUserBean> people = new ArrayList<>(Arrays.asList(new MultiplayerUserBean(LI, "李娜", "")));
        Robolectric.buildActivity(Multiplayer_VoiceCallActivity.class, new Intent(context, Multiplayer_VoiceCallActivity.class)
                .putExtra("toUid", "g1").putExtra("user", people)).create().destroy();
        // Waits until OkGo has no HTTP call running, then idles so any callback those calls posted
        // has run before the channels are checked.
        waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The one-to-one call's channel is named by the callee's id, and the group call's channel
        // by the group id.
        assertEquals(Arrays.asList(), RtcEngine.channelUsers(LI));
        assertEquals(Arrays.asList(), RtcEngine.channelUsers("g1"));
    }

    @Test
    public void aVoiceCallIsAnsweredAndEndsWhenTheCallerHangsUp() throws Exception {
        signedIn();
        // LI's engine joins the channel named after ZHANG, the callee.
        RtcEngine li = otherDevice(LI, ZHANG);
        ImCloud.deliver(LI, ZHANG, Conversation.ConversationType.PRIVATE, VoiceCall_Message.obtain(caller(LI, "李娜", ZHANG).toJSONString()));
        Activity called = answeringScreen();
        assertEquals(VoiceCalledActivity.class, called.getClass());
        assertEquals("李娜", ((TextView) called.findViewById(R.id.name)).getText().toString());

        tap(called.findViewById(R.id.ll_answer));
        // Waits for the after-answer panel and exactly one event on LI's side, ZHANG's join.
        waitFor(() -> called.findViewById(R.id.rl_after).getVisibility() == View.VISIBLE && remoteEvents.size() == 1);
        // Users are listed in join order: the caller first, then ZHANG.
        assertEquals(Arrays.asList(LI, ZHANG), RtcEngine.channelUsers(ZHANG));

        // LI leaving the channel is what ends the call here, with no IM message sent.
        li.leaveChannel();
        waitFor(called::isFinishing);
        assertEquals("对方已挂断", lastToast());
    }

    @Test
    public void theAnsweringScreenClosesWhenTheCallerGivesUp() throws Exception {
        signedIn();
        otherDevice(LI, ZHANG);
        ImCloud.deliver(LI, ZHANG, Conversation.ConversationType.PRIVATE, VoiceCall_Message.obtain(caller(LI, "李娜", ZHANG).toJSONString()));
        Activity called = answeringScreen();
        // The end message carries the caller's same fields with type changed to "1002", and it is
        // sent before the call is answered.
        JSONObject end = caller(LI, "李娜", ZHANG);
        end.put("type", "1002");
        ImCloud.deliver(LI, ZHANG, Conversation.ConversationType.PRIVATE, VoiceCallEnd_Message.obtain(end.toJSONString()));
        waitFor(called::isFinishing);
        assertEquals("对方已取消", lastToast());
    }

    @Test
    public void aVideoCallIsAnsweredWithTheCallersPicture() throws Exception {
        signedIn();
        otherDevice(LI, ZHANG);
        ImCloud.deliver(LI, ZHANG, Conversation.ConversationType.PRIVATE, VideoCall_Message.obtain(caller(LI, "李娜", ZHANG).toJSONString()));
        Activity called = answeringScreen();
        assertEquals(VideoCalledActivity.class, called.getClass());

        tap(called.findViewById(R.id.ll_answer));
        ViewGroup picture = called.findViewById(R.id.rl_remote);
        // Answered once the before-answer panel is gone and the remote container holds one view,
        // the caller's picture.
        waitFor(() -> called.findViewById(R.id.rl_before).getVisibility() == View.GONE && picture.getChildCount() == 1);
        assertEquals(Arrays.asList(LI, ZHANG), RtcEngine.channelUsers(ZHANG));
        assertEquals(1, remoteEvents.size());
    }

    /**
     * Builds a group call from WANG in channel g1. Each member gets uid, name and avatar; a uid
     * other than WANG or ZHANG gets LI's name, so groupCall(WANG, ZHANG, LI) yields three entries
     * named in that order.
     */
    private static JSONObject groupCall(String... members) {
        JSONObject call = caller(WANG, "王强", "g1");
        JSONArray users = new JSONArray();
        for (String member : members) {
            JSONObject user = new JSONObject(true);
            user.put("uid", member);
            user.put("name", member.equals(WANG) ? "王强" : member.equals(ZHANG) ? "张伟" : "李娜");
            user.put("avatar", "");
            users.add(user);
        }
        call.put("userList", users);
        call.put("mToUid", "g1");
        call.put("mInviteeUser", WANG);
        return call;
    }

    /** 王强 calls 张伟 and 李娜 in the group g1, and 张伟 answers. */
    private Activity answeredGroupCall() throws Exception {
        signedIn();
        otherDevice(WANG, "g1");
        ImCloud.deliver(WANG, "g1", Conversation.ConversationType.GROUP, MultiplayerCall_Message.obtain(groupCall(WANG, ZHANG, LI).toJSONString()));
        Activity called = answeringScreen();
        assertEquals(Multiplayer_VoiceCalledActivity.class, called.getClass());
        tap(called.findViewById(R.id.ll_answer));
        waitFor(() -> called.findViewById(R.id.rl_after).getVisibility() == View.VISIBLE && remoteEvents.size() == 1);
        // One more second of idling lets the member list settle after the join.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return called;
    }

    @Test
    public void aGroupCallIsAnswered() throws Exception {
        Activity called = answeredGroupCall();
        // Only WANG and ZHANG are in the channel, while all three people invited are listed. The
        // connecting hint shows for LI, who has not joined, and is hidden for WANG.
        assertEquals(Arrays.asList(WANG, ZHANG), RtcEngine.channelUsers("g1"));
        RecyclerView members = called.findViewById(R.id.rv_user);
        assertEquals(3, members.getAdapter().getItemCount());
        View wang = rowOf(members, "王强");
        assertEquals(View.GONE, wang.findViewById(R.id.voice_connect_hint).getVisibility());
        assertEquals(View.VISIBLE, rowOf(members, "李娜").findViewById(R.id.voice_connect_hint).getVisibility());
    }

    @Test
    public void peopleAreAddedToARunningGroupCall() throws Exception {
        Activity called = answeredGroupCall();
        tap(called.findViewById(R.id.add_user_voiced));
        Activity picker = next(called);
        tapRow(picker.getWindow().getDecorView(), "刘洋");
        tap(picker.findViewById(R.id.ensure));
        // The picker closes on confirm, before the invite's answer arrives.
        assertTrue(picker.isFinishing());
        RecyclerView members = called.findViewById(R.id.rv_user);
        waitFor(() -> members.getAdapter().getItemCount() == 4);
        // The added person has not joined the channel yet, so their hint shows.
        assertEquals(View.VISIBLE, rowOf(members, "刘洋").findViewById(R.id.voice_connect_hint).getVisibility());
    }

    @Test
    public void peopleWhoseInviteFailedAreNotListed() throws Exception {
        Activity called = answeredGroupCall();
        // With ZHANG muted in g1, the invite fails, and after a second of idling the list must
        // still hold the three people first invited.
        ImCloud.setGroupMuted("g1", Arrays.asList(ZHANG));
        tap(called.findViewById(R.id.add_user_voiced));
        Activity picker = next(called);
        tapRow(picker.getWindow().getDecorView(), "刘洋");
        tap(picker.findViewById(R.id.ensure));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView members = called.findViewById(R.id.rv_user);
        assertEquals(3, members.getAdapter().getItemCount());
    }

    @Test
    public void peopleSomeoneElseAddsShowInTheCall() throws Exception {
        Activity called = answeredGroupCall();
        JSONObject added = groupCall(WANG, ZHANG, LI);
        JSONObject liu = new JSONObject(true);
        liu.put("uid", "u0000000004");
        liu.put("name", "刘洋");
        liu.put("avatar", "");
        added.getJSONArray("userList").add(liu);
        // addList gets a separate copy of the new entry, which is also appended to userList.
        added.put("addList", new JSONArray(Arrays.asList((Object) liu.clone())));
        ImCloud.deliver(WANG, "g1", Conversation.ConversationType.GROUP, MultiplayerCall_Message.obtain(added.toJSONString()));
        RecyclerView members = called.findViewById(R.id.rv_user);
        waitFor(() -> members.getAdapter().getItemCount() == 4);
        // A call message for a call already answered updates the list without opening another
        // answering screen.
        assertEquals(null, shadowOf((Application) context).getNextStartedActivity());
    }
}
