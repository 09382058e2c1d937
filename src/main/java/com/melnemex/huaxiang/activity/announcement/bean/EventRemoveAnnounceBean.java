package com.melnemex.huaxiang.activity.announcement.bean;

/**
 * EventBus event: the notice with this id was recalled or deleted, so the lists drop it.
 */
public class EventRemoveAnnounceBean {

    private final String id;

    public EventRemoveAnnounceBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
