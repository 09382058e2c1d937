/*
 * Holds a single announcement reply: code and msg beside a DataBean with a title and body text,
 * both null until set.
 */
package com.melnemex.huaxiang.im.bean;

/**
 * A group chat announcement.
 */
public class AnnouncementBean {

    /**
     * A primitive, so it reads 0 when the reply leaves it out.
     */
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /** Title. */
        private String name;
        /**
         * Plain text as received; this class does no trimming or length check.
         */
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
}
