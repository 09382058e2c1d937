package com.melnemex.huaxiang.bean;

/**
 * EventBus event: a fresh load of the conversation list found no conversations.
 */
public class EventRedDotBean {
}
