/*
 * Wraps one reply that gives a chat target's name and avatar: a numeric code and message beside a
 * data object whose type tells a user from a group. The wrapper fields keep their defaults (0 and
 * null) until set, so data must be checked for null before it is read.
 */
package com.melnemex.huaxiang.im.bean;

/**
 * Name and avatar of one IM target, a user or a group.
 */
public class UserBean {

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

        /** "1" user, "2" group. */
        private String type;
        /**
         * Either the user's name or the group's name, depending on type. The same applies to
         * avatar.
         */
        private String name;
        private String avatar;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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
    }
}
