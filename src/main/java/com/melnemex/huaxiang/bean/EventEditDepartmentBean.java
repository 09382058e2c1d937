package com.melnemex.huaxiang.bean;

/**
 * EventBus event: a superior department was picked for the department being edited.
 */
public class EventEditDepartmentBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
