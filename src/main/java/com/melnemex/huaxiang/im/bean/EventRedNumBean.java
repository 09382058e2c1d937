package com.melnemex.huaxiang.im.bean;

/**
 * EventBus event: an unread count (to-dos, notices, messages) changed, so the red numbers refresh.
 */
public class EventRedNumBean {
}
