package com.melnemex.huaxiang.activity.announcement.bean;

/**
 * EventBus event: the notice with this id was read.
 */
public class EventReadAnnounceBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
