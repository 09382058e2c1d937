package com.melnemex.huaxiang.bean;

/**
 * EventBus event: the to-dos were loaded or one was handled, so their counts refresh.
 */
public class EventBackLogBean {
}
