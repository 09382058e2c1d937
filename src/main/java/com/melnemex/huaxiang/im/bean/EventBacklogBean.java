package com.melnemex.huaxiang.im.bean;

public class EventBacklogBean {
    private String messageId;
    private String todoId;

    public EventBacklogBean(String messageId, String todoId) {
        this.messageId = messageId;
        this.todoId = todoId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTodoId() {
        return todoId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setTodoId(String todoId) {
        this.todoId = todoId;
    }
}
