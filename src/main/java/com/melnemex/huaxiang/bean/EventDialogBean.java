package com.melnemex.huaxiang.bean;

/**
 * EventBus event: an @ was typed in a group chat's input box.
 */
public class EventDialogBean {

    /** The text typed. */
    private String content;

    public EventDialogBean() {
    }

    public EventDialogBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
