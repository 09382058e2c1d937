/*
 * Wraps the two unread counts in the server's code, msg and data reply. Both counts are plain
 * ints, so a field absent from the reply reads as 0 rather than null. Nothing here keeps them from
 * going negative or adds them together.
 */
package com.melnemex.huaxiang.bean;

/**
 * The unread to-do counts: approvals waiting for the user and copies sent to them.
 */
public class BackLogNumBean {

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

        private int approveUnreadNum;
        private int ccUnreadNum;

        public int getApproveUnreadNum() {
            return approveUnreadNum;
        }

        public void setApproveUnreadNum(int approveUnreadNum) {
            this.approveUnreadNum = approveUnreadNum;
        }

        public int getCcUnreadNum() {
            return ccUnreadNum;
        }

        public void setCcUnreadNum(int ccUnreadNum) {
            this.ccUnreadNum = ccUnreadNum;
        }
    }
}
