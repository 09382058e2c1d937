/*
 * Holds one approval message record as plain fields with getters and setters, and also serves as a
 * multi-type list entry. getItemType returns messageType, so that int decides which row layout a
 * multi-item adapter uses. Because it is Serializable, a record can be put whole into an Intent or
 * Bundle. Most fields are strings, including the yes/no style flags, and the two int fields read 0
 * until they are set.
 */
package com.melnemex.huaxiang.im.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ApproveMessageBean implements Serializable, MultiItemEntity {

    private String categoryName;
    private String content;
    private String createBy;
    private String createByAvatar;
    /**
     * Kept as a string and never parsed here.
     */
    private String createTime;
    private String createUserId;
    private String dataId;
    private String entityId;
    /**
     * An int, so an unset result reads as 0 rather than null.
     */
    private int handleResult;
    /**
     * isLtw, isRead and isTop are strings, so callers compare their text instead of testing a
     * boolean, and each is null until set.
     */
    private String isLtw;
    private String isRead;
    private String isTop;
    /**
     * Used both as plain data and as the list item type returned by getItemType; an unset value
     * gives type 0.
     */
    private int messageType;
    private String remark;
    private String signImg;
    private String stepId;
    private String teamId;
    private String teamName;
    private String tipMsg;
    private String title;
    private String todoId;
    /**
     * Separate from the int messageType; only messageType feeds getItemType.
     */
    private String todoType;
    private String type;
    private String userId;

    public String getCategoryName() {
        return categoryName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateByAvatar() {
        return createByAvatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getDataId() {
        return dataId;
    }

    public String getEntityId() {
        return entityId;
    }

    public int getHandleResult() {
        return handleResult;
    }

    public String getIsLtw() {
        return isLtw;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getIsTop() {
        return isTop;
    }

    /**
     * Returns the same value as getMessageType, so calling setMessageType also changes the item
     * type the adapter sees.
     */
    @Override
    public int getItemType() {
        return messageType;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getRemark() {
        return remark;
    }

    public String getSignImg() {
        return signImg;
    }

    public String getStepId() {
        return stepId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public String getTitle() {
        return title;
    }

    public String getTodoId() {
        return todoId;
    }

    public String getTodoType() {
        return todoType;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateByAvatar(String createByAvatar) {
        this.createByAvatar = createByAvatar;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setHandleResult(int handleResult) {
        this.handleResult = handleResult;
    }

    public void setIsLtw(String isLtw) {
        this.isLtw = isLtw;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    /**
     * No range check is made; any int is stored and returned unchanged by getItemType.
     */
    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSignImg(String signImg) {
        this.signImg = signImg;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTodoId(String todoId) {
        this.todoId = todoId;
    }

    public void setTodoType(String todoType) {
        this.todoType = todoType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
