/*
 * Holds the reply to a friend search as plain fields: code and msg, then data, whose records list
 * has one RecordsBean for each user found. Nothing is computed here, and each getter returns its
 * field exactly as set, which is null for any object or String the setter never received.
 */
package com.melnemex.huaxiang.bean;

import java.util.List;

/**
 * Users found by a friend search, with the relation to the user.
 */
public class AddFriendBean {

    /**
     * An int, so it reads 0 until it is set.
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

    /**
     * Wraps only the records list. getRecords returns the list itself rather than a copy, so a
     * caller that edits it also edits this object's data.
     */
    public static class DataBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private String userId;
            private String name;
            private String avatar;
            /** "0" already a friend, "1" can be added, "2" request sent. */
            private String type;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            /**
             * The type is kept as text, so test it against the quoted codes "0", "1" and "2", not
             * against numbers.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
