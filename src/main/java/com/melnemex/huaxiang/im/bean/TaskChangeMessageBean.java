/*
 * Carries one task change message: the task id, title and status, the team, a message title, an
 * int type and the acting user with avatar. It has no item-type logic, only getters and setters,
 * and is Serializable so it can be passed whole between components.
 */
package com.melnemex.huaxiang.im.bean;

import java.io.Serializable;

public class TaskChangeMessageBean implements Serializable {
    private String taskId;
    /**
     * A string, unlike the int type, so status values are compared as text.
     */
    private String taskStatus;
    private String taskTitle;
    private String teamId;
    private String teamName;
    private String title;
    /**
     * No range is enforced, and an unset type reads as 0.
     */
    private int type;
    private String userAvatar;
    /**
     * userId and userName are independent strings; nothing checks that they refer to the same
     * user.
     */
    private String userId;
    private String userName;

    public String getTaskId() {
        return taskId;
    }

    public String getTaskStatus() {
        return taskStatus;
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

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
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
