package com.melnemex.huaxiang.bean;

/**
 * EventBus event: a study push was tapped while the main screen runs; its study page opens.
 */
public class EventPushStudyBean {
}
