package com.melnemex.huaxiang.bean;

/**
 * EventBus event: the team invitations screen closed, so the invitation count may have changed.
 */
public class EventGroupInviteBean {
}
