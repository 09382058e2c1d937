/*
 * Describes one task message, with task, team, report and result status fields and the user
 * involved, and serves as a multi-type list entry. getItemType passes type through only inside 1
 * to 11 and sends everything else to 0, which allows at most twelve row layouts; getType returns
 * the raw value. Being Serializable, a record can travel whole in an Intent or Bundle.
 */
package com.melnemex.huaxiang.im.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class TaskMessageBean implements Serializable, MultiItemEntity {

    private String designatorId;
    private String reportId;
    /**
     * A string that plays no part in getItemType.
     */
    private String resultStatus;
    private String taskId;
    private String taskTitle;
    private String teamId;
    private String teamName;
    private String title;
    /**
     * Only getItemType applies a range check; setType stores any int.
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
        // Worked cases: type 7 gives 7 and type 11 gives 11, while type 12 or -3 gives 0. An unset
        // type (0) also gives 0, so 0 covers both unset and out-of-range values.
        if (1 <= type && type <= 11) {
            return type;
        }
        return 0;
    }

    public String getReportId() {
        return reportId;
    }

    public String getResultStatus() {
        return resultStatus;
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

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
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
