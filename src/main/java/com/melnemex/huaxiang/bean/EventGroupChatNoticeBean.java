package com.melnemex.huaxiang.bean;

/**
 * EventBus event: a group chat announcement arrived (from a message's extra or a system message).
 */
public class EventGroupChatNoticeBean {

    /** The announcement's id. */
    private String id;
    private String groupId;
    private String title;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
