package com.melnemex.huaxiang.im.file.bean;

/**
 * EventBus event: a file was uploaded to a group's file space, so the file lists reload.
 */
public class EventRefreshFileBean {
}
