/*
 * Holds one member of a group video call: uid, name, avatar, a connected flag, and the SurfaceView
 * and VideoCanvas that render that member's video. Unlike MultiplayerUserBean it is not
 * Serializable, since it holds views. Both constructors leave connected false and the view and
 * canvas null, so code that draws the grid must handle a member who has no view yet.
 */
package com.melnemex.huaxiang.im.im_chat.bean;

import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

/**
 * A member of a group video call: who, whether they are in the call yet, and the view their video
 * shows in.
 */
public class VideoUserBean {

    private String uid;
    private String name;
    private String avatar;
    private boolean connected;
    /**
     * Null until a view is created and set for this member.
     */
    private SurfaceView surfaceView;
    /**
     * The canvas that links the member's video to a view; null until set.
     */
    private VideoCanvas videoCanvas;

    public VideoUserBean() {
    }

    public VideoUserBean(String uid, String name, String avatar) {
        this.uid = uid;
        this.name = name;
        this.avatar = avatar;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public VideoCanvas getVideoCanvas() {
        return videoCanvas;
    }

    public void setVideoCanvas(VideoCanvas videoCanvas) {
        this.videoCanvas = videoCanvas;
    }
}
