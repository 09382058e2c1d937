/*
 * A picked user's id, display name and avatar, carried as a Serializable extra between the picker
 * screens. EditFriend_groupChat_fragment tells picks apart by userId alone, so two beans with the
 * same id count as one pick there.
 */
package com.melnemex.huaxiang.im.bean;

import java.io.Serializable;

/**
 * A user picked in the member pickers; passed between them in Intents.
 */
public class SelectedUserBean implements Serializable {

    private String userId;
    private String name;
    private String avatar;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
