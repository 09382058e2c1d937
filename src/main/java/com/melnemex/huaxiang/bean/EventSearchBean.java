package com.melnemex.huaxiang.bean;

/**
 * EventBus event: a search screen closed, so the lists behind it reload.
 */
public class EventSearchBean {
}
