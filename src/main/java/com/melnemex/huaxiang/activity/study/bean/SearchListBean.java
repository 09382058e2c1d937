package com.melnemex.huaxiang.activity.study.bean;

/**
 * One entry of the think-tank search history, kept as JSON in AppConfig's search list.
 */
public class SearchListBean {

    private String content;

    public SearchListBean() {
    }

    public SearchListBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
