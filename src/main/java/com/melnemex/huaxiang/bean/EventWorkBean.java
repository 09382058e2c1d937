package com.melnemex.huaxiang.bean;

/**
 * EventBus event: the work tab's team changed, so it reloads its apps and banners.
 */
public class EventWorkBean {
}
