package com.melnemex.huaxiang.activity.team.bean;

import java.io.Serializable;

/**
 * A team member picked on a member screen (leaders, members of a new department), handed back to
 * the screen that opened the picker.
 */
public class SelectMembersBean implements Serializable {

    private String userId;
    private String name;
    private String phone;
    private String avatar;

    public SelectMembersBean() {
    }

    public SelectMembersBean(String userId, String name, String phone, String avatar) {
        this.userId = userId;
        this.name = name;
        this.phone = phone;
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
