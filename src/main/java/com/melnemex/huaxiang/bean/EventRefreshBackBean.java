package com.melnemex.huaxiang.bean;

/**
 * EventBus event: a to-do arrived or changed, so the collaboration centre reloads.
 */
public class EventRefreshBackBean {
}
