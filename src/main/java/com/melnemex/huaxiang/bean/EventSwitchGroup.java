package com.melnemex.huaxiang.bean;

/**
 * EventBus event: the user switched the main team, so screens showing team data reload.
 */
public class EventSwitchGroup {
}
