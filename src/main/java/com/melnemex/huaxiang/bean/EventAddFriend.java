package com.melnemex.huaxiang.bean;

/**
 * EventBus event: a friend request came in or was handled, so the friend lists and the red dot
 * refresh.
 */
public class EventAddFriend {
}
