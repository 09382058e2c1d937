package com.melnemex.huaxiang.activity.announcement.bean;

/**
 * EventBus event: a notice was published, changed or pushed, so the notice lists reload.
 */
public class EventRefreshAnnounceBean {
}
