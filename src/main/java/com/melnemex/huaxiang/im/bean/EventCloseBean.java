package com.melnemex.huaxiang.im.bean;

/**
 * Posted when a group chat was created from a naming screen, so the pickers before it close.
 */
public class EventCloseBean {
}
