package com.melnemex.huaxiang.im.bean;

/**
 * Content of a card message asking a superior to approve a task.
 */
public class TaskSuperiorMessageBean {

    /**
     * Identifies the approval request rather than the task. The card keeps only the task's title,
     * beside a card title and a user's name, avatar and team name.
     */
    private String superiorApprovalId;
    private String taskTitle;
    private String title;
    private String userName;
    private String userAvatar;
    private String teamName;

    /**
     * Like every field here, this is an unchecked String that stays null until
     * setSuperiorApprovalId runs.
     */
    public String getSuperiorApprovalId() {
        return superiorApprovalId;
    }

    public void setSuperiorApprovalId(String superiorApprovalId) {
        this.superiorApprovalId = superiorApprovalId;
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
