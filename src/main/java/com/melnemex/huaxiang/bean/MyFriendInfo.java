/*
 * Holds a profile reply: an int code, a msg and one DataBean with the nickname, avatar, phone and
 * friend flag, all strings stored exactly as set.
 */
package com.melnemex.huaxiang.bean;

/**
 * A user's profile as seen by the user.
 */
public class MyFriendInfo {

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
         * DataBean carries no user id, so code that acts on this profile needs the id from
         * somewhere else.
         */
        private String nickName;
        private String avatar;
        private String phone;
        /** "1" already friends, "0" not. */
        private String whetherFriend;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * The flag is a String, so test it with "1".equals(getWhetherFriend()); == would compare
         * references, and a null flag counts as not friends under that test.
         */
        public String getWhetherFriend() {
            return whetherFriend;
        }

        public void setWhetherFriend(String whetherFriend) {
            this.whetherFriend = whetherFriend;
        }
    }
}
