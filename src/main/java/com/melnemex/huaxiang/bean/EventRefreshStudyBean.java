package com.melnemex.huaxiang.bean;

/**
 * Asks the think-tank category pages to load their list again.
 */
public class EventRefreshStudyBean {
}
