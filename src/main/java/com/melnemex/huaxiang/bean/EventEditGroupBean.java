package com.melnemex.huaxiang.bean;

/**
 * EventBus event: the team settings changed the team's name or head image.
 */
public class EventEditGroupBean {

    private String name;
    private String head;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
}
