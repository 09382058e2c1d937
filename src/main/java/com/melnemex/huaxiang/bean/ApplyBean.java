package com.melnemex.huaxiang.bean;

/**
 * One entry of an app's application form and what the user typed in it.
 */
public class ApplyBean {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
