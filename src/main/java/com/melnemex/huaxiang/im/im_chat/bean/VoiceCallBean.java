/*
 * Carries a one-to-one call signal decoded from its content: the type code, the caller's id, name
 * and avatar, and the channel to join.
 */
package com.melnemex.huaxiang.im.im_chat.bean;

/**
 * A one-to-one call invitation as the callee gets it: the caller and the call channel.
 */
public class VoiceCallBean {

    /**
     * Signal code as a string, compared as text.
     */
    private String type;
    private String userId;
    private String name;
    private String avatar;
    /**
     * The channel to join when the callee answers.
     */
    private String channelName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
}
