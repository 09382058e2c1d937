/*
 * Describes one sub-task message, naming the task, its parent task, the team and the user with
 * avatar, and serves as a multi-type list entry. getItemType collapses the int type to two
 * layouts, while getType still returns the raw value, so code that needs the exact type must read
 * getType. Being Serializable, a record can travel whole in an Intent or Bundle.
 */
package com.melnemex.huaxiang.im.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SubTaskMessageBean implements Serializable, MultiItemEntity {
    private String designatorId;
    /**
     * parentTaskId and parentTaskTitle sit beside taskId and taskTitle, so one record carries both
     * the sub-task and its parent.
     */
    private String parentTaskId;
    private String parentTaskTitle;
    private String taskId;
    private String taskTitle;
    private String teamId;
    private String teamName;
    private String title;
    /**
     * The raw int type; an unset value reads as 0, which getItemType also treats as 0.
     */
    private int type;
    private String userAvatar;
    private String userId;
    private String userName;

    public String getDesignatorId() {
        return designatorId;
    }

    @Override
    public int getItemType() {
        // Only type 1 keeps its own layout; every other value, for example 0, 2 or -1, maps to
        // item type 0.
        if (type == 1) {
            return 1;
        } else {
            return 0;
        }

    }

    public String getParentTaskId() {
        return parentTaskId;
    }

    public String getParentTaskTitle() {
        return parentTaskTitle;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setDesignatorId(String designatorId) {
        this.designatorId = designatorId;
    }

    public void setParentTaskId(String parentTaskId) {
        this.parentTaskId = parentTaskId;
    }

    public void setParentTaskTitle(String parentTaskTitle) {
        this.parentTaskTitle = parentTaskTitle;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
