/*
 * Holds a single UiMessage and no other state; it stays null until setUiMessage supplies it.
 */
package com.melnemex.huaxiang.im.bean;

import io.rong.imkit.model.UiMessage;

public class EventTextViewBean {
    private UiMessage uiMessage;

    public UiMessage getUiMessage() {
        return uiMessage;
    }

    public void setUiMessage(UiMessage uiMessage) {
        this.uiMessage = uiMessage;
    }
}
