/*
 * Carries the fields of a task report card: a report id and report type, the task's title, a card
 * title, and a user's name, avatar and team name. Every field is an unchecked String, null until
 * set.
 */
package com.melnemex.huaxiang.im.bean;

/**
 * Content of a task report card message.
 */
public class TaskReportMessageBean {

    /**
     * Identifies the report itself. No task id is kept, so the card can name its task only through
     * taskTitle.
     */
    private String reportId;
    private String reportType;
    private String taskTitle;
    private String title;
    private String userName;
    private String userAvatar;
    private String teamName;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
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
