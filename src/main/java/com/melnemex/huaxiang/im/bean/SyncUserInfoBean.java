package com.melnemex.huaxiang.im.bean;

/**
 * EventBus event: the name and avatar of a user or group were fetched, so rows showing it redraw.
 */
public class SyncUserInfoBean {

    /** User id or group id. */
    private String uid;

    public SyncUserInfoBean() {
    }

    public SyncUserInfoBean(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
