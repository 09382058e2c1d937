package com.melnemex.huaxiang.activity.study.bean;

/**
 * EventBus event posted when a study item was read ("read") or punched in ("punch"), so the task
 * detail refreshes.
 */
public class StudyTypeBean {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
