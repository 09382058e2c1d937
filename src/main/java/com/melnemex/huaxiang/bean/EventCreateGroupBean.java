package com.melnemex.huaxiang.bean;

/**
 * EventBus event: the user created or joined a group chat, so the group lists reload.
 */
public class EventCreateGroupBean {
}
