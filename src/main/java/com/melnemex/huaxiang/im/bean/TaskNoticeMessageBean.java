/*
 * Carries the fields of a task notice card: the task's id, status and title, a card title, and a
 * user's name, avatar and team name. It has the same shape as TaskFeedBackMessageBean plus the
 * status field. Every field is an unchecked String that stays null until its setter runs.
 */
package com.melnemex.huaxiang.im.bean;

/**
 * Content of a task notice card message.
 */
public class TaskNoticeMessageBean {

    private String taskId;
    /**
     * A free-form String. No values are defined or checked in this class, so the set of valid
     * statuses lives with the code that writes and reads it.
     */
    private String taskStatus;
    private String taskTitle;
    private String title;
    private String userName;
    private String userAvatar;
    private String teamName;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }
}
