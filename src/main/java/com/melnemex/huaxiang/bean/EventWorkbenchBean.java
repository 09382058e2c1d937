package com.melnemex.huaxiang.bean;

/**
 * EventBus event: apps were added to or removed from the workbench.
 */
public class EventWorkbenchBean {
}
