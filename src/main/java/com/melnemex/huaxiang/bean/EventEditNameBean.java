package com.melnemex.huaxiang.bean;

/**
 * EventBus event: a friend's remark name was changed.
 */
public class EventEditNameBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
