package com.melnemex.huaxiang.im.im_chat.bean;

/**
 * A group call's message reached the app: its JSON content, whose "type" says what happened. The
 * group call screens act on it.
 */
public class EventMultiplayer_VoiceBean {

    private final String content;

    public EventMultiplayer_VoiceBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
