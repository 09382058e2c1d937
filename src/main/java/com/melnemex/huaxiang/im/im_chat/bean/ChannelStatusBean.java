/*
 * Holds the reply to a channel check: a code, a message, and a data object whose flag says whether
 * the call channel is already in use.
 */
package com.melnemex.huaxiang.im.im_chat.bean;

/**
 * Whether someone is in the call channel of a chat already (the callee is busy).
 */
public class ChannelStatusBean {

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

        /**
         * An unset boolean field defaults to false, so a missing flag reads as "channel free".
         */
        private boolean channel_exist;

        public boolean isChannel_exist() {
            return channel_exist;
        }

        public void setChannel_exist(boolean channel_exist) {
            this.channel_exist = channel_exist;
        }
    }
}
