/*
 * Holds the reply to a link-preview request: a code, a message, and a data object with the linked
 * page's title and icon address. Either string may be null if it was never set.
 */
package com.melnemex.huaxiang.im.im_chat.bean;

/**
 * The title and icon of the web page a chat link points at.
 */
public class LinkContentBean {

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

        private String title;
        /**
         * Address of the page's icon, kept as a plain string.
         */
        private String iconUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
