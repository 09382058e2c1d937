package com.melnemex.huaxiang.bean;

/**
 * EventBus event: the current team was dissolved, so the contacts and work tabs reload.
 */
public class EventDissolutionBean {
}
