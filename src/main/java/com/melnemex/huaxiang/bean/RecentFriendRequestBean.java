/*
 * Holds a friend-request reply: an int code, a msg and a DataBean whose records list has one
 * RecordsBean per request, each naming the requester and its handling state as strings.
 */
package com.melnemex.huaxiang.bean;

import java.util.List;

/**
 * One page of the friend requests the user received.
 */
public class RecentFriendRequestBean {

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
         * Unlike the friend list, this page carries no total; records stays null until set, so
         * check it before iterating.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private String id;
            /** The requesting user's id. */
            private String applyId;
            private String nickName;
            private String avatar;
            /** "0" refused, "1" agreed, "2" waiting. */
            private String handleResult;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getApplyId() {
                return applyId;
            }

            public void setApplyId(String applyId) {
                this.applyId = applyId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * handleResult is a String code, so branch with equals, e.g.
             * "2".equals(getHandleResult()) picks the requests still waiting; a null value matches
             * none of the three codes.
             */
            public String getHandleResult() {
                return handleResult;
            }

            /**
             * Setting a new code here changes only this local record; no other field of the record
             * changes with it.
             */
            public void setHandleResult(String handleResult) {
                this.handleResult = handleResult;
            }
        }
    }
}
