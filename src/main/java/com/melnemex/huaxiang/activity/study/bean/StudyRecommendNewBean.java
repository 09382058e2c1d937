package com.melnemex.huaxiang.activity.study.bean;

import java.util.List;

/**
 * The recommended think-tank feed: a plain list, the next part starting after the last article shown.
 */
public class StudyRecommendNewBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One article of the feed, with the same fields as a row of the think-tank lists.
     */
    public static class DataBean extends StudyRecommendBean.DataBean.RecordsBean {
    }
}
