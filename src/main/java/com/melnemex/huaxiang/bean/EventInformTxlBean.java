package com.melnemex.huaxiang.bean;

/**
 * EventBus event: a team's departments or members changed, so the screens showing them reload.
 */
public class EventInformTxlBean {
}
