package com.melnemex.huaxiang.im.bean;

/**
 * EventBus event: a friend was deleted.
 */
public class EventDeleteFriendBean {
}
