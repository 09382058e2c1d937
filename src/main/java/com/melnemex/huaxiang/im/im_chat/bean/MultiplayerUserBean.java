/*
 * Holds one member of a group call: uid, name, avatar, and a connected flag. The class is
 * Serializable, so members can be put in an Intent or Bundle.
 */
package com.melnemex.huaxiang.im.im_chat.bean;

import java.io.Serializable;

/**
 * A member of a group call: who, and whether they are in the call yet.
 */
public class MultiplayerUserBean implements Serializable {

    private String uid;
    private String name;
    private String avatar;
    /**
     * Both constructors leave this false; it becomes true only through setConnected.
     */
    private boolean connected;

    /**
     * Leaves every field null or false, for code that fills the fields through setters.
     */
    public MultiplayerUserBean() {
    }

    public MultiplayerUserBean(String uid, String name, String avatar) {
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
}
