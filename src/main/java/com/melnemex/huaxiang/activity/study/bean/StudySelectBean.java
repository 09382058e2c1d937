package com.melnemex.huaxiang.activity.study.bean;

import java.io.Serializable;

/**
 * A chosen person (id is the user id) that the pickers hand back and forth under "data".
 */
public class StudySelectBean implements Serializable {

    private String id;
    private String name;
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
