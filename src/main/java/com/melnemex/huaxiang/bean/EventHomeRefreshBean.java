package com.melnemex.huaxiang.bean;

/**
 * EventBus event: the home tab was tapped again, so its lists reload from the first page.
 */
public class EventHomeRefreshBean {
}
