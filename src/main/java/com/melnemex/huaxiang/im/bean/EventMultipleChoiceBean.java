/*
 * Wraps one UiMessage. With only the default constructor, it stays null until setUiMessage is
 * called.
 */
package com.melnemex.huaxiang.im.bean;

import io.rong.imkit.model.UiMessage;

public class EventMultipleChoiceBean {
    private UiMessage uiMessage;

    public UiMessage getUiMessage() {
        return uiMessage;
    }

    public void setUiMessage(UiMessage uiMessage) {
        this.uiMessage = uiMessage;
    }
}
