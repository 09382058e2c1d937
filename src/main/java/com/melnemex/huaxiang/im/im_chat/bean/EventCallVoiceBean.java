package com.melnemex.huaxiang.im.im_chat.bean;

/**
 * A one-to-one call's end message reached the app: its type ("1002" hung up or declined, "1003" no
 * answer). The call screens close on it.
 */
public class EventCallVoiceBean {

    private final String type;

    public EventCallVoiceBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
